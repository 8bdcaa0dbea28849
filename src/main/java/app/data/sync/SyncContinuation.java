package app.data.sync;

import cf.g_2;

import ef.c_2;

public final class SyncContinuation extends c_2 {
    public int label;
    public final LoginRepository repository;
    public Object result;
    public LoginRepository savedRepository;

    public SyncContinuation(LoginRepository loginRepository, g_2 continuation) {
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
