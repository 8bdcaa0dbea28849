package app.di

import app.article.ReloadAction
import bb.ClientCredentials
import data.database.FavoriteDao
import data.database.QueryDao
import fe.Moshi
import java.lang.ref.WeakReference
import ads.adapter.Retrofit
import app.display.AdsTargetingHelper
import app.display.ArticleDisplayMapper
import app.display.BlockConditionLoader
import app.display.BlockDisplayMapper
import app.display.FavoriteStateMapper
import app.display.InReadAdMapper
import app.display.TaboolaAdDisplayMapper
import app.account2.LayoutRepository
import dispatch.ViewModelGraph
import app.network.api.LayoutApi
import app.auth.SessionManager
import pe.ComponentOwner
import app.tracking.AccessConditionChecker
import app.tracking.ActionDeniedMarker
import app.tracking.AppPreferences
import app.tracking.UserManager
import ads3.InReadPlacement

/**
 * Graph for one feature that hands out view model providers. Every helper method below returns new
 * instances on each call rather than caching them.
 */
class FeatureComponent(
    val appComponent: AppComponent,
    retainedComponent: RetainedComponent,
) : ViewModelGraph,
    ComponentOwner {
    /**
     * The third argument selects the branch in SwitchProvider.get(), so each field must keep the
     * id of its view model. For example, 3 builds ArticlePagerViewModel, and any id outside 0 to
     * 11 throws AssertionError.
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
     * Through the WeakReference, a ReloadAction does not by itself keep applicationModule.a
     * reachable. The !! throws NullPointerException if a is null.
     */
    fun reloadAction(): ReloadAction = ReloadAction(WeakReference(appComponent.applicationModule.a!!))

    /**
     * Builds a new LayoutRepository and a new BlockConditionLoader on every call. LayoutApi comes
     * from retrofitArticles.
     */
    fun layoutRepository(): LayoutRepository {
        val component = appComponent
        val sessionManager = component.networkManager.get() as SessionManager
        val layoutApi = (component.retrofitArticles.get() as Retrofit).create<LayoutApi>(LayoutApi::class.java)
        val queryDao = component.queryDao.get() as QueryDao
        val moshi = component.moshi.get() as Moshi
        val favoriteDao = component.favoriteDao.get() as FavoriteDao
        val blockConditionLoader = BlockConditionLoader(component.actionDeniedMarker.get() as ActionDeniedMarker)
        val context = component.applicationModule.a!!
        return LayoutRepository(sessionManager, layoutApi, queryDao, moshi, favoriteDao, blockConditionLoader, context)
    }

    /**
     * Each call also builds a new InReadPlacement, FavoriteStateMapper and AdsTargetingHelper.
     * actionDeniedMarker, accessConditionChecker and sharedPreferencesManager are fetched from
     * their providers once for each argument that needs them.
     */
    fun blockDisplayMapper(): BlockDisplayMapper {
        val component = appComponent
        return BlockDisplayMapper(
            FavoriteStateMapper(component.favoriteDao.get() as FavoriteDao),
            InReadAdMapper(inReadPlacement()),
            component.taboolaAdDisplayMapper.get() as TaboolaAdDisplayMapper,
            AdsTargetingHelper(
                component.accessConditionChecker.get() as AccessConditionChecker,
                component.actionDeniedMarker.get() as ActionDeniedMarker,
                component.sharedPreferencesManager.get() as AppPreferences,
                component.userManager.get() as UserManager,
                component.environment.get() as ClientCredentials,
            ),
            component.actionDeniedMarker.get() as ActionDeniedMarker,
            component.accessConditionChecker.get() as AccessConditionChecker,
            component.articleDisplayMapper.get() as ArticleDisplayMapper,
            component.sharedPreferencesManager.get() as AppPreferences,
        )
    }

    /**
     * Throws NullPointerException if applicationModule.a is null at call time. The check happens
     * here, not when the component is constructed.
     */
    fun inReadPlacement(): InReadPlacement = InReadPlacement(appComponent.applicationModule.a!!)
}
