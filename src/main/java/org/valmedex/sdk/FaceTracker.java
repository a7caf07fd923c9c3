package org.valmedex.sdk;

import android.content.Context;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.shattereffect.moneyfilter.camera.facedetectvision.camera.GraphicOverlay;

/**
 * Tracks a detected face and keeps its graphic on the overlay
 */
public class FaceTracker extends Tracker<Face> {

    private GraphicOverlay mOverlay;
    private FaceGraphic mFaceGraphic;

    @Override
    public void onNewItem(int faceId, Face item) {
        onNewFace(faceId, item);
    }

    @Override
    public void onUpdate(Detector.Detections<Face> detectionResults, Face face) {
        onFaceUpdate(detectionResults, face);
    }

    /**
     * One tracker per face, and it reuses one graphic for its whole life.
     */
    FaceTracker(Context context, GraphicOverlay overlay, FaceCallbacks callbacks) {
        mOverlay = overlay;
        mFaceGraphic = new FaceGraphic(context, overlay, callbacks);
    }

    /**
     * Start tracking the detected face instance within the face overlay.
     */
    public void onNewFace(int faceId, Face item) {
        // Only the id is set here; the graphic is added to the overlay on the first update, not
        // now.
        mFaceGraphic.setId(faceId);
    }

    /**
     * Update the position/characteristics of the face within the overlay.
     */
    public void onFaceUpdate(Detector.Detections<Face> detectionResults, Face face) {
        // Added on every update, so a graphic removed by onMissing appears again once the face is
        // seen again.
        mOverlay.add(mFaceGraphic);
        mFaceGraphic.updateFace(face);
    }

    /**
     * Hide the graphic when the corresponding face was not detected.
     */
    @Override
    public void onMissing(Detector.Detections<Face> detectionResults) {
        // The graphic is kept, not rebuilt, so the next update can show it again.
        mOverlay.remove(mFaceGraphic);
    }

    /**
     * Called when the face is gone. Remove the graphic from the overlay.
     */
    @Override
    public void onDone() {
        mOverlay.remove(mFaceGraphic);
    }

}
