/*
 * Callbacks an ad uses to report load, failure, show, click and close, each passing the
 * AdController concerned so one handler can serve several ads.
 */
package org.valmedex.sdk;

/**
 * Listener for an ad's events; each callback names the ad it is about.
 */
public interface CompositeHandler {

    void onAdLoaded(AdController ad);

    void onAdFailedToLoad(AdController ad);

    void onAdShown(AdController ad);

    void onAdClicked(AdController ad);

    void onAdClosed(AdController ad);
}
