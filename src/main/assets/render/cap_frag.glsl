// The thumbnail: white paper, the fills, and the picture's lines, without the shadow.
precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTex;   // filled regions (premultiplied)
uniform sampler2D uTex1;  // the picture's lines (premultiplied)
uniform int sketchType;   // 0: lines in grey

void main() {
    vec4 fill = texture2D(uTex, vTexCoord);
    vec4 line = texture2D(uTex1, vTexCoord);
    vec3 color = fill.rgb + vec3(1.0 - fill.a);
    vec3 lineColor = line.rgb;
    if (sketchType == 0) {
        lineColor = vec3(dot(lineColor, vec3(0.299, 0.587, 0.114)));
    }
    color *= lineColor + vec3(1.0 - line.a);
    gl_FragColor = vec4(color, 1.0);
}
