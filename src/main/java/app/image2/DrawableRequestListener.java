/*
 * Request listener that reacts only to errors. It ignores start and success, and on failure it
 * converts the error drawable to a Painter and gives it to the AsyncPainter as a new state.
 */
package app.image2;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.graphics.painter.Painter;

import listener.RequestListener;

public final class DrawableRequestListener implements RequestListener {
    public final AsyncPainter target;

    public DrawableRequestListener(AsyncPainter asyncPainter) {
        this.target = asyncPainter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Drawable drawable) {
        AsyncPainter asyncPainter = this.target;
        // A null error drawable gives a null painter, so the new state is applied without an
        // image.
        Painter painter = drawable != null ? asyncPainter.toPainter(drawable) : null;
        asyncPainter.applyState(new SubscribeType(painter));
    }
}
