package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityComponentHolder implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public Provider provider;
    public final AppComponent appComponent;
    public final ActivityComponentHolder self;
    // Hilt clears it when the activity is finished for good, not on a configuration change.
    public final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

    public ActivityComponentHolder(AppComponent appComponent2) {
        self = this;
        appComponent = appComponent2;
        // ModelProvider alone would build a new dispatcher per get. Here it is reached only
        // through the DoubleCheck.provider wrapper.
        provider = DoubleCheck.provider(new ModelProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycle;
    }

    /**
     * Each activity instance gets a new activity component under this retained one.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ViewModelKeys(appComponent, self);
            }
        };
    }
}
