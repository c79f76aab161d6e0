/*
 * Serves as the content lambda of a TextButton and draws one label picked by the integer given at
 * construction. invoke casts its three arguments to the row scope, the composer and the change
 * flags. It lets Compose skip the body when nothing changed, and otherwise emits a single Text
 * with default styling.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import st.uboo.android.client.R;

public final class ComposableSingletons$ConnectButtonKt$$ExternalSyntheticLambda0 implements Function3 {
    // Selects the button label: 0 = "to settings", otherwise "close"
    public final int $r8$classId;

    public ComposableSingletons$ConnectButtonKt$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                RowScopeInstance TextButton = (RowScopeInstance) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Rejects a null row scope before any composer work.
                Intrinsics.checkNotNullParameter("$this$TextButton", TextButton);
                // Only bits 0 and 4 are tested: flags of 16 allow skipping, while 17 or 0 always
                // emit the label.
                if ((intValue & 17) == 16) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Only the label text is supplied, and every styling slot is passed as null or
                // zero.
                TextKt.Text__4IGK_g(JvmClassMappingKt.stringResource(R.string.connection_dialog_button_to_settings, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            // Any other classId lands here, so both 1 and -5 show the close label.
            default:
                RowScopeInstance TextButton2 = (RowScopeInstance) obj;
                ComposerImpl composer2 = (ComposerImpl) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("$this$TextButton", TextButton2);
                if ((intValue2 & 17) == 16) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                TextKt.Text__4IGK_g(JvmClassMappingKt.stringResource(R.string.connection_dialog_button_close, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
