/*
 * Decides whether static remote-config overrides apply by comparing the product identity picked by
 * the build flavor with the one in the current app config.
 */
package online.calsarex.client.android.core.remoteconfig;

import awg.share.product.config.AppConfig;
import awg.share.product.config.KnownProducts;
import awg.share.product.config.ProductIdentity;
import awg.share.product.config.ProductIdentity.Known;

public final class StaticRemoteConfigOverridePolicy {

    public final boolean shouldApply(AppConfig currentAppConfig) {
        ProductIdentity currentProduct = KnownProducts.byFlavor();
        ProductIdentity app = currentAppConfig.product.getIdentity();
        // The result is true only when both identities are Known and their ids differ. An unknown
        // identity on either side, or equal ids, gives false.
        return (currentProduct instanceof ProductIdentity.Known)
                && (app instanceof ProductIdentity.Known)
                && ((ProductIdentity.Known) currentProduct).id != ((ProductIdentity.Known) app).id;
    }
}
