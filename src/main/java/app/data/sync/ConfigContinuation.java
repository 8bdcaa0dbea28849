package app.data.sync;

import cf.g_2;

import app.net.dispatch.ConfigRepository;

import ef.c_2;

public final class ConfigContinuation extends c_2 {
    public int label;
    public final ConfigRepository repository;
    public Object result;

    public ConfigContinuation(ConfigRepository configRepository, g_2 continuation) {
        super(continuation);
        this.repository = configRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadConfig(null, false, this);
    }
}
