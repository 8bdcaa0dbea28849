/*
 * Base for calls dispatched through a marker: each subclass keeps a fixed status code and
 * implements the hooks that run, fail, complete or filter it. toStatus is the shared way to turn a
 * binder failure into a Status.
 */
package app.tasks2;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.common.Feature;
import app.tracking.CallTracker;

/// ApiCall - Usada para fazer requisições genéricas na API do Google Play Services
public abstract class ApiCall {

    public final int statusCode;

    public ApiCall(int i) {
        this.statusCode = i;
    }

    /**
     * Builds the message as the exception's simple class name, ": ", then its localized message; a
     * null message shows as the text null, and the code is always 19.
     */
    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        int length = simpleName.length() + 2 + String.valueOf(localizedMessage).length();
        StringBuilder sb = new StringBuilder(length);
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString());
    }

    public abstract void completeWithStatus(Status status);

    public abstract void doRun(ActionDeniedMarker actionDeniedMarker) throws DeadObjectException;

    public abstract void fail(RuntimeException runtimeException);

    public abstract void notifyResult(CallTracker callTracker, boolean z);

    public abstract boolean accepts(ActionDeniedMarker actionDeniedMarker);

    public abstract Feature[] getRequiredFeatures(ActionDeniedMarker actionDeniedMarker);
}
