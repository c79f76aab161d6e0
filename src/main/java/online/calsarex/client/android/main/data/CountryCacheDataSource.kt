/*
 * Supplies the country list from the DataStore cache, falling back to a bundled JSON list when
 * nothing is cached. getCachedCountryList reads the stored string and uses the constant only when
 * that string is empty. It then decodes whichever text it has into CountryDTO objects with the
 * default Json configuration.
 */
package online.calsarex.client.android.main.data

import awg.share.data_store.DataStoreRepository
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import online.calsarex.client.android.main.data.model.CountryDTO

class CountryCacheDataSource @Inject constructor(
    private val repo: DataStoreRepository
) {
    /**
     * A cached string that is not empty but is malformed is not replaced by the fallback, so
     * decodeFromString throws to the caller instead.
     */
    suspend fun getCachedCountryList(): List<CountryDTO> {
        // Nothing cached yet: fall back to the bundled country list
        val cachedCountries = repo.getCountryList().ifEmpty { COUNTRY_LIST_JSON }
        // Default Json does not ignore unknown keys, so every cached object may carry only the
        // fields that CountryDTO declares.
        return Json.decodeFromString(
            ListSerializer(CountryDTO.serializer()),
            cachedCountries
        )
    }

    /**
     * The companion is private, so the fallback list can be reached only through
     * getCachedCountryList.
     */
    private companion object {
        /**
         * Fallback JSON array ordered by ISO code. Each object pairs a flag-prefixed Russian
         * display name under country_label with its two-letter code under iso_country_code, the
         * shape the ListSerializer above decodes.
         */
        const val COUNTRY_LIST_JSON = """[{"country_label":"🇦🇪 ОАЭ","iso_country_code":"AE"},{"country_label":"🇦🇲 Армения","iso_country_code":"AM"},{"country_label":"🇦🇹 Австрия","iso_country_code":"AT"},{"country_label":"🇦🇺 Австралия","iso_country_code":"AU"},{"country_label":"🇧🇪 Бельгия","iso_country_code":"BE"},{"country_label":"🇧🇬 Болгария","iso_country_code":"BG"},{"country_label":"🇧🇷 Бразилия","iso_country_code":"BR"},{"country_label":"🇨🇦 Канада","iso_country_code":"CA"},{"country_label":"🇨🇭 Швейцария","iso_country_code":"CH"},{"country_label":"🇨🇿 Чехия","iso_country_code":"CZ"},{"country_label":"🇩🇪 Германия","iso_country_code":"DE"},{"country_label":"🇩🇰 Дания","iso_country_code":"DK"},{"country_label":"🇪🇪 Эстония","iso_country_code":"EE"},{"country_label":"🇪🇸 Испания","iso_country_code":"ES"},{"country_label":"🇫🇮 Финляндия","iso_country_code":"FI"},{"country_label":"🇫🇷 Франция","iso_country_code":"FR"},{"country_label":"🇬🇧 Великобритания","iso_country_code":"GB"},{"country_label":"🇬🇪 Грузия","iso_country_code":"GE"},{"country_label":"🇭🇰 Гонконг","iso_country_code":"HK"},{"country_label":"🇭🇺 Венгрия","iso_country_code":"HU"},{"country_label":"🇮🇪 Ирландия","iso_country_code":"IE"},{"country_label":"🇮🇱 Израиль","iso_country_code":"IL"},{"country_label":"🇮🇹 Италия","iso_country_code":"IT"},{"country_label":"🇯🇵 Япония","iso_country_code":"JP"},{"country_label":"🇰🇿 Казахстан","iso_country_code":"KZ"},{"country_label":"🇱🇻 Латвия","iso_country_code":"LV"},{"country_label":"🇳🇱 Нидерланды","iso_country_code":"NL"},{"country_label":"🇳🇴 Норвегия","iso_country_code":"NO"},{"country_label":"🇵🇱 Польша","iso_country_code":"PL"},{"country_label":"🇷🇴 Румыния","iso_country_code":"RO"},{"country_label":"🇷🇸 Сербия","iso_country_code":"RS"},{"country_label":"🇸🇬 Сингапур","iso_country_code":"SG"},{"country_label":"🇹🇷 Турция","iso_country_code":"TR"},{"country_label":"🇺🇦 Украина","iso_country_code":"UA"},{"country_label":"🇺🇸 США","iso_country_code":"US"}]"""
    }
}
