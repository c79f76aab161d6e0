/*
 * Maps the active product to a brand name prefix and uses it to swap a resource id for a
 * brand-specific variant of the same type when one exists. resolve picks the identity from the
 * active product config, or from KnownProducts.INSTANCE.byFlavor() when there is no config, and
 * uses no prefix when the login type is LoginType.StaticAwgConfig. prefixFor turns that identity
 * into a prefix, and resolve then reads the resource's entry and type names and looks up
 * "<prefix>_<entry>". Whenever a step yields nothing, the original id comes back unchanged.
 */
package online.calsarex.client.android.uikit.strings;

import android.content.res.Resources;

import awg.share.product.config.ActiveProductConfigProvider;
import awg.share.product.config.KnownProducts;
import awg.share.product.config.LoginType;
import awg.share.product.config.ProductConfig;
import awg.share.product.config.ProductId;
import awg.share.product.config.ProductIdentity;
import awg.share.product.config.ProductIdentity.Known;
import awg.share.product.config.ProductIdentity.UnknownFlavor;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import online.calsarex.client.android.uikit.brand.BrandUiRegistry;

import st.uboo.android.client.R;

public final class ProductStringResolverImpl {

    /**
     * Read on every resolve call, so a change of the active config takes effect on the next lookup
     * without rebuilding this object.
     */
    public final ActiveProductConfigProvider activeProductConfigProvider;
    /**
     * Fixed table of three products; a product missing here gets no prefix from Map.get, which
     * resolve treats as no branding.
     */
    public final Map<ProductId, String> prefixByProductId;

    public ProductStringResolverImpl(ActiveProductConfigProvider activeProductConfigProvider, KnownProducts knownProducts) {
        this.activeProductConfigProvider = activeProductConfigProvider;
        prefixByProductId = MapsKt.mapOf(
                new Pair<>(ProductId.SOTKA, "brand_sotka"),
                new Pair<>(ProductId.UBOOST, "brand_uboost"),
                new Pair<>(ProductId.NARUZHU, "brand_naruzhu")
        );
    }

    /**
     * Returns null for any UnknownFlavor and for Known ids outside
     * BrandUiRegistry.targetProductIds, so only targeted products with a table entry are branded.
     */
    public final String prefixFor(ProductIdentity identity) {
        if (identity instanceof ProductIdentity.Known) {
            // This gate runs before the table lookup, so a product that has a prefix in the table
            // still gets none while it is not in the target set.
            if (!BrandUiRegistry.targetProductIds.contains(((ProductIdentity.Known) identity).id)) {
                return null;
            }
            return prefixByProductId.get(((ProductIdentity.Known) identity).id);
        }
        if (identity instanceof ProductIdentity.UnknownFlavor) {
            return null;
        }
        // Reached only by a ProductIdentity that is neither Known nor UnknownFlavor.
        throw new NoWhenBranchMatchedException();
    }

    // Looks up a brand-prefixed variant of the given resource; falls back to the original id.
    public final int resolve(Resources resources, int resId) {
        Object entryNameResult;
        Object typeNameResult;
        Object packageNameResult;
        // Dereferences resources so that a null argument fails here with a NullPointerException
        // rather than further down.
        resources.getClass();
        ProductConfig productConfig = this.activeProductConfigProvider.getProductConfig();
        // Example: config is null and byFlavor() gives Known(SOTKA), which is in the target set,
        // so prefix is "brand_sotka"; a StaticAwgConfig login gives null and returns resId at
        // once.
        String prefix = productConfig == null ? prefixFor(KnownProducts.INSTANCE.byFlavor()) : productConfig.getLoginType() instanceof LoginType.StaticAwgConfig ? null : prefixFor(productConfig.getIdentity());
        if (prefix == null) {
            return resId;
        }
        // Each name lookup catches any Throwable and keeps it as the result, so an unknown id,
        // such as Resources.NotFoundException, becomes a plain fallback to resId.
        try {
            entryNameResult = resources.getResourceEntryName(resId);
        } catch (Throwable e) {
            entryNameResult = e;
        }
        String entryName = (String) (entryNameResult instanceof Throwable ? null : entryNameResult);
        // Names that already start with "brand_" are returned as they are, so a branded id passed
        // in again is not prefixed a second time.
        if (entryName == null || entryName.startsWith("brand_")) {
            return resId;
        }
        try {
            typeNameResult = resources.getResourceTypeName(resId);
        } catch (Throwable e) {
            typeNameResult = e;
        }
        String typeName = (String) (typeNameResult instanceof Throwable ? null : typeNameResult);
        if (typeName == null) {
            return resId;
        }
        try {
            // The package comes from R.string.app_label, not from resId, so variants are always
            // searched in that package.
            packageNameResult = resources.getResourcePackageName(R.string.app_label);
        } catch (Throwable e) {
            packageNameResult = e;
        }
        String packageName = (String) (packageNameResult instanceof Throwable ? null : packageNameResult);
        if (packageName == null) {
            return resId;
        }
        // Example: prefix "brand_sotka", entry "title", type "string" looks up "brand_sotka_title"
        // as a string in the app's package.
        int identifier = resources.getIdentifier(prefix + "_" + entryName, typeName, packageName);
        // Resources.getIdentifier returns 0 when no such resource exists, so a missing variant
        // falls back to the id passed in.
        return identifier == 0 ? resId : identifier;
    }
}
