/*
 * Holds a kotlinx.serialization Json instance passed in at construction, and defines no methods.
 */
package awg.share.remoteconfig;

import kotlinx.serialization.json.Json;

public final class ConnectionsConfigMapper {
    public final Json json;

    public ConnectionsConfigMapper(Json json) {
        this.json = json;
    }
}
