package app.connection;

import app.tracking.UiState;

/**
 * A change of the connection form, sent on ConnectionViewModel's events (see FormStateSingleton):
 * for example the e-mail being edited.
 */
public abstract class FormState extends UiState {
}
