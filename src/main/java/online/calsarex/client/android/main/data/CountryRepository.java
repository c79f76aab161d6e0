/*
 * Holds a cache source, a server source and a data store for country data, all given to the
 * constructor and kept as final fields; the shown class defines no operations on them.
 */
package online.calsarex.client.android.main.data;

import awg.share.data_store.DataStoreRepository;

public final class CountryRepository {
    public final CountryCacheDataSource cachedDataSource;
    public final CountryServerDataSource serverDataSource;
    public final DataStoreRepository dataStore;

    public CountryRepository(CountryCacheDataSource countryCacheDataSource, CountryServerDataSource countryServerDataSource, DataStoreRepository dataStoreRepository) {
        this.cachedDataSource = countryCacheDataSource;
        this.serverDataSource = countryServerDataSource;
        this.dataStore = dataStoreRepository;
    }
}
