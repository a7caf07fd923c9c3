/*
 * Supplies Appodeal-backed ad objects to an ad configuration framework. Each nested creator's
 * createRequest builds a new ad from the creator's context and ad unit id, and most of them also
 * pass a callback and a timeout. The two interstitial classes drive the Appodeal SDK and relay its
 * interstitial events to their listener. The static adTypes and activeCallbacks fields are shared
 * by all of them, and activeCallbacks is claimed by whichever interstitial runs init first. On
 * either interstitial, init configures and initializes the SDK and requests a cache, so it comes
 * before show.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.utils.Log;

public final class AdManager extends AdConfig2 {

    /**
     * Appodeal type mask that InterstitialAd uses for isLoaded, show, hide and initialize, and
     * that BannerAdCreator passes to its adapter; it is public and static, so a change affects
     * every later call from all of them.
     */
    public static int adTypes = 705;
    /**
     * Holds the first interstitial whose init ran; SafeInterstitialAd compares itself against it
     * to spot a second instance while in state 10.
     */
    private static InterstitialCallbacks activeCallbacks;

    public AdManager() {
    }

    public AdManager(Class<? extends Activity> activityClass) {
        super(activityClass);
    }

    /**
     * Gives NativeAdCreator a concrete FeedAd built from a context and a FeedAdListener.
     */
    private static class AdWrapper extends FeedAd {

        AdWrapper(Context context, FeedAdListener listener) {
            super(context, listener);
        }
    }

    public static class AdProxy extends AppodealBannerAd {

        AdProxy(Context context) {
            super(context);
        }
    }

    /**
     * Appodeal ad that shows itself as soon as it has loaded.
     */
    public static class InterstitialAd extends AdConfig2.HiddenSpec implements InterstitialCallbacks {

        /**
         * Set true when an ad loads and reset when the ad is paused.
         */
        private boolean loaded = false;

        public InterstitialAd(Context context) {
            super(context);
        }

        @Override
        public void show() {
            // When nothing of the adTypes mask is loaded this does nothing, so an early call
            // neither shows an ad nor requests one.
            if (Appodeal.isLoaded(adTypes)) Appodeal.show((Activity) context, adTypes);
        }

        @Override
        public void hide() {
            Appodeal.hide((Activity) context, adTypes);
        }

        @Override
        public void onPaused() {
            loaded = false;
        }

        @Override
        public void init() {
            if (activeCallbacks == null) activeCallbacks = this;
            // Auto-caching is turned off, so the explicit cache call below is what fetches an ad.
            Appodeal.setAutoCache(adTypes, false);
            Appodeal.setInterstitialCallbacks(this);
            Appodeal.confirm(2);
            SettingsStore.apply(context, Appodeal.getUserSettings(context));
            Appodeal.setLogLevel(testing ? Log.LogLevel.verbose : Log.LogLevel.none);
            Appodeal.setTesting(testing);
            // Initialization uses the adTypes mask, but caching and the loaded check below use
            // type 1.
            Appodeal.initialize((Activity) context, adUnitId, adTypes);
            Appodeal.cache((Activity) context, 1);
            // An ad that is already cached for type 1 is reported at once through
            // onInterstitialLoaded, which also shows it.
            if (Appodeal.isLoaded(1)) onInterstitialLoaded(false);
        }

        @Override
        public void show(Activity activity) {
            Appodeal.show(activity, 1);
        }

        @Override
        public boolean isLoaded() {
            return Appodeal.isLoaded(1);
        }

        @Override
        public void onInterstitialLoaded(boolean isPrecache) {
            try {
                loaded = true;
                listener.onAdLoaded(this);
                show((Activity) context);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onInterstitialFailedToLoad() {
            try {
                listener.onAdFailedToLoad(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onInterstitialShown() {
            try {
                listener.onAdShown(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onInterstitialClicked() {
            try {
                listener.onAdClicked(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onInterstitialClosed() {
            try {
                listener.onAdClosed(this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void close() {
            // Hides type 3 on the context activity, independently of the adTypes mask that hide
            // uses.
            Appodeal.hide((Activity) context, 3);
        }
    }

    /**
     * createRequest and createSlot each build a fresh InterstitialAd, which shows itself as soon
     * as it loads; the static field keeps only the most recently built one.
     */
    public static class VideoAdCreator extends AdConfig2.PanelSpec {

        private static InterstitialAd interstitialAd;

        @Override
        public AdRequest createRequest() {
            return createPanel();
        }

        @Override
        public AdConfig2.SlotSpec createSlot() {
            return createPanel();
        }

        public VideoAdCreator(Context context) {
            super(context);
        }

        @Override
        public AdConfig2.HiddenSpec createPanel() {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setCallback(callback);
            interstitialAd.setAdUnitId(getAdUnitId());
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setTimeout(timeout);
            interstitialAd.setCallback(callback);
            return interstitialAd;
        }

        @Override
        protected String getAdUnitId() {
            return getString2(R.string.appodeal);
        }
    }

    public static class NativeAdCreator extends AdConfig2.FeedSpec {

        @Override
        public AdRequest createRequest() {
            return createFeed();
        }

        public NativeAdCreator(Context context) {
            super(context);
        }

        @Override
        public AdConfig2.ListenerSpec createFeed() {
            // callback must be a FeedAdListener, otherwise this cast throws ClassCastException.
            AdWrapper wrapper = new AdWrapper(context, (FeedAdListener) callback);
            wrapper.setAdUnitId(adUnitId);
            wrapper.setAdUnitId(getAdUnitId());
            wrapper.setPlacement(getPlacement());
            wrapper.setTimeout(timeout);
            return wrapper;
        }

        @Override
        protected String getAdUnitId() {
            return getString2(R.string.appodeal);
        }
    }

    public static class BannerAdCreator extends AdConfig2.AdapterSpec {

        @Override
        public AdRequest createRequest() {
            return createAdapterView();
        }

        public BannerAdCreator(Context context) {
            super(context);
        }

        @Override
        protected String getAdUnitId() {
            return context.getString(R.string.appodeal);
        }

        @Override
        public AdapterAd createAdapterView() {
            // Uses the shared adTypes mask and needs the context to be an Activity. Unlike the
            // other creators, it sets neither a callback nor a timeout and reads the resource
            // through context.getString.
            AppodealAdapterAd adapterAd = new AppodealAdapterAd(adTypes, (Activity) context);
            adapterAd.setAdUnitId(getAdUnitId());
            return adapterAd;
        }
    }

    public static class RewardedAdCreator extends AdConfig2.PlacementSpec {

        private static AdProxy proxy;

        @Override
        public AdRequest createRequest() {
            return createPlacement();
        }

        public RewardedAdCreator(Context context) {
            super(context);
        }

        @Override
        public AdConfig2.FrameSpec createPlacement() {
            // Each call replaces the static proxy, so it refers only to the latest AdProxy built
            // by any RewardedAdCreator.
            proxy = new AdProxy(context);
            proxy.setCallback(callback);
            proxy.setAdUnitId(getAdUnitId());
            proxy.setAdUnitId(adUnitId);
            proxy.setCallback(callback);
            return proxy;
        }

        @Override
        protected String getAdUnitId() {
            return getString2(R.string.appodeal);
        }
    }

    public static class InterstitialAdCreator extends AdConfig2.ContentSpec {

        private static SafeInterstitialAd safeAd;

        @Override
        public AdRequest createRequest() {
            return createContent();
        }

        public InterstitialAdCreator(Context context) {
            super(context);
        }

        @Override
        public AdConfig2.SlotSpec createContent() {
            // Each call replaces the static safeAd; the new instance waits for show(activity)
            // instead of showing when it loads.
            safeAd = new SafeInterstitialAd(context);
            safeAd.setCallback(callback);
            safeAd.setAdUnitId(getAdUnitId());
            safeAd.setAdUnitId(adUnitId);
            safeAd.setPlacement(getPlacement());
            safeAd.setTimeout(timeout);
            safeAd.setCallback(callback);
            return safeAd;
        }

        @Override
        protected String getAdUnitId() {
            return getString2(R.string.appodeal);
        }
    }

    /**
     * Appodeal ad that is shown on request once it has loaded.
     */
    public static class SafeInterstitialAd extends AdConfig2.SlotSpec implements InterstitialCallbacks {

        /**
         * The ad type used for every SDK call in this class. It is static, so all instances share
         * it, and init sets it back to 1 in state 10.
         */
        private static int adType = 1;
        private static SafeInterstitialAd instance;
        private boolean loaded = false;
        private boolean shown = false;
        private boolean showing = false;

        public SafeInterstitialAd(Context context) {
            super(context);
        }

        @Override
        public void hide() {
            // In state 10 the ad is left as it is.
            if (10 != getState()) {
                Appodeal.hide((Activity) context, adType);
            }
        }

        @Override
        public void onPaused() {
            loaded = false;
        }

        @Override
        public void onActivityClosed(Activity activity) {
        }

        @Override
        public void init() {
            showing = false;
            // The first interstitial to run init claims activeCallbacks. If a different object
            // already holds it and the state is 10, System.exit(0) ends the process and no SDK
            // setup runs.
            if (activeCallbacks == null) {
                activeCallbacks = this;
            } else if (10 == getState() && !activeCallbacks.equals(this)) {
                System.exit(0);
                return;
            }
            // In state 10 the shared adType is forced back to 1 and onActivityClosed runs, which
            // does nothing in this class.
            if (10 == getState()) {
                adType = 1;
                onActivityClosed((Activity) context);
            }
            Appodeal.setLogLevel(testing ? Log.LogLevel.verbose : Log.LogLevel.none);
            Appodeal.setAutoCache(adType, false);
            SettingsStore.apply(context, Appodeal.getUserSettings(context));
            Appodeal.confirm(2);
            Appodeal.setInterstitialCallbacks(this);
            Appodeal.setTesting(testing);
            // Initializes and then caches only when nothing is cached yet; otherwise it reports the
            // cached ad as loaded without initializing again.
            if (!isLoaded()) {
                Appodeal.initialize((Activity) context, adUnitId, adType);
                Appodeal.cache((Activity) context, adType);
            } else {
                onInterstitialLoaded(false);
            }
        }

        @Override
        public void show(Activity activity) {
            // Shows without checking isLoaded, unlike InterstitialAd.show(), and marks showing
            // even if no ad was ready.
            Appodeal.show(activity, adType);
            showing = true;
        }

        @Override
        public boolean isLoaded() {
            return Appodeal.isLoaded(adType);
        }

        @Override
        public void onInterstitialLoaded(boolean isPrecache) {
            // Only records the load and tells the listener; the ad is displayed when
            // show(activity) is called. If the listener throws, loaded goes back to false.
            try {
                loaded = true;
                listener.onAdLoaded(this);
            } catch (Exception ignored) {
                loaded = false;
            }
        }

        @Override
        public void onInterstitialFailedToLoad() {
            // This callback and the ones below relay to the listener and reset loaded to false if
            // it throws.
            try {
                listener.onAdFailedToLoad(this);
            } catch (Exception ignored) {
                loaded = false;
            }
        }

        @Override
        public void onInterstitialShown() {
            try {
                listener.onAdShown(this);
            } catch (Exception ignored) {
                loaded = false;
            }
        }

        @Override
        public void onInterstitialClicked() {
            try {
                listener.onAdClicked(this);
            } catch (Exception ignored) {
                loaded = false;
            }
        }

        @Override
        public void onInterstitialClosed() {
            try {
                listener.onAdClosed(this);
            } catch (Exception ignored) {
                loaded = false;
            }
        }
    }
}
