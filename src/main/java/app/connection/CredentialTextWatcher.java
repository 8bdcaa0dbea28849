package app.connection;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelKt;

import com.quarilor.android.domain.models.UserCredentials;
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel;

/**
 * Copies each edit into the view model's userCredentials. One class serves both fields, and the
 * mode picks which.
 */
public final class CredentialTextWatcher implements TextWatcher {
    // 0 watches the e-mail field, any other value the password field.
    public final int mode;
    public final ConnectionViewModel viewModel;

    public CredentialTextWatcher(ConnectionViewModel connectionViewModel, int i) {
        this.mode = i;
        this.viewModel = connectionViewModel;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                ConnectionViewModel connectionViewModel = this.viewModel;
                // z must be computed before setEmail below, because it reads the previously stored
                // e-mail.
                boolean z = !Intrinsics.areEqual(connectionViewModel.getUserCredentials().getEmail(), s != null ? s.toString() : null);
                UserCredentials userCredentials = connectionViewModel.getUserCredentials();
                // Null text leaves the credentials unchanged and starts nothing.
                if (s != null) {
                    String obj = s.toString();
                    if (obj != null) {
                        userCredentials.setEmail(obj);
                        if (z) {
                            // The EmitAltEventSuspend block is handed off with the view model scope only
                            // when z is true. Unlike the password branch, the flag gates the
                            // launch itself.
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(connectionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EmitAltEventSuspend(connectionViewModel));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ConnectionViewModel connectionViewModel2 = this.viewModel;
                boolean z2 = !Intrinsics.areEqual(connectionViewModel2.getUserCredentials().getPassword(), s != null ? s.toString() : null);
                UserCredentials userCredentials2 = connectionViewModel2.getUserCredentials();
                if (s != null) {
                    String obj2 = s.toString();
                    if (obj2 != null) {
                        userCredentials2.setPassword(obj2);
                        // The PasswordRulesCheckSuspend block is handed off on every non-null edit. z2 is
                        // passed in, so the block itself receives the flag.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(connectionViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PasswordRulesCheckSuspend(z2, connectionViewModel2));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
