/*
 * Robolectric tests for HsvColor's round trip, luminance and listener fan-out, StripDrawer's GL
 * calls when it is built and when it draws, ListConcat's order and MathUtils' rounding. The
 * StripDrawer test reads RecordingGLES20's static call list, so it clears that list before each
 * step it checks.
 */
package org.valmedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void hsvColorRoundTripsAndMeasuresLuminance() {
        // Alpha 128 is not opaque, so the round trip checks that toColor keeps alpha as well as
        // the red.
        int color = Color.argb(128, 255, 0, 0);
        HsvColor hsv = new HsvColor(color);
        assertEquals(color, hsv.toColor());
        assertEquals(1f, new HsvColor(Color.WHITE).getLuminance(), 0.001f);
        assertEquals(0f, new HsvColor(Color.BLACK).getLuminance(), 0.001f);
    }

    @Test
    public void hsvColorNotifiesAllListenersButTheExcepted() {
        HsvColor hsv = new HsvColor(Color.BLACK);
        List<String> told = new ArrayList<>();
        HsvListener first = color -> told.add("first");
        HsvListener second = color -> told.add("second");
        hsv.addListener(first);
        hsv.addListener(second);

        // Each setter skips the listener passed as its last argument: first here, second on
        // setValue, first again on setAlpha, which gives second, first, second. Black with hue 120
        // and saturation 1 stays black until value 1 makes it pure green, with alpha 10.
        hsv.setHueSaturation(120f, 1f, first);
        hsv.setValue(1f, second);
        hsv.setAlpha(10, first);
        assertEquals(List.of("second", "first", "second"), told);
        assertEquals(Color.argb(10, 0, 255, 0), hsv.toColor());

        told.clear();
        // A null exception notifies every listener, in the order they were added.
        hsv.setColor(Color.BLUE, null);
        assertEquals(List.of("first", "second"), told);
        assertEquals(Color.BLUE, hsv.toColor());
    }

    @Test
    @Config(shadows = RecordingGLES20.class)
    public void stripDrawerBuildsItsProgramAndDrawsTheStrip() {
        // The list is static, so earlier calls are dropped; the constructor must then record
        // exactly two shader sources, vertex before fragment.
        RecordingGLES20.calls.clear();
        StripDrawer drawer = new StripDrawer(RuntimeEnvironment.getApplication());
        List<String> sources = new ArrayList<>(RecordingGLES20.calls);
        assertEquals(2, sources.size());
        assertTrue(sources.get(0).contains("gl_Position"));
        assertTrue(sources.get(1).contains("gl_FragColor"));

        RecordingGLES20.calls.clear();
        drawer.draw(7, 640, 480);
        List<String> calls = RecordingGLES20.calls;
        // The first call must select a program other than 0, which GL reserves for none.
        assertTrue(calls.get(0).startsWith("use ") && !calls.get(0).equals("use 0"));
        assertEquals(List.of("size 640x480", "texture 7", "draw " + GLES20.GL_TRIANGLE_STRIP + " 4"),
                calls.subList(1, calls.size()));
    }

    @Test
    public void listConcatJoinsInOrder() {
        assertEquals(List.of(1, 2, 3), ListConcat.concat(List.of(1), Collections.emptyList(), List.of(2, 3)));
    }

    @Test
    public void mathUtilsRoundsDownAndClamps() {
        assertEquals(15, MathUtils.roundDownToMultiple(17, 5));
        assertEquals(15, MathUtils.roundDownToMultiple(15, 5));
        // The expected values fit a cap of the third argument times the step: 2 × 5 = 10 cuts 15
        // down, while 4 × 5 = 20 leaves 15.
        assertEquals(10, MathUtils.clampedMultiple(17, 5, 2));
        assertEquals(15, MathUtils.clampedMultiple(17, 5, 4));
        // A step of 0 throws, as Java's integer division by zero does.
        assertThrows(ArithmeticException.class, () -> MathUtils.roundDownToMultiple(3, 0));
    }
}
