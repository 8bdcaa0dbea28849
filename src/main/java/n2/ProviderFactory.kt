/*
 * Builds every application-wide object of the dependency graph from one class. Each instance is
 * bound to an AppComponent and an integer id, and get() switches on the id to construct that
 * object, fetching its dependencies through the component's other providers. Those fetches mean
 * objects such as the preferences, Moshi, the environment and the client are reused rather than
 * rebuilt by each consumer. The database-backed ids only ask the component's database provider for
 * a DAO, so they never open a database themselves.
 */
package n2

import android.content.Context
import androidx.room.Room
import app.account2.HierarchyRepository
import app.account2.UserRepositoryImpl
import app.auth.SessionManager
import app.data.sync.FavoriteSyncer
import app.di.AppComponent
import app.di.a
import app.measurement2.RemoteDataSource
import app.network.api.AuthApi
import app.network.api.HierarchyApi
import app.tracking.AccessConditionChecker
import app.tracking.AnalyticsTracker
import app.tracking.AppPreferences
import app.tracking.BlockConditionManager
import app.tracking.ConsentListener
import app.tracking.FentenoManager
import app.tracking.InterstitialAdManager
import app.tracking.PushOptInManager
import app.tracking.UserManager
import auth.AuthenticatedInterceptor
import app.display.ArticleDisplayMapper
import app.display.TaboolaAdDisplayMapper
import bb.ArticleUrlConfig
import bb.ClientCredentials
import bb.ClientCredentialsImpl
import com.quarilor.android.data.Adapters.TargetingAdapter
import com.quarilor.android.data.db.QuariLorDatabase
import com.quarilor.android.domain.models.ArticleMetadata
import com.quarilor.android.domain.models.EmbeddedHtml
import com.quarilor.android.domain.models.Gallery
import com.quarilor.android.domain.models.Image
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import data.database.MoshiConverters
import dagger.internal.DoubleCheck
import data.database.CacheDaoImpl
import data.database.FavoriteDao
import data.database.HierarchyDaoProvider
import data.parcel.AdsTargeting
import dorsafen.NotifItemsBuilder
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the binding of [AppComponent] registered under [id]. [create] wraps it so that each
 * binding is built once, on its first get(), and shared afterwards. Any other id ends in
 * AssertionError carrying the id.
 */
class ProviderFactory(
    private val component: AppComponent,
    private val id: Int,
) : Provider<Any> {
    /**
     * Called by the DoubleCheck wrapper, normally once per instance. Ids 8, 13, 17 and 21, and any
     * id outside 0 to 36, match no branch and throw AssertionError.
     */
    override fun get(): Any {
        val c = component
        return when (id) {
            // Building the consent listener pulls the analytics tracker (id 1), which in turn
            // pulls the user manager (id 2). A first get() of id 0 can therefore build that whole
            // chain.
            0 -> ConsentListener(
                context(),
                c.analyticsTracker.get() as AnalyticsTracker,
                c.environment.get() as ClientCredentials,
                c.sharedPreferencesManager.get() as AppPreferences,
            )
            // The environment provider is cast to ClientCredentials here, to ClientCredentialsImpl
            // for base URLs and to ArticleUrlConfig in id 33. Whatever it returns must satisfy
            // each cast its consumers make.
            1 -> AnalyticsTracker(
                context(),
                c.userManager.get() as UserManager,
                c.environment.get() as ClientCredentials,
            )
            2 -> UserManager(
                c.sharedPreferencesManager.get() as AppPreferences,
                c.userRepository.get() as UserRepositoryImpl,
            )
            // The preferences depend on the component's Moshi, so stored JSON uses the same
            // adapters as the network and the database.
            3 -> AppPreferences(c.moshi.get() as Moshi, context())
            // The article's metadata list is stored as JSON, each item tagged with its type.
            4 -> Moshi.Builder().add(AdsTargeting::class.java, TargetingAdapter())
                .add(
                    PolymorphicJsonAdapterFactory.of(ArticleMetadata::class.java, "type")
                        .withSubtype(Image::class.java, "image")
                        .withSubtype(Gallery::class.java, "gallery")
                        .withSubtype(EmbeddedHtml::class.java, "embedded"),
                ).build()
            // The auth API is created from the component's retrofit provider, which is the
            // account-server Retrofit when that provider is id 6.
            5 -> SessionManager(
                c.sharedPreferencesManager.get() as AppPreferences,
                (c.retrofit.get() as Retrofit).create(AuthApi::class.java),
                c.environment.get() as ClientCredentials,
            )
            // The account server and the content server each get their own Retrofit, on the base
            // URL the environment names, sharing one client and one Moshi.
            6 -> retrofit((c.environment.get() as ClientCredentialsImpl).apiBaseUrl)
            // Every request through this client passes the authentication interceptor, which reads
            // the app preferences.
            7 -> OkHttpClient.Builder()
                .addInterceptor(AuthenticatedInterceptor(c.sharedPreferencesManager.get() as AppPreferences))
                .build()
            // Delegated to the component itself instead of being built here.
            9 -> c.provideDataRepository()
            10 -> ClientCredentialsImpl()
            11 -> retrofit((c.environment.get() as ClientCredentialsImpl).articlesBaseUrl)
            12 -> PushOptInManager(
                c.consentDao.get() as CacheDaoImpl,
                c.favoriteDao.get() as FavoriteDao,
                AppComponent.provideNetworkService(c),
                context(),
                c.environment.get() as ClientCredentials,
                c.sharedPreferencesManager.get() as AppPreferences,
            )
            14 -> BlockConditionManager()
            // This and the other DAO ids ask the component's database provider each time they are
            // built.
            15 -> database().getSectionDao()
            16 -> database().getArticleDao()
            18 -> FentenoManager(
                context(),
                c.userManager.get() as UserManager,
                c.environment.get() as ClientCredentials,
            )
            19 -> InterstitialAdManager(
                c.blockConditionManager.get() as BlockConditionManager,
                c.pushOptInManager.get() as PushOptInManager,
                c.sharedPreferencesManager.get() as AppPreferences,
            )
            // The block conditions the layouts and the display mappers check are the interstitial's.
            20 -> c.blockConditionManager.get()
            // The paywall screens and the view models share the one FentenoManager.
            22 -> c.foregroundAppModel.get()
            23 -> NotifItemsBuilder(context())
            24 -> database().getTargetingDao()
            25 -> AccessConditionChecker(c.userManager.get() as UserManager)
            26 -> database().getHierarchyDao()
            27 -> database().getConfigurationDao()
            28 -> database().getNotificationDao()
            // Hierarchy requests go to the articles Retrofit, while the session manager handles
            // the authenticated account side.
            29 -> HierarchyRepository(
                c.networkManager.get() as SessionManager,
                (c.retrofitArticles.get() as Retrofit).create(HierarchyApi::class.java),
                c.hierarchyDao.get() as HierarchyDaoProvider,
                c.moshi.get() as Moshi,
            )
            30 -> database().getSearchDao()
            31 -> database().getFavoriteDao()
            33 -> TaboolaAdDisplayMapper(
                c.accessConditionChecker.get() as AccessConditionChecker,
                c.environment.get() as ArticleUrlConfig,
            )
            34 -> ArticleDisplayMapper()
            // Both names stand for the one FavoriteSyncer.
            32 -> c.favoriteSyncer.get()
            // The remote source wraps the hierarchy repository, so building the syncer can trigger
            // building id 29 and its dependencies.
            35 -> FavoriteSyncer(
                RemoteDataSource(c.hierarchyRepository.get() as HierarchyRepository),
                c.favoriteDao.get() as FavoriteDao,
                c.sharedPreferencesManager.get() as AppPreferences,
            )
            // The database file is named "quarilor.db". Its type converter gets the shared Moshi,
            // so JSON columns are read and written with the polymorphic metadata adapters of id 4.
            36 -> Room.databaseBuilder(context(), QuariLorDatabase::class.java, "quarilor.db")
                .addTypeConverter(MoshiConverters(c.moshi.get() as Moshi)).build()
            else -> throw AssertionError(id)
        }
    }

    /**
     * Throws NullPointerException if the application module holds no context when a
     * context-needing binding is first built.
     */
    private fun context(): Context = component.applicationModule.a!!

    private fun database(): QuariLorDatabase = component.database.get() as QuariLorDatabase

    /**
     * Each Retrofit shares the component's client, and thus its authentication interceptor, and
     * converts bodies with the shared Moshi.
     */
    private fun retrofit(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(component.client.get() as OkHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(component.moshi.get() as Moshi))
            .build()

    companion object {
        // DoubleCheck memoizes the first get() result under a lock. For example, create(component,
        // 36).get() opens the database once, and every later get() returns that same instance.
        @JvmStatic
        fun create(component: AppComponent, id: Int): Provider<Any> =
            DoubleCheck.provider(ProviderFactory(component, id))
    }
}
