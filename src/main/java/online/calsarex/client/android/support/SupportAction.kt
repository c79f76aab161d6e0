package online.calsarex.client.android.support

import vpn.base.presentation.VpnnAction

/**
 * Actions of the support screens: the contact screen and the FAQ's bottom buttons.
 */
sealed class SupportAction : VpnnAction {
    data object BackAction : SupportAction()

    data object OpenChatwoot : SupportAction()

    data class OpenEmailClient(val emailUri: String) : SupportAction()

    data object OpenQRCode : SupportAction()

    data object OpenTelegram : SupportAction()

    data object RequestSupport : SupportAction()

    data object NavigateToChangeServer : SupportAction()

    /** A FAQ question that is a link: opens its page. */
    data class OpenLink(val url: String) : SupportAction()
}
