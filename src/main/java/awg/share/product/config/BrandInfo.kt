/*
 * Holds a brand's display name plus an optional appLabelResHint, null unless given.
 */
package awg.share.product.config

data class BrandInfo(
    val displayName: String,
    val appLabelResHint: String? = null,
)
