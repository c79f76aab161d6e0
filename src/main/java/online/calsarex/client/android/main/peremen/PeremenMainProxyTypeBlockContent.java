/*
 * Re-invokes ProxyTypeBlock with the modifier, state, onAction, enabled flag and default flags
 * held since construction. This lets the composer run that same call again as a two-argument
 * function.
 */
package online.calsarex.client.android.main.peremen;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.viewmodel.CreationExtrasExtKt;

public final class PeremenMainProxyTypeBlockContent implements Function2 {
    public final Modifier modifier;
    public final PeremenMainScreenState state;
    public final int changed;
    public final Function1 onAction;
    public final boolean enabled;
    /**
     * Passed unchanged as the last argument of ProxyTypeBlock on every invocation, unlike changed,
     * which is altered first.
     */
    public final int defaultFlags;

    public PeremenMainProxyTypeBlockContent(Modifier modifier, PeremenMainScreenState state, Function1 onAction, boolean enabled, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.onAction = onAction;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        GapComposer composer = (GapComposer) p1;
        ((Integer) p2).getClass();
        // Only the stored changed flags, with the lowest bit set, reach ProxyTypeBlock. The
        // integer passed as the second argument is ignored.
        int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        CreationExtrasExtKt.ProxyTypeBlock(this.modifier, this.state, this.onAction, this.enabled, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
