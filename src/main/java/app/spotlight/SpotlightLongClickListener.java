/*
 * Long-click handler that gives haptic feedback and, when the fragment sits in MainActivity,
 * launches a coroutine in that activity's lifecycle scope to open the onboarding navigation graph.
 */
package app.spotlight;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineLauncher;
import onboarding.OnboardingGraphCoroutine;

import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.main.MainActivity;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SpotlightLongClickListener implements View.OnLongClickListener {

    public final SpotlightFragment fragment;

    public SpotlightLongClickListener(SpotlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity mainActivity;
        int defaultZero = SpotlightFragment.DEFAULT_ZERO;

        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        FragmentActivity fragmentActivity = this.fragment.getActivity();
        // Any other host, or a null activity when the fragment is detached, skips the launch but
        // still returns true.
        if (fragmentActivity instanceof MainActivity) {
            mainActivity = (MainActivity) fragmentActivity;
        } else {
            mainActivity = null;
        }

        if (mainActivity != null) {
            Integer id = R.navigation.onboarding_graph;
            // Running in the activity's lifecycle scope means the launch is cancelled when the
            // activity is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, 0, new OnboardingGraphCoroutine(id, mainActivity, null), 3);
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
