package vpn.uikit.view;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.work.OperationKt;

public final class TariffSwitcherStyle {
    public static final TariffSwitcherStyle DEFAULT;
    public final long defaultColor;
    public final long defaultTextColor;
    public final long focusColor;
    public final long selectedColor;
    public final long selectedTextColor;
    public final TextStyle textStyle;

    static {
        // Each value is a 32-bit ARGB word, and all are at least 4278190080 (0xFF000000), so every
        // color is fully opaque.
        long selectedColor = ColorKt.Color(4283190348L);
        long defaultColor = ColorKt.Color(4280953386L);
        long selectedTextColor = ColorKt.Color(4294967295L);
        long defaultTextColor = ColorKt.Color(4287598479L);
        // Color.Red goes in as focusColor.
        DEFAULT = new TariffSwitcherStyle(selectedColor, defaultColor, selectedTextColor, defaultTextColor, Color.Red, new TextStyle(Color.White, OperationKt.getSp(14), new FontWeight(500), null, 0L, null, 0, 0L, 16777208));
    }

    /**
     * The parameter order differs from the field order, so check the positions when adding a call.
     */
    public TariffSwitcherStyle(long selectedColor, long defaultColor, long selectedTextColor, long defaultTextColor, long focusColor, TextStyle textStyle) {
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.selectedTextColor = selectedTextColor;
        this.defaultTextColor = defaultTextColor;
        this.focusColor = focusColor;
        this.textStyle = textStyle;
    }
}
