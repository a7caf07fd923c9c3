/*
 * Renderer that compiles a shader program from two raw resources once, in the constructor, and on
 * each draw binds it with the position size and texture before drawing a four-vertex triangle
 * strip.
 */
package org.valmedex.sdk;

import android.content.Context;
import android.opengl.GLES20;

public class StripDrawer extends BaseRenderer {

    private int programHandle;

    public StripDrawer(Context ctx) {
        super(ctx);
        programHandle = GlUtils.createProgramFromRes(ctx, R.raw.vertex_shader_orthographic_strip, R.raw.fragment_shader_strip);
    }

    @Override
    public void draw(int textureId, int posWidth, int posHeight) {
        bindProgram(programHandle, new int[]{posWidth, posHeight}, new int[]{textureId}, new int[0][]);

        // Four vertices in a triangle strip form two triangles, which together cover one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

}
