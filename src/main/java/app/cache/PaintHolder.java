package app.cache;

import android.graphics.Paint;

/**
 * One Paint shared by all users, created when the class first loads.
 */
public abstract class PaintHolder {
    // Anti-aliasing and bitmap filtering enabled.
    public static final Paint paint;

    static {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }
}
