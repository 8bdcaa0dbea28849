package app.data.sync;

import cf.g_2;

import ef.c_2;

public final class ResumeContinuation extends c_2 {
    public int label;
    public final UserLoader loader;
    public Object result;
    public UserLoader savedLoader;

    public ResumeContinuation(UserLoader userLoader, g_2 continuation) {
        super(continuation);
        this.loader = userLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(this);
    }
}
