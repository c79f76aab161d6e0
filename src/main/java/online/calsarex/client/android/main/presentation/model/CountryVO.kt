/*
 * Pairs a country's display label with its code; DEFAULT is a shared instance that @JvmField
 * exposes to Java as a static field.
 */
package online.calsarex.client.android.main.presentation.model

data class CountryVO(val label: String, val code: String) {
    companion object {
        @JvmField
        val DEFAULT = CountryVO("Автоматически", "")
    }
}
