/*
 * Keeps a lock-guarded set of graphics and draws each of them whenever the view redraws. Callers
 * on any thread add or remove a graphic, and each change schedules a redraw through
 * postInvalidate. Each graphic holds its overlay, so it can ask for a redraw itself when its own
 * data changes. onDraw holds the same lock while it iterates, so a change never lands in the
 * middle of a draw.
 */
package com.shattereffect.moneyfilter.camera.facedetectvision.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view that draws a set of graphics over the camera preview. Graphics are added and removed
 * from the detector's thread, so the set is guarded by a lock.
 */
public class GraphicOverlay extends View {

    private final Object lock = new Object();
    /**
     * A HashSet has no order, so overlapping graphics are drawn in an unspecified order.
     */
    private final Set<Graphic> graphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adding a graphic that is already there changes nothing.
     */
    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        // postInvalidate, unlike invalidate, may be called off the UI thread; it is called after
        // the lock is released.
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * One item drawn on the overlay.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }
}
