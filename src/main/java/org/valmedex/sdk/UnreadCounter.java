/*
 * Adds amount to the stored "unread" count, starting from 0 when none exists; a negative amount
 * lowers it.
 */
package org.valmedex.sdk;

import android.content.Context;

/**
 * The stored count of unread items.
 */
public class UnreadCounter extends PrefsBase {

    public static void addCount(Context ctx, int amount) {
        getPrefs(ctx).edit().putInt("unread", getPrefs(ctx).getInt("unread", 0) + amount).apply();
    }
}
