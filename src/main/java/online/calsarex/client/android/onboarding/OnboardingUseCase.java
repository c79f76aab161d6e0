/*
 * Holds a data store repository for onboarding logic; this class defines no behaviour.
 */
package online.calsarex.client.android.onboarding;

import awg.share.data_store.DataStoreRepository;

public final class OnboardingUseCase {
    public final DataStoreRepository repo;

    public OnboardingUseCase(DataStoreRepository repo) {
        this.repo = repo;
    }
}
