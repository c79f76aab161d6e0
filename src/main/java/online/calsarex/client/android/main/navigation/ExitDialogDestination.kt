package online.calsarex.client.android.main.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton route for the exit dialog. MainNavigator maps it to MainNavCommand$OpenExitDialog.
 *
 * Created on first use. PUBLICATION mode lets racing threads each run the supplier, but every
 * caller gets the first stored serializer.
 * Equality is by type, so any instance of this class matches INSTANCE.
 */
@Serializable
data object ExitDialogDestination : VpnnDestinations
