/*
 * The two calls every created ad shares: init with the activity it appears on, then destroy to
 * take it down.
 */
package org.valmedex.sdk;

import android.app.Activity;

/**
 * An ad as a creator hands it out: initialized on an activity and destroyed when done.
 */
public interface AdRequest {

    void init(Activity act);

    void destroy();
}
