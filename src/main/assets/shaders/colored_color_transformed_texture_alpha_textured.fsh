precision mediump float;
uniform sampler2D u_texture0;
uniform sampler2D u_texture1;
uniform vec4 u_color;
uniform mat3 u_colorMatrix;
uniform vec3 u_colorOffset;
varying vec2 v_texCoord;

void main() {
    vec4 t = vec4(texture2D(u_texture0, v_texCoord).rgb, texture2D(u_texture1, v_texCoord).a);
    gl_FragColor = vec4(u_colorMatrix * t.rgb + u_colorOffset, t.a) * u_color;
}
