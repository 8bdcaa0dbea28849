/*
 * Registers the given ConnectionFragment as a destination-change listener on a NavController, as a
 * suspend lambda whose body never suspends. create makes a fresh copy holding the same fragment
 * and a new continuation, invoke runs create and then invokeSuspend, and invokeSuspend does the
 * work. The NavController is found from the view in the fragment's binding field searchEditText,
 * so binding must be set before the body runs.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.ViewKt;

import app.databinding.SearchBarBinding;
import com.quarilor.android.presentation.ui.connection.ConnectionFragment;
import kotlin.jvm.functions.Function2;

public final class AddNavListenerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectionFragment fragment;

    public AddNavListenerCoroutine(ConnectionFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AddNavListenerCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke drops whatever invokeSuspend returns and always returns Unit. Nothing is lost,
        // because the body shown never returns COROUTINE_SUSPENDED.
        AddNavListenerCoroutine addNavListenerCoroutine = (AddNavListenerCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        addNavListenerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure result, before any view is
        // read.
        ResultKt.throwOnFailure(o);
        ConnectionFragment connectionFragment = this.fragment;
        SearchBarBinding searchBarBinding = connectionFragment.binding;
        // A null binding means the fragment's views are not set up yet. It throws
        // UninitializedPropertyAccessException naming binding rather than failing later with a
        // bare NullPointerException.
        if (searchBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FragmentContainerView navHostFragment = (FragmentContainerView) searchBarBinding.searchEditText;
        Intrinsics.checkNotNullExpressionValue(navHostFragment, "navHostFragment");
        // findNavController looks for the NavController on this view or one of its parents, and
        // throws if none holds one.
        NavController navController = ViewKt.findNavController(navHostFragment);
        // After this, the fragment's destination-changed callback runs on each navigation in this
        // controller.
        navController.addOnDestinationChangedListener(connectionFragment);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
