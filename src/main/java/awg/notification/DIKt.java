package awg.notification;

import awg.share.DIKt$$ExternalSyntheticLambda1;

import org.koin.core.module.Module;

public abstract class DIKt {
    public static final Module notificationModule;

    static {
        // Variant 1 of the shared lambda fills this module once, at class initialization.
        DIKt$$ExternalSyntheticLambda1 declaration = new DIKt$$ExternalSyntheticLambda1(1);
        Module module = new Module();
        declaration.invoke(module);
        notificationModule = module;
    }
}
