/*
 * Restart block for a composable onboarding screen. Compose invokes it with a composer to run one
 * of three screen functions again, passing the captured event, callback and modifier. The captured
 * changed flags are reused on every run, and the second invoke argument is ignored.
 */
package online.calsarex.client.android.onboarding;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.core.Event;

import org.koin.viewmodel.GetViewModelKt;

// Recomposes one of three onboarding screens, chosen by classId
public final class OnboardingScreensKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * 0 and 1 pick the first two screens, and any other value falls through to SotkaScreen.
     */
    public final int classId;
    public final int changed;
    public final Event event;
    public final Function1 callback;
    public final Modifier modifier;

    public OnboardingScreensKt$$ExternalSyntheticLambda2(Event event, Function1 callback, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.changed = changed;
        this.event = event;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        // Throws ClassCastException if the first argument is not a GapComposer.
        GapComposer composer = (GapComposer) p0;
        switch (this.classId) {
            case 0:
                // Sets the lowest flag bit before passing the flags through updateChangedFlags,
                // which marks the call as forced for the callee.
                GetViewModelKt.SecondOnboardingScreen(this.event, this.callback, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1));
                return unit;
            case 1:
                GetViewModelKt.MagicCodeScreen(this.event, this.callback, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                GetViewModelKt.SotkaScreen(this.event, this.callback, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }
}
