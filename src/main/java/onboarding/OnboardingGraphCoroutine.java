package onboarding;

import androidx.navigation.NavController;

import com.quarilor.android.presentation.ui.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Opens the onboarding again over the current screen (the home logo's long press,
 * app.spotlight.SpotlightLongClickListener): the graph of the given navigation resource is
 * navigated to by its id, as the start does on a first run.
 */
public final class OnboardingGraphCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Integer graphResId;
    public final MainActivity activity;

    public OnboardingGraphCoroutine(Integer graphResId, MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.graphResId = graphResId;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OnboardingGraphCoroutine(this.graphResId, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnboardingGraphCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        NavController navController = this.activity.getNavController();
        navController.navigate(navController.getNavInflater().inflate(this.graphResId).getId());
        return Unit.INSTANCE;
    }
}
