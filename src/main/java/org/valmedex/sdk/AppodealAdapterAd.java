/*
 * Initializes Appodeal for a bitmask of ad types, requests caching, and shows the types at once
 * only if they are already loaded. destroy hides the same types. The loaded check runs once in
 * init and is never repeated.
 */
package org.valmedex.sdk;

import android.app.Activity;

import com.appodeal.ads.Appodeal;

/**
 * Shows the given ad types together once they have loaded.
 */
public class AppodealAdapterAd extends AdapterAd {

    private final int adTypes;

    public AppodealAdapterAd(int adTypes, Activity activity) {
        super(activity);
        this.adTypes = adTypes;
    }

    @Override
    public void init(Activity act) {
        Appodeal.initialize(act, adUnitId, adTypes);
        Appodeal.cache(act, adTypes);
        if (Appodeal.isLoaded(adTypes)) {
            Appodeal.show(act, adTypes);
        }
    }

    @Override
    public void destroy() {
        // The cast holds when the ad was built through the constructor, which takes an Activity.
        Appodeal.hide((Activity) context, adTypes);
    }
}
