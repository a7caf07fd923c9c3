/*
 * Two readiness checks: one that a network is connected, through NetworkStatus, and one comparing
 * the running API level with a level given as text.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.os.Build;

/**
 * Whether the device is ready for a request.
 */
public final class ContextInfo {

    public static boolean isReady(Context ctx) {
        return NetworkStatus.getStatus(ctx) != 0;
    }

    /**
     * True when the running API level is at least the one require names; a non-number throws.
     */
    public static boolean isReady(String require) {
        // For example, "21" on an API 23 device gives true, while "abc" throws
        // NumberFormatException.
        return Build.VERSION.SDK_INT >= Integer.parseInt(require);
    }
}
