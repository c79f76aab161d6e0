/*
 * Serializable navigation route carrying the email and a login flow type, Main by default.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data class EnterCodeDestination(
  val email: String,
  val loginFlowType: LoginFlowType = LoginFlowType.Main
) : VpnnDestinations
