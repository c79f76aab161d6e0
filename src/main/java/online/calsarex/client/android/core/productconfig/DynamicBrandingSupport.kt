package online.calsarex.client.android.core.productconfig

/** The build flavors that may switch to another product's branding when a key activates it. */
class DynamicBrandingSupport(val flavors: Set<String>) {
    fun isSupported(flavor: String): Boolean = flavor in flavors
}
