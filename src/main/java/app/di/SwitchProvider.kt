/*
 * Builds one view model per get call, chosen by the id fixed at construction, and fills its
 * constructor from appComponent's providers, AppComponent's factory functions and
 * FeatureComponent's helper functions. Nothing is cached, so every call returns a new view model
 * with new repositories, loaders and mappers; whether objects from appComponent's providers are
 * shared depends on those providers. Each provider result is cast to the parameter type, and a
 * mismatch throws ClassCastException. Kotlin evaluates arguments left to right, so a null context
 * from applicationModule.a throws NullPointerException only after the arguments before it were
 * fetched. For id 11, one call builds two RemoteDataSource objects, two LayoutRepositoryImpl and
 * three InReadPlacement objects.
 */
package app.di

import bb.ClientCredentials
import com.quarilor.android.presentation.ui.account.AccountViewModel
import com.quarilor.android.presentation.ui.account.about.AccountAboutViewModel
import com.quarilor.android.presentation.ui.account.backdoor.BackdoorViewModel
import com.quarilor.android.presentation.ui.account.notif.DorsaFenViewModel
import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel
import com.quarilor.android.presentation.ui.connection.ConnectionViewModel
import com.quarilor.android.presentation.ui.favorites.FavoriteViewModel
import com.quarilor.android.presentation.ui.main.MainViewModel
import com.quarilor.android.presentation.ui.onboarding.OnBoardingEventViewModel
import com.quarilor.android.presentation.ui.rubric.RubricViewModel
import com.quarilor.android.presentation.ui.search.SearchViewModel
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import data.database.ArticleDao
import data.database.FavoriteDao
import data.database.HierarchyDaoProvider
import data.database.LayoutQueryDao
import data.database.OnBoardingDao
import data.database.QueryDao
import com.squareup.moshi.Moshi
import app.data.sync.RubricPageLoader
import data.rubric.RubricRepository
import dorsafen.NotifItemsBuilder
import retrofit2.Retrofit
import app.account2.ArticleRepository
import app.account2.HierarchyRepository
import app.account2.LayoutRepository
import app.network.api.ElementApi
import app.network.api.LayoutApi
import app.net.dispatch.ConfigRepository
import app.auth.SessionManager
import app.tracking.AccessConditionChecker
import app.tracking.AnalyticsTracker
import app.tracking.AppPreferences
import app.tracking.ConsentListener
import app.tracking.FentenoManager
import app.tracking.InterstitialAdManager
import app.tracking.PushOptInManager
import app.tracking.UserManager
import app.data.sync.AccountLoginRepository
import app.data.sync.ArticleLoader
import app.data.sync.FavoriteSyncer
import app.data.sync.HierarchyController
import app.data.sync.LoginRepository
import app.data.sync.SearchResultsBuilder
import javax.inject.Provider
import app.measurement2.RemoteDataSource

class SwitchProvider(
    val appComponent: AppComponent,
    val featureComponent: FeatureComponent,
    val id: Int,
) : Provider<Any> {
    // Builds the view model registered under [id].
    override fun get(): Any =
        when (id) {
            // AccountAboutViewModel gets the consent listener and a ConfigRepository that
            // provideNetworkService builds new for this call.
            0 -> AccountAboutViewModel(
                appComponent.didomiManager.get() as ConsentListener,
                AppComponent.provideNetworkService(appComponent),
            )
            // The context is the first argument, so when it is null the NullPointerException comes
            // before either provider is read.
            1 -> DorsaFenViewModel(
                appComponent.applicationModule.a!!,
                appComponent.pushOptInManager.get() as PushOptInManager,
                appComponent.notifItemsBuilder.get() as NotifItemsBuilder,
            )
            // The FentenoManager comes from foregroundAppModel (id 18), not from the
            // fentenoManager field (id 22). Branches 3, 5, 7 and 10 read the same field for that
            // type.
            2 -> AccountViewModel(
                appComponent.userManager.get() as UserManager,
                appComponent.foregroundAppModel.get() as FentenoManager,
                appComponent.didomiManager.get() as ConsentListener,
                appComponent.pushOptInManager.get() as PushOptInManager,
                AppComponent.provideNetworkService(appComponent),
            )
            // articleDao is read twice, once for the view model and once for its
            // ArticleRepository, so whether both hold one DAO depends on that provider. The
            // ArticleRepository reaches the same appComponent through
            // featureComponent.appComponent and builds its ElementApi from retrofitArticles.
            3 -> ArticlePagerViewModel(
                AppComponent.provideNetworkService(appComponent),
                appComponent.articleDao.get() as ArticleDao,
                ArticleRepository(
                    featureComponent.appComponent.networkManager.get() as SessionManager,
                    (featureComponent.appComponent.retrofitArticles.get() as Retrofit).create<ElementApi>(
                        ElementApi::class.java,
                    ),
                    featureComponent.appComponent.articleDao.get() as ArticleDao,
                ),
                appComponent.interstitialAdManager.get() as InterstitialAdManager,
                appComponent.foregroundAppModel.get() as FentenoManager,
                appComponent.accessConditionChecker.get() as AccessConditionChecker,
                appComponent.userManager.get() as UserManager,
                appComponent.environment.get() as ClientCredentials,
            )
            // The three DAOs are read straight from their providers, and only the ConfigRepository
            // is assembled for this call.
            4 -> BackdoorViewModel(
                appComponent.hierarchyDao.get() as HierarchyDaoProvider,
                appComponent.layoutQueryDao.get() as LayoutQueryDao,
                appComponent.queryDao.get() as QueryDao,
                AppComponent.provideNetworkService(appComponent),
            )
            // In one get, provideConfigRepository runs four times and provideDataRepository twice,
            // so LoginRepository and AccountLoginRepository each hold their own AuthRepository and
            // UserRepositoryImpl. Two ConfigRepository objects are passed: the first is built from
            // an AuthRepository and the second from a ConfigurationRepository from
            // provideNetworkService.
            5 -> ConnectionViewModel(
                appComponent.provideConfigRepository(),
                LoginRepository(
                    appComponent.provideConfigRepository(),
                    appComponent.provideDataRepository(),
                    appComponent.pushOptInManager.get() as PushOptInManager,
                ),
                AccountLoginRepository(
                    appComponent.provideConfigRepository(),
                    appComponent.provideDataRepository(),
                    appComponent.pushOptInManager.get() as PushOptInManager,
                ),
                ConfigRepository(
                    appComponent.provideConfigRepository(),
                ),
                AppComponent.provideNetworkService(appComponent),
                appComponent.userManager.get() as UserManager,
                appComponent.didomiManager.get() as ConsentListener,
                appComponent.foregroundAppModel.get() as FentenoManager,
            )
            // HierarchyController wraps the result of the hierarchyRepository provider. Every
            // other argument is read directly from appComponent.
            6 -> FavoriteViewModel(
                AppComponent.provideNetworkService(appComponent),
                HierarchyController(
                    featureComponent.appComponent.hierarchyRepository.get() as HierarchyRepository,
                ),
                appComponent.favoriteDao.get() as FavoriteDao,
                appComponent.userManager.get() as UserManager,
                appComponent.pushOptInManager.get() as PushOptInManager,
            )
            // The FavoriteSyncer here comes from updateFavoritesUseCase (id 32), while
            // SpotlightViewModel gets its FavoriteSyncer from favoriteSyncer (id 35).
            7 -> MainViewModel(
                AppComponent.provideNetworkService(appComponent),
                appComponent.onBoardingDao.get() as OnBoardingDao,
                appComponent.didomiManager.get() as ConsentListener,
                appComponent.interstitialAdManager.get() as InterstitialAdManager,
                featureComponent.inReadPlacement(),
                appComponent.userManager.get() as UserManager,
                appComponent.foregroundAppModel.get() as FentenoManager,
                appComponent.analyticsTracker.get() as AnalyticsTracker,
                appComponent.pushOptInManager.get() as PushOptInManager,
                appComponent.updateFavoritesUseCase.get() as FavoriteSyncer,
                appComponent.sharedPreferencesManager.get() as AppPreferences,
            )
            8 -> OnBoardingEventViewModel(
                appComponent.onBoardingDao.get() as OnBoardingDao,
                appComponent.userManager.get() as UserManager,
            )
            9 -> RubricViewModel(appComponent.interstitialAdManager.get() as InterstitialAdManager)
            // reloadAction is called twice, so the view model and its SearchResultsBuilder hold
            // separate ZoneMapper objects, each with its own WeakReference to the same context.
            // SearchResultsBuilder also gets a new LayoutRepositoryImpl from layoutRepository(),
            // and each of the context reads throws NullPointerException when the context is null.
            10 -> SearchViewModel(
                featureComponent.reloadAction(),
                SearchResultsBuilder(
                    featureComponent.layoutRepository(),
                    featureComponent.reloadAction(),
                    featureComponent.appComponent.applicationModule.a!!,
                ),
                appComponent.foregroundAppModel.get() as FentenoManager,
                appComponent.articleDao.get() as ArticleDao,
                AppComponent.provideNetworkService(appComponent),
            )
            // Two RubricRepository and two BlockDisplayMapper instances are created, one pair for
            // ArticleLoader and one for RubricPageLoader. Both repositories read the same queryDao
            // provider. The LayoutRepository built here is separate from the LayoutRepositoryImpl
            // objects returned by featureComponent.layoutRepository().
            11 -> SpotlightViewModel(
                RemoteDataSource(featureComponent.appComponent.hierarchyDao.get() as HierarchyDaoProvider),
                AppComponent.provideNetworkService(appComponent),
                ArticleLoader(
                    RemoteDataSource(featureComponent.appComponent.hierarchyRepository.get() as HierarchyRepository),
                    ConfigRepository(
                        LayoutRepository(
                            featureComponent.appComponent.networkManager.get() as SessionManager,
                            (featureComponent.appComponent.retrofitArticles.get() as Retrofit).create<LayoutApi>(
                                LayoutApi::class.java,
                            ),
                            featureComponent.appComponent.layoutQueryDao.get() as LayoutQueryDao,
                            featureComponent.appComponent.moshi.get() as Moshi,
                        ),
                    ),
                    RubricRepository(
                        featureComponent.layoutRepository(),
                        featureComponent.appComponent.queryDao.get() as QueryDao,
                    ),
                    featureComponent.blockDisplayMapper(),
                ),
                RubricPageLoader(
                    RubricRepository(
                        featureComponent.layoutRepository(),
                        featureComponent.appComponent.queryDao.get() as QueryDao,
                    ),
                    featureComponent.blockDisplayMapper(),
                ),
                featureComponent.reloadAction(),
                appComponent.favoriteSyncer.get() as FavoriteSyncer,
                appComponent.articleDao.get() as ArticleDao,
                appComponent.favoriteDao.get() as FavoriteDao,
                appComponent.pushOptInManager.get() as PushOptInManager,
                appComponent.analyticsTracker.get() as AnalyticsTracker,
                appComponent.userManager.get() as UserManager,
                appComponent.interstitialAdManager.get() as InterstitialAdManager,
                featureComponent.inReadPlacement(),
            )
            else -> throw AssertionError(id)
        }
}
