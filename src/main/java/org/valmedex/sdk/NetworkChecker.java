/*
 * A check passes, and the context counts as allowed, only when NetworkStatus gives a nonzero
 * status for it.
 */
package org.valmedex.sdk;

import android.content.Context;

public class NetworkChecker extends DetectionCheck {

    @Override
    public boolean check(Context context) {
        return hasNetwork(context);
    }

    @Override
    public boolean isAllowed(Context context) {
        return hasNetwork(context);
    }

    private boolean hasNetwork(Context context) {
        return NetworkStatus.getStatus(context) != 0;
    }
}
