/*
 * Opens the one private preferences file that the counter, purchase and unlock subclasses share,
 * and offers a read-increment-write counter on it.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences that the counters and the unlock state live in.
 */
public class PrefsBase {

    public static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("valmedex_counters", Context.MODE_PRIVATE);
    }

    /**
     * Adds one to the count stored under key and returns the new count.
     */
    public static int countFor(Context ctx, String key) {
        // A missing key counts as 0, so the first call for a key returns 1.
        int count = getPrefs(ctx).getInt(key, 0) + 1;
        getPrefs(ctx).edit().putInt(key, count).apply();
        return count;
    }
}
