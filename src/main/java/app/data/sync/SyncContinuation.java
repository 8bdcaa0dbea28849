package app.data.sync;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int label;
    public final LoginRepository repository;
    public Object result;
    public LoginRepository savedRepository;

    public SyncContinuation(LoginRepository loginRepository, Continuation continuation) {
        super(continuation);
        this.repository = loginRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginRepository.login(null, this.repository, this);
    }
}
