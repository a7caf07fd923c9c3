/*
 * Holds a colour as hue, saturation and value plus alpha, and tells registered listeners after
 * each setter runs. Each setter takes the listener that made the change and skips it, so that
 * listener is not told of its own edit; passing null notifies all of them. toColor rebuilds the
 * ARGB int from the stored values on demand.
 */
package org.valmedex.sdk;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * An HSV color with an alpha
 */
public class HsvColor {

	private final float[] hsv = {0f, 0f, 0f};
	private int alpha;
	private final List<HsvListener> listeners = new ArrayList<>();

	public HsvColor(int color) {
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);
	}

	/**
	 * out must hold at least three floats.
	 */
	public void getHsv(float[] out) {
		out[0] = hsv[0];
		out[1] = hsv[1];
		out[2] = hsv[2];
	}


	public int toColor() {
		return Color.HSVToColor(alpha, hsv);
	}

	public float getHue() {
		return hsv[0];
	}

	public float getSaturation() {
		return hsv[1];
	}

	public float getValue() {
		return hsv[2];
	}

	public int getAlpha() {
		return alpha;
	}

	public float getLuminance() {
		return luminanceOf(hsv[2]);
	}

	/**
	 * Applies Rec. 709 weights to the 0-255 channels of the current hue and saturation at value v,
	 * then divides by 255 to get 0..1. For example, v=1 with saturation 0 gives 255 in each
	 * channel, which yields 1.0; alpha is ignored.
	 */
	public float luminanceOf(float v) {
		int color = Color.HSVToColor(new float[]{hsv[0], hsv[1], v});
		float l = 0.2126f * Color.red(color) + 0.7152f * Color.green(color) + 0.0722f * Color.blue(color);
		return l / 255f;
	}

	public void addListener(HsvListener listener) {
		listeners.add(listener);
	}

	public void setHueSaturation(float hue, float saturation, HsvListener exception) {
		hsv[0] = hue;
		hsv[1] = saturation;
		notifyListeners(exception);
	}

	public void setValue(float value, HsvListener exception) {
		hsv[2] = value;
		notifyListeners(exception);
	}

	public void setAlpha(int alpha, HsvListener exception) {
		this.alpha = alpha;
		notifyListeners(exception);
	}

	public void setColor(int color, HsvListener exception) {
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);
		notifyListeners(exception);
	}

	private void notifyListeners(HsvListener exception) {
		for (HsvListener listener : listeners) {
			if (listener != exception) {
				listener.onColorChanged(this);
			}
		}
	}
}
