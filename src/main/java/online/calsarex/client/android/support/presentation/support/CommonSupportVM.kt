/*
 * Backs the support screen. On construction, one IO coroutine gathers a support request code
 * (release builds only), device info, the chat payload and debug text (debug builds only). It
 * publishes them, along with remote-config and string-resource values, as a single state through
 * uiState. onAction then reads that current state to open the chat, mail or Telegram links, or to
 * show or hide the QR dialog. Actions that arrive before that update finishes still see the
 * initial empty strings for the links, the bot and the email.
 */
package online.calsarex.client.android.support.presentation.support

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.data_store.DataStoreRepository
import awg.share.remoteconfig.RemoteConfigRepository
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.navigation.SupportNavigator
import st.uboo.android.client.BuildConfig
import st.uboo.android.client.R
import vpn.core.ContextUtils

class CommonSupportVM(
    val routeNavigator: SupportNavigator,
    val useCase: SupportUseCase,
    val remoteConfigRepository: RemoteConfigRepository,
    val dataStoreRepository: DataStoreRepository,
    val contextUtils: ContextUtils
) : ViewModel() {
    /**
     * The result has no leading '?', and OpenChatwoot adds it when joining the payload to the chat
     * link. Each optional field is added only when its source value is not null.
     */
    private suspend fun buildChatwootPayload(code: String?): String {
        val userEmail = useCase.getUserEmail()
        val supportInfo = useCase.getSupportInfo()
        // Optional values are URL encoded before joining. deviceId always comes first, so each optional
        // field starts with '&', e.g. deviceId=7&serverIP=1.2.3.4.
        var payload = "deviceId=${supportInfo.deviceId}"
        if (userEmail != null)
            payload += "&email=${Uri.encode(userEmail)}"
        if (supportInfo.clientIP != null)
            payload += "&clientIP=${Uri.encode(supportInfo.clientIP.toString())}"
        if (supportInfo.serverIP != null)
            payload += "&serverIP=${Uri.encode(supportInfo.serverIP.toString())}"
        if(code != null)
            payload += "&appReportId=${Uri.encode(code)}"

        return payload
    }

    /**
     * The initial state holds null code and debug data and empty link fields until the single
     * update in init replaces it.
     */
    private val _uiState = MutableStateFlow(
        value = CommonSupportScreenState(null, null, false, false,
            "", "", "", "", "")
    )
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The lookups run once; the update keeps the dialog visibility from the current state,
            // since the dialog may open meanwhile.
            run {
                // In debug builds the code is null, so appReportId is left out of the payload and
                // the mail body falls back to debugData.
                val code = if (BuildConfig.DEBUG)
                    null
                else
                    useCase.getSupportRequestCode()

                val supportInfo = useCase.getSupportInfo()

                val chatwootPayload = buildChatwootPayload(code)

                var debugData: String? = null

                if (BuildConfig.DEBUG) {
                    val appVersion = useCase.getAppVersion()
                    val lastError = dataStoreRepository.getLastAppError()
                    val userEmail = useCase.getUserEmail()


                    // This text is only built when the code is null, so in debug builds it becomes
                    // the body of supportEmailUri.
                    debugData = "AppVersion: $appVersion\n" +
                            "Email: $userEmail\n" +
                            "======== Last App Error ========:\n$lastError" +
                            "======== Device Info ========:\n${supportInfo}"
                }

                // Remote config and string resources are read at this moment. The bot value is
                // later appended to the t.me link by OpenTelegram.
                _uiState.update { CommonSupportScreenState(
                    code = code,
                    debugData = debugData,
                    isLoading = false,
                    isSupportDialogVisible = it.isSupportDialogVisible,
                    bot = remoteConfigRepository.remoteConfig.getString("tg_bot"),
                    deviceId = supportInfo.deviceId.toString(),
                    supportEmail = "${contextUtils.context.getString(R.string.support_email)}",
                    chatwoot = "${contextUtils.context.getString(R.string.chatwoot)}",
                    chatwootPayload = "${chatwootPayload}"
                ) }
            }
        }
    }

    fun onAction(action: SupportAction) {
        when (action) {
            SupportAction.BackAction -> {
                // With the QR dialog open, back only hides it and returns, so a second back is
                // needed to leave the screen.
                if(_uiState.value.isSupportDialogVisible) {
                    _uiState.update {
                        it.copy(isSupportDialogVisible = false)
                    }
                    return
                }

                viewModelScope.launch {
                    routeNavigator.navigateUp()
                }
            }
            SupportAction.OpenChatwoot -> {
                // For example, a chatwoot value W and a payload "deviceId=7" open "W?deviceId=7".
                contextUtils.openLinkInBrowser("${_uiState.value.chatwoot}?${_uiState.value.chatwootPayload}")
            }
            is SupportAction.OpenEmailClient -> {
                // startActivity is called on the context taken from contextUtils, and on Android
                // starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                val sendMail = Intent(
                    Intent.ACTION_SENDTO,
                    Objects.requireNonNull(action.emailUri.toUri())
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any exception here, such as when no app handles the mailto link, shows a short
                // toast instead of propagating.
                try {
                    contextUtils.context.startActivity(sendMail)
                } catch (_: Exception) {
                    Toast.makeText(contextUtils.context, R.string.error_missing_email_client, Toast.LENGTH_SHORT).show()
                }
            }
            SupportAction.OpenTelegram -> {
                contextUtils.openLinkInBrowser("https://t.me/${_uiState.value.bot}")
            }
            // This is the only action that opens the dialog, and BackAction closes it.
            SupportAction.OpenQRCode -> {
                _uiState.update {
                    it.copy(isSupportDialogVisible = true)
                }
            }
            // The FAQ's buttons are handled by CommonFaqVM.
            SupportAction.RequestSupport, SupportAction.NavigateToChangeServer, is SupportAction.OpenLink -> Unit
        }
    }
}
