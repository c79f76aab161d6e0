/*
 * Persists one activated product snapshot. read decodes it, and clear removes it. activate reads
 * the previous snapshot before overwriting it, so the two product descriptions can be compared.
 * Stored JSON that cannot be decoded reads as null instead of raising an error.
 */
package online.calsarex.client.android.core.productconfig

import awg.share.data_store.DataStoreRepository
import kotlinx.serialization.json.Json

/** The activated product config in DataStore, as JSON with its schema version. */
class ProductConfigStoreImpl(
    private val dataStoreRepository: DataStoreRepository,
    private val json: Json,
) {
    suspend fun read(): StoredProductConfig? {
        val raw = dataStoreRepository.getProductConfigSnapshotRaw() ?: return null
        return runCatching { json.decodeFromString(StoredProductConfig.serializer(), raw) }.getOrNull()
    }

    /** A restart is needed when another product's config was already active in this process. */
    suspend fun activate(snapshot: StoredProductConfig): ProductConfigActivationResult {
        // Read before saving, since the save overwrites the value it is compared with.
        val previous = read()
        // A failed save becomes Failure instead of an exception. For example, previous null means
        // no restart, and a previous "A" with a new "B" means a restart is required.
        return runCatching {
            dataStoreRepository.saveProductConfigSnapshot(
                json.encodeToString(StoredProductConfig.serializer(), snapshot),
                SCHEMA_VERSION,
            )
        }.fold(
            onSuccess = {
                ProductConfigActivationResult.Success(
                    requiresProcessRestart = previous != null &&
                        previous.productDescription != snapshot.productDescription,
                )
            },
            onFailure = { ProductConfigActivationResult.Failure },
        )
    }

    suspend fun clear() {
        dataStoreRepository.clearProductConfig()
    }

    private companion object {
        const val SCHEMA_VERSION = 1
    }
}
