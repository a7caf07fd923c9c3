/*
 * Loads an Appodeal native ad in init and fires exactly one of onAdLoaded or onAdFailedToLoad,
 * depending on isLoaded read right after the cache request. The check is not repeated later.
 * destroy only clears the loaded flag.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;

/**
 * A native ad: init loads it and tells the listener whether it loaded.
 */
public class FeedAd extends AdConfig2.ListenerSpec {

    public FeedAd(Context context, FeedAdListener listener) {
        super(context);
        // The listener given here is the one init reports to.
        setListener(listener);
    }

    @Override
    public void init(Activity act) {
        // 512 is the native ad type.
        Appodeal.initialize(act, adUnitId, 512);
        Appodeal.cache(act, 512);
        setLoaded(Appodeal.isLoaded(512));
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onAdFailedToLoad(this);
        }
    }

    @Override
    public void destroy() {
        setLoaded(false);
    }
}
