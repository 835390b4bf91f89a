/*
 * Base type for anything that may supply a Compose painter, or null.
 */
package app.image2;

import androidx.annotation.Nullable;
import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterSource {
    @Nullable
    public abstract Painter getPainter();
}
