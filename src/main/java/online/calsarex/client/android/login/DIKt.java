package online.calsarex.client.android.login;

import kotlin.time.InstantKt$$ExternalSyntheticLambda1;

import org.koin.core.module.Module;

public abstract class DIKt {

    public static final Module loginModule;

    static {
        // Built once at class load; every reader of loginModule gets this same Module.
        InstantKt$$ExternalSyntheticLambda1 moduleDeclaration = new InstantKt$$ExternalSyntheticLambda1(18);
        Module module = new Module();
        moduleDeclaration.invoke(module);
        loginModule = module;
    }
}
