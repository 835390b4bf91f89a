/*
 * Path piece holding an oval's bounds plus a start angle and sweep in degrees, which it appends as
 * an arc to a Path that lives in transformed coordinates.
 */
package drawing;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 一条圆弧。
 */
public final class ArcSegment extends RenderListener {

    public static final RectF scratchRect = new RectF();
    public float startAngle;
    public float sweep;
    public float left;
    public float top;
    public float right;
    public float bottom;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * 在目标path中画该圆弧。
     */
    @Override
    public final void apply(Matrix matrix, Path path) {
        Matrix inverse = this.inverseMatrix;
        // The path is mapped back into local space, the arc is added there and the path is mapped
        // forward again, so the bounds are given untransformed.
        matrix.invert(inverse);
        path.transform(inverse);
        RectF rectF = scratchRect;
        rectF.set(left, top, right, bottom);
        // With forceMoveTo false, the path's last point is joined to the arc start by a line.
        path.arcTo(rectF, startAngle, sweep, false);
        path.transform(matrix);
    }
}
