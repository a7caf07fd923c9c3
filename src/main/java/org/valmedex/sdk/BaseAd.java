/*
 * Abstract ad base that only forwards its context to AdConfig2.InterestSpec.
 */
package org.valmedex.sdk;

import android.content.Context;

public abstract class BaseAd extends AdConfig2.InterestSpec {

    public BaseAd(Context context) {
        super(context);
    }
}
