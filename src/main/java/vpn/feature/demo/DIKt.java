package vpn.feature.demo;

import yads.a30$$ExternalSyntheticLambda0;

public abstract class DIKt {
    public static final org.koin.core.module.Module demoFeatureModule;

    static {
        a30$$ExternalSyntheticLambda0 lambda = new a30$$ExternalSyntheticLambda0(13);
        org.koin.core.module.Module module = new org.koin.core.module.Module();
        // The lambda fills the module with its definitions before it is published.
        lambda.invoke(module);
        demoFeatureModule = module;
    }
}
