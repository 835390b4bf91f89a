/*
 * Static pass-throughs to platform colour-space and view calls: two ColorSpace.Rgb constructors,
 * one taking parametric TransferParameters and one taking separate to-linear and from-linear
 * functions plus a value range, the range limits of a space's first component, and
 * View.setFocusable; xbf6mjei and xpzg have empty bodies.
 */
package app.task2;

import android.graphics.ColorSpace;
import android.view.View;

import java.util.function.DoubleUnaryOperator;

public abstract class hk5wm {
    /**
     * The focusable mode comes before the view here.
     */
    public static void g12ouph(int i3, View view) {
        view.setFocusable(i3);
    }

    public static ColorSpace.Rgb hcrh1(String str, float[] fArr, float[] fArr2, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(str, fArr, fArr2, transferParameters);
    }

    public static ColorSpace.Rgb zalvivia(String str, float[] fArr, float[] fArr2, DoubleUnaryOperator toLinear, DoubleUnaryOperator fromLinear, float f, float f2) {
        return new ColorSpace.Rgb(str, fArr, fArr2, toLinear, fromLinear, f, f2);
    }

    public static float pa0afl8(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static float vrq8f0ry(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static void xbf6mjei() {
    }

    public static void xpzg() {
    }

    public static ColorSpace.Rgb.TransferParameters z282z(double d3, double d4, double d5, double d6, double d7, double d8, double d9) {
        return new ColorSpace.Rgb.TransferParameters(d3, d4, d5, d6, d7, d8, d9);
    }
}
