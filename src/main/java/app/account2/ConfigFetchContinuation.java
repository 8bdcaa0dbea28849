/*
 * Carries ConfigurationRepository.loadConfiguration across its suspension points. The saved
 * repository, configuration and key fields keep local values between steps, and result receives
 * whatever the awaited call delivered. invokeSuspend stores that value and calls loadConfiguration
 * again with this object.
 */
package app.account2;

import com.quarilor.android.domain.models.Configuration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigFetchContinuation extends ContinuationImpl {
    public ConfigurationRepository savedRepository;

    public Configuration savedConfig;

    public String savedKey;

    public int resumeState;

    public Object result;

    public final ConfigurationRepository this$0;

    public ConfigFetchContinuation(ConfigurationRepository configurationRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = configurationRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is ORed in, not assigned, so the low bits of resumeState keep their value;
        // the set bit is the Kotlin coroutine convention for telling the re-entered method that it
        // is being resumed rather than freshly called.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.loadConfiguration(null, this);
    }
}
