/*
 * Value holder that ties the build to one ProductId. Equality compares that id by reference (==),
 * and toString always reports the uboost flavor.
 */
package awg.share.product.config;

public final class BuildFlavor {
    public final ProductId productId;

    public BuildFlavor(ProductId productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BuildFlavor)) {
            return false;
        }
        BuildFlavor flavor = (BuildFlavor) o;
        return productId == flavor.productId;
    }

    @Override
    public final int hashCode() {
        // A null productId makes hashCode throw, but equals still works, since == accepts null.
        return productId.hashCode() * 31 - 851434418;
    }

    @Override
    public final String toString() {
        return "BuildFlavor(productId=" + productId + ", flavorName=uboost)";
    }
}
