/*
 * One profile menu entry: its ProfileMenuItem action, label and optional icon resources, and
 * whether it is drawn at half alpha.
 */
package online.calsarex.client.android.profile.domain

import online.calsarex.client.android.profile.ProfileMenuItem

data class ProfileMenuItemData(
    val action: ProfileMenuItem,
    val labelRes: Int,
    val iconRes: Int? = null,
    val isHalfAlpha: Boolean = false,
)
