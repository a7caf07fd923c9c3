package org.valmedex.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hooks for each activity lifecycle event. Every hook returns a boolean to its caller, and the
 * create and save-state hooks also receive the state Bundle.
 */
public interface ActivityCallbacks {

    /**
     * Called when an activity was paused.
     */
    boolean onPause(final Activity activity);

    /**
     * Called when an activity was destroyed.
     */
    boolean onDestroy(final Activity activity);

    /**
     * Called when the save state callback comes in.
     */
    boolean onSaveInstanceState(final Activity activity, final Bundle bundle);

    /**
     * Called when an activity was stopped.
     */
    boolean onStop(final Activity activity);

    /**
     * Called when an activity was started.
     */
    boolean onStart(final Activity activity);

    /**
     * Called when the create state callback comes in.
     */
    boolean onCreate(final Activity activity, final Bundle bundle);

    /**
     * Called when an activity was resumed.
     */
    boolean onResume(final Activity activity);
}
