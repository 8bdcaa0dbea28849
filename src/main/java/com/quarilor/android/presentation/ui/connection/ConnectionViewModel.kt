package com.quarilor.android.presentation.ui.connection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.account2.AuthRepository
import app.connection.LoadingState as ConnectionLoadingState
import app.connection.CollectAndEmitSuspend
import app.connection.ConnectionMessage
import app.connection.ConnectionStateCollector
import app.connection.ConnectionStateConstants
import app.connection.FormStateSingleton
import app.connection.ConnectionUiState
import app.connection.CredentialTextWatcher
import app.connection.EmailErrorState
import connection.EmailValidationTask
import app.connection.PasswordErrorState
import app.connection.PasswordRulesCheckSuspend
import app.tracking.ConsentListener
import app.tracking.ErrorState
import app.tracking.LoadingState
import app.tracking.MessageType
import app.tracking.FentenoManager
import app.tracking.UiState
import app.tracking.UserManager
import app.data.sync.AccountLoginRepository
import app.data.sync.LoginFlow
import app.data.sync.LoginRepository
import app.net.dispatch.ConfigRepository

import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.UserCredentials

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectionViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val loginRepository: LoginRepository,
    val accountLoginRepository: AccountLoginRepository,
    configRepository: ConfigRepository,
    val config: ConfigRepository,
    val userManager: UserManager,
    val didomiManager: ConsentListener,
    fentenoManager: FentenoManager
) : ViewModel() {

    val emailTextWatcher = CredentialTextWatcher(this, 0)

    val passwordTextWatcher = CredentialTextWatcher(this, 1)

    val eventChannel = MutableSharedFlow<UiState>()
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the value. With no
     * collector, the value is dropped.
     */
    val stateChannel = MutableSharedFlow<ConnectionUiState>()
    val stateFlow = stateChannel.asSharedFlow()

    /**
     * The configuration whose links the signup screen shows. Starts null, and equal consecutive
     * values are not re-emitted.
     */
    val credentialsState = MutableStateFlow<Configuration?>(null)
    val credentialsFlow = credentialsState.asStateFlow()

    var userCredentials: UserCredentials = UserCredentials()

    init {
        // The view model's events (the e-mail check's answer, edits) go through the e-mail step's
        // collector: a known e-mail leads to log in, a new one to sign up.
        viewModelScope.launch { eventFlow.collect(ConnectionStateCollector(this@ConnectionViewModel, 0)) }
        // The configuration whose links the signup screen shows.
        viewModelScope.launch { CollectAndEmitSuspend(this@ConnectionViewModel)() }
    }

    // Maps a user-manager result onto the screen's loading and field-error states.
    suspend fun handleEvent(event: UiState) {
        // Only these three states are handled; any other UiState is ignored.
        when (event) {
            LoadingState.Idle -> {
                stateChannel.emit(ConnectionLoadingState(true))
            }
            // The e-mail was edited (CredentialTextWatcher): a shown e-mail error is cleared.
            FormStateSingleton.INSTANCE -> {
                stateChannel.emit(ConnectionStateConstants.emailEdited)
            }
            is ErrorState -> {
                handleError(event.target, event.message)
            }
        }
    }

    private suspend fun handleError(target: MessageType, value: String) {
        val uiState: ConnectionUiState = when (target) {
            MessageType.EMAIL -> EmailErrorState(value)
            MessageType.PASSWORD -> PasswordErrorState(value)
            // OTHER belongs to no field: its message is shown as a toast (login screen).
            MessageType.OTHER -> ConnectionMessage(value)
        }

        // The field error is emitted before loading ends, so collectors see the error first.
        stateChannel.emit(uiState)
        stateChannel.emit(ConnectionLoadingState(false))
    }

    fun validateEmail() {
        // Each call launches a separate coroutine; earlier validations are not cancelled.
        viewModelScope.launch(block = EmailValidationTask(this))
    }

    /**
     * Logs in with the typed credentials (LoginFlow: the password grant, then userinfo). A loaded
     * user ends the flow; a refused password shows the server's message on the password field.
     */
    fun loginWithEmailAndPassword() {
        viewModelScope.launch {
            LoginFlow(userCredentials, loginRepository).collect(ConnectionStateCollector(this@ConnectionViewModel, 2))
        }
    }

    fun validatePassword() {
        viewModelScope.launch(block = PasswordRulesCheckSuspend(false, this))
    }

    /**
     * Clears what an earlier pass through the connection flow left in this activity-scoped model:
     * the typed credentials.
     */
    fun resetSavedState() {
        userCredentials = UserCredentials()
    }

}
