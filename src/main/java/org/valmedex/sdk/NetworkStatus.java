/*
 * Maps the active network to an int, so callers test for connectivity by comparing with 0.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is connected to.
 */
public final class NetworkStatus {

    /**
     * 0 when no network is connected, else the connected network's type plus one.
     */
    public static int getStatus(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Adding one keeps type 0 apart from "none": TYPE_MOBILE (0) gives 1 and TYPE_WIFI (1)
        // gives 2. A network that exists but is not connected counts as none.
        return info == null || !info.isConnected() ? 0 : info.getType() + 1;
    }
}
