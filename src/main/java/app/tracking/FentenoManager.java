package app.tracking;

import android.content.Context;

import bb.ClientCredentials;
import bb.EnvironmentConfig;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import u1.RestoreSuccessHandler;

import com.quarilor.android.data.entities.models.UserServer;

import io.fenteno.ext.EventListener;
import io.fenteno.ext.PLYEvent;
import io.fenteno.ext.PLYRunningMode;
import io.fenteno.ext.Fenteno;
import io.fenteno.google.GoogleStore;

/**
 * Starts Fenteno for the current user and forwards presentation results to this manager.
 */
public final class FentenoManager implements EventListener {
    public final CoroutineContext scope = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
    public final CoroutineScope coroutineScope;
    public final UserManager userManager;

    /**
     * Configures and starts the Fenteno SDK for the current user.
     *
     * @param applicationContext The application context.
     * @param userManager Manager holding the current user.
     * @param environment Environment providing the Fenteno API key.
     */
    public FentenoManager(
            Context applicationContext,
            UserManager userManager,
            ClientCredentials environment) {
        this.userManager = userManager;
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(scope);
        Fenteno.Builder builder = new Fenteno.Builder(applicationContext)
                .apiKey(((EnvironmentConfig) environment).fentenoApiKey);
        // The user id is read once, here; it is null when there is no user or profile.
        UserServer userServer = (UserServer) userManager.currentUser.getValue();
        UserServer.Profile profile;
        builder.userId((userServer == null || (profile = userServer.getProfile()) == null) ? null : profile.idSso)
                .runningMode(PLYRunningMode.Full.INSTANCE)
                .stores(CollectionsKt.listOf(new GoogleStore()))
                .readyToOpenDeeplink(true)
                .build();
        // start runs only after build has configured the SDK.
        Fenteno.start(new PresentationResultHandler(this, 0));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectFlowAction(this));
    }

    /**
     * Restores the user's purchases, in a coroutine when {@code launchInScope} is true, otherwise
     * through the SDK with the given callback.
     *
     * The bits of {@code defaultsMask} mark the arguments that take their default value.
     */
    public static void restoreProducts$default(FentenoManager fentenoManager, boolean launchInScope, Function1 restoreCallback, int defaultsMask) {
        // Bit 1 resets launchInScope to false and bit 2 resets the callback to null; mask 3 resets
        // both.
        if ((defaultsMask & 1) != 0) {
            launchInScope = false;
        }
        if ((defaultsMask & 2) != 0) {
            restoreCallback = null;
        }
        if (launchInScope) {
            BuildersKt.launch(fentenoManager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AwaitFlowCollector(fentenoManager));
        } else {
            // restoreCallback may be null here when it took its default.
            Fenteno.restoreAllProducts(new RestoreSuccessHandler(1, fentenoManager, restoreCallback), new RestoreFailureHandler(0, restoreCallback));
        }
    }

    public final void restoreProducts(boolean launchInScope) {
        restoreProducts$default(this, launchInScope, null, 2);
    }

    /**
     * After a purchase the user is fetched again, so the new subscription shows.
     */
    public final void onPurchaseCompleted() {
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AwaitFlowAction(this));
    }

    /**
     * Fenteno events are ignored.
     */
    @Override
    public final void onEvent(PLYEvent event) {
    }
}
