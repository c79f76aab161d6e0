package online.calsarex.client.android.onboarding;

import kotlin.time.InstantKt$$ExternalSyntheticLambda1;

import org.koin.core.module.Module;

public abstract class DIKt {
    public static final Module onboardingModule;

    static {
        Module module = new Module();
        // Definitions are added before the field is assigned, so readers of onboardingModule never
        // see an empty module.
        InstantKt$$ExternalSyntheticLambda1 lambda = new InstantKt$$ExternalSyntheticLambda1(28);
        lambda.invoke(module);
        onboardingModule = module;
    }
}
