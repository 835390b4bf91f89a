/*
 * Fetches a painter by waiting for the first value of the AsyncPainter's size state. That state
 * passes through a mode-0 MappedFlow, and the success result is handed to
 * CoroutineLauncher.firstValue.
 */
package app.image2;

import flow.SizeStateFlow;
import flowops.CoroutineLauncher;
import app.image2.SuccessResult;
import size.PainterFetcher;

public final class PainterFlow implements PainterFetcher {
    public final AsyncPainter painter;

    public PainterFlow(AsyncPainter asyncPainter) {
        this.painter = asyncPainter;
    }

    @Override
    public final Object fetch(SuccessResult successResult) {
        SizeStateFlow sizeStateFlow = this.painter.sizeState;
        MappedFlow mappedFlow = new MappedFlow(sizeStateFlow, 0);
        return CoroutineLauncher.firstValue(mappedFlow, successResult);
    }
}
