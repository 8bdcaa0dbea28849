package app.tasks2;

import app.services.ListenerHandle;

/// ApiCallHolder - Agrupa uma chamada, seu código e o listener associado
public final class ApiCallHolder {
    /**
     * Fields are final, so a holder pairs one call with its request code and listener for its
     * whole life.
     */
    public final ApiCall call;
    public final int requestCode;
    public final ListenerHandle listener;

    public ApiCallHolder(RegisteredApiCall apiCall, int i, ListenerHandle listenerHandle) {
        this.call = apiCall;
        this.requestCode = i;
        this.listener = listenerHandle;
    }
}
