/*
 * Suspension frame for ColorRepository.resetAndSaveEntity. It keeps the repository, the entity
 * being saved and the resume value, and on resume it calls that method again with itself.
 */
package app.color.tasks;

import com.melnelia.ellerix.cache.db.entity.ColorAttributeEntity;

import coroutinebase.ContinuationBase;
import coroutines.Continuation2;

public final class ColorAttributeContinuation extends ContinuationBase {
    public ColorRepository savedDao;
    public ColorAttributeEntity entity;
    public Object result;
    public int label;
    public final ColorRepository dao;

    public ColorAttributeContinuation(ColorRepository colorRepository, Continuation2 completion) {
        super(completion);
        this.dao = colorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resume, so resetAndSaveEntity can tell this call from
        // a first one while the low bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        return this.dao.resetAndSaveEntity(null, this);
    }
}
