/*
 * Wraps a platform ColorSpace as a Compose DoubleFunction. Each value, together with the space,
 * goes to one of two ColorSpaceVerificationHelper methods chosen by a fixed mode.
 */
package app.task2;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class z282z_2 implements DoubleFunction {
    public final int pnhyfyng;
    public final ColorSpace u4lz;

    public z282z_2(int i3, ColorSpace colorSpace2) {
        this.pnhyfyng = i3;
        this.u4lz = colorSpace2;
    }

    @Override
    public final double invoke(double d3) {
        int i3 = this.pnhyfyng;
        ColorSpace colorSpace2 = this.u4lz;
        // Mode 0 goes to pa0afl8, and every other value goes to sjvjk.
        switch (i3) {
            case 0:
                return ColorSpaceVerificationHelper.pa0afl8(colorSpace2, d3);
            default:
                return ColorSpaceVerificationHelper.sjvjk(colorSpace2, d3);
        }
    }
}
