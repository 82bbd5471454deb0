/*
 * Presents an already filled okio Buffer as an OkHttp response body. It reports the media type and
 * length exactly as given, and reads come straight from that buffer.
 */
package app.net

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

internal class SourceResponseBody(
    private val contentType: MediaType?, private val contentLength: Long, source: Buffer
    ): ResponseBody() {
        /**
         * Every source() call returns this same object, so bytes read once are consumed.
         */
        private val source: BufferedSource = source

        override fun contentType(): MediaType? = this.contentType
        override fun contentLength(): Long = this.contentLength
        override fun source(): BufferedSource = this.source
    }
