/*
 * Draws a straight band from the point (offsetX, offsetY) to the point in start, filled with a
 * three-color gradient across its width. draw builds a rectangle of the segment's length in a
 * local frame, and the matrix turns and moves that frame onto the segment.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientLine extends GalleryItemCard {

    public final GlLayer start;
    public final float offsetX;
    public final float offsetY;

    public GradientLine(GlLayer start, float offsetX, float offsetY) {
        this.start = start;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void draw(Matrix matrix, render.DialogConfig config, int alpha, Canvas canvas) {
        GlLayer start = this.start;
        float dy = start.y - offsetY;
        float dx = start.x - offsetX;
        // For start (3, 4) and offset (0, 0), dx 3 and dy 4 give length 5 and computeAngle about
        // 53.13 degrees.
        float length = (float) Math.hypot(dy, dx);
        RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix m = this.tmpMatrix;
        m.set(matrix);
        m.preTranslate(offsetX, offsetY);
        // Points are rotated first, then moved to the offset point, then mapped by matrix, so
        // local x runs from the offset point toward start.
        m.preRotate(computeAngle());
        // alpha serves as the band width: the rect ends up spanning y from -alpha to 0, on one
        // side of the segment.
        rectF.bottom += alpha;
        rectF.offset(0.0f, -alpha);
        // The shared static color array is refilled from config on every call, and the gradient
        // runs from rect top to bottom, across the band rather than along it.
        int[] colors = render.DialogConfig.gradientColors;
        colors[0] = config.firstColor;
        colors[1] = config.middleColor;
        colors[2] = config.lastColor;
        Paint paint = config.paint;
        paint.setShader(new LinearGradient(
                rectF.left,
                rectF.top,
                rectF.left,
                rectF.bottom,
                colors,
                render.DialogConfig.gradientPositions,
                Shader.TileMode.CLAMP
        ));
        canvas.save();
        canvas.concat(m);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    /**
     * Uses atan2, so the result is within -180..180 degrees. dx and dy both 0 give 0.
     */
    public final float computeAngle() {
        GlLayer start = this.start;
        float dy = start.y - offsetY;
        float dx = start.x - offsetX;
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
