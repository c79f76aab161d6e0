/*
 * Holds the list of items, each a title and an icon resource, shown on the support upsale screen.
 */
package online.calsarex.client.android.support.presentation.upsale

data class SupportUpsaleScreenState(
    val items: List<SupportUpsaleItem>
) {
    data class SupportUpsaleItem(val titleRes: Int, val iconRes: Int)
}
