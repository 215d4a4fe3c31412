package gc

import okio.Buffer
import java.io.EOFException

// Looks at up to 16 code points from the first 64 bytes and rejects non-whitespace control characters
fun Buffer.isProbablyUtf8(): Boolean {
    return try {
        val peek = Buffer()
        val peekCount = if (size > 64L) 64L else size
        // Copies at most 64 bytes into a separate buffer, so reading code points never consumes
        // the receiver.
        this.copyTo(peek, 0L, peekCount)
        for (i in 0 until 16) {
            if (peek.exhausted()) break
            val cp = peek.readUtf8CodePoint()
            if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) return false
        }
        true
    } catch (e: EOFException) {
        // A code point cut off at the end of the copied bytes ends here as false.
        false
    }
}
