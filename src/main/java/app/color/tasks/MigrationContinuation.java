/*
 * Resume frame for ColorRepository.loadGalleryPage. It stores the value delivered on resume and
 * the state label, then re-enters that method with itself as the continuation.
 */
package app.color.tasks;

import coroutinebase.ContinuationBase;
import coroutines.Continuation2;

public final class MigrationContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ColorRepository dao;

    public MigrationContinuation(ColorRepository colorRepository, Continuation2 completion) {
        super(completion);
        this.dao = colorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call, and the lower bits still hold the state.
        this.label |= Integer.MIN_VALUE;
        return this.dao.loadGalleryPage(0, 0, this);
    }
}
