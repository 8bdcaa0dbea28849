/*
 * Continuation for UserRepository.fetchUser. invokeSuspend keeps the resumed value in result and
 * calls the static fetchUser with the stored repository and this object. savedRepository is a
 * second slot that is not read here.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public final UserRepository repository;
    public Object result;
    public UserRepository savedRepository;

    public FetchContinuation(UserRepository userRepository, Continuation continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label changes; the lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return UserRepository.fetchUser(this.repository, this);
    }
}
