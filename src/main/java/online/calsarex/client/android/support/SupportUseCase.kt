/*
 * Gathers the data a support screen shows: device and peer-address details, the FAQ in the current
 * language, a support request number, the account email and the app version. Each method runs on
 * its own over the injected repositories, with no shared state and no required call order. Calls
 * that return a Result turn any failure into null rather than throwing.
 */
package online.calsarex.client.android.support

import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.support.data.SupportRepository
import online.calsarex.client.android.support.domain.FaqTopicsMapper
import st.uboo.android.client.BuildConfig

class SupportUseCase(
    val dataStoreRepository: DataStoreRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    val supportRepository: SupportRepository,
    faqTopicsMapper: FaqTopicsMapper,
    val authFacade: AuthFacadeImpl,
    val accountRepository: AccountRepository,
    val languageStore: LanguageStore,
) {


    /**
     * The peer address is read once and shared by both IP fields, so both are null when none is
     * stored, and a missing device id becomes empty.
     */
    suspend fun getSupportInfo(): SupportData = dataStoreRepository.getPeerAddress().let {
        SupportData(
            bot = remoteConfigRepository.getTgBot(),
            deviceId = dataStoreRepository.getDeviceId().orEmpty(),
            serverIP = it?.serverIP,
            clientIP = it?.clientIP
        )

    }

    /**
     * The deviceId line always comes first, then clientIP and serverIP lines only when present;
     * with only a server IP s set the text is "deviceId = d\nserverIP = s".
     */
    suspend fun getFormattedSupportInfo() =
        getSupportInfo().let { data ->
            "deviceId = ${data.deviceId}".let {
                data.clientIP?.let { ip ->
                    "$it\nclientIP = $ip"
                } ?: it
            }.let {
                data.serverIP?.let { ip ->
                    "$it\nserverIP = $ip"
                } ?: it
            }

        }

    /**
     * mapCatching also catches exceptions thrown by the mapper, so a failed fetch and a failed
     * mapping both yield null.
     */
    suspend fun getFaqConfig() =
        supportRepository.getFaqConfig(languageStore.getLanguage())
            .mapCatching { domain ->
                FaqTopicsMapper.mapToDomain(domain)
            }.getOrNull()

    /**
     * The report number comes back as a string, or null if the request fails.
     */
    suspend fun getSupportRequestCode() =
        supportRepository.postSupportRequest(authFacade.dataStoreRepository.getRequestId() ?: "")
            .mapCatching { it.reportNumber.toString() }.getOrNull()


    /**
     * Yields null both when the account fetch fails and when the account has no email.
     */
    suspend fun getUserEmail(): String? = accountRepository.getAccountResult(
        forceRefresh = true
    )
        .getOrNull()?.email

    fun getAppVersion(): String = BuildConfig.VERSION_NAME
}
