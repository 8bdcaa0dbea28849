/*
 * Registered as the death recipient for a PlayCoreClient's binder, so binderDied runs when the
 * remote side goes away. It uses no state of its own: logger, connectionRef, packageName,
 * pendingTasks and resetConnection all belong to the client. Each queued ErrorReportingTask with a
 * callback is failed before the client is reset.
 */
package app.playcore;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import app.dispatch.TextBuilder;
import tasks.TaskCompletionSource;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final PlayCoreClient owner;

    public BinderDeathHandler(PlayCoreClient playCoreClient) {
        this.owner = playCoreClient;
    }

    /** Fails every pending task with a RemoteException and resets the client's connection. */
    @Override
    public final void binderDied() {
        PlayCoreClient client = this.owner;
        client.logger.logInfo("reportBinderDeath");
        TextBuilder.check(client.connectionRef.get());
        Object[] args = new Object[1];
        String name = (String) (args[0] = client.packageName);
        client.logger.logInfo("%s : Binder has died.", args);
        ArrayList tasks = client.pendingTasks;
        for (ErrorReportingTask task : (ArrayList<ErrorReportingTask>) tasks) {
            // Each task gets its own exception whose message is the package name followed by " :
            // Binder has died."; String.valueOf turns a null name into the text null instead of
            // throwing.
            RemoteException exception = new RemoteException(String.valueOf(name).concat(" : Binder has died."));
            TaskCompletionSource callback = task.callback;
            // Tasks built with the no-argument ErrorReportingTask constructor have no callback and
            // are dropped without notice.
            if (callback != null) {
                callback.trySetException(exception);
            }
        }
        // Clearing after the loop avoids changing the list while it is being iterated.
        tasks.clear();
        client.resetConnection();
    }
}
