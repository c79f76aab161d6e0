/*
 * A CancellationException whose classId chooses how fillInStackTrace records the trace, so one
 * class serves several exception kinds. Ids 1 to 6 install a prepared trace array and return
 * without calling Throwable's own capture. Any other id, including 0, falls through to the normal
 * capture.
 */
package io.ktor.utils.io;

import androidx.compose.ui.Modifier_jvmKt;
import androidx.compose.ui.input.pointer.PointerIconKt;

import java.util.concurrent.CancellationException;

public final class ClosedWriteChannelException extends CancellationException {
    // Selects the stack trace behaviour of this shared exception class
    public final int classId;

    public ClosedWriteChannelException(String message, int classId) {
        super(message);
        this.classId = classId;
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        // Ids 1, 2, 3 and 6 each get a new zero-length array, while 4 and 5 reuse the arrays held
        // by Modifier_jvmKt and PointerIconKt.
        switch (this.classId) {
            case 1:
                setStackTrace(new StackTraceElement[0]);
                return this;
            case 2:
                setStackTrace(new StackTraceElement[0]);
                return this;
            case 3:
                setStackTrace(new StackTraceElement[0]);
                return this;
            case 4:
                setStackTrace(Modifier_jvmKt.EmptyStackTraceElements);
                return this;
            case 5:
                setStackTrace(PointerIconKt.EmptyStackTraceElements);
                return this;
            case 6:
                setStackTrace(new StackTraceElement[0]);
                return this;
            default:
                return super.fillInStackTrace();
        }
    }

    /**
     * Always uses id 3 with a fixed message.
     */
    public ClosedWriteChannelException() {
        super("The coroutine scope left the composition");
        this.classId = 3;
    }
}
