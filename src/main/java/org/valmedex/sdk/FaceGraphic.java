/*
 * Overlay graphic that keeps the latest detected face and draws a green 5-pixel outline around its
 * box. updateFace stores the face, passes it to the callbacks and asks the overlay to redraw.
 * Until setId is called, the callbacks receive id 0.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.google.android.gms.vision.face.Face;
import com.shattereffect.moneyfilter.camera.facedetectvision.camera.GraphicOverlay;

/**
 * Outlines one tracked face on the overlay.
 */
public class FaceGraphic extends GraphicOverlay.Graphic {

    private final FaceCallbacks callbacks;
    private final Paint boxPaint = new Paint();
    /**
     * Volatile because the face is written by updateFace and read by draw, which need not run on
     * the same thread.
     */
    private volatile Face face;
    private int faceId;

    public FaceGraphic(Context context, GraphicOverlay overlay, FaceCallbacks callbacks) {
        super(overlay);
        this.callbacks = callbacks;
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5f);
    }

    public void setId(int id) {
        faceId = id;
    }

    /**
     * Keeps the face, tells the callbacks and redraws the overlay.
     */
    public void updateFace(Face face) {
        this.face = face;
        callbacks.onFaceUpdate(faceId, face);
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The face is read once into a local, so a concurrent update cannot swap it between the
        // null check and the coordinate reads.
        Face current = face;
        if (current == null) {
            return;
        }
        PointF position = current.getPosition();
        // The face's own coordinates are used unscaled; a face at (100, 0) sized 50 by 60 draws
        // from (100, 0) to (150, 60).
        canvas.drawRect(position.x, position.y, position.x + current.getWidth(),
                position.y + current.getHeight(), boxPaint);
    }
}
