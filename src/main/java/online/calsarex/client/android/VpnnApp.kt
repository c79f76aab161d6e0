/*
 * Configures the application process at startup. In the separate Xray process it starts Koin with
 * only the tunnel and notification modules and returns, so Firebase, analytics and ads are never
 * set up there. In the main process it initialises Firebase and remote config and starts Koin with
 * the feature modules. It then blocks on a coroutine that ensures a persisted device id, tags
 * crash reports and analytics with ids, and connects the SDKs resolved from Koin. startKoin must
 * come before the runBlocking block, since every get() call there resolves from it.
 */
package online.calsarex.client.android

import android.app.Application
import android.provider.Settings
import awg.analytics.AnalyticsTracker
import awg.feature.changeserver.changeServerModule
import awg.feature.payment.paymentFeatureModule
import awg.network.networkModule
import awg.notification.notificationModule
import awg.share.data_store.DataStoreRepository
import awg.share.shareModule
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.initialize
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.io.xml.DomDriver
import com.galdelia.android.GaldeliaSDK
import com.yandex.mobile.ads.common.YandexAds
import java.util.UUID
import kotlin.text.Charsets
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.appreview.appReviewModule
import online.calsarex.client.android.changeserver.oldChangeServerModule
import online.calsarex.client.android.core.coreModule
import online.calsarex.client.android.keyrebind.keyRebindModule
import online.calsarex.client.android.login.loginModule
import online.calsarex.client.android.main.mainModule
import online.calsarex.client.android.onboarding.onboardingModule
import online.calsarex.client.android.payment.paymentModule
import online.calsarex.client.android.profile.profileModule
import online.calsarex.client.android.requestdeleted.requestDeletedModule
import online.calsarex.client.android.support.supportModule
import online.calsarex.client.android.tunnel.tunnelModule
import online.calsarex.client.android.tunnel.xrayNotificationModule
import online.calsarex.client.android.vlesskey.vlessKeyModule
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import st.uboo.android.client.R
import vpn.core.coreFeatureModule
import vpn.core.isXrayProcess
import vpn.demo.demoModule
import vpn.network.verifier.networkVerifierModule
import xray.tunnel.xrayTunnelModule

class VpnnApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // The Xray process only needs the tunnel modules
        if (isXrayProcess(this)) {
            startKoin {
                androidContext(this@VpnnApp)
                modules(xrayTunnelModule, xrayNotificationModule)
            }
            return
        }
        Firebase.initialize(this)
        Firebase.remoteConfig.apply {
            // The defaults from the XML resource apply until a fetch succeeds. With a 600-second
            // minimum fetch interval, values fetched within the last ten minutes are reused
            // instead of being fetched again.
            setDefaultsAsync(R.xml.remote_config_defaults)
            setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 600 })
        }

        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@VpnnApp)
            // The inline module below registers one shared XStream, built on a DOM driver, for any
            // component that asks Koin for XStream.
            modules(
                demoModule,
                coreFeatureModule,
                shareModule,
                appModule,
                notificationModule,
                coreModule,
                networkVerifierModule,
                onboardingModule,
                loginModule,
                mainModule,
                tunnelModule,
                xrayTunnelModule,
                xrayNotificationModule,
                vlessKeyModule,
                paymentModule,
                paymentFeatureModule,
                supportModule,
                keyRebindModule,
                oldChangeServerModule,
                changeServerModule,
                profileModule,
                requestDeletedModule,
                networkModule,
                module { single<XStream> { XStream(DomDriver()) } },
                appReviewModule,
            )
        }

        // runBlocking holds the main thread until the data store calls finish. As a result, the
        // device id is stored before any activity or SingleActivityVM.getDeviceId can read it.
        runBlocking {
            val dataStoreRepository: DataStoreRepository = get()
            var deviceIdValue = dataStoreRepository.getDeviceId()
            // A null id and an empty id both count as missing, so an empty stored id is replaced.
            if (deviceIdValue.isNullOrEmpty()) {
                // Derive a stable id from ANDROID_ID, skipping the value shared by many devices
                val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                // nameUUIDFromBytes gives a name-based UUID, so the same ANDROID_ID always maps to
                // the same id. A null, empty or skipped ANDROID_ID falls back to a random UUID
                // instead.
                deviceIdValue = androidId
                    ?.takeIf { it.isNotEmpty() && it != "9774d56d682e549c" }
                    ?.let { UUID.nameUUIDFromBytes(it.toByteArray(Charsets.UTF_8)).toString() }
                    ?: UUID.randomUUID().toString()
                dataStoreRepository.setDeviceId(deviceIdValue)
            }
            // deviceIdValue is non-null here, because either the stored value was non-empty or one
            // was just generated and saved.
            Firebase.crashlytics.setUserId(deviceIdValue!!)
            // If a request id is stored, it becomes the analytics user id. If none is stored, no
            // analytics user id is set here.
            val userId: String? = dataStoreRepository.getRequestId()
            if (userId != null) {
                get<AnalyticsTracker>().setUserId(userId)
            }
            val galdelia = get<GaldeliaSDK>()
            // The app store type is set before connect is called.
            galdelia.setAppStore(GaldeliaSDK.AppStoreType.googleplay)
            galdelia.connect()
            // The empty lambda ignores the initialisation-finished callback.
            YandexAds.initialize(this@VpnnApp) {}
        }
    }
}
