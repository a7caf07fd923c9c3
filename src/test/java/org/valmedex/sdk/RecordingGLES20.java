/*
 * Replaces five GLES20 methods with versions that append a short text to one static list instead
 * of doing GL work; every other GL call keeps Robolectric's shadow behaviour. The list is shared
 * by all tests and never cleared here, so each test must clear it before reading.
 */
package org.valmedex.sdk;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's GLES20 with a record of the calls that StripDrawer's drawing rests on.
 */
@Implements(GLES20.class)
public class RecordingGLES20 extends ShadowGLES20 {

    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void glShaderSource(int shader, String source) {
        calls.add("source " + source);
    }

    @Implementation
    protected static void glUseProgram(int program) {
        calls.add("use " + program);
    }

    @Implementation
    protected static void glUniform2i(int location, int x, int y) {
        calls.add("size " + x + "x" + y);
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        calls.add("texture " + texture);
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        // The first index is dropped, so a record shows only the mode and the vertex count.
        calls.add("draw " + mode + " " + count);
    }
}
