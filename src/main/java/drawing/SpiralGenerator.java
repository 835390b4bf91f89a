/*
 * Builds one straight stroke: the builder is reset to start at (0, gap * size) heading 180 with
 * the head at 270, and a line is added to (gap * size, 0).
 */
package drawing;

public final class SpiralGenerator extends shape.StateContent {

    public SpiralGenerator() {
        super(0);
    }

    @Override
    public final void build(float size, float gap, PathBuilder2 builder2) {
        builder2.reset(0.0f, gap * size, 180.0f, 90.0f);
        double f0 = 90.0f;
        double sin = Math.sin(Math.toRadians(f0));
        double gapValue = gap;
        double sizeValue = size;
        // For size 2 and gap 3 the line runs from (0, 6) to (6, 0), and its heading 225 is 45
        // degrees past 180, so a turning arc comes first.
        builder2.addLine((float) (sin * gapValue * sizeValue), (float) (Math.sin(Math.toRadians(0.0f)) * gapValue * sizeValue));
    }
}
