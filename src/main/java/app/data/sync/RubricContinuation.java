/*
 * Continuation for RubricPageLoader.loadRubric. invokeSuspend records the resumed value, sets the
 * sign bit of label and calls loadRubric with two nulls and this object. The pageLoader, rubric
 * and configuration fields are slots that are not read here.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;

import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.Rubric;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RubricContinuation extends ContinuationImpl {
    public int label;
    public final RubricPageLoader loader;
    public Object result;
    public RubricPageLoader pageLoader;
    public Rubric rubric;
    public Configuration configuration;

    public RubricContinuation(RubricPageLoader rubricPageLoader, Continuation continuation) {
        super(continuation);
        this.loader = rubricPageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadRubric(null, null, this);
    }
}
