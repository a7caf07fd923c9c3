/*
 * Declares the abstract ad kinds built on AdController, and the creators that produce them, each
 * creator being an AdConfig parameterized by the ad kind it yields. InterestSpec adds a timeout, a
 * placement and a CompositeHandler callback to every kind. SlotSpec maps the activity-taking init
 * and destroy onto its own no-argument init and hide, so its subclasses supply only loading,
 * showing and hiding. The creator types only declare factory methods that concrete creators fill
 * in.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the ad kinds and the creators that build them.
 */
public class AdConfig2 {

    private Class<? extends Activity> activityClass;

    public AdConfig2() {
    }

    public AdConfig2(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * An ad with its timeout, placement and listener.
     */
    public abstract static class InterestSpec extends AdController {
        protected boolean testing;
        /**
         * timeout and placement are stored exactly as given, with no range or null check.
         */
        protected int timeout;
        protected String placement;

        public InterestSpec(Context context) {
            super(context);
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setPlacement(String placement) {
            this.placement = placement;
        }

        /**
         * The handler goes to AdController's setListener; the concrete ads below report their
         * events through listener.
         */
        public void setCallback(CompositeHandler callback) {
            setListener(callback);
        }
    }

    /**
     * An ad that loads on init and is shown on request.
     */
    public abstract static class SlotSpec extends InterestSpec {

        public SlotSpec(Context context) {
            super(context);
        }

        public abstract void init();

        public abstract void show(Activity activity);

        public abstract boolean isLoaded();

        public abstract void hide();

        public abstract void onPaused();

        public void onActivityClosed(Activity activity) {
        }

        /**
         * The activity is dropped, so a SlotSpec loads without one and receives the activity only
         * when show is called.
         */
        @Override
        public void init(Activity act) {
            init();
        }

        /**
         * Destroying a slot ad is the same as hiding it, so any cleanup a subclass needs belongs
         * in hide.
         */
        @Override
        public void destroy() {
            hide();
        }
    }

    /**
     * A slot ad that can also show and close itself.
     */
    public abstract static class HiddenSpec extends SlotSpec {

        public HiddenSpec(Context context) {
            super(context);
        }

        public abstract void show();

        public abstract void close();
    }

    public abstract static class ListenerSpec extends InterestSpec {

        public ListenerSpec(Context context) {
            super(context);
        }
    }

    public abstract static class FrameSpec extends InterestSpec {

        public FrameSpec(Context context) {
            super(context);
        }
    }

    /**
     * Only createPanel returns the HiddenSpec that the type argument names; createSlot returns the
     * broader SlotSpec.
     */
    public abstract static class PanelSpec extends AdConfig<HiddenSpec> {

        public PanelSpec(Context context) {
            super(context);
        }

        public abstract SlotSpec createSlot();

        public abstract HiddenSpec createPanel();
    }

    public abstract static class FeedSpec extends AdConfig<ListenerSpec> {

        public FeedSpec(Context context) {
            super(context);
        }

        public abstract ListenerSpec createFeed();
    }

    /**
     * AdapterAd, defined in its own file, is itself an InterestSpec.
     */
    public abstract static class AdapterSpec extends AdConfig<AdapterAd> {

        public AdapterSpec(Context context) {
            super(context);
        }

        public abstract AdapterAd createAdapterView();
    }

    public abstract static class PlacementSpec extends AdConfig<FrameSpec> {

        public PlacementSpec(Context context) {
            super(context);
        }

        public abstract FrameSpec createPlacement();
    }

    public abstract static class ContentSpec extends AdConfig<SlotSpec> {

        public ContentSpec(Context context) {
            super(context);
        }

        public abstract SlotSpec createContent();
    }
}
