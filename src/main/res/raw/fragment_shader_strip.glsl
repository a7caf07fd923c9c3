// Samples the bound texture at the strip's coordinates.
precision mediump float;
uniform sampler2D u_texture0;
varying vec2 v_texCoord;

void main() {
    gl_FragColor = texture2D(u_texture0, v_texCoord);
}
