package vpn.core;

import org.koin.core.module.Module;

import yads.ModuleLambda;

public abstract class DIKt {
    public static final Module coreFeatureModule;

    static {
        // The declarations are applied to a fresh Module once, when this class first loads.
        ModuleLambda declarations = new ModuleLambda(12);
        Module module = new Module();
        declarations.invoke(module);
        coreFeatureModule = module;
    }
}
