/*
 * Stand-in for the Appodeal SDK's interstitial callbacks (see Appodeal.java in this folder).
 */
package com.appodeal.ads;

public interface InterstitialCallbacks {

    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialClicked();

    void onInterstitialClosed();
}
