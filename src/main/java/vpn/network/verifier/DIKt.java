package vpn.network.verifier;

import yads.a30$$ExternalSyntheticLambda0;

public abstract class DIKt {
    public static final org.koin.core.module.Module networkVerifierModule;

    static {
        a30$$ExternalSyntheticLambda0 lambda = new a30$$ExternalSyntheticLambda0(14);
        org.koin.core.module.Module module = new org.koin.core.module.Module();
        // The lambda registers definitions into the module before it is assigned.
        lambda.invoke(module);
        networkVerifierModule = module;
    }
}
