precision mediump float;
uniform sampler2D u_texture0;
uniform mat3 u_colorMatrix;
uniform vec3 u_colorOffset;
varying vec2 v_texCoord;

void main() {
    vec4 t = texture2D(u_texture0, v_texCoord);
    gl_FragColor = vec4(u_colorMatrix * t.rgb + u_colorOffset, t.a);
}
