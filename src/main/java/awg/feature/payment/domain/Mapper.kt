package awg.feature.payment.domain

import kotlinx.serialization.json.Json

/**
 * Holds the Json that decodes the paywall config of remote config.
 */
class Mapper(@JvmField val json: Json)
