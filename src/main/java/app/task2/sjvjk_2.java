/*
 * Adapts a Kotlin Function1 into a DoubleUnaryOperator, the type that hk5wm.zalvivia takes for its
 * transfer functions.
 */
package app.task2;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class sjvjk_2 implements DoubleUnaryOperator {
    public final int exbt3ah;
    public final Function1 pa0afl8;

    public sjvjk_2(Function1 function1, int i3) {
        this.exbt3ah = i3;
        this.pa0afl8 = function1;
    }

    @Override
    public final double applyAsDouble(double d3) {
        // Mode 0 uses ColorSpaceVerificationHelper.hk5wm, and any other value uses its exbt3ah.
        int i3 = this.exbt3ah;
        Function1 function1 = this.pa0afl8;
        switch (i3) {
            case 0:
                return ColorSpaceVerificationHelper.hk5wm(function1, d3);
            default:
                return ColorSpaceVerificationHelper.exbt3ah(function1, d3);
        }
    }
}
