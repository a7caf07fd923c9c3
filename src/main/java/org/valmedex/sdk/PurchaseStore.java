/*
 * Reads the "purchased" flag from the shared counters file, giving false when it is absent.
 */
package org.valmedex.sdk;

import android.content.Context;

/**
 * Reads the stored purchase flag. Nothing in the library sets it.
 */
public class PurchaseStore extends PrefsBase {

    private final Context context;

    public PurchaseStore(Context ctx) {
        this.context = ctx;
    }

    public boolean isPurchased() {
        return getPrefs(context).getBoolean("purchased", false);
    }
}
