/*
 * Draws the top-bar icon, support when variant is 0 and profile otherwise, tinted by the current
 * connection state. The null content description leaves it undescribed for accessibility services.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import online.calsarex.client.android.main.presentation.base.ConnectionState

import st.uboo.android.client.R

internal class VPNekoTopBarIcon(
    private val connectionState: ConnectionState,
    // 0 draws the support icon, any other value the profile icon.
    private val variant: Int,
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(
                if (variant == 0) R.drawable.ic_vpneko_top_bar_support else R.drawable.ic_top_bar_profile
            ),
            contentDescription = null,
            tint = when (connectionState) {
                // CONNECTED and DISCONNECTING both use onPrimary. Every other ConnectionState
                // value uses the tertiary color.
                ConnectionState.CONNECTED -> MaterialTheme.colorScheme.onPrimary
                ConnectionState.DISCONNECTING -> MaterialTheme.colorScheme.onPrimary
                else -> MaterialTheme.colorScheme.tertiary
            },
        )
    }
}
