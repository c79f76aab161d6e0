/*
 * Answers feature questions from two sources: the active ProductConfig, fetched from the provider
 * on every call, and remote config flags. The paywall check and the override check both treat a
 * StaticAwgConfig login type as a special case. The override check also compares the active
 * product's known id with the build flavor's product.
 */
package awg.share.product.config;

import awg.share.remoteconfig.RemoteConfigInterface;

import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider;

public final class ProductCapabilitiesImpl {
    public final RemoteConfigInterface remoteConfig;
    public final ActiveProductConfigProvider activeProductConfigProvider;
    public final BuildFlavor buildFlavor;

    public ProductCapabilitiesImpl(RemoteConfigInterface remoteConfig, ActiveProductConfigProvider activeProductConfigProvider, BuildFlavor buildFlavor) {
        this.remoteConfig = remoteConfig;
        this.activeProductConfigProvider = activeProductConfigProvider;
        this.buildFlavor = buildFlavor;
    }

    public final boolean isPaywallEnabled() {
        // The provider must be an ActiveAppConfigProvider at runtime, or this cast throws
        // ClassCastException.
        ProductConfig productConfig = ((ActiveAppConfigProvider) this.activeProductConfigProvider).getProductConfig();
        // With no active config the login type is null, so the paywall counts as enabled. Only a
        // StaticAwgConfig login type turns it off.
        return !((productConfig != null ? productConfig.getLoginType() : null) instanceof LoginType.StaticAwgConfig);
    }

    /**
     * Активен ли сейчас продукт, отличный от продукта сборки (или статический AWG-конфиг).
     */
    public final boolean isProductOverrideActive() {
        ProductConfig productConfig = ((ActiveAppConfigProvider) this.activeProductConfigProvider).getProductConfig();
        if (productConfig == null) {
            return false;
        }
        if (!(productConfig.getLoginType() instanceof LoginType.StaticAwgConfig)) {
            ProductIdentity identity = productConfig.getIdentity();
            // An identity that is not Known leaves knownId null. Against a non-null build product
            // that mismatch counts as an override.
            Object knownId = null;
            ProductIdentity.Known known = identity instanceof ProductIdentity.Known ? (ProductIdentity.Known) identity : null;
            if (known != null) {
                knownId = known.id;
            }
            // Reference comparison: for example, a Known identity with the same ProductId as the
            // build flavor returns false here.
            if (knownId == this.buildFlavor.productId) {
                return false;
            }
        }
        // Reached for a StaticAwgConfig login type, or for an identity that does not match the
        // build's product.
        return true;
    }

    /** The invite code entered with the email goes on to the code check when the login form asks for it. */
    public final boolean isInviteCodeOnVerifyEnabled() {
        return this.remoteConfig.getBoolean("is_invite_code_on_login_enabled");
    }
}
