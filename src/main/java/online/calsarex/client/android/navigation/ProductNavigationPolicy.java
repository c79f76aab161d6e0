/*
 * Holds the BuildFlavor given at construction in a public final field; the class stores nothing
 * else.
 */
package online.calsarex.client.android.navigation;

import awg.share.product.config.BuildFlavor;

public final class ProductNavigationPolicy {
    public final BuildFlavor buildFlavor;

    public ProductNavigationPolicy(BuildFlavor buildFlavor) {
        this.buildFlavor = buildFlavor;
    }
}
