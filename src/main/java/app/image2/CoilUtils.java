/*
 * Turns any model into an image request during composition. An existing ImageLoaderRef passes
 * through untouched, and any other value becomes the data of a new request built with the
 * composition's local Android Context.
 */
package app.image2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Constraints;

import request.ImageLoaderRef;
import request.ImageRequestBuilder;

public abstract class CoilUtils {
    public static final int ZERO_INT = 0;
    /**
     * A fixed 0×0 Constraints value, packed into a long.
     */
    public static final long ZERO_CONSTRAINTS = Constraints.Companion.fixed_JhjzzOo(0, 0);

    public static final ImageLoaderRef requestOf(Object obj, Composer composer) {
        // These trace calls run only while a composition trace is being recorded. The key and
        // label identify this call in the trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1151830858, 8, -1, "coil.compose.requestOf (Utils.kt:21)");
        }
        if (obj instanceof ImageLoaderRef) {
            return (ImageLoaderRef) obj;
        }
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        imageRequestBuilder.data = obj;
        return imageRequestBuilder.build();
    }
}
