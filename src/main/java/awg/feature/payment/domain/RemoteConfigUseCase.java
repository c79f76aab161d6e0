/*
 * Reads two remote config keys: it decodes the paywall JSON with the injected mapper, and splits
 * the storefront country list into separate codes.
 */
package awg.feature.payment.domain;

import awg.feature.payment.data.model.PaywallConfigDTO;
import awg.share.remoteconfig.RemoteConfigRepository;

import java.util.Arrays;
import java.util.List;

import kotlinx.serialization.DeserializationStrategy;

public final class RemoteConfigUseCase {
    public final Mapper mapper;
    public final RemoteConfigRepository repository;

    public RemoteConfigUseCase(RemoteConfigRepository repository, Mapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    public final PaywallConfigDTO getPaywallConfigDTO() {
        // The raw JSON is taken as is, so a blank value goes to the decoder and falls into the
        // catch.
        String string = repository.remoteConfig.getString("hybrid_paywall_config");
        // A config that cannot be decoded yields null.
        try {
            return (PaywallConfigDTO) mapper.json.decodeFromString((DeserializationStrategy) PaywallConfigDTO.Companion.serializer(), string);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Storefront countries where the hybrid paywall is offered: comma-separated codes, "*" for all.
     */
    public final List<String> getHybridStorefrontCountryCodes() {
        // Trims the value, then splits on commas together with the spaces around them, so " DE ,
        // FR,US " becomes [DE, FR, US]. An empty value gives one empty code. The list has a fixed
        // size.
        return Arrays.asList(repository.remoteConfig.getString("hybrid_storefront_country_codes").trim().split("\\s*,\\s*"));
    }
}
