package online.calsarex.client.android.uikit;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Entries are packed Compose Color longs built from 0xAARRGGBB values; each has alpha FF, so all
 * are fully opaque.
 */
public abstract class VpnnPalette {

    public static final long White = ColorKt.Color(0xFFFFFFFFL);

    public static final long Black = ColorKt.Color(0xFF151515L);

    public static final long DarkGray = ColorKt.Color(0xFF212121L);

    public static final long LightGray = ColorKt.Color(0xFF909090L);

    public static final long Red= ColorKt.Color(0xFFFF0000L);

    public static final long GrayText = ColorKt.Color(0xFF8A8A8AL);

    public static final long Yellow = ColorKt.Color(0xFFFFDA00L);

    public static final long Blue = ColorKt.Color(0xFF1F36E5L);

}
