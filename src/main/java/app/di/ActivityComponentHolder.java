package app.di;

import component.ComponentOwner;

import inject.Provider;

import retained.ActivityRetainedScoped;

import scope.ProviderCache;

public final class ActivityComponentHolder implements ActivityRetainedScoped, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, ComponentOwner {

    public Provider provider;
    public final AppComponent appComponent;
    public final ActivityComponentHolder self;

    public ActivityComponentHolder(AppComponent appComponent2) {
        self = this;
        appComponent = appComponent2;
        // ModelProvider alone would build a new dispatcher per get. Here it is reached only
        // through the ProviderCache.of wrapper.
        provider = ProviderCache.of(new ModelProvider());
    }
}
