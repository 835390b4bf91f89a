// Fills the pixels of one region: those whose region-image colour is the region's code. An
// animated fill spreads from the tap point over animTime seconds.
precision highp float;
varying vec2 vTexCoord;
varying vec4 vGroupColor;
varying vec4 vColor;
varying vec4 vAnim;
uniform sampler2D uTex;   // region image: red = group, green/blue = region index
uniform float animTime;
uniform float nowTime;

void main() {
    vec4 region = texture2D(uTex, vTexCoord);
    if (any(greaterThan(abs(region.rgb - vGroupColor.rgb), vec3(0.5 / 255.0)))) {
        discard;
    }
    if (vAnim.w >= 0.0) {
        float progress = clamp((nowTime - vAnim.w) / animTime, 0.0, 1.0);
        if (distance(vTexCoord, vAnim.xy) > progress * vAnim.z) {
            discard;
        }
    }
    gl_FragColor = vec4(vColor.rgb * vColor.a, vColor.a);
}
