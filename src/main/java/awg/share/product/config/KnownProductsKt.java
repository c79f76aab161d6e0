/*
 * Static lookup tables from string keys to ProductId, built once when the class loads. idByFlavor
 * maps each product's brand, then adds the flavor aliases. idByDescription copies that map and
 * adds one more key.
 */
package awg.share.product.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class KnownProductsKt {
    public static final Map<String, ProductId> flavorAliases = Collections.singletonMap("ultaclub", ProductId.ULTA);

    public static final LinkedHashMap<String, ProductId> idByFlavor;

    public static final LinkedHashMap<String, ProductId> idByDescription;

    static {
        // продукты по бренду, затем алиасы flavor
        Iterable<ProductId> entries = ProductId.getEntries();
        // The map is presized from the entry count, which falls back to 10 when the entries carry
        // no size, and its capacity is never below 16.
        Map<String, ProductId> byBrand = new LinkedHashMap<>(Math.max(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
        for (ProductId id : entries) {
            // If two products share a brand, the later one in entry order overwrites the earlier.
            byBrand.put(id.brand, id);
        }
        // plus builds a new map. On a key clash the alias entry replaces the brand entry, so
        // "ultaclub" always maps to ULTA.
        idByFlavor = (LinkedHashMap<String, ProductId>) MapsKt.plus(byBrand, flavorAliases);
        idByDescription = (LinkedHashMap<String, ProductId>) MapsKt.plus(idByFlavor, Collections.singletonMap("ulta", ProductId.ULTA));
    }
}
