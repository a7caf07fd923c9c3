// Orthographic projection of a four-vertex strip sized in pixels by u_size.
attribute vec2 a_position;
uniform ivec2 u_size;
varying vec2 v_texCoord;

void main() {
    vec2 size = vec2(u_size);
    vec2 pixel = a_position * size;
    v_texCoord = a_position;
    gl_Position = vec4(2.0 * pixel / size - 1.0, 0.0, 1.0);
}
