// One filled region's rect, with the region's code (group, index), its fill colour and its fill
// animation (centre, size, start time; a start below 0 means no animation).
attribute vec4 aPos;
attribute vec2 aTexCoord;
attribute vec4 aGroupColor;
attribute vec4 aColorColor;
attribute vec4 aAnimValues;
varying vec2 vTexCoord;
varying vec4 vGroupColor;
varying vec4 vColor;
varying vec4 vAnim;

void main() {
    gl_Position = aPos;
    vTexCoord = aTexCoord;
    vGroupColor = aGroupColor;
    vColor = aColorColor;
    vAnim = aAnimValues;
}
