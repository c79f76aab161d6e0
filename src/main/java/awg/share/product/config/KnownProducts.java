package awg.share.product.config;

import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps build flavors to product identities and builds the default config for each identity.
 */
public final class KnownProducts {
    /**
     * Identity for this build's own flavor.
     */
    public static ProductIdentity byFlavor() {
        return resolve("uboost", "uboost", KnownProductsKt.idByFlavor);
    }

    /**
     * Ищет flavor (без учёта регистра) в таблице известных продуктов.
     */
    public static ProductIdentity resolve(String flavor, String flavorName, Map<String, ProductId> idByFlavor) {
        // Locale.ROOT keeps lowercasing independent of the device locale; since only the
        // lowercased key is looked up, map keys with capitals never match.
        String key = flavor.toLowerCase(Locale.ROOT);
        ProductId id = idByFlavor.get(key);
        if (id != null) {
            return new ProductIdentity.Known(id, id.brand);
        }
        // A missing flavor is not an error: it keeps the name as given plus the lowercased key,
        // e.g. "MyFlavor" gives "myflavor".
        return new ProductIdentity.UnknownFlavor(flavorName, key);
    }

    /**
     * Дефолтный [ProductConfig] для identity.
     */
    public static ProductConfig defaultConfig(ProductIdentity identity) {
        if (identity instanceof ProductIdentity.Known) {
            ProductIdentity.Known known = (ProductIdentity.Known) identity;
            ProductId id = known.id;
            String suffix = known.configSuffix;
            // по порядку констант ProductId
            switch (id.ordinal()) {
                case 0:
                    return new ProductConfig(
                            identity,
                            new BrandInfo("Product Alpha", "app_label"),
                            LoginType.RequestIdEmailOtp.INSTANCE,
                            UiMode.STANDARD,
                            "https://api.alpha.example",
                            new SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    );
                case 1:
                    return new ProductConfig(
                            identity,
                            new BrandInfo("Product Bravo", "app_label"),
                            LoginType.RequestIdEmailOtp.INSTANCE,
                            UiMode.STANDARD,
                            "https://api.bravo.example",
                            new SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    );
                case 2:
                    return new ProductConfig(
                            identity,
                            new BrandInfo("Product Charlie", "app_label"),
                            LoginType.RequestIdEmailOtp.INSTANCE,
                            UiMode.STANDARD,
                            "https://api.charlie.example",
                            new SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    );
                case 3:
                    return new ProductConfig(
                            identity,
                            new BrandInfo("Product Delta", "app_label"),
                            LoginType.RequestIdEmailOtp.INSTANCE,
                            UiMode.STANDARD,
                            "https://api.delta.example",
                            new SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    );
                case 4:
                    return new ProductConfig(
                            identity,
                            new BrandInfo("Product Echo", "app_label"),
                            LoginType.RequestIdEmailOtp.INSTANCE,
                            UiMode.STANDARD,
                            "https://api.echo.example",
                            new SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    );
                case 5:
                    return new ProductConfig(
                            identity,
                            new BrandInfo("Product Foxtrot", "app_label"),
                            LoginType.RequestIdEmailOtp.INSTANCE,
                            UiMode.STANDARD,
                            "https://api.foxtrot.example",
                            new SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    );
                case 6:
                    return new ProductConfig(
                            identity,
                            new BrandInfo("Product Golf", "app_label"),
                            LoginType.RequestIdEmailOtp.INSTANCE,
                            UiMode.STANDARD,
                            "https://api.golf.example",
                            new SupportPaths(suffix),
                            VpnSegmentKt.awgAndVlessVpnSegments
                    );
                // Reached only if ProductId gains a constant past the seven handled here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (identity instanceof ProductIdentity.UnknownFlavor) {
            ProductIdentity.UnknownFlavor unknown = (ProductIdentity.UnknownFlavor) identity;
            // Unknown flavors get the flavor name as brand, an empty API URL, a null second
            // BrandInfo value and the AWG segment only.
            return new ProductConfig(
                    identity,
                    new BrandInfo(unknown.flavorName, null),
                    LoginType.RequestIdEmailOtp.INSTANCE,
                    UiMode.STANDARD,
                    "",
                    new SupportPaths(unknown.configSuffix),
                    VpnSegmentKt.awgOnlyVpnSegments
            );
        }
        // Any other identity, including null, ends here instead of getting a config.
        throw new NoWhenBranchMatchedException();
    }
}
