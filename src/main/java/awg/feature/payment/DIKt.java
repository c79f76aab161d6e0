package awg.feature.payment;

import awg.network.DIKt$$ExternalSyntheticLambda0;

import org.koin.core.module.Module;

public abstract class DIKt {
    public static final Module paymentFeatureModule;

    static {
        // Variant 27 holds the declarations and fills a fresh Module once, at class
        // initialization.
        DIKt$$ExternalSyntheticLambda0 declaration = new DIKt$$ExternalSyntheticLambda0(27);
        Module module = new Module();
        declaration.invoke(module);
        paymentFeatureModule = module;
    }
}
