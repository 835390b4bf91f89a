/*
 * Holds one shared composable lambda wrapping GiftDialogButtonContent.INSTANCE, created once with
 * a fixed key and with tracking off.
 */
package app.ellerix.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoadingComposables {

    public static final ComposableLambda LOADING_LAMBDA = ComposableLambdaKt.composableLambdaInstance(1001936419, false, GiftDialogButtonContent.INSTANCE);
}
