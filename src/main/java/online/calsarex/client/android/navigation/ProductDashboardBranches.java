/*
 * Builds a table once, when the class is first loaded, that maps each ProductId ordinal to a
 * branch number for that product. The table's length follows ProductId.values(), and any ordinal
 * not assigned below keeps the default 0.
 */
package online.calsarex.client.android.navigation;

import awg.share.product.config.ProductId;

public abstract class ProductDashboardBranches {
    // Maps ProductId ordinals to branch numbers of the policy's when-expression
    public static final int[] BY_PRODUCT_ORDINAL;

    static {
        int[] mapping = new int[ProductId.values().length];
        // Each store sits in its own try, so a NoSuchFieldError skips only that entry. Ordinals 4,
        // 5 and 6 get 1, 2 and 3, and ordinals 0 to 3 get 4 to 7.
        try {
            mapping[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 7;
        } catch (NoSuchFieldError e) {
        }
        BY_PRODUCT_ORDINAL = mapping;
    }
}
