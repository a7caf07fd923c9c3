/*
 * Names the InterestSpec kind that AdapterSpec creators return; it adds nothing beyond the context
 * constructor.
 */
package org.valmedex.sdk;

import android.content.Context;

/**
 * Base for ads that show a set of ad types at once.
 */
public abstract class AdapterAd extends AdConfig2.InterestSpec {

    public AdapterAd(Context context) {
        super(context);
    }
}
