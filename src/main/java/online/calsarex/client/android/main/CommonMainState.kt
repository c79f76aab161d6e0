/*
 * Holds the main screen's display state as an immutable data class, and builds changed copies
 * through small setter methods instead of mutating it. setConnectionState keeps the connect
 * button's label resource in step with the connection state. Callers should therefore change
 * connectionState through it rather than through a plain copy.
 */
package online.calsarex.client.android.main

import androidx.annotation.StringRes

import kotlinx.collections.immutable.ImmutableList

import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.Subscription
import online.calsarex.client.android.main.presentation.base.WhitelistWarningState
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.uikit.view.Segment

import st.uboo.android.client.R

data class CommonMainState(
    override val connectionState: ConnectionState,
    override val whitelistWarningState: WhitelistWarningState,
    val isConnectButtonEnabled: Boolean,
    val subscriptionStatus: Subscription,
    val email: String,
    val segmentList: List<Segment>,
    val countryList: ImmutableList<CountryVO>,
    val selectedProxyTypeIndex: Int,
    val selectedCountry: CountryVO,
    val isVlessProtocol: Boolean,
    val isCountrySelectorEnabled: Boolean,
    val leftDaysMessageText: String,
    val paymentButtonLabelRes: Int,
    @StringRes
    val connectActionTextRes: Int,
    val statusLabel: String,
    val isStaticRawMode: Boolean,
    val isPaywallEnabled: Boolean,
    val isLoading: Boolean = false,
    val showConfirmDialog: Boolean = false,
    val validToDate: String = "",
) : BaseMainState() {

    /**
     * The when has no else branch, so a new ConnectionState value fails to compile until it gets a
     * label; for example, UP yields the disconnect label.
     */
    override fun setConnectionState(state: ConnectionState): BaseMainState {
        val buttonTextRes =
            when (state) {
                ConnectionState.DOWN -> R.string.connect_button_sate_connect
                ConnectionState.TOGGLE -> R.string.connect_button_sate_wait
                ConnectionState.UP -> R.string.connect_button_sate_disconnect
            }
        // All other fields carry over unchanged from this instance.
        return copy(
            connectionState = state,
            connectActionTextRes = buttonTextRes,
        )
    }

    /**
     * Each setter returns a new copy and leaves this instance as it was, so the result must be
     * stored for the change to take effect.
     */
    fun setVlessProtocol(isVless: Boolean): CommonMainState = copy(isVlessProtocol = isVless)

    fun selectCountry(selectedCountry: CountryVO): CommonMainState = copy(selectedCountry = selectedCountry)

    fun setCountrySelectorEnabled(isEnabled: Boolean): CommonMainState = copy(isCountrySelectorEnabled = isEnabled)
}
