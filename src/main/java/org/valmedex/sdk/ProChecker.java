/*
 * Passes its check when the purchase store reports a purchase, and never reports the context as
 * blocked.
 */
package org.valmedex.sdk;

import android.content.Context;

public final class ProChecker extends DetectionCheck {

    @Override
    public boolean check(Context context) {
        return new PurchaseStore(context).isPurchased();
    }

    @Override
    public boolean isBlocked(Context context) {
        return false;
    }
}
