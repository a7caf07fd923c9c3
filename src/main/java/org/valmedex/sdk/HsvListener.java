/*
 * A single callback carrying the HsvColor that changed, so one listener can follow several colors.
 */
package org.valmedex.sdk;

/**
 * Told when an HsvColor changes.
 */
public interface HsvListener {

    void onColorChanged(HsvColor color);
}
