/*
 * Holds every argument of a TimerBottomBar_cd68TDI call: mode, connection state, enabled flag,
 * text, description, a millisecond time value, click handler and modifier. When invoked as a
 * two-argument function, it replays that call with the given composer.
 */
package online.calsarex.client.android.main.peremen;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.presentation.base.ConnectionState;

import org.koin.viewmodel.CreationExtrasExtKt;

public final class PeremenMainTimerBottomBarContent implements Function2 {
    public final PeremenMainScreenState$BottomBarUiState$Mode mode;
    public final ConnectionState connectionState;
    public final String description;
    /**
     * Forwarded unchanged as the sixth argument; nothing here reads or converts it.
     */
    public final long timeMillis;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final boolean enabled;
    public final String text;

    public PeremenMainTimerBottomBarContent(PeremenMainScreenState$BottomBarUiState$Mode mode, ConnectionState connectionState, boolean enabled, String text, String description, long timeMillis, Function0 onClick, Modifier modifier, int changed) {
        this.mode = mode;
        this.connectionState = connectionState;
        this.enabled = enabled;
        this.text = text;
        this.description = description;
        this.timeMillis = timeMillis;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        GapComposer composer = (GapComposer) p1;
        ((Integer) p2).getClass();
        // The stored changed value gets its lowest bit set before conversion, so a stored 0
        // becomes 1. The integer in the second argument is touched only through the cast and is
        // otherwise ignored.
        int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
        CreationExtrasExtKt.TimerBottomBar_cd68TDI(this.mode, this.connectionState, this.enabled, this.text, this.description, this.timeMillis, this.onClick, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
