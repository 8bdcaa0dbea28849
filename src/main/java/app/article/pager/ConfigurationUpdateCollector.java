/*
 * Coroutine body that posts one Configuration into the view model's configuration holder. invoke
 * builds a fresh instance through create, runs invokeSuspend directly and returns Unit without
 * suspending.
 */
package app.article.pager;

import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConfigurationUpdateCollector extends SuspendLambda implements Function2 {

    public final ArticlePagerViewModel viewModel;
    public final Configuration configuration;

    public ConfigurationUpdateCollector(
            ArticlePagerViewModel viewModel,
            Configuration configuration,
            Continuation completion
    ) {
        super(2, completion);
        this.viewModel = viewModel;
        this.configuration = configuration;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ConfigurationUpdateCollector(viewModel, configuration, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ConfigurationUpdateCollector collector =
                (ConfigurationUpdateCollector) create((CoroutineScope) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Resuming with a failure rethrows it before configuration is changed.
        kotlin.ResultKt.throwOnFailure(value);
        viewModel.configuration.setValue(configuration);
        return Unit.INSTANCE;
    }

}
