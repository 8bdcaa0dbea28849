/*
 * Supplies view models to Hilt's view model factory, along with the helper objects they need. It
 * makes one SwitchProvider per view model, giving each the app component, this component and an
 * index from 0 to 11, and getHiltViewModelMap pairs each view model class with its provider. When
 * a provider is asked for a view model, SwitchProvider reads appComponent's provider fields and
 * calls the helper functions here. Each helper builds new objects on every call from
 * appComponent's providers, and the ones that need a context read applicationModule.a and throw
 * NullPointerException when it is null.
 */
package app.di

import app.article.ZoneMapper
import bb.ClientCredentials
import data.database.FavoriteDao
import data.database.QueryDao
import com.squareup.moshi.Moshi
import java.lang.ref.WeakReference
import retrofit2.Retrofit
import android.content.Context
import app.display.AdsTargetingHelper
import app.display.ArticleDependencies
import app.display.ArticleDisplayMapper
import app.display.BlockDisplayMapper
import app.display.LayoutConditionLoader
import app.display.TaboolaAdDisplayMapper
import app.display.YourPlaceLoader
import app.account2.LayoutRepositoryImpl
import repository.LayoutRepository
import androidx.lifecycle.ViewModel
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
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import app.network.api.QueryApi
import app.auth.SessionManager
import app.tracking.AccessConditionChecker
import app.tracking.BlockConditionManager
import app.tracking.AppPreferences
import app.tracking.UserManager
import ads3.InReadPlacement

class FeatureComponent(
    val appComponent: AppComponent,
    retainedComponent: ActivityComponentHolder,
) : ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
    /**
     * The index picks the branch of SwitchProvider.get, so 0 must build AccountAboutViewModel, 1
     * DorsaFenViewModel and so on. Adding a view model needs a field here, an entry in
     * getHiltViewModelMap and a matching branch there, and an index with no branch throws
     * AssertionError when get is called. Because SwitchProvider receives appComponent and this,
     * its featureComponent.appComponent is the same object as its own appComponent.
     */
    var accountAboutProvider: SwitchProvider = SwitchProvider(appComponent, this, 0)
    var dorsaFenProvider: SwitchProvider = SwitchProvider(appComponent, this, 1)
    var accountProvider: SwitchProvider = SwitchProvider(appComponent, this, 2)
    var articlePagerProvider: SwitchProvider = SwitchProvider(appComponent, this, 3)
    var backdoorProvider: SwitchProvider = SwitchProvider(appComponent, this, 4)
    var connectionProvider: SwitchProvider = SwitchProvider(appComponent, this, 5)
    var favoriteProvider: SwitchProvider = SwitchProvider(appComponent, this, 6)
    var mainProvider: SwitchProvider = SwitchProvider(appComponent, this, 7)
    var onBoardingEventProvider: SwitchProvider = SwitchProvider(appComponent, this, 8)
    var rubricProvider: SwitchProvider = SwitchProvider(appComponent, this, 9)
    var searchProvider: SwitchProvider = SwitchProvider(appComponent, this, 10)
    var spotlightProvider: SwitchProvider = SwitchProvider(appComponent, this, 11)

    /**
     * Hilt's view model factory looks the providers up here by view model class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        mapOf(
            AccountAboutViewModel::class.java to accountAboutProvider,
            DorsaFenViewModel::class.java to dorsaFenProvider,
            AccountViewModel::class.java to accountProvider,
            ArticlePagerViewModel::class.java to articlePagerProvider,
            BackdoorViewModel::class.java to backdoorProvider,
            ConnectionViewModel::class.java to connectionProvider,
            FavoriteViewModel::class.java to favoriteProvider,
            MainViewModel::class.java to mainProvider,
            OnBoardingEventViewModel::class.java to onBoardingEventProvider,
            RubricViewModel::class.java to rubricProvider,
            SearchViewModel::class.java to searchProvider,
            SpotlightViewModel::class.java to spotlightProvider,
        ) as Map<Class<*>, Provider<ViewModel>>

    /** No view model here takes assisted arguments. */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Through the WeakReference, a ZoneMapper does not by itself keep applicationModule.a
     * reachable. The !! throws NullPointerException if a is null.
     */
    fun reloadAction(): ZoneMapper = ZoneMapper(WeakReference<Context?>(appComponent.applicationModule.a!!))

    /**
     * Builds a new LayoutRepositoryImpl and a new LayoutConditionLoader on every call. QueryApi
     * comes from retrofitArticles.
     */
    fun layoutRepository(): LayoutRepository {
        val component = appComponent
        val sessionManager = component.networkManager.get() as SessionManager
        val layoutApi = (component.retrofitArticles.get() as Retrofit).create<QueryApi>(QueryApi::class.java)
        val queryDao = component.queryDao.get() as QueryDao
        val moshi = component.moshi.get() as Moshi
        val favoriteDao = component.favoriteDao.get() as FavoriteDao
        // The BlockConditionManager comes from the actionDeniedMarker provider (id 20), not from
        // blockConditionManager (id 14), and blockDisplayMapper reads the same field for that
        // type.
        val blockConditionLoader = LayoutConditionLoader(component.actionDeniedMarker.get() as BlockConditionManager)
        // This runs after the five provider lookups above, so when the context is null those
        // lookups have already run before the NullPointerException.
        val context = component.applicationModule.a!!
        // The result is typed as repository.LayoutRepository, a different type from the
        // app.account2.LayoutRepository that SwitchProvider builds for SpotlightViewModel.
        return LayoutRepositoryImpl(sessionManager, layoutApi, queryDao, moshi, favoriteDao, blockConditionLoader, context)
    }

    /**
     * Each call also builds a new InReadPlacement, YourPlaceLoader, AdsTargetingHelper and
     * ArticleDependencies. actionDeniedMarker, accessConditionChecker and sharedPreferencesManager
     * are fetched from their providers once for each argument that needs them.
     */
    fun blockDisplayMapper(): BlockDisplayMapper {
        val component = appComponent
        // Arguments are evaluated in order, so inReadPlacement() runs inside the second argument,
        // and a null context throws before articleDisplayMapper or any later provider is read.
        return BlockDisplayMapper(
            YourPlaceLoader(component.favoriteDao.get() as FavoriteDao),
            AdsTargetingHelper(inReadPlacement()),
            component.articleDisplayMapper.get() as ArticleDisplayMapper,
            ArticleDependencies(
                component.accessConditionChecker.get() as AccessConditionChecker,
                component.actionDeniedMarker.get() as BlockConditionManager,
                component.sharedPreferencesManager.get() as AppPreferences,
                component.userManager.get() as UserManager,
                component.environment.get() as ClientCredentials,
            ),
            component.actionDeniedMarker.get() as BlockConditionManager,
            component.accessConditionChecker.get() as AccessConditionChecker,
            component.taboolaAdDisplayMapper.get() as TaboolaAdDisplayMapper,
            component.sharedPreferencesManager.get() as AppPreferences,
        )
    }

    /**
     * Makes a new InReadPlacement on every call. Building a SpotlightViewModel calls this three
     * times, once directly and once in each of its two blockDisplayMapper calls, and building a
     * MainViewModel calls it once.
     */
    fun inReadPlacement(): InReadPlacement = InReadPlacement(appComponent.applicationModule.a!!)
}
