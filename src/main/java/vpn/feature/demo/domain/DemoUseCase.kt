/*
 * Reduces the repository's geo-IP lookup to its country string, keeping any failure inside the
 * Result.
 */
package vpn.feature.demo.domain

import vpn.feature.demo.data.Repository

class DemoUseCase(
    private val repository: Repository,
    mapper: Mapper
) {

    suspend fun getCountryString(): Result<String> = repository.getGeoIp()
        .mapCatching { response -> response.country }
}
