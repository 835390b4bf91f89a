/*
 * Singleton painter source that never supplies a painter, because getPainter always returns null.
 */
package app.image2;

import androidx.annotation.Nullable;
import androidx.compose.ui.graphics.painter.Painter;

public final class NullPainter extends PainterSource {
    public static final NullPainter INSTANCE = new NullPainter();

    @Nullable
    @Override
    public final Painter getPainter() {
        return null;
    }
}
