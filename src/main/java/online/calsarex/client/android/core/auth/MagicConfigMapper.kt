/*
 * A class that only holds the Json instance it is given.
 */
package online.calsarex.client.android.core.auth

import kotlinx.serialization.json.Json

class MagicConfigMapper(val json: Json)
