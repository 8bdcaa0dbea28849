/*
 * Continuation for RubricRepository.fetchRubric. invokeSuspend stores the resumed value in result,
 * sets the sign bit of label and re-enters fetchRubric with null, false and 0 for the other
 * arguments and this object last.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import rubric.RubricRepository;

public final class RepositoryContinuation extends ContinuationImpl {
    public int label;
    public final RubricRepository repository;
    public Object result;

    public RepositoryContinuation(RubricRepository rubricRepository, Continuation continuation) {
        super(continuation);
        this.repository = rubricRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRubric(null, null, null, null, false, false, 0, this);
    }
}
