package androidx.datastore.core

import java.io.FileOutputStream
import java.io.OutputStream

/**
 * An [OutputStream] that writes to a [FileOutputStream] and leaves it open on [close].
 */
internal class UncloseableOutputStream(val fileOutputStream: FileOutputStream) :
    OutputStream() {

    /**
     * Lets code that closes its stream, such as a use block, write through without closing
     * fileOutputStream; its owner closes it.
     */
    override fun close() {
        // Intentionally does nothing; the underlying stream stays open.
    }

    override fun flush() {
        fileOutputStream.flush()
    }

    override fun write(b: Int) {
        fileOutputStream.write(b)
    }

    override fun write(b: ByteArray) {
        fileOutputStream.write(b)
    }

    override fun write(bytes: ByteArray, offset: Int, length: Int) {
        fileOutputStream.write(bytes, offset, length)
    }
}
