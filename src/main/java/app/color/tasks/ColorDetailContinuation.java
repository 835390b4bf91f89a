package app.color.tasks;

import com.melnelia.ellerix.model.ColorDetailImpl;

import coroutinebase.ContinuationBase;
import coroutines.Continuation2;

public final class ColorDetailContinuation extends ContinuationBase {
    public int label;
    public Object result;
    /**
     * savedDao, detail and index keep their values across a suspension.
     */
    public ColorRepository savedDao;
    public ColorDetailImpl detail;
    public int index;
    public final ColorRepository dao;

    public ColorDetailContinuation(ColorRepository colorRepository, Continuation2 completion) {
        super(completion);
        this.dao = colorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. saveProgress gets placeholder arguments because its state is
        // held in this frame.
        this.label |= Integer.MIN_VALUE;
        return this.dao.saveProgress(0, null, this);
    }
}
