// The selected group's regions (region image red = groupLevel) get the shadow: the mosaic tile,
// repeated tileScale times over the picture, or a flat colour. Other pixels stay clear.
precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTex;   // region image
uniform sampler2D uTex1;  // mosaic tile
uniform float groupLevel;
uniform int useTexture;
uniform vec4 shadowColor;
uniform vec2 tileScale;

void main() {
    vec4 region = texture2D(uTex, vTexCoord);
    if (region.a == 0.0 || abs(region.r - groupLevel) > 0.5 / 255.0) {
        gl_FragColor = vec4(0.0);
    } else if (useTexture == 1) {
        gl_FragColor = texture2D(uTex1, vTexCoord * tileScale);
    } else {
        gl_FragColor = shadowColor;
    }
}
