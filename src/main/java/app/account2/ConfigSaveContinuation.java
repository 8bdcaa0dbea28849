/*
 * Keeps the state of ConfigurationRepository.getCachedConfiguration while it is suspended.
 * savedKey and savedRepository survive the suspension, and result gets the resumed value.
 * invokeSuspend stores it and re-enters getCachedConfiguration with this object.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigSaveContinuation extends ContinuationImpl {
    public String savedKey;

    public Object result;

    public int resumeState;

    public ConfigurationRepository savedRepository;

    public final ConfigurationRepository this$0;

    public ConfigSaveContinuation(ConfigurationRepository configurationRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = configurationRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the call as a resume without disturbing the step bits kept in
        // the low part of resumeState.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.getCachedConfiguration(null, false, this);
    }
}
