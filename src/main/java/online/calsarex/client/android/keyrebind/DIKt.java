/*
 * Builds the key-rebind Koin module once, in the static initializer, by running a
 * module-declaration lambda against a fresh Module.
 */
package online.calsarex.client.android.keyrebind;

import kotlin.time.InstantKt$$ExternalSyntheticLambda1;

import org.koin.core.module.Module;

public abstract class DIKt {

    public static final Module keyRebindModule;

    static {
        InstantKt$$ExternalSyntheticLambda1 moduleDeclaration = new InstantKt$$ExternalSyntheticLambda1(16);
        Module module = new Module();
        // The lambda fills the module before the field is assigned.
        moduleDeclaration.invoke(module);
        keyRebindModule = module;
    }
}
