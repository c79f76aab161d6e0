/*
 * Sealed hierarchy, so a when over MainAction in the view model can be exhaustive without an else
 * branch. Most actions are data objects with no payload; only OnStart, SelectProxyType and
 * SelectCountry carry data.
 */
package online.calsarex.client.android.main.presentation.base

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.model.CountryVO

/**
 * Everything a main screen sends to its view model (BaseMainViewModel and the brand subclasses).
 */
sealed class MainAction {
    /**
     * OnStart carries the hosting activity, while OnStop, its counterpart, carries nothing.
     */
    data class OnStart(val activity: SingleActivity) : MainAction()

    data object OnStop : MainAction()

    data object OnConnectButtonClick : MainAction()

    data object NavigateToProfile : MainAction()

    data object NavigateToSupport : MainAction()

    data object NavigateToPayment : MainAction()

    data object LogOut : MainAction()

    data object ShowExitDialog : MainAction()

    data object CloseExitDialog : MainAction()

    data object OpenTgChannel : MainAction()

    data object OpenKeyBot : MainAction()

    /**
     * This is an index only; the list it points into is decided by the view model that handles it.
     */
    data class SelectProxyType(val index: Int) : MainAction()

    data class SelectCountry(val country: CountryVO) : MainAction()

    data object ToggleLanguage : MainAction()

    data object OpenWhitelistArticle : MainAction()

    data object DismissWhitelistWarning : MainAction()

    data object SwitchToGuestMode : MainAction()

    data object Reward : MainAction()

    data object AcceptPolicies : MainAction()
}
