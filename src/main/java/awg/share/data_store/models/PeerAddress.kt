package awg.share.data_store.models

import kotlinx.serialization.Serializable

/**
 * Данные о сетевых настройках пользователя на сервере
 *
 * @param clientIP: string, // адрес пользователя в сети
 * @param serverIP: string, // адрес сервера в сети
 */
@Serializable
data class PeerAddress(
    val clientIP: String?,
    val serverIP: String?,
)
