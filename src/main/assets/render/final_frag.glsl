// The picture as shown: white paper, the selected group's shadow, the fills over it, and the
// picture's lines over all.
precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTex;   // shadow of the selected group's regions
uniform sampler2D uTex1;  // filled regions (premultiplied)
uniform sampler2D uTex2;  // the picture's lines (premultiplied)
uniform int sketchType;   // 0: lines in grey
uniform int smoothLine;   // 1 when zoomed in: line edges sharpened

void main() {
    vec4 shadow = texture2D(uTex, vTexCoord);
    vec4 fill = texture2D(uTex1, vTexCoord);
    vec4 line = texture2D(uTex2, vTexCoord);
    vec3 color = mix(vec3(1.0), shadow.rgb, shadow.a);
    color = fill.rgb + color * (1.0 - fill.a);
    float lineAlpha = line.a;
    if (smoothLine == 1) {
        lineAlpha = smoothstep(0.1, 0.9, lineAlpha);
    }
    vec3 lineColor = line.rgb;
    if (sketchType == 0) {
        lineColor = vec3(dot(lineColor, vec3(0.299, 0.587, 0.114)));
    }
    // The lines over white, multiplied in: white keeps the colour, dark lines darken it.
    color *= lineColor + vec3(1.0 - lineAlpha);
    gl_FragColor = vec4(color, 1.0);
}
