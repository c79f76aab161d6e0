/*
 * Resolves the API base URL. When no active app config exists, or the override policy rejects it,
 * the URL comes from remote config. Otherwise it comes from the static JSON config, falling back
 * to the product's built-in URL. In every path, trailing slashes are removed.
 */
package awg.network;

import awg.share.product.config.AppConfig;
import awg.share.product.config.KnownProducts;

import kotlin.text.StringsKt;

import online.calsarex.client.android.core.BaseUrlRepositoryImpl;
import online.calsarex.client.android.core.remoteconfig.StaticJsonRemoteConfigSource;

public final class Endpoint {
    public final BaseUrlRepositoryImpl baseUrlRepository;

    public Endpoint(BaseUrlRepositoryImpl baseUrlRepository) {
        this.baseUrlRepository = baseUrlRepository;
    }

    public final String getBaseUrl() {
        BaseUrlRepositoryImpl baseUrlRepository = this.baseUrlRepository;
        AppConfig appConfig = baseUrlRepository.activeAppConfigProvider.appConfig;
        String string = null;
        // A null app config always takes the remote config path, which also keeps the product
        // lookup below from ever seeing null.
        if (appConfig == null || !baseUrlRepository.staticRemoteConfigOverridePolicy.shouldApply(appConfig)) {
            string = baseUrlRepository.configRepository.getRemoteConfig().getString("api_base_url");
        } else {
            StaticJsonRemoteConfigSource staticJsonRemoteConfigSource = baseUrlRepository.staticJsonRemoteConfigSource;
            // Checking the key first keeps an absent entry separate from a present one.
            if (staticJsonRemoteConfigSource.getEntries().containsKey("api_base_url")) {
                string = staticJsonRemoteConfigSource.getString("api_base_url");
            }
            if (string == null) {
                string = "";
            }
            // Fall back to the product's built-in API URL when the static config has none.
            if (StringsKt.isBlank(string)) {
                string = KnownProducts.defaultConfig(appConfig.product.getIdentity()).getBaseApiUrl();
            }
        }
        // Removes every trailing slash, so "api/v1//" becomes "api/v1" and callers can append
        // paths that start with "/".
        return StringsKt.trimEnd(string, '/');
    }
}
