/*
 * Outcome of the update check: nothing to show, an optional update, or a mandatory one, each with
 * a message and link.
 */
package online.calsarex.client.android.update.domain

sealed interface UpdateData {
    object None : UpdateData

    data class Available(
        val message: String,
        val downloadUrl: String,
    ) : UpdateData

    data class Required(
        val message: String,
        val downloadUrl: String,
    ) : UpdateData
}
