/*
 * Removes the "unlock" entry from the shared counters file; apply writes the change in the
 * background.
 */
package org.valmedex.sdk;

import android.content.Context;

/**
 * The stored unlock state.
 */
public class UnlockManager extends PrefsBase {

    public static void clear(Context ctx) {
        getPrefs(ctx).edit().remove("unlock").apply();
    }
}
