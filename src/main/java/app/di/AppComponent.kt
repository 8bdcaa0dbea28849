package app.di

import bb.ClientCredentials
import com.google.android.gms.internal.ads.kd_2
import dagger.hilt.android.internal.managers.d_2
import f9.CommonKeys
import data.database.ConfigurationDao
import fe.Moshi
import gb.ConfigModule
import ads.adapter.Retrofit
import le.AppEntryPoint
import n2.ProviderFactory
import app.account2.AuthRepository
import app.account2.ConfigRepositoryImpl
import app.account2.UserRepositoryImpl
import app.network.api.AuthApi
import app.network.api.ConfigurationApi
import app.network.api.UserApi
import app.net.dispatch.ConfigRepository
import app.auth.SessionManager
import pe.ComponentOwner
import pi.OkHttpClient
import r9.DispatcherModule
import app.tracking.AppPreferences
import xe.Provider

/**
 * Root object graph holding one provider per binding. The constructor modules stay public because
 * SwitchProvider and FeatureComponent read from them, for example applicationModule.a.
 */
class AppComponent(
    val applicationModule: kd_2,
    val appModule: CommonKeys,
    val configModule: ConfigModule,
    val dispatcherModule: DispatcherModule,
) : ApplicationComponent,
    AppEntryPoint,
    d_2,
    ComponentOwner {
    val self: AppComponent = this
    /**
     * Each provider is tied to this component and a numeric id. The 36 ids from 0 to 35 each
     * appear once, but not in declaration order (moshi is 4, didomiManager is 0), so a new binding
     * needs an unused id.
     */
    var moshi: Provider<*> = ProviderFactory.create(this, 4)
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

    /**
     * Builds a new AuthRepository on every call. Each `as` cast throws ClassCastException if a
     * provider yields another type.
     */
    fun provideConfigRepository(): AuthRepository {
        val sessionManager = networkManager.get() as SessionManager
        // AuthApi comes from the retrofit provider, while the user, configuration, layout and
        // element APIs use retrofitArticles. Swapping them sends these calls through the other
        // Retrofit instance. The !! throws NullPointerException if create returns null.
        val authApi = (retrofit.get() as Retrofit).create<AuthApi>(AuthApi::class.java)!!
        val sharedPreferencesManager = this.sharedPreferencesManager.get() as AppPreferences
        val clientCredentials = environment.get() as ClientCredentials
        return AuthRepository(sessionManager, authApi, sharedPreferencesManager, clientCredentials)
    }

    fun provideDataRepository(): UserRepositoryImpl {
        val sessionManager = networkManager.get() as SessionManager
        // Uses retrofitArticles, not retrofit, unlike the AuthApi above.
        val userApi = (retrofitArticles.get() as Retrofit).create<UserApi>(UserApi::class.java)!!
        val sharedPreferencesManager = this.sharedPreferencesManager.get() as AppPreferences
        return UserRepositoryImpl(sessionManager, userApi, sharedPreferencesManager)
    }

    companion object {
        /**
         * Static so Java callers need no companion instance. Each call builds a new
         * ConfigRepositoryImpl and passes it to ConfigRepository. applicationModule.a!! throws
         * NullPointerException when a is null.
         */
        @JvmStatic
        fun provideNetworkService(appComponent: AppComponent): ConfigRepository =
            ConfigRepositoryImpl(
                appComponent.networkManager.get() as SessionManager,
                (appComponent.retrofitArticles.get() as Retrofit).create<ConfigurationApi>(ConfigurationApi::class.java),
                appComponent.configurationDao.get() as ConfigurationDao,
                appComponent.client.get() as OkHttpClient,
                appComponent.moshi.get() as Moshi,
                appComponent.applicationModule.a!!,
            ).let(::ConfigRepository)
    }
}
