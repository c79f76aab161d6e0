package xray.tunnel;

import org.koin.core.module.Module;

import yads.a30$$ExternalSyntheticLambda0;

public abstract class DIKt {
    public static final Module xrayTunnelModule;

    static {
        // The definitions are applied once, when this class is first initialized.
        a30$$ExternalSyntheticLambda0 definitions = new a30$$ExternalSyntheticLambda0(17);
        Module module = new Module();
        definitions.invoke(module);
        xrayTunnelModule = module;
    }
}
