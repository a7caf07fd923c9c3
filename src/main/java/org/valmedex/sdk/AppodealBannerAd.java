/*
 * Shows a banner through Appodeal during init and reports shown only when show returns true.
 * destroy hides the banner and always reports closed, even if it was never shown.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;

/**
 * A banner that is shown as soon as init has loaded it.
 */
public class AppodealBannerAd extends AdConfig2.FrameSpec {

    public AppodealBannerAd(Context context) {
        super(context);
    }

    @Override
    public void init(Activity act) {
        // 4 is the banner ad type.
        Appodeal.initialize(act, adUnitId, 4);
        Appodeal.cache(act, 4);
        if (Appodeal.show(act, 4)) {
            listener.onAdShown(this);
        }
    }

    @Override
    public void destroy() {
        // Needs context to be an Activity, although the constructor accepts any Context; a plain
        // Context makes destroy throw ClassCastException.
        Appodeal.hide((Activity) context, 4);
        listener.onAdClosed(this);
    }
}
