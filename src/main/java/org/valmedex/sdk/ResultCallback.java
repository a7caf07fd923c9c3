/*
 * Carries the boolean outcome of a check to one caller.
 */
package org.valmedex.sdk;

/**
 * Receives the outcome of a check.
 */
public interface ResultCallback {

    void onResult(boolean result);
}
