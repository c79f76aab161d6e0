/*
 * A closed set of two menu entries, each a data object.
 */
package online.calsarex.client.android.profile

sealed interface ProfileMenuItem {
    data object Support : ProfileMenuItem

    data object Logout : ProfileMenuItem
}
