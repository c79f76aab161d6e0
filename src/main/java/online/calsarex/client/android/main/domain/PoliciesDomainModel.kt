/*
 * Holds the policies message plus terms and privacy policy links.
 */
package online.calsarex.client.android.main.domain

data class PoliciesDomainModel(
    val message: String,
    val termsLink: String,
    val privacyPolicyLink: String,
)
