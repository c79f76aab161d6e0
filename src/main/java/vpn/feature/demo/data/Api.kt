package vpn.feature.demo.data

import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

class Api(
    val endpoint: Endpoint,
    val client: HttpClient
) {
    /**
     * Sends a GET to the endpoint's base URL plus /client-api/v1/get-country.
     */
    suspend fun getGeoIp(): HttpResponse = client.get(endpoint.baseUrl + "/client-api/v1/get-country")
}
