/*
 * Continuation for ConfigRepository.loadConfig. On resume, invokeSuspend stores the delivered
 * value in result and calls loadConfig again, passing this object as the continuation.
 */
package app.data.sync;

import kotlin.coroutines.Continuation;

import app.net.dispatch.ConfigRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public int label;
    public final ConfigRepository repository;
    public Object result;

    public ConfigContinuation(ConfigRepository configRepository, Continuation continuation) {
        super(continuation);
        this.repository = configRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadConfig(null, false, this);
    }
}
