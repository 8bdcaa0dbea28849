/*
 * Holds the repository, layout, transform, resumed value and state word of a suspended
 * AppHelpers.processArticle call so that the call can continue later.
 */
package app.display;

import com.quarilor.android.data.entities.models.LayoutServer;

import app.util2.AppHelpers;
import kotlin.jvm.functions.Function7;

/**
 * Suspension state for {@code AppHelpers.processArticle}.
 */
public final class LayoutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public AppHelpers repository;
    public LayoutServer layout;
    public Function7 transform;
    public Object result;
    public int stateFlags;

    public final AppHelpers owner;

    public LayoutContinuation(AppHelpers owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Sets the top bit of stateFlags and re-enters processArticle with null for every ordinary
        // argument, so only this object carries state.
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.processArticle(null, null, null, null, this);
    }
}
