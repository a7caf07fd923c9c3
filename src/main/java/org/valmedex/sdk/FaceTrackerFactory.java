/*
 * Gives the vision library's MultiProcessor a new FaceTracker for each detected face. Every
 * tracker shares the context, overlay and callbacks passed to the constructor.
 */
package org.valmedex.sdk;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.shattereffect.moneyfilter.camera.facedetectvision.camera.GraphicOverlay;

/**
 * Creates a tracker for each detected face
 */
public class FaceTrackerFactory implements MultiProcessor.Factory<Face> {

	private GraphicOverlay overlay;
	private Context context;
	private FaceCallbacks callbacks;

	public FaceTrackerFactory(Context context, GraphicOverlay overlay, FaceCallbacks callbacks) {
		this.overlay = overlay;
		this.context = context;
		this.callbacks = callbacks;
	}

	@Override
	public Tracker<Face> create(Face face) {
		return createTracker(face);
	}

	/**
	 * The face argument is not used, so every tracker starts out configured the same way.
	 */
	public Tracker<Face> createTracker(Face face) {
		return new FaceTracker(context, overlay, callbacks);
	}
}
