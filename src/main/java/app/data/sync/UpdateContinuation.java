package app.data.sync;

import cf.g_2;

import ef.c_2;

public final class UpdateContinuation extends c_2 {
    public int label;
    public final AccountLoginRepository repository;
    public Object result;
    public AccountLoginRepository savedRepository;

    public UpdateContinuation(AccountLoginRepository accountLoginRepository, g_2 continuation) {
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
