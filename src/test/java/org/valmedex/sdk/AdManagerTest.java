/*
 * Robolectric tests that drive each AdManager creator against Appodeal and record callback names
 * in order to check what each ad reports. Before each test, every non-final static of Appodeal is
 * reset. The tests check which unit id a created ad carries, the event order across init, show,
 * hide, close and destroy, and which listener type the native creator requires.
 */
package org.valmedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder recorder = new Recorder();

    /**
     * Implements both the library listener and Appodeal's InterstitialCallbacks, logging the same
     * word for matching events, so sequences compare the same whichever path reported them.
     */
    static class Recorder implements FeedAdListener, InterstitialCallbacks {
        final List<String> events = new ArrayList<>();

        public void onAdLoaded(AdController ad) { events.add("loaded"); }
        public void onAdFailedToLoad(AdController ad) { events.add("failed"); }
        public void onAdShown(AdController ad) { events.add("shown"); }
        public void onAdClicked(AdController ad) { events.add("clicked"); }
        public void onAdClosed(AdController ad) { events.add("closed"); }
        public void onInterstitialLoaded(boolean isPrecache) { events.add("loaded"); }
        public void onInterstitialFailedToLoad() { events.add("failed"); }
        public void onInterstitialShown() { events.add("shown"); }
        public void onInterstitialClicked() { events.add("clicked"); }
        public void onInterstitialClosed() { events.add("closed"); }
    }

    /**
     * The stand-in keeps its state in statics, which outlive a test; start each test afresh.
     */
    @Before
    public void resetAppodeal() throws Exception {
        for (Field field : Appodeal.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                // Each field gets its type's default: 0 for int, false for boolean, null
                // otherwise; a static of another primitive type, such as long, would make set
                // throw IllegalArgumentException.
                field.set(null, type == int.class ? 0 : type == boolean.class ? false : null);
            }
        }
    }

    @Test
    public void videoCreatorShowsItsAdOnLoadAndHidesIt() {
        AdManager.VideoAdCreator creator = new AdManager.VideoAdCreator(activity);
        creator.setCallback(recorder);
        creator.setAdUnitId("own-unit");
        // The cast also checks that the video creator returns an InterstitialAd.
        AdManager.InterstitialAd ad = (AdManager.InterstitialAd) creator.createAd();
        assertEquals("own-unit", ad.getAdUnitId());

        ad.init(activity);
        // For this creator, one init call both loads and shows.
        assertEquals(Arrays.asList("loaded", "shown"), recorder.events);
        ad.destroy();
        assertEquals("closed", recorder.events.get(2));

        // A new load shows again; close hides it through its own ad type.
        Appodeal.cache(activity, 1);
        ad.close();
        // The cache call and close together add a second loaded, shown, closed sequence.
        assertEquals(Arrays.asList("loaded", "shown", "closed", "loaded", "shown", "closed"), recorder.events);
    }

    @Test
    public void interstitialCreatorShowsOnlyOnRequest() {
        AdManager.InterstitialAdCreator creator = new AdManager.InterstitialAdCreator(activity);
        creator.setCallback(recorder);
        creator.setAdUnitId("own-unit");
        AdManager.SafeInterstitialAd ad = (AdManager.SafeInterstitialAd) creator.createAd();
        assertEquals("own-unit", ad.getAdUnitId());

        ad.init(activity);
        // Unlike the video ad, init here stops at loaded, and shown comes only from show.
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertTrue(ad.isLoaded());
        ad.show(activity);
        assertEquals(Arrays.asList("loaded", "shown"), recorder.events);

        // With state 10, hide reports nothing, so the count stays at 2; with state 0, the same
        // call reports closed.
        ad.setState(10);
        ad.hide();
        assertEquals(2, recorder.events.size());
        ad.setState(0);
        ad.hide();
        assertEquals(Arrays.asList("loaded", "shown", "closed"), recorder.events);
    }

    @Test
    public void interstitialListenerThatThrowsLeavesAdNotLoaded() throws Exception {
        AdManager.InterstitialAdCreator creator = new AdManager.InterstitialAdCreator(activity);
        creator.setCallback(new Recorder() {
            @Override
            public void onAdLoaded(AdController ad) {
                throw new IllegalStateException();
            }
        });
        AdManager.SafeInterstitialAd ad = (AdManager.SafeInterstitialAd) creator.createAd();
        // init must not let the listener's exception escape, or the test fails here.
        ad.init(activity);

        Field loaded = AdManager.SafeInterstitialAd.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        // The private loaded field is read by reflection to check that the ad is not left marked
        // loaded after its listener threw.
        assertFalse(loaded.getBoolean(ad));
    }

    @Test
    public void nativeCreatorLoadsWithTheResourceUnitId() {
        AdManager.NativeAdCreator creator = new AdManager.NativeAdCreator(activity);
        creator.setCallback(recorder);
        creator.setAdUnitId("own-unit");
        AdController ad = (AdController) creator.createAd();
        // The native creator ignores the id set on it and uses the R.string.appodeal resource
        // instead.
        assertEquals(activity.getString(R.string.appodeal), ad.getAdUnitId());

        ad.init(activity);
        assertEquals(Arrays.asList("loaded"), recorder.events);
    }

    @Test
    public void nativeCreatorNeedsAFeedAdListener() {
        AdManager.NativeAdCreator creator = new AdManager.NativeAdCreator(activity);
        creator.setCallback(new CompositeHandler() {
            public void onAdLoaded(AdController ad) { }
            public void onAdFailedToLoad(AdController ad) { }
            public void onAdShown(AdController ad) { }
            public void onAdClicked(AdController ad) { }
            public void onAdClosed(AdController ad) { }
        });
        // A plain CompositeHandler that is not a FeedAdListener makes createAd throw
        // ClassCastException, so a FeedAdListener must be set before creating.
        assertThrows(ClassCastException.class, creator::createAd);
    }

    @Test
    public void bannerCreatorShowsAndHidesAllAdTypes() {
        // The ad is used only through AdRequest, so the test does not rely on its concrete class.
        AdRequest ad = new AdManager.BannerAdCreator(activity).createAd();
        // AdManager.adTypes holds the interstitial bit, whose callbacks tell what Appodeal did.
        Appodeal.setInterstitialCallbacks(recorder);

        ad.init(activity);
        assertEquals(Arrays.asList("loaded", "shown"), recorder.events);
        ad.destroy();
        assertEquals(Arrays.asList("loaded", "shown", "closed"), recorder.events);
    }

    @Test
    public void rewardedCreatorShowsItsBannerAndClosesIt() {
        AdManager.RewardedAdCreator creator = new AdManager.RewardedAdCreator(activity);
        creator.setCallback(recorder);
        creator.setAdUnitId("own-unit");
        AdController ad = (AdController) creator.createAd();
        assertEquals("own-unit", ad.getAdUnitId());

        ad.init(activity);
        // The rewarded creator's ad reports shown with no loaded before it, and destroy adds
        // closed.
        assertEquals(Arrays.asList("shown"), recorder.events);
        ad.destroy();
        assertEquals(Arrays.asList("shown", "closed"), recorder.events);
    }
}
