package app.net

import okhttp3.MediaType
import okio.BufferedSink

abstract class TransferBody {
    /** Returns the content length, or -1 if it is not known. */
    open fun contentLength(): Long = -1

    /**
     * Callers must treat -1 from contentLength as an unknown size.
     */
    abstract fun contentType(): MediaType?
    abstract fun writeTo(sink: BufferedSink)
}
