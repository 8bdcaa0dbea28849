package app.connection

/** A message for the reader of the log-in screen, shown as a toast (ConnectionEventAdapter). */
class ConnectionMessage(val message: String) : ConnectionUiState()
