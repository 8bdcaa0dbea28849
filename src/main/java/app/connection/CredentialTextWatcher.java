package app.connection;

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
                boolean z = !la.c_2.i(connectionViewModel.userCredentials.getEmail(), s != null ? s.toString() : null);
                UserCredentials userCredentials = connectionViewModel.userCredentials;
                // Null text leaves the credentials unchanged and starts nothing.
                if (s != null) {
                    String obj = s.toString();
                    if (obj != null) {
                        userCredentials.setEmail(obj);
                        if (z) {
                            // The loadUserState block is handed off with the view model scope only
                            // when z is true. Unlike the password branch, the flag gates the
                            // launch itself.
                            jj.b.z(ViewModelKt.getViewModelScope(connectionViewModel), null, 0, new ConnectionViewModel$loadUserState$1$1(connectionViewModel, null), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ConnectionViewModel connectionViewModel2 = this.viewModel;
                boolean z2 = !la.c_2.i(connectionViewModel2.userCredentials.getPassword(), s != null ? s.toString() : null);
                UserCredentials userCredentials2 = connectionViewModel2.userCredentials;
                if (s != null) {
                    String obj2 = s.toString();
                    if (obj2 != null) {
                        userCredentials2.setPassword(obj2);
                        // The pwdFieldWatcher block is handed off on every non-null edit. z2 is
                        // passed in, so the block itself receives the flag.
                        jj.b.z(ViewModelKt.getViewModelScope(connectionViewModel2), null, 0, new ConnectionViewModel$pwdFieldWatcher$1$1(z2, connectionViewModel2, null), 3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
