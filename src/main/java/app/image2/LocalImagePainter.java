/*
 * Declares a static composition local. When nothing provides a value, its default is
 * DependencyFactory.DEFAULT.
 */
package app.image2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import loader.DependencyFactory;

public abstract class LocalImagePainter {
    public static final ProvidableCompositionLocal LocalImagePainterKey = CompositionLocalKt.staticCompositionLocalOf(DependencyFactory.DEFAULT);
}
