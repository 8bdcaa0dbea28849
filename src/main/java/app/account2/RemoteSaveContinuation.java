/*
 * Suspended state for LayoutRepositoryImpl.storeLayout. The id, URL, LayoutServer, key and
 * repository fields keep that method's locals across suspensions, and result holds the resumed
 * value. invokeSuspend saves the value and calls storeLayout again with this continuation.
 */
package app.account2;

import com.quarilor.android.data.entities.models.LayoutServer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteSaveContinuation extends ContinuationImpl {
    public Object result;

    public Integer savedId;

    public int resumeState;

    public String savedUrl;

    public LayoutServer savedServer;

    public String savedKey;

    public LayoutRepositoryImpl savedRepository;

    public final LayoutRepositoryImpl this$0;

    public RemoteSaveContinuation(LayoutRepositoryImpl layoutRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = layoutRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags a resume; the OR leaves the stored step bits in the low part
        // as they were.
        this.resumeState |= Integer.MIN_VALUE;
        return this.this$0.storeLayout(null, null, null, this);
    }
}
