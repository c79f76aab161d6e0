/*
 * Builds the referral data. It reads a JSON config from remote config and stops unless that config
 * is enabled. It then needs a stored request id and fetches an invite link for it. Finally it
 * fills localized title, subtitle and sharing text. A null return means there is nothing to show:
 * the config is missing, malformed or disabled, or there is no id. A failed Result carries either
 * the fetch error or an exception thrown while building the data.
 */
package online.calsarex.client.android.profile.domain

import awg.share.LanguageStore
import online.calsarex.client.android.core.ReferralProgramConfigModel
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.profile.data.ReferralProgramRepository

class GetReferralProgramUseCase(
    val remoteConfigRepository: RemoteConfigRepository,
    val languageStore: LanguageStore,
    val authFacade: AuthFacadeImpl,
    val referralProgramRepository: ReferralProgramRepository,
) {
    suspend fun execute(): Result<ReferralProgramData>? {
        val config =
            try {
                val jsonString =
                    remoteConfigRepository.remoteConfig.getString("referral_program_config")
                remoteConfigRepository.json.decodeFromString<ReferralProgramConfigModel>(jsonString)
            } catch (e: Exception) {
                null
            } ?: return null

        if (!config.isEnabled) return null

        // A missing id becomes an empty string, which the blank check rejects, so both null and
        // whitespace-only ids return null before any network call.
        val publicRequestId = authFacade.dataStoreRepository.getRequestId() ?: ""
        if (publicRequestId.isBlank()) {
            return null
        }

        return referralProgramRepository.getInviteLink(publicRequestId)
            .fold(
                onSuccess = { response ->
                    runCatching {
                        val inviteCode = response.inviteCode
                        val sharingLink = response.inviteLink

                        val currentLanguage = languageStore.getLanguage()
                        val title = languageStore.getLocalizedString(config.localizedTitle)
                        val subtitle = languageStore.getLocalizedString(config.localizedSubtitle)

                        val sharingTextTemplate =
                            languageStore.getLocalizedString(config.localizedSharingTextTemplate)
                        // Placeholders are replaced literally at every occurrence; e.g. "Code
                        // {invite_code}" with code ABC gives "Code ABC", and unknown placeholders
                        // stay untouched.
                        val sharingText =
                            sharingTextTemplate
                                .replace("{invite_code}", inviteCode)
                                .replace("{sharing_link}", sharingLink)

                        ReferralProgramData(
                            title = ProfileText.Literal(title),
                            subtitle = ProfileText.Literal(subtitle),
                            inviteCode = inviteCode,
                            inviteLink = sharingLink,
                            sharingText = sharingText,
                        )
                    }
                },
                onFailure = {
                    Result.failure(it)
                },
            )
    }
}
