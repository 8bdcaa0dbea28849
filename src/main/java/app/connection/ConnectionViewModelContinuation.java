/*
 * Holds the suspended state of ConnectionViewModel.handleEvent so that the call can continue
 * later. label and result carry the resume point and the value delivered on resumption, and this$0
 * is the view model whose handleEvent is re-entered.
 */
package app.connection;

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel;

public final class ConnectionViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ConnectionViewModel model;
    public Object result;
    public final ConnectionViewModel this$0;

    public ConnectionViewModelContinuation(ConnectionViewModel connectionViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = connectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while leaving the lower bits intact. handleEvent is then
        // re-entered with a null event and this continuation.
        this.label |= Integer.MIN_VALUE;
        return ConnectionViewModel.handleEvent(this.this$0, null, this);
    }
}
