/*
 * Carries nullable client and server IP strings, serialized under JSON keys client_ip and
 * server_ip.
 */
package online.calsarex.client.android.support

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeerAddress(
    @SerialName("client_ip")
    val clientIP: String?,

    @SerialName("server_ip")
    val serverIP: String?
)
