package app.connection;

import com.quarilor.android.presentation.ui.connection.ConnectionViewModel;

import kotlin.NoWhenBranchMatchedException;

import app.tracking.EmailSuccess;
import app.tracking.UiState;
import app.tracking.UserLoaded;

/**
 * Collects UiState events for the view model. The mode decides which one event becomes a state
 * emission. Every other event goes to ConnectionViewModel.handleEvent.
 */
public final class ConnectionStateCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    // Selects which event this collector reacts to.
    public final int mode;
    public final ConnectionViewModel viewModel;

    public ConnectionStateCollector(ConnectionViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    public final Object handleEvent(UiState uiState, kotlin.coroutines.Continuation continuation) {
        final ConnectionViewModel connectionViewModel = this.viewModel;
        // Mode 0 reacts to EmailSuccess and mode 1 to UserLoaded. Any other mode value (the log-in
        // and sign-up flows) also reacts to UserLoaded; both emit the done state.
        switch (this.mode) {
            case 0: {
                if (uiState instanceof EmailSuccess) {
                    boolean userExists = ((EmailSuccess) uiState).isKnown;
                    ConnectionUiState loginState;
                    // A known user moves on to log in (EmptyConnectionState) and an unknown one to sign
                    // up. This mode only emits into the view model's states.
                    if (userExists) {
                        loginState = EmptyConnectionState.INSTANCE;
                    } else {
                        if (userExists) {
                            throw new NoWhenBranchMatchedException();
                        }
                        loginState = ConnectionStateConstants.navigateToSignup;
                    }
                    Object emit = connectionViewModel.getStateChannel().emit(loginState, continuation);
                    // The suspension marker is passed up unchanged so that the caller suspends.
                    // Otherwise the fixed kotlin.Unit.INSTANCE result is returned.
                    return emit == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? emit : kotlin.Unit.INSTANCE;
                }
                // Events this mode does not handle are not dropped; they get the view model's
                // default handling.
                Object handleEvent = connectionViewModel.handleEvent(uiState, continuation);
                return handleEvent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? handleEvent : kotlin.Unit.INSTANCE;
            }
            case 1: {
                if (uiState instanceof UserLoaded) {
                    Object emit = connectionViewModel.getStateChannel().emit(DefaultConnectionState.INSTANCE, continuation);
                    return emit == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? emit : kotlin.Unit.INSTANCE;
                }
                Object handleEvent = connectionViewModel.handleEvent(uiState, continuation);
                return handleEvent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? handleEvent : kotlin.Unit.INSTANCE;
            }
            default: {
                if (uiState instanceof UserLoaded) {
                    Object emit = connectionViewModel.getStateChannel().emit(DefaultConnectionState.INSTANCE, continuation);
                    return emit == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? emit : kotlin.Unit.INSTANCE;
                }
                Object handleEvent = connectionViewModel.handleEvent(uiState, continuation);
                return handleEvent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? handleEvent : kotlin.Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                return handleEvent((UiState) value, continuation);
            case 1:
                return handleEvent((UiState) value, continuation);
            default:
                return handleEvent((UiState) value, continuation);
        }
    }
}
