/*
 * Reads two GLSL sources from raw resources, compiles each into a shader, attaches both to a new
 * program, links it and returns the handle. Every GLES20 call needs a current GL context on the
 * calling thread.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.opengl.GLES20;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Builds shader programs from raw resources.
 */
public final class GlUtils {

    /**
     * Compiles both shaders, links them and returns the program handle.
     */
    public static int createProgramFromRes(Context ctx, int vertexRes, int fragmentRes) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, readRaw(ctx, vertexRes)));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, readRaw(ctx, fragmentRes)));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static String readRaw(Context ctx, int res) {
        try (InputStream in = ctx.getResources().openRawResource(res);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
