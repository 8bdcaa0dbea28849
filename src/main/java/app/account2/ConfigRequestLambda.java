package app.account2;

import kotlin.jvm.functions.Function1;

import intrinsics.CoroutineSingletons;
import coroutines.Continuation;
import suspend.SuspendLambda;
import call.AdCall;
import stdlib.Unit;
import utils.Intrinsics;
import http.Request;
import http.Response;
import http.RequestBuilder;
import http.ResponseBody;

public final class ConfigRequestLambda extends SuspendLambda implements Function1 {
    public final ConfigurationRepository repository;

    public final String url;

    public ConfigRequestLambda(ConfigurationRepository configurationRepository, String str, Continuation continuation) {
        super(1, continuation);
        this.repository = configurationRepository;
        this.url = str;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ConfigRequestLambda(this.repository, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Every invocation builds a fresh instance bound to the given continuation before running
        // the body.
        return ((ConfigRequestLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    /** Fetches {@code url} and returns the response body, or null when the request fails or has no body. */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any request is made.
        Intrinsics.throwOnFailure($result);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(this.url);
        Request request = requestBuilder.build();
        // The call runs synchronously inside the coroutine body.
        Response response = ((AdCall) this.repository.prefs.newCall(request)).execute();
        // A non-success status returns null, the same as a response without a body.
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body;
            if (responseBody != null) {
                return responseBody.string();
            }
        }
        return null;
    }
}
