/*
 * Immutable holder of the app's ProductConfig. Equality and hash depend only on that product,
 * while the text form always names the uboost flavor.
 */
package awg.share.product.config;

public final class AppConfig {
    public final ProductConfig product;

    public AppConfig(ProductConfig product) {
        this.product = product;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppConfig)) {
            return false;
        }
        AppConfig config = (AppConfig) o;
        // A null product makes equals and hashCode throw a NullPointerException.
        return product.equals(config.product);
    }

    @Override
    public final int hashCode() {
        return product.hashCode() * 31 - 851434418;
    }

    @Override
    public final String toString() {
        return "AppConfig(product=" + product + ", buildFlavor=uboost)";
    }
}
