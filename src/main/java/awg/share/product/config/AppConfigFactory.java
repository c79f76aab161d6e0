/*
 * Builds an AppConfig from the default ProductConfig of the product that the uboost flavor
 * resolves to.
 */
package awg.share.product.config;

public final class AppConfigFactory {
    public final AppConfig build() {
        ProductConfig product = KnownProducts.defaultConfig(KnownProducts.resolve("uboost", "uboost", KnownProductsKt.idByFlavor));
        return new AppConfig(product);
    }
}
