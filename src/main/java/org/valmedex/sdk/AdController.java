/*
 * Base for ad objects that are themselves AdRequest instances: it holds the context, listener, ad
 * unit id, a loaded flag and an integer state. Subclasses must implement init(Activity) and
 * destroy, and may override the empty onLoad, onShow and onClose hooks.
 */
package org.valmedex.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Represents ads
 */
public abstract class AdController implements AdRequest {
    protected boolean loaded;
    protected Context context;
    protected CompositeHandler listener;
    protected String adUnitId;
    /**
     * Starts at -1 until setState is called; this class gives no meaning to any particular value.
     */
    private int state = -1;

    public AdController(Context ctx) {
        this.context = ctx;
    }

    public abstract void init(Activity act);

    public abstract void destroy();

    public void onLoad() {
    }

    public void onShow() {
    }

    public void onClose() {
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(CompositeHandler listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
