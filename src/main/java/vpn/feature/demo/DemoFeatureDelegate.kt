/*
 * Forwards the country-string request to the demo use case, returning its Result unchanged.
 */
package vpn.feature.demo

import vpn.feature.demo.domain.DemoUseCase

class DemoFeatureDelegate(val useCase: DemoUseCase) {
    suspend fun getCountryString(): Result<String> {
        return useCase.getCountryString()
    }
}
