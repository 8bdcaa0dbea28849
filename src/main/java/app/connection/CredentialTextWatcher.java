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

    public CredentialTextWatcher(ConnectionViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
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
                // emailChanged must be computed before setEmail below, because it reads the previously stored
                // e-mail.
                boolean emailChanged = !Intrinsics.areEqual(connectionViewModel.getUserCredentials().getEmail(), s != null ? s.toString() : null);
                UserCredentials userCredentials = connectionViewModel.getUserCredentials();
                // Null text leaves the credentials unchanged and starts nothing.
                if (s != null) {
                    String email = s.toString();
                    if (email != null) {
                        userCredentials.setEmail(email);
                        if (emailChanged) {
                            // The EmitAltEventSuspend block is handed off with the view model scope only
                            // when emailChanged is true. Unlike the password branch, the flag gates the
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
                boolean passwordChanged = !Intrinsics.areEqual(connectionViewModel2.getUserCredentials().getPassword(), s != null ? s.toString() : null);
                UserCredentials userCredentials2 = connectionViewModel2.getUserCredentials();
                if (s != null) {
                    String password = s.toString();
                    if (password != null) {
                        userCredentials2.setPassword(password);
                        // The PasswordRulesCheckSuspend block is handed off on every non-null edit. passwordChanged is
                        // passed in, so the block itself receives the flag.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(connectionViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PasswordRulesCheckSuspend(passwordChanged, connectionViewModel2));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
