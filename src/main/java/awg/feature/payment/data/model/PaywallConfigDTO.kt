/*
 * Serializable paywall description: titles are localized through string-keyed maps, and products
 * and feature groups are kept in separate lists.
 */
package awg.feature.payment.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaywallConfigDTO(
    val localizedTitle: Map<String, String>,
    val featuresPosition: String,
    val groups: List<GroupDTO>,
    val products: List<ProductDTO>
) {
    /**
     * A product belongs to the group whose groupId matches its own. If isDefault is absent from
     * the input, it falls back to false.
     */
    @Serializable
    data class ProductDTO(
        val productId: String,
        val isDefault: Boolean = false,
        val groupId: String,
        val localizedTitle: Map<String, String>
    )

    @Serializable
    data class GroupDTO(
        val groupId: String,
        val localizedTitle: Map<String, String>,
        val localizedFeatures: List<Map<String, String>>
    )

}
