/*
 * Keeps the state of a suspended SpotlightViewModel.loadSpotlight call. The L$ fields keep object
 * values, Z$0 keeps a boolean and I$0 an int across suspension points, and label records where the
 * call resumes.
 */
package app.spotlight;

import android.content.Context;

import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import parcel.SpotlightRequest;

public final class SpotlightViewModelContinuation2 extends ContinuationImpl {
    public SpotlightViewModel L$0;
    public Object L$1;
    public SpotlightRequest L$2;
    public Context L$3;
    public SpotlightViewModel L$4;
    public SpotlightViewModel L$5;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final SpotlightViewModel this$0;

    public SpotlightViewModelContinuation2(SpotlightViewModel spotlightViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = spotlightViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume. loadSpotlight is then entered again with
        // this object, so it carries on from label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return SpotlightViewModel.loadSpotlight(this.this$0, null, null, false, 0, null, this);
    }
}
