/*
 * Answers the main screen's questions: what the account is and what status it has, which countries
 * and VPN segments to list, whether to offer the policies dialog, and whether a premium, expiry or
 * daily-limit banner is due. Data comes from the account and country repositories, remote config,
 * the auth facade and DataStoreRepository. DataStoreRepository also holds the shared state:
 * timestamps and flags for the banners. Each should-show check that returns true also writes its
 * timestamp or flag, so a true result uses up that showing. Callers should call a check only when
 * they will act on it.
 */
package online.calsarex.client.android.main.domain

import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.LoginType
import awg.share.product.config.ProductCapabilitiesImpl
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import online.calsarex.client.android.core.productconfig.ProductConfigStoreImpl
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.data.CountryRepository
import online.calsarex.client.android.main.data.model.AdWrapperDTO
import online.calsarex.client.android.main.data.model.CountryDTO
import online.calsarex.client.android.main.data.model.PoliciesConfigModel
import online.calsarex.client.android.main.presentation.model.AdWrapperVO
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.uikit.view.Segment
import online.calsarex.client.android.util.ContextUtils

/**
 * Stateless apart from the injected collaborators; every persisted value lives in repo, the
 * account repository or the auth and product-config stores.
 */
class MainUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    val repo: DataStoreRepository,
    private val authFacade: AuthFacadeImpl,
    private val mapper: MainMapper,
    val remoteConfig: RemoteConfigRepository,
    private val countryRepo: CountryRepository,
    private val languageStore: LanguageStore,
    private val contextUtils: ContextUtils,
    private val subscriptionNotificationsManager: SubscriptionExpirationNotificationsManagerImpl,
    private val productCapabilities: ProductCapabilitiesImpl,
    private val productConfigStore: ProductConfigStoreImpl,
) {
    /**
     * Passes through to the account repository; with the default false, a previously loaded
     * account may be returned instead of a new request.
     */
    suspend fun getAccountInfoResult(
        forceRefresh: Boolean = false,
    ): Result<AccountInfoDomainModel> =
        accountRepository
            .getAccountResult(forceRefresh)

    /**
     * The cached (or bundled) country list first, then the server's list, which is cached for the
     * next start; the automatic choice (CountryVO.DEFAULT) heads both.
     */
    fun getCountryList(): Flow<List<CountryVO>> = flow {
        // The cached list is emitted before any network call, so the screen fills at once; the
        // automatic choice is prepended even if the cache is empty.
        emit(listOf(CountryVO.DEFAULT) + countryRepo.cachedDataSource.getCachedCountryList().map { CountryVO(it.label, it.code) })
        // On failure nothing more is emitted, and the cached list stays the last value.
        countryRepo.serverDataSource.getCountryList().onSuccess { response ->
            repo.saveCountryList(Json.encodeToString(ListSerializer(CountryDTO.serializer()), response.countryList))
            // The list is persisted before the sync time is stamped, and both happen before the
            // second emission.
            repo.saveLastCountrySyncTime(System.currentTimeMillis())
            emit(listOf(CountryVO.DEFAULT) + response.countryList.map { CountryVO(it.label, it.code) })
        }
    }

    /**
     * The two branches clear different state and tell the caller to do different things.
     */
    suspend fun clearCurrentSession(): SessionClearResult =
        if (productCapabilities.isProductOverrideActive()) {
            // With a product override active, auth, product config and expiration notifications
            // are cleared but the account is not, and the app must restart.
            resetHostFlavorSession()
            SessionClearResult.RequiresRestart
        } else {
            // Auth is cleared before the account record.
            authFacade.clearAuth()
            accountRepository.clearAccount()
            SessionClearResult.NavigateToLogin
        }

    /**
     * Gives each remote-config segment a title in the current language; segments are kept in their
     * original order.
     */
    fun getVpnList(): ArrayList<Segment> {
        val allVpn = remoteConfig.getVpnList()
        val language = languageStore.getLanguage()

        return allVpn.mapTo(ArrayList(allVpn.size)) { segment ->
            val title = segment.titleLocalized?.let { titleLocalized ->
                when (language) {
                    "ru" -> titleLocalized.ru
                    else -> titleLocalized.en
                }
            }

            // If titleLocalized is null, or the chosen language's field is null, the segment is
            // returned unchanged.
            if (title != null) {
                Segment(
                    title,
                    segment.titleLocalized,
                    segment.relativePath,
                    segment.anonymousPath,
                    segment.relativePathVless,
                    segment.anonymousRelativePathVless,
                    segment.typeKey
                )
            } else {
                segment
            }
        }
    }

    suspend fun isBlockedUser(): Boolean {
        return getSavedStatus() == Status.BLOCKED
    }

    suspend fun isTrialUser(): Boolean {
        return getSavedStatus() == Status.TRIAL
    }

    /**
     * Falls back to Status.MAGIC when the account can't be loaded or has no status, so
     * isBlockedUser and isTrialUser are both false then.
     */
    suspend fun getSavedStatus(): Status {
        return accountRepository
            .getAccountResult(forceRefresh = false)
            .getOrNull()
            ?.status
            ?: Status.MAGIC
    }

    suspend fun isGuestMode(): Boolean {
        return authFacade.getState() is AuthState.Guest
    }

    /**
     * Counts as static when either the auth state or the active product config's login type says
     * so.
     */
    suspend fun isStaticRawSession(): Boolean {
        val authState = authFacade.getState()
        return authState is AuthState.AuthorizedStaticConfig ||
            productCapabilities.activeProductConfigProvider.getProductConfig()?.loginType is LoginType.StaticAwgConfig
    }

    /**
     * The ad shown when no rewarded ad fills: a page and its countdown, from the remote-config
     * JSON `fallback_ad_config` (fallback_url, timeout); none when the key is empty or malformed.
     */
    fun getFallbackAd(): AdWrapperVO? = runCatching {
        // Any exception, from a missing key to bad JSON, makes the whole call return null. The VO
        // gets null as its first argument.
        val dto = remoteConfig.json.decodeFromString(AdWrapperDTO.serializer(), remoteConfig.remoteConfig.getString("fallback_ad_config"))
        AdWrapperVO(null, dto.fallbackUrl, dto.timeout)
    }.getOrNull()

    suspend fun getPoliciesDialogInfo(): PoliciesDomainModel? {
        // Returns null once the user has accepted; before that, also returns null when eula_config
        // fails to decode.
        return if (!repo.isUserAcceptedPolicies()) {
            val configString = remoteConfig.remoteConfig.getString("eula_config")
            val policiesConfigModel: PoliciesConfigModel? = try {
                remoteConfig.json.decodeFromString(PoliciesConfigModel.serializer(), configString)
            } catch (_: Exception) {
                null
            }

            if (policiesConfigModel != null) {
                PoliciesDomainModel(
                    policiesConfigModel.message,
                    policiesConfigModel.termsLink,
                    policiesConfigModel.privacyPolicyLink,
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    // Проверка, нужно ли показать уведомление про применение премиум
    suspend fun shouldShowPremiumAppliedNotification(): Boolean {
        // Fires once: it marks the first session as done and stamps the premium-ad time, so
        // shouldShowPremiumAd also waits two days after this.
        return if (isTrialUser() && repo.isUserFirstSession()) {
            repo.setUserHadFirstSession()
            repo.setLastPremiumAdShowTime()
            true
        } else false
    }

    // Проверка, нужно ли показать баннер об истечении QT для blocked пользователей
    suspend fun shouldShowPremiumExpiredNotification(): Boolean {
        val lastPremiumExpiredBannerShowTime = repo.getLastPremiumExpiredBannerShowTime()
        // 86,400,000 ms. With a last showing at time T, the banner returns only once T +
        // 86,400,000 is strictly below now.
        val remoteConfigTimeMs = 60 * 60 * 24 * 1000 // 24 часа в мс
        val shouldShow = (lastPremiumExpiredBannerShowTime + remoteConfigTimeMs) < System.currentTimeMillis()

        // The timestamp is written only when the user is blocked and the interval has passed.
        return if (isBlockedUser() && shouldShow) {
            repo.setLastPremiumExpiredBannerShowTime()
            true
        } else false
    }

    // Проверка, нужно ли показать баннер рекламирующий применение премиум
    suspend fun shouldShowPremiumAd(): Boolean {
        val lastPremiumExpiredBannerShowTime = repo.getLastPremiumAdShowTime()
        // 172,800,000 ms, which is two days.
        val remoteConfigTimeMs = 60 * 60 * 24 * 2 * 1000 // 2 дня в мс
        val shouldShow = (lastPremiumExpiredBannerShowTime + remoteConfigTimeMs) < System.currentTimeMillis()

        // && short-circuits, so for users who are neither trial nor guest the timestamp is never
        // touched; otherwise it is refreshed whenever the interval has passed.
        return (isTrialUser() || isGuestMode()) && shouldShow.also {
            if (shouldShow) {
                repo.setLastPremiumAdShowTime()
            }
        }
    }

    /**
     * Only guests have a daily limit.
     */
    suspend fun shouldShowDailyLimitNotification(): Boolean {
        if (!isGuestMode()) {
            return false
        }

        // Days are counted in the device's time zone, so the day changes at local midnight.
        val todayEpochDay = LocalDate.now(ZoneId.systemDefault()).toEpochDay()
        val usageEpochDay = repo.getGuestFreeEpochDay()

        // The stored usage day is not today, so the shown flag is reset; this lets the banner
        // appear again on a later day.
        if (usageEpochDay != todayEpochDay) {
            if (repo.isDailyLimitBannerShown()) {
                repo.setDailyLimitBannerShown(false)
            }
            return false
        }

        val dailyLimitMinutes = remoteConfig.remoteConfig.getLong("free_time_minutes")
        // Converts minutes to ms; for example, 30 minutes becomes 1,800,000.
        val dailyLimitMs = dailyLimitMinutes * 60 * 1_000

        val usedMs = repo.getGuestFreeMillis(dailyLimitMs)
        // The limit counts as reached when the value returned is zero or less.
        val limitExceeded = usedMs <= 0L

        // Shows the banner at most once per usage day, through the persisted flag.
        return when {
            !limitExceeded -> false
            repo.isDailyLimitBannerShown() -> false
            else -> {
                repo.setDailyLimitBannerShown(true)
                true
            }
        }
    }

    /**
     * Also called by clearCurrentSession. It cancels scheduled expiration notifications and then
     * clears their stored expiration time.
     */
    suspend fun resetHostFlavorSession() {
        authFacade.clearAuth()
        productConfigStore.clear()
        subscriptionNotificationsManager.scheduler.cancelAll()
        subscriptionNotificationsManager.storeRepository.clearExpirationMillis()
    }
}
