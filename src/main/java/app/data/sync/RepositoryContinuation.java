package app.data.sync;

import cf.g_2;

import ef.c_2;

import rubric.RubricRepository;

public final class RepositoryContinuation extends c_2 {
    public int label;
    public final RubricRepository repository;
    public Object result;

    public RepositoryContinuation(RubricRepository rubricRepository, g_2 continuation) {
        super(continuation);
        this.repository = rubricRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRubric(null, null, null, null, false, false, 0, this);
    }
}
