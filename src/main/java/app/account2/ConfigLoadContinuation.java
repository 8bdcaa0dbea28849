/*
 * Holds the suspended state of ConfigurationRepository.storeWebViewKey. savedConfig and savedFirst
 * keep values across a suspension, and result holds the resumed value. invokeSuspend records the
 * value and calls storeWebViewKey again with this continuation.
 */
package app.account2;

import com.quarilor.android.domain.models.Configuration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public Configuration savedConfig;

    public Object result;

    public int resumeState;

    public Object savedFirst;

    public final ConfigurationRepository this$0;

    public ConfigLoadContinuation(ConfigurationRepository configurationRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = configurationRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORing the sign bit into resumeState keeps the stored step bits intact while flagging
        // that the next call is a resume.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.storeWebViewKey(null, null, this);
    }
}
