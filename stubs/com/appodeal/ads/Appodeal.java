/*
 * Stand-in for the Appodeal ad SDK, which no registry serves: not a rebuild of the ad service,
 * only enough to let the library's code run. It keeps bit masks of the loaded and shown
 * ad types and works synchronously; bit 1 is the interstitial, whose callbacks it fires.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.utils.Log;

public final class Appodeal {

    private static boolean initialized;
    private static int loaded;
    private static int shown;
    private static int autoCacheOff;
    private static int confirmed;
    private static boolean testing;
    private static Log.LogLevel logLevel;
    private static InterstitialCallbacks interstitialCallbacks;
    private static UserSettings userSettings;

    private Appodeal() {
    }

    /**
     * Loads the given types whose auto-cache is on.
     */
    public static void initialize(Activity activity, String appKey, int adTypes) {
        initialized = true;
        loadRequested(adTypes & ~autoCacheOff);
    }

    /**
     * Requested types load at once; ignored before initialize.
     */
    public static void cache(Activity activity, int adTypes) {
        if (initialized) {
            loadRequested(adTypes);
        }
    }

    /**
     * A type already loaded stays as it is.
     */
    private static void loadRequested(int requested) {
        int load = requested & ~loaded;
        loaded |= load;
        // Loads never fail in this stub, so onInterstitialFailedToLoad is never called and
        // isPrecache is always false; the SDK reports failed loads through that callback.
        if ((load & 1) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialLoaded(false);
        }
    }

    public static boolean isLoaded(int adTypes) {
        return (loaded & adTypes) != 0;
    }

    /**
     * Moves the given loaded types to shown; false when none of them is loaded.
     */
    public static boolean show(Activity activity, int adTypes) {
        int show = loaded & adTypes;
        if (show == 0) {
            return false;
        }
        loaded &= ~show;
        shown |= show;
        if ((show & 1) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShown();
        }
        return true;
    }

    public static void hide(Activity activity, int adTypes) {
        int hide = shown & adTypes;
        shown &= ~hide;
        if ((hide & 1) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialClosed();
        }
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        autoCacheOff = autoCache ? autoCacheOff & ~adTypes : autoCacheOff | adTypes;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void confirm(int adTypes) {
        confirmed |= adTypes;
    }

    public static UserSettings getUserSettings(Context context) {
        if (userSettings == null) {
            userSettings = new UserSettings();
        }
        return userSettings;
    }

    /**
     * Only stored; the stub never logs, while the SDK logs at the chosen level.
     */
    public static void setLogLevel(Log.LogLevel level) {
        logLevel = level;
    }

    public static void setTesting(boolean test) {
        testing = test;
    }
}
