/*
 * Holds static helpers that read each side of a platform Insets, return the SRC_OVER blend mode,
 * cast objects to AutofillValue or TextClassifier and set a window's display cutout mode. Instance
 * methods act as a linear easing, a start-side alignment and a cancel handle that does nothing.
 */
package vpn.core;

import android.graphics.BlendMode;
import android.graphics.Insets;
import android.view.WindowManager;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassifier;

import androidx.compose.animation.core.Easing;
import androidx.compose.foundation.layout.Arrangement$SpacingAlignmentCalculator;
import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.unit.LayoutDirection;

public final class WindowHelper implements Easing, Arrangement$SpacingAlignmentCalculator, CancellationHandle {
    public final int classId;

    public WindowHelper(int i) {
        this.classId = i;
    }

    public static int insetLeft(Insets insets) {
        return insets.left;
    }

    public static int insetTop(Insets insets) {
        return insets.top;
    }

    public static BlendMode srcOverBlendMode() {
        return BlendMode.SRC_OVER;
    }

    public static int insetRight(Insets insets) {
        return insets.right;
    }

    public static int insetBottom(Insets insets) {
        return insets.bottom;
    }

    // Start alignment: no offset in LTR, the whole remaining space in RTL.
    @Override
    public int align(int size, LayoutDirection layoutDirection) {
        // For size 10, LTR gives (1 - 1) × 5 = 0 and RTL gives (1 + 1) × 5 = 10; for an odd size 7
        // in RTL, 2 × 3.5 rounds back to 7.
        return Math.round((1.0F + (layoutDirection == LayoutDirection.Ltr ? -1.0F : 1.0F)) * (size / 2.0F));
    }

    /**
     * The body is empty, so cancelling through this handle has no effect.
     */
    @Override
    public void cancel() {}

    // Linear easing.
    @Override
    public float transform(float fraction) {
        return fraction;
    }

    public static AutofillValue asAutofillValue(Object value) {
        // The cast throws ClassCastException when value is not an AutofillValue, while null passes
        // through; asTextClassifier below behaves the same for TextClassifier.
        return (AutofillValue) value;
    }

    public static TextClassifier asTextClassifier(Object value) {
        return (TextClassifier) value;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int value) {
        layoutParams.layoutInDisplayCutoutMode = value;
    }
}
