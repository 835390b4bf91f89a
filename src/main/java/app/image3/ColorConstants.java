/*
 * Shared color values: two translucent white and black overlay colors, plus one reusable
 * three-float HSV buffer.
 */
package app.image3;

import android.graphics.Color;

public abstract class ColorConstants {
    // Defining two overlay colors as constants.
    public static final int WHITE_OVERLAY = Color.parseColor("#33ffffff");
    public static final int BLACK_OVERLAY = Color.parseColor("#33000000");
    public static final float[] HSV_BUFFER = new float[3];
}
