/*
 * Runs one HTTP GET for a URL as a single-argument suspend lambda, returning the body text on
 * success and null otherwise. create builds a fresh copy bound to a new continuation, and invoke
 * starts that copy. invokeSuspend builds the request and executes it on the current thread through
 * the repository's prefs field, used here as the OkHttp call factory.
 */
package app.account2;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import okhttp3.Call;
import kotlin.Unit;
import kotlin.ResultKt;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ConfigRequestLambda extends SuspendLambda implements Function1<Object, Object> {
    public final ConfigurationRepository repository;

    public final String url;

    public ConfigRequestLambda(ConfigurationRepository repository, String url, Continuation continuation) {
        super(1, continuation);
        this.repository = repository;
        this.url = url;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ConfigRequestLambda(this.repository, this.url, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each invoke builds a new instance for the given continuation and starts it with Unit as
        // the first result, so separate invocations share only the final repository and url
        // fields.
        return ((ConfigRequestLambda) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /** Fetches {@code url} and returns the response body, or null when the request fails or has no body. */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure. The body never suspends, so this
        // is its only resume check.
        ResultKt.throwOnFailure($result);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url);
        Request request = requestBuilder.build();
        // The call runs synchronously inside the coroutine body. A network failure reaches the
        // caller unchecked, since invokeSuspend cannot declare IOException.
        try {
            Response response = ((Call) this.repository.prefs.newCall(request)).execute();
            // isSuccessful covers status codes 200 to 299; a 304 or a 404, for example, falls
            // through to close and the null return.
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // string() reads the whole body and closes it, so this path needs no separate
                    // close.
                    return responseBody.string();
                }
            }
            // Only failed or bodiless responses reach this close, which releases the response
            // before null is returned.
            response.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return null;
    }
}
