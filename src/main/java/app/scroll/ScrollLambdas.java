/*
 * Holds two ComposableLambda singletons, created once at class load, that wrap
 * ComposableLambdas.scrollContent and edgeContent under fixed integer keys with tracking turned
 * off.
 */
package app.scroll;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableLambdas;

public abstract class ScrollLambdas {
    public static final ComposableLambda scrollLambda =
            ComposableLambdaKt.composableLambdaInstance(496828738, false, ComposableLambdas.scrollContent);
    public static final ComposableLambda edgeLambda =
            ComposableLambdaKt.composableLambdaInstance(-2137069036, false, ComposableLambdas.edgeContent);
}
