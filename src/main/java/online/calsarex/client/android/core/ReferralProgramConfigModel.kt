/*
 * Serializable referral program settings: an enabled flag, three String-keyed localized text maps,
 * and a sharing link.
 */
package online.calsarex.client.android.core

import kotlinx.serialization.Serializable

@Serializable
data class ReferralProgramConfigModel(
    val isEnabled: Boolean,
    val localizedTitle: Map<String, String>,
    val localizedSubtitle: Map<String, String>,
    val localizedSharingTextTemplate: Map<String, String>,
    val sharingLink: String,
)
