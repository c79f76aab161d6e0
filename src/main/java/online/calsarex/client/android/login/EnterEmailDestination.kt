package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * The array has one slot, matching the single loginFlowType property.
 * Serialization constructor: bit 0 of i marks whether loginFlowType was present. When it is
 * clear, the value is Main, so i=0 gives Main whatever is passed.
 */
@Serializable
data class EnterEmailDestination(
    val loginFlowType: LoginFlowType = LoginFlowType.Main
) : VpnnDestinations
