/*
 * Holds the current AppConfig in a mutable field that set replaces. getProductConfig returns that
 * config's product, or null while no config is set.
 */
package online.calsarex.client.android.core.productconfig;

import awg.share.product.config.ActiveProductConfigProvider;
import awg.share.product.config.AppConfig;
import awg.share.product.config.ProductConfig;

public final class ActiveAppConfigProvider implements ActiveProductConfigProvider {

    public AppConfig appConfig;

    public final void set(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public final ProductConfig getProductConfig() {
        AppConfig appConfig = this.appConfig;
        if (appConfig != null) {
            return appConfig.product;
        }
        return null;
    }
}
