/*
 * Drives FaceTrackerFactory through a Google Vision MultiProcessor with hand-built faces, checking
 * what the overlay draws and what the callback receives. frame feeds one detection set at a time.
 * drawnBoxes renders the overlay onto a recording Canvas and returns the sorted left edges, one
 * per graphic, so each box shows whether a face's graphic is present.
 */
package org.valmedex.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.face.Contour;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;
import com.shattereffect.moneyfilter.camera.facedetectvision.camera.GraphicOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class FaceTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GraphicOverlay overlay = new GraphicOverlay(context, null);
    private final Map<Integer, List<Face>> updates = new HashMap<>();
    private final MultiProcessor<Face> processor = new MultiProcessor.Builder<>(new FaceTrackerFactory(context, overlay,
            (id, face) -> updates.computeIfAbsent(id, k -> new ArrayList<>()).add(face))).build();
    private final Face left = face(1, 0f);
    private final Face right = face(2, 100f);

    private static Face face(int id, float x) {
        // Both faces are 50 by 60 at y 0 and differ only in id and x, so a box's left edge names
        // its face: 0 for left, 100 for right.
        return new Face(id, new PointF(x, 0f), 50f, 60f, 0f, 0f, 0f, new Landmark[0], new Contour[0], 0f, 0f, 0f, 0f);
    }

    private void frame(Face... faces) {
        SparseArray<Face> items = new SparseArray<>();
        for (Face face : faces) {
            items.append(face.getId(), face);
        }
        // The final true is the frame's detector-operational flag.
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
    }

    /**
     * The left edges of the boxes the overlay draws, one per graphic.
     */
    private List<Float> drawnBoxes() {
        List<Float> boxes = new ArrayList<>();
        // draw runs onDraw, which draws each graphic onto this canvas; only drawRect is
        // overridden, so any other drawing is ignored.
        overlay.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                boxes.add(left);
            }
        });
        // Sorting removes the unspecified order of the overlay's HashSet.
        boxes.sort(null);
        return boxes;
    }

    @Test
    public void eachFaceKeepsOneGraphicWhileItIsSeen() {
        List<Float> both = List.of(left.getPosition().x, right.getPosition().x);
        frame(left, right);
        frame(left, right);
        assertEquals(both, drawnBoxes());
        // Two frames give face 1 two updates, both with the same Face object.
        assertEquals(List.of(left, left), updates.get(1));
        assertEquals(new TreeSet<>(List.of(1, 2)), new TreeSet<>(updates.keySet()));

        frame(left);
        // After a single frame without face 2, its box is already gone, and it comes back when
        // face 2 reappears.
        assertEquals(List.of(left.getPosition().x), drawnBoxes());
        frame(left, right);
        assertEquals(both, drawnBoxes());

        processor.release();
        // Releasing the processor must remove every graphic from the overlay.
        assertEquals(List.of(), drawnBoxes());
    }
}
