/*
 * Builds and holds the application-wide object graph. A Builder supplies the
 * ApplicationContextModule and creates the other three modules. The component then keeps one
 * Provider per binding, each made by ProviderFactory.create from this component and an integer id.
 * The factory functions fetch dependencies from those providers with get() and cast each result to
 * the type the constructor expects, so a provider that yields another type throws
 * ClassCastException. Each of these functions returns a new repository on every call.
 * FeatureComponent and SwitchProvider read these provider fields and call these functions to
 * assemble view models, and retainedComponentBuilder hands out ActivityComponentHolder objects
 * that point back here.
 */
package app.di

import bb.ClientCredentials
import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import f9.CommonKeys
import data.database.ConfigurationDaoImpl
import com.squareup.moshi.Moshi
import gb.ConfigModule
import retrofit2.Retrofit
import di.TelegrammeApplicationInjector
import n2.ProviderFactory
import app.account2.AuthRepository
import app.account2.ConfigurationRepository
import app.account2.UserRepositoryImpl
import app.network.api.AuthApi
import app.network.api.ConfigurationApi
import app.network.api.UserApi
import app.net.dispatch.ConfigRepository
import app.auth.SessionManager
import okhttp3.OkHttpClient
import r9.DispatcherModule
import app.tracking.AppPreferences
import javax.inject.Provider

class AppComponent(
    val applicationModule: ApplicationContextModule,
    val appModule: CommonKeys,
    val configModule: ConfigModule,
    val dispatcherModule: DispatcherModule,
) : ApplicationComponent,
    TelegrammeApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    GeneratedComponent {
    val self: AppComponent = this
    /**
     * Each provider is tied to this component and a numeric id. The 36 ids from 0 to 35 each
     * appear once, but not in declaration order (moshi is 4, didomiManager is 0), so a new binding
     * needs an unused id, like database, 36.
     */
    var moshi: Provider<*> = ProviderFactory.create(this, 4)
    /**
     * Every field is a var, and the functions below read the field when they run rather than at
     * construction, so replacing a provider after build changes what later calls receive. The
     * declared type is Provider<*>, so no type is checked here; the casts at each use site decide
     * it.
     */
    var sharedPreferencesManager: Provider<*> = ProviderFactory.create(this, 3)
    var accountAction: Provider<*> = ProviderFactory.create(this, 8)
    var environment: Provider<*> = ProviderFactory.create(this, 10)
    var userRepository: Provider<*> = ProviderFactory.create(this, 9)
    var client: Provider<*> = ProviderFactory.create(this, 7)
    var retrofit: Provider<*> = ProviderFactory.create(this, 6)
    var networkManager: Provider<*> = ProviderFactory.create(this, 5)
    var retrofitArticles: Provider<*> = ProviderFactory.create(this, 11)
    var blockConditionManager: Provider<*> = ProviderFactory.create(this, 14)
    var optIns: Provider<*> = ProviderFactory.create(this, 13)
    var favoriteDao: Provider<*> = ProviderFactory.create(this, 15)
    var configurationDao: Provider<*> = ProviderFactory.create(this, 16)
    var pushOptInManager: Provider<*> = ProviderFactory.create(this, 12)
    var userManager: Provider<*> = ProviderFactory.create(this, 2)
    var analyticsTracker: Provider<*> = ProviderFactory.create(this, 1)
    var didomiManager: Provider<*> = ProviderFactory.create(this, 0)
    var foregroundAppModel: Provider<*> = ProviderFactory.create(this, 18)
    var subscriptionActions: Provider<*> = ProviderFactory.create(this, 17)
    var actionDeniedMarker: Provider<*> = ProviderFactory.create(this, 20)
    var interstitialAdManager: Provider<*> = ProviderFactory.create(this, 19)
    var fentenoManager: Provider<*> = ProviderFactory.create(this, 22)
    var currentOptIn: Provider<*> = ProviderFactory.create(this, 21)
    var notifItemsBuilder: Provider<*> = ProviderFactory.create(this, 23)
    var articleDao: Provider<*> = ProviderFactory.create(this, 24)
    var accessConditionChecker: Provider<*> = ProviderFactory.create(this, 25)
    var hierarchyDao: Provider<*> = ProviderFactory.create(this, 26)
    var layoutQueryDao: Provider<*> = ProviderFactory.create(this, 27)
    var queryDao: Provider<*> = ProviderFactory.create(this, 28)
    var consentDao: Provider<*> = ProviderFactory.create(this, 30)
    var hierarchyRepository: Provider<*> = ProviderFactory.create(this, 29)
    var onBoardingDao: Provider<*> = ProviderFactory.create(this, 31)
    var updateFavoritesUseCase: Provider<*> = ProviderFactory.create(this, 32)
    var taboolaAdDisplayMapper: Provider<*> = ProviderFactory.create(this, 33)
    var articleDisplayMapper: Provider<*> = ProviderFactory.create(this, 34)
    var favoriteSyncer: Provider<*> = ProviderFactory.create(this, 35)
    var database: Provider<*> = ProviderFactory.create(this, 36)

    /**
     * Returns an AuthRepository built from the session manager, an AuthApi made by the retrofit
     * provider, the preferences and the client credentials held by the environment provider.
     * Nothing is cached: the id 5 branch of SwitchProvider calls this four times and so receives
     * four separate AuthRepository objects.
     */
    fun provideConfigRepository(): AuthRepository {
        val sessionManager = networkManager.get() as SessionManager
        // AuthApi is created from retrofit (id 6), while UserApi and ConfigurationApi come from
        // retrofitArticles (id 11), so changing one Retrofit setup leaves the others untouched.
        // The !! throws NullPointerException if create returns null.
        val authApi = (retrofit.get() as Retrofit).create<AuthApi>(AuthApi::class.java)!!
        val sharedPreferencesManager = this.sharedPreferencesManager.get() as AppPreferences
        val clientCredentials = environment.get() as ClientCredentials
        return AuthRepository(sessionManager, authApi, sharedPreferencesManager, clientCredentials)
    }

    /**
     * Every activity gets its own retained component, which outlives configuration changes.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is ignored and the same builder is returned, so no SavedStateHandleHolder
            // reaches ActivityComponentHolder, and calling this before or after build changes
            // nothing.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            // Each build call makes a new ActivityComponentHolder, and all of them share this
            // AppComponent and its providers.
            override fun build(): ActivityRetainedComponent = ActivityComponentHolder(this@AppComponent)
        }

    /**
     * No module sets the flag, so Hilt keeps its default for fragment contexts.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Works like provideConfigRepository but takes UserApi from retrofitArticles and no client
     * credentials. Each call returns a new UserRepositoryImpl, so the id 5 branch of
     * SwitchProvider ends up with two of them.
     */
    fun provideDataRepository(): UserRepositoryImpl {
        val sessionManager = networkManager.get() as SessionManager
        val userApi = (retrofitArticles.get() as Retrofit).create<UserApi>(UserApi::class.java)!!
        val sharedPreferencesManager = this.sharedPreferencesManager.get() as AppPreferences
        return UserRepositoryImpl(sessionManager, userApi, sharedPreferencesManager)
    }

    companion object {
        /**
         * Static so Java callers need no companion instance. Each call builds a new
         * ConfigurationRepository and passes it to ConfigRepository. applicationModule.a!! throws
         * NullPointerException when a is null.
         */
        @JvmStatic
        fun provideNetworkService(appComponent: AppComponent): ConfigRepository =
            ConfigurationRepository(
                appComponent.networkManager.get() as SessionManager,
                (appComponent.retrofitArticles.get() as Retrofit).create<ConfigurationApi>(ConfigurationApi::class.java),
                appComponent.configurationDao.get() as ConfigurationDaoImpl,
                appComponent.client.get() as OkHttpClient,
                appComponent.moshi.get() as Moshi,
                appComponent.applicationModule.a!!,
            ).let(::ConfigRepository)

        /**
         * Each call returns a new, empty Builder; builders share no state.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * Takes the module holding the application context; the other modules hold no state and are
     * made here.
     */
    class Builder {
        /**
         * Stays null until applicationContextModule is called, and build then fails with
         * IllegalStateException from checkNotNull instead of creating a component without a
         * context.
         */
        private var applicationContextModule: ApplicationContextModule? = null

        /**
         * Calling this more than once keeps only the last module passed.
         */
        fun applicationContextModule(module: ApplicationContextModule): Builder = apply {
            applicationContextModule = module
        }

        /**
         * Each build makes a new AppComponent with fresh CommonKeys, ConfigModule and
         * DispatcherModule and its own providers, so two built components share at most the
         * ApplicationContextModule, when the same one was passed to both.
         */
        fun build(): AppComponent =
            AppComponent(checkNotNull(applicationContextModule), CommonKeys(), ConfigModule(), DispatcherModule())
    }
}

/**
 * The application context held by the module, which Hilt keeps private to its package.
 */
val ApplicationContextModule.a: Context?
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
