// A quad placed by a transform: the picture, or a number label on it.
attribute vec4 aPos;
attribute vec4 aTexCoord;
uniform mat4 uMVPMatrix;
uniform mat4 uTexMatrix;
varying vec2 vTexCoord;

void main() {
    gl_Position = uMVPMatrix * aPos;
    vTexCoord = (uTexMatrix * aTexCoord).xy;
}
