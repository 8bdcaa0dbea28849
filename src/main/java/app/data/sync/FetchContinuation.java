package app.data.sync;

import cf.g_2;

import ef.c_2;

public final class FetchContinuation extends c_2 {
    public int label;
    public final UserRepository repository;
    public Object result;
    public UserRepository savedRepository;

    public FetchContinuation(UserRepository userRepository, g_2 continuation) {
        super(continuation);
        this.repository = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UserRepository.fetchUser(this.repository, this);
    }
}
