/*
 * Stores settings for creating an ad request (timeout, callback handler, ad unit id, placement, an
 * enabled flag and an activity class) and leaves building the request to subclasses through
 * createRequest, which createAd simply returns. The string helpers read resources from the stored
 * context, so a context must be given to the constructor before any of them runs. getPrefString
 * resolves, through readStringRes and getString2, to the trimmed resource string for defValId.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

public abstract class AdConfig<AdType extends AdConfig2.InterestSpec> {
    protected boolean enabled;
    protected Context context;
    protected int timeout;
    protected CompositeHandler callback;
    protected String adUnitId;
    private String placement;

    private Class<? extends Activity> activityClass;

    public AdConfig(Context ctx) {
        this.context = ctx;
    }

    public AdRequest createAd() {
        return createRequest();
    }

    public abstract AdRequest createRequest();

    /**
     * Subclasses decide which id to report; the value stored by setAdUnitId sits in the protected
     * field and is not returned here unless a subclass does so.
     */
    protected abstract String getAdUnitId();

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setCallback(CompositeHandler callback) {
        this.callback = callback;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    @Deprecated
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private String readPrefString(String key, int defValueId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, context.getString(defValueId)).trim();
    }

    private String readStringRes(String key, int defValueId) {
        return getString2(defValueId);
    }

    protected String getString2(int id) {
        // trim removes leading and trailing whitespace, so a resource of " abc " yields "abc"; an
        // unknown id makes getString throw Resources.NotFoundException.
        return context.getString(id).trim();
    }

    /**
     * The key is passed along but the result is always the trimmed resource text for defValId.
     */
    protected String getPrefString(String key, int defValId) {
        return readStringRes(key, defValId);
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }
}
