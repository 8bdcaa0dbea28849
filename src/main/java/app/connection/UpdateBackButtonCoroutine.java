package app.connection;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.navigation.NavDestination;

import app.databinding.SearchBarBinding;
import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.connection.ConnectionFragment;
import kotlin.jvm.functions.Function2;

/**
 * Sets back and close button visibility for the destination just reached.
 */
public final class UpdateBackButtonCoroutine extends ef.h_2 implements Function2 {

    public final NavDestination destination;
    public final ConnectionFragment fragment;

    public UpdateBackButtonCoroutine(NavDestination destination, ConnectionFragment fragment, cf.g_2 continuation) {
        super(2, continuation);
        this.destination = destination;
        this.fragment = fragment;
    }

    @Override
    public final cf.g_2 create(Object obj, cf.g_2 continuation) {
        return new UpdateBackButtonCoroutine(this.destination, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateBackButtonCoroutine updateBackButtonCoroutine = (UpdateBackButtonCoroutine) create((zh.w_2) obj, (cf.g_2) obj2);
        ye.w_2 unit = ye.w_2.a;
        updateBackButtonCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        df.a_2 suspended = df.a_2.COROUTINE_SUSPENDED;
        la.c_2.C0(o);
        NavDestination navDestination = this.destination;
        // Destinations not listed below leave both buttons unchanged.
        switch (navDestination.getId()) {
            // Email and both done screens hide back. Only the email screen shows close.
            case R.id.accountConnectionEmailFragment,
                    R.id.accountConnectionForgotDoneFragment,
                    R.id.accountConnectionSignupDoneFragment:
                ConnectionFragment connectionFragment = this.fragment;
                SearchBarBinding searchBarBinding = connectionFragment.binding;
                // binding is read again before each button, and each null check ends in a throw.
                if (searchBarBinding == null) {
                    la.c_2.D0("binding");
                    throw null;
                }
                // searchBackground holds the back button and searchButton the close button; both
                // casts fail on other view types.
                AppCompatImageButton backButton = (AppCompatImageButton) searchBarBinding.searchBackground;
                la.c_2.t(backButton, "backButton");
                // 4 is View.INVISIBLE: back keeps its space, so the bar layout does not shift.
                backButton.setVisibility(4);
                SearchBarBinding searchBarBinding2 = connectionFragment.binding;
                if (searchBarBinding2 == null) {
                    la.c_2.D0("binding");
                    throw null;
                }
                AppCompatImageButton closeButton = (AppCompatImageButton) searchBarBinding2.searchButton;
                la.c_2.t(closeButton, "closeButton");
                // 0 is View.VISIBLE and 8 is View.GONE, so close takes no space on the done
                // screens.
                closeButton.setVisibility(navDestination.getId() == R.id.accountConnectionEmailFragment ? 0 : 8);
                break;
            // Forgot, login and signup show back and remove close entirely.
            case R.id.accountConnectionForgotFragment,
                    R.id.accountConnectionLoginFragment,
                    R.id.accountConnectionSignupFragment:
                ConnectionFragment connectionFragment2 = this.fragment;
                SearchBarBinding searchBarBinding3 = connectionFragment2.binding;
                if (searchBarBinding3 == null) {
                    la.c_2.D0("binding");
                    throw null;
                }
                AppCompatImageButton backButton2 = (AppCompatImageButton) searchBarBinding3.searchBackground;
                la.c_2.t(backButton2, "backButton");
                backButton2.setVisibility(0);
                SearchBarBinding searchBarBinding4 = connectionFragment2.binding;
                if (searchBarBinding4 == null) {
                    la.c_2.D0("binding");
                    throw null;
                }
                AppCompatImageButton closeButton2 = (AppCompatImageButton) searchBarBinding4.searchButton;
                la.c_2.t(closeButton2, "closeButton");
                // 8 is View.GONE, so close takes no space here.
                closeButton2.setVisibility(8);
                break;
            default:
                break;
        }
        ye.w_2 unit = ye.w_2.a;
        return unit;
    }
}
