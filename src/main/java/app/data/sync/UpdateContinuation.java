package app.data.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public int label;
    public final AccountLoginRepository repository;
    public Object result;
    public AccountLoginRepository savedRepository;

    public UpdateContinuation(AccountLoginRepository accountLoginRepository, Continuation continuation) {
        super(continuation);
        this.repository = accountLoginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AccountLoginRepository.signIn(null, this.repository, this);
    }
}
