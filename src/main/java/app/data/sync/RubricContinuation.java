package app.data.sync;

import cf.g_2;

import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.Rubric;

import ef.c_2;

public final class RubricContinuation extends c_2 {
    public int label;
    public final RubricPageLoader loader;
    public Object result;
    public RubricPageLoader pageLoader;
    public Rubric rubric;
    public Configuration configuration;

    public RubricContinuation(RubricPageLoader rubricPageLoader, g_2 continuation) {
        super(continuation);
        this.loader = rubricPageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadRubric(null, null, this);
    }
}
