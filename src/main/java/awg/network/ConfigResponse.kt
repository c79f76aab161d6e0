package awg.network

/**
 * @param rawConfig конфиг как есть из тела ответа
 * @param livenessProbeEndpoint probe endpoint из заголовка
 * `X-Tunnel-Probe-Url`; `null`, если заголовок отсутствует или пуст.
 */
data class ConfigResponse(
    val rawConfig: String,
    val livenessProbeEndpoint: String?
)
