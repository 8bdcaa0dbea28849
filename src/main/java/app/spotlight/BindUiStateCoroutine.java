/*
 * Runs as a coroutine body that applies one ViewState to the SpotlightFragment's screen. It is
 * built with the state and the fragment, and create copies both into a new instance, so invoke
 * always runs a fresh copy. On Success it hides and pauses the progress indicator, stops the
 * swipe-refresh spinner, launches a follow-up coroutine in the fragment's lifecycle scope, updates
 * the zone state with the list and resumes the postponed enter transition. Error resets the same
 * views but hands the error type to the zone update, Loading only resumes the transition, and any
 * other state changes nothing.
 */
package app.spotlight;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import app.binding.ItemAdapter;
import app.databinding.SpotlightBinding;
import result.Error;
import result.Loading;
import result.PresentInDb;
import result.Success;
import result.ViewState;

import java.util.List;

import kotlin.Unit;
import checks.Checks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import launching.Launcher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class BindUiStateCoroutine extends SuspendLambda implements Function2 {
    public final ViewState $uiState;
    public final SpotlightFragment this$0;

    public BindUiStateCoroutine(ViewState viewState, SpotlightFragment spotlightFragment, Continuation continuation) {
        super(2, continuation);
        this.$uiState = viewState;
        this.this$0 = spotlightFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BindUiStateCoroutine(this.$uiState, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BindUiStateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(obj);
        ViewState viewState = this.$uiState;
        if (viewState instanceof Success) {
            // The binding is read again before each use, and a null binding means the fragment's
            // views are not set up yet, so the call throws instead of touching views.
            SpotlightBinding spotlightBinding = this.this$0.binding;
            if (spotlightBinding == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            View progressIndicator = spotlightBinding.progressIndicator;
            Checks.checkNotNullExpressionValue(progressIndicator, "progressIndicator");
            // 8 is View.GONE, so the indicator also stops taking up layout space.
            progressIndicator.setVisibility(8);
            SpotlightBinding spotlightBinding2 = this.this$0.binding;
            if (spotlightBinding2 == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            spotlightBinding2.progressIndicator.pauseAnimation();
            SpotlightBinding spotlightBinding3 = this.this$0.binding;
            if (spotlightBinding3 == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            spotlightBinding3.swipeRefresh.setRefreshing(false);
            // The Success value must be a List, or this cast throws a ClassCastException before
            // the list or zone state is touched.
            List list = (List) ((Success) this.$uiState).value;
            SpotlightBinding spotlightBinding4 = this.this$0.binding;
            if (spotlightBinding4 == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            RecyclerView.Adapter adapter = spotlightBinding4.recyclerView.getAdapter();
            // The adapter is passed only when it is an ItemAdapter, and null otherwise. Because
            // this runs as a separate launch, its work can finish after the zone update and
            // transition below.
            Launcher.launch(LifecycleOwnerKt.getLifecycleScope(this.this$0), null, 0, new ActionDeniedMarker(adapter instanceof ItemAdapter ? (ItemAdapter) adapter : null, this.this$0, list, null), 3);
            // Only the list is passed here and no error type, unlike the Error branch, which
            // passes a type and no list.
            SpotlightFragment.updateZoneState$default(this.this$0, null, list, 1);
            // Resuming the postponed transition here lets the screen animate in once content is
            // bound.
            this.this$0.startPostponedEnterTransition();
        } else if (viewState instanceof Loading) {
            PresentInDb presentInDb = ((Loading) viewState).flag;
            // The instanceof check also rejects a null flag, so the transition resumes only when a
            // flag is present and reports the data as not stored in the database. Otherwise the
            // transition stays postponed until Success or Error arrives.
            if ((presentInDb instanceof PresentInDb) && !presentInDb.isPresentInDb) {
                this.this$0.startPostponedEnterTransition();
            }
        } else if (viewState instanceof Error) {
            SpotlightBinding spotlightBinding5 = this.this$0.binding;
            if (spotlightBinding5 == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            View progressIndicator2 = spotlightBinding5.progressIndicator;
            Checks.checkNotNullExpressionValue(progressIndicator2, "progressIndicator");
            progressIndicator2.setVisibility(8);
            SpotlightBinding spotlightBinding6 = this.this$0.binding;
            if (spotlightBinding6 == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            spotlightBinding6.progressIndicator.pauseAnimation();
            SpotlightBinding spotlightBinding7 = this.this$0.binding;
            if (spotlightBinding7 == null) {
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
            spotlightBinding7.swipeRefresh.setRefreshing(false);
            // The error type goes to the zone update in place of a list, so the zone can show the
            // failure.
            SpotlightFragment.updateZoneState$default(this.this$0, ((Error) this.$uiState).type, null, 2);
            // The transition is resumed on failure too, so the screen does not stay postponed
            // forever.
            this.this$0.startPostponedEnterTransition();
        }
        return Unit.INSTANCE;
    }
}
