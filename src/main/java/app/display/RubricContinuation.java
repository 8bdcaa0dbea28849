/*
 * Holds the rubric, resumed value and state word of a suspended BlockDisplayMapper.buildRubric
 * call so that the call can continue.
 */
package app.display;

import com.quarilor.android.domain.models.Rubric;

/**
 * Suspension state for {@code BlockDisplayMapper.buildRubric}.
 */
public final class RubricContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Rubric rubric;
    public Object result;
    public int stateFlags;

    public final BlockDisplayMapper owner;

    public RubricContinuation(BlockDisplayMapper owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Sets the top bit of stateFlags and passes null for every ordinary argument, so this
        // object alone carries state into the call.
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.buildRubric(null, null, null, null, this);
    }
}
