/*
 * Resets the ad state that the fragment's zone adapter keeps for each position. Every banner
 * controller in parallaxStates has its banner view reset and is marked as not attached. Every
 * native ad loader in nativeAdStates is marked as not loaded. The entries stay in both arrays, so
 * only their flags change and the sizes stay the same. The body never suspends and finishes in one
 * pass.
 */
package app.spotlight;

import android.util.SparseArray;

import app.binding.ItemAdapter;
import app.ui.listeners.BannerAdController;
import app.ui.listeners.NativeAdLoader;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import kotlin.Unit;
import checks.Checks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class ClearScrollStatesCoroutine extends SuspendLambda implements Function2 {
    public final SpotlightFragment this$0;

    public ClearScrollStatesCoroutine(SpotlightFragment spotlightFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = spotlightFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearScrollStatesCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearScrollStatesCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(obj);
        int defaultZero = SpotlightFragment.DEFAULT_ZERO;
        // The value from zoneAdapter must be an ItemAdapter, or this cast throws before any state
        // is reset.
        ItemAdapter itemAdapter = (ItemAdapter) this.this$0.zoneAdapter.getValue();
        SparseArray sparseArray = itemAdapter.parallaxStates;
        int size = sparseArray.size();
        // The loop walks by index, not by key. Entries stored under positions 3 and 17, for
        // example, are visited as indices 0 and 1.
        for (int index = 0; index < size; index++) {
            sparseArray.keyAt(index);
            BannerAdController bannerAdController = (BannerAdController) sparseArray.valueAt(index);
            // The banner view is reset before the controller is marked detached, so its flag only
            // reports detached once the view is reset.
            bannerAdController.bannerView.reset();
            bannerAdController.attached = false;
        }
        SparseArray sparseArray2 = itemAdapter.nativeAdStates;
        int size2 = sparseArray2.size();
        // Only the loaded flag is cleared, which keeps each loader object in place for its
        // position.
        for (int index = 0; index < size2; index++) {
            sparseArray2.keyAt(index);
            ((NativeAdLoader) sparseArray2.valueAt(index)).loaded = false;
        }
        return Unit.INSTANCE;
    }
}
