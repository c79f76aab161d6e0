package online.calsarex.client.android.uikit.brand;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import yads.ag0$$ExternalSyntheticLambda0;

public abstract class BrandUiThemeKt {

    // The lambda supplies the default value when none is provided
    public static final StaticProvidableCompositionLocal LocalBrandUiTheme = new StaticProvidableCompositionLocal(
            new ag0$$ExternalSyntheticLambda0(4)
    );
}
