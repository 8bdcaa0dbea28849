/*
 * Starts the application by building the app component, filling the consent manager, push opt-in
 * manager and environment credentials from it, then starting the consent, ad, recommendation and
 * push SDKs in onCreate. The lateinit fields must be injected before onCreate reads them, and
 * injectIfNecessary guards so injection runs once. Every SDK key comes from a cast to
 * ClientCredentialsImpl, so startup depends on that concrete credentials type.
 */
package com.quarilor.android.presentation

import ads.SmartDisplayConfigListener
import android.app.Application
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.Config
import com.google.common.collect.ImmutableMap
import com.quarilor.android.R
import com.quarilor.android.application.App
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import bb.ClientCredentials
import bb.ClientCredentialsImpl
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import di.TelegrammeApplicationInjector
import exoplayer.BandwidthMeterImpl
import exoplayerutil.PlayerClock
import io.didomi.sdk.DidomiInitializeParameters
import app.tracking.ConsentListener
import app.tracking.PushOptInManager
import app.measurement.MeasurementProvider
import smartdisplay.AdSdkUtils
import smartdisplay.SmartDisplayConfig

class TelegrammeApplication : Application(), GeneratedComponentManager<Any> {

    /**
     * ApplicationComponentManager builds the component the first time generatedComponent is
     * called, with this application as the context module.
     */
    val componentManager = ApplicationComponentManager {
        AppComponent.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    /**
     * получить менеджер согласия пользователя
     */
    lateinit var didomiManager: ConsentListener

    /**
     * получить менеджеры токенов
     */
    lateinit var batchManager: PushOptInManager

    /**
     * получить учетные данные разных окружений
     */
    lateinit var environment: ClientCredentials

    /**
     * Set before the fields are assigned, so a repeated call skips reassignment.
     */
    var injected = false

    fun injectIfNecessary() {
        if (injected.not()) {
            injected = true
            // The generated component is cast to both the injector and AppComponent types, and the
            // three lateinit fields are filled from its providers.
            val hiltEntryPoint = generatedComponent() as TelegrammeApplicationInjector
            val component = hiltEntryPoint as AppComponent
            didomiManager = component.didomiManager.get() as ConsentListener
            batchManager = component.pushOptInManager.get() as PushOptInManager
            environment = component.environment.get() as ClientCredentials
        }
        super.onCreate()
    }

    override fun onCreate() {
        injectIfNecessary()
        // the earlier generation's screens and widget (Volley queue, screen facts, running activities)
        App.init(this)

        val consentMan = didomiManager//запускаем менеджер согласия
        val didomi = consentMan.didomi
        // Reads the Didomi api key and notice id from the consent manager's credentials. Vendor
        // consent is refreshed once the SDK reports ready. If any step throws, the exception is
        // dropped and startup continues.
        try {
            val credentials = consentMan.environment as ClientCredentialsImpl
            val applicationKey = credentials.didomiApiKey // Use the api key provided
            val noticeId = credentials.didomiNoticeId
            val didomiParameters =
                DidomiInitializeParameters(applicationKey, null, null, null, false, noticeId = noticeId)

            didomi.initialize(this, didomiParameters)
            didomi.addEventListener(consentMan)
            didomi.onReady { consentMan.updateVendorConsent() }
        } catch (e: Exception) {
        }

        val smartDisplayConfig = SmartDisplayConfig.getInstance()
        val siteId = (environment as ClientCredentialsImpl).smartSiteId.toInt()
        // Locking on the shared config keeps the check and the init together. If the config
        // already has a context, only the site id is updated; otherwise it is initialized with the
        // listener and measurement starts.
        synchronized(smartDisplayConfig) {
            if (smartDisplayConfig.applicationContext != null) {
                smartDisplayConfig.setSiteId(siteId)
            } else {
                smartDisplayConfig.init(
                    this, siteId, SmartDisplayConfigListener(this, smartDisplayConfig)
                )
                // fails early when the player library is missing
                try {
                    // The bandwidth meter is constructed only to check that the player classes
                    // load. A NoClassDefFoundError becomes a RuntimeException that stops startup.
                    BandwidthMeterImpl(null, ImmutableMap.of(), 2000, PlayerClock.DEFAULT, false)
                } catch (e: NoClassDefFoundError) {
                    throw RuntimeException("Missing dependency to the ExoPlayer library required by the Smart Display SDK. For more information please check the documentation: https://documentation.smartadserver.com/displaySDK/android/gettingstarted.html.")
                }
                val measurementProvider = MeasurementProvider.getInstance()//использование SDK Смарт.Дисплей
                AdSdkUtils.getInstance()
                measurementProvider.start(this)
            }
        }

        Taboola.init(TBLPublisherInfo("TABOOLA_PUBLISHER_NAME"))
        //инициализация токенов push
        val batchCredentials = batchManager.environment as ClientCredentialsImpl
        // Builds the push config from the Batch api key with the advertising id disabled. It is
        // set before the other Batch calls, and do-not-disturb is turned on through the push
        // opt-in manager.
        val batchConfig = Config(batchCredentials.batchApiKey).setCanUseAdvertisingID(false)
        Batch.setConfig(batchConfig)
        batchManager.setDoNotDisturb(true)
        Batch.Push.setSmallIconResourceId(2131165476)
        Batch.Push.setNotificationsColor(getColor(R.color.redDark))
        // The lifecycle helper lets Batch follow activity starts and stops.
        registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }

}
