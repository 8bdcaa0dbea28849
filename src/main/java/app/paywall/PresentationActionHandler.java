/*
 * Receives the four arguments of a Fenteno action callback, casts them, and branches on the
 * action. The captured paywall fragment is touched only on the LOGIN path, where it is dismissed
 * before the connection screen is shown.
 */
package app.paywall;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quarilor.android.presentation.ui.connection.ConnectionFragment;

import io.fenteno.ext.PLYPresentationAction;
import io.fenteno.ext.PLYPresentationActionParameters;
import io.fenteno.ext.PLYPresentationInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fenteno action interceptor. LOGIN opens the app's connection screen, and every other action
 * is handed back to the SDK.
 */
public final class PresentationActionHandler implements Function4 {

    public final FentenoPaywallFragment fragment;

    public PresentationActionHandler(final FentenoPaywallFragment fentenoPaywallFragment) {
        this.fragment = fentenoPaywallFragment;
    }


    // kotlin.jvm.functions.Function4
    public final Object invoke(Object rawInfo, Object rawAction, Object rawParameters, Object rawProcessAction) {
        PLYPresentationInfo info = (PLYPresentationInfo) rawInfo;
        PLYPresentationAction action = (PLYPresentationAction) rawAction;
        PLYPresentationActionParameters parameters = (PLYPresentationActionParameters) rawParameters;
        Function1 processAction = (Function1) rawProcessAction;
        // Only info may be null; a null action, parameters or processAction makes the Kotlin check
        // throw before the switch is reached.
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(processAction, "processAction");
        switch (action) {
            case LOGIN:
                // Each step is null-safe: a null info, an activity that is not a FragmentActivity,
                // or a missing fragment manager leaves the LOGIN case doing nothing.
                Activity activity = info != null ? info.getActivity() : null;
                FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
                FragmentManager supportFragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
                // processAction is never called in the LOGIN case, whether or not the connection
                // screen is shown, so the SDK is not told to go on with its own handling.
                if (supportFragmentManager != null) {
                    fragment.dismissNow();
                    new ConnectionFragment().show(supportFragmentManager, "");
                }
                break;
            default:
                // Passing TRUE tells Fenteno to go ahead with its own handling.
                processAction.invoke(Boolean.TRUE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
