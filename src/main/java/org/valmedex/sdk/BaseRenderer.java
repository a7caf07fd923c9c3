/*
 * Gives renderers one shared unit-square vertex buffer and a helper that binds a program's
 * uniforms, textures and position attribute. A subclass's draw picks its program and inputs, calls
 * bindProgram, and then issues its own draw call. The helper finds every input by a fixed naming
 * pattern in the shader, not by locations passed in.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base for renderers that draw the shared four-vertex quad with a shader program.
 */
public abstract class BaseRenderer {

    /**
     * The unit quad in triangle strip order.
     */
    private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(8 * Float.BYTES).order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    protected Context context;

    public BaseRenderer(Context ctx) {
        this.context = ctx;
    }

    public abstract void draw(int textureId, int posWidth, int posHeight);

    /**
     * Uses the program, sets u_size, binds texture i to unit i and sampler u_texture{i}, sets
     * u_extra{i} from extra[i] and feeds the quad to a_position.
     */
    protected void bindProgram(int program, int[] size, int[] textures, int[][] extra) {
        GLES20.glUseProgram(program);
        // Uniforms are looked up by name on every call; a name the shader lacks gives location -1,
        // which GL ignores without error.
        GLES20.glUniform2i(GLES20.glGetUniformLocation(program, "u_size"), size[0], size[1]);
        for (int i = 0; i < textures.length; i++) {
            // Texture i goes to unit GL_TEXTURE0+i, and sampler u_texture{i} is set to i; for
            // example, textures {7, 9} bind 7 to unit 0 with u_texture0=0 and 9 to unit 1 with
            // u_texture1=1.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_texture" + i), i);
        }
        for (int i = 0; i < extra.length; i++) {
            // Each row of extra becomes an int array uniform whose count is that row's length; an
            // empty extra sets nothing.
            GLES20.glUniform1iv(GLES20.glGetUniformLocation(program, "u_extra" + i), extra[i].length, extra[i], 0);
        }
        int position = GLES20.glGetAttribLocation(program, "a_position");
        // The put in QUAD's initializer left the position at eight floats, and
        // glVertexAttribPointer reads from the current position, so it must be rewound before
        // every bind.
        QUAD.position(0);
        // Two floats per vertex, tightly packed, since the stride is 0.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD);
        GLES20.glEnableVertexAttribArray(position);
    }
}
