/*
 * Maps a build flavor to a product identity and gives each identity its default product config.
 * resolve yields ProductIdentity.Known when the table holds the flavor's lower-cased form and
 * UnknownFlavor otherwise; defaultConfig then picks a fixed config per ProductId ordinal for known
 * products and a minimal AWG-only config for unknown ones. byFlavor chains both for the fixed
 * flavor uboost against the shared idByFlavor table.
 */
package awg.share.product.config

import java.util.Locale

object KnownProducts {
    @JvmStatic
    fun byFlavor(): ProductIdentity {
        // The same literal is passed as both flavor and display name, so an unknown result would
        // carry uboost as both its name and its key.
        return resolve("uboost", "uboost", KnownProductsKt.idByFlavor)
    }

    /**
     * Ищет flavor (без учёта регистра) в таблице известных продуктов.
     */
    @JvmStatic
    fun resolve(flavor: String, flavorName: String, idByFlavor: Map<String, ProductId>): ProductIdentity {
        // Locale.ROOT keeps lower-casing independent of the device language, so a flavor such as
        // UBoost becomes uboost on every device before the lookup; the table's keys must therefore
        // be lower-case.
        val key = flavor.lowercase(Locale.ROOT)
        val id = idByFlavor[key]
        if (id != null) {
            return ProductIdentity.Known(id, id.brand)
        }
        // The unmatched flavor keeps its original spelling as the name, while the lower-cased key
        // travels alongside it.
        return ProductIdentity.UnknownFlavor(flavorName, key)
    }

    /**
     * Дефолтный [ProductConfig] для identity.
     */
    @JvmStatic
    fun defaultConfig(identity: ProductIdentity): ProductConfig {
        if (identity is ProductIdentity.Known) {
            val known = identity
            val id = known.id
            val suffix = known.configSuffix
            // по порядку констант ProductId
            when (id.ordinal) {
                // Branches follow the constant order of ProductId, so ordinal 0 is NARUZHU and 6
                // is NAZARLINK; reordering or inserting constants hands a product another
                // product's brand info and base URL.
                0 -> return ProductConfig(
                            identity,
                            BrandInfo("Product Alpha", "app_label"),
                            LoginType.RequestIdEmailOtp,
                            UiMode.STANDARD,
                            "https://api.alpha.example",
                            SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    )
                // Known products differ only in brand info and API base URL; all seven use email
                // OTP sign-in, standard UI mode and both AWG and VLESS segments.
                1 -> return ProductConfig(
                            identity,
                            BrandInfo("Product Bravo", "app_label"),
                            LoginType.RequestIdEmailOtp,
                            UiMode.STANDARD,
                            "https://api.bravo.example",
                            SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    )
                2 -> return ProductConfig(
                            identity,
                            BrandInfo("Product Charlie", "app_label"),
                            LoginType.RequestIdEmailOtp,
                            UiMode.STANDARD,
                            "https://api.charlie.example",
                            SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    )
                3 -> return ProductConfig(
                            identity,
                            BrandInfo("Product Delta", "app_label"),
                            LoginType.RequestIdEmailOtp,
                            UiMode.STANDARD,
                            "https://api.delta.example",
                            SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    )
                4 -> return ProductConfig(
                            identity,
                            BrandInfo("Product Echo", "app_label"),
                            LoginType.RequestIdEmailOtp,
                            UiMode.STANDARD,
                            "https://api.echo.example",
                            SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    )
                5 -> return ProductConfig(
                            identity,
                            BrandInfo("Product Foxtrot", "app_label"),
                            LoginType.RequestIdEmailOtp,
                            UiMode.STANDARD,
                            "https://api.foxtrot.example",
                            SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    )
                // NAZARLINK is the last ProductId constant; a constant added after it has no
                // branch and reaches the throwing else.
                6 -> return ProductConfig(
                            identity,
                            BrandInfo("Product Golf", "app_label"),
                            LoginType.RequestIdEmailOtp,
                            UiMode.STANDARD,
                            "https://api.golf.example",
                            SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    )
                else -> throw NoWhenBranchMatchedException()
            }
        } else if (identity is ProductIdentity.UnknownFlavor) {
            val unknown = identity
            // An unknown flavor gets its own name as brand with no second BrandInfo value, an
            // empty API base URL and only the AWG segment.
            return ProductConfig(
                    identity,
                    BrandInfo(unknown.flavorName, null),
                    LoginType.RequestIdEmailOtp,
                    UiMode.STANDARD,
                    "",
                    SupportPaths(unknown.configSuffix),
                    VpnSegmentKt.awgOnlyVpnSegments
            )
        }
        // Reached only by an identity that is neither Known nor UnknownFlavor.
        throw NoWhenBranchMatchedException()
    }
}
