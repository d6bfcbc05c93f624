precision mediump float;
uniform sampler2D u_texture0;
uniform sampler2D u_texture1;
varying vec2 v_texCoord;

void main() {
    gl_FragColor = vec4(texture2D(u_texture0, v_texCoord).rgb, texture2D(u_texture1, v_texCoord).a);
}
