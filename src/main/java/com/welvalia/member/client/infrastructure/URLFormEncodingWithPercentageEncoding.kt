/*
 * Builds an OkHttp form request body whose names and values are percent-encoded when added through
 * the Builder, then written as name=value pairs joined by '&'. The Builder runs each string
 * through URLEncoder and then rewrites single characters using the companion's lookup table.
 * build() hands both lists to the body, which stores them as immutable lists. contentLength() and
 * writeTo() share one routine, and contentLength() runs it into a scratch buffer only to measure
 * it.
 */
package com.welvalia.member.client.infrastructure

import java.net.URLEncoder
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.internal.toImmutableList
import okio.Buffer
import okio.BufferedSink

class URLFormEncodingWithPercentageEncoding(encodedNames: List<String>, encodedValues: List<String>)
    : RequestBody() {

    /**
     * Parallel to encodedValues: index i of each list forms the i-th pair, so the two lists must
     * have the same length, which Builder.add keeps true.
     */
    private val encodedNames: List<String>
    private val encodedValues: List<String>

    init {
        this.encodedNames = encodedNames.toImmutableList()
        this.encodedValues = encodedValues.toImmutableList()
    }

    /**
     * When countBytes is true, sink may be null: the pairs go into a throwaway Buffer and its size
     * is returned. Otherwise they are written into the sink's buffer and 0 is returned. For
     * example, pairs (a,1) and (b,2) give a=1&b=2, which counts as 7 bytes.
     */
    private fun writeOrCountBytes(sink: BufferedSink?, countBytes: Boolean): Long {
        var byteCount: Long = 0

        val buffer: Buffer
        if (countBytes) {
            buffer = Buffer()
        } else {
            buffer = sink!!.buffer
        }

        // With no pairs the range 0..-1 is empty, so the body is empty and its length is 0.
        for (i in 0..encodedNames.size - 1) {
            if (i > 0) buffer.writeByte('&'.code)
            buffer.writeUtf8(encodedNames[i])
            buffer.writeByte(('=').code)
            buffer.writeUtf8(encodedValues[i])
        }

        if (countBytes) {
            byteCount = buffer.size
            buffer.clear()
        }

        return byteCount
    }

    override fun contentLength(): Long {
        return this.writeOrCountBytes(null, true)
    }

    override fun contentType(): MediaType {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        this.writeOrCountBytes(sink, false)
    }

    class Builder(private val charset: Charset? = null) {
        val names: MutableList<String>
        val values: MutableList<String>

        /**
         * Encodes with URLEncoder first, then replaces each character found in allowedCharSet with
         * its mapped text. For example, URLEncoder turns "a b" into "a+b", and the '+' then maps
         * to give "a%20b".
         */
        private fun urlFormWithPercentageEncoding(value: String): String {
            val encodedString = URLEncoder.encode(value, "UTF-8")
            var somethingEncoded: String = ""

            for (c in encodedString) {
                val character = c.toString()
                val encodedValue = allowedCharSet.get(character)

                if (allowedCharSet.containsKey(character)) {
                    somethingEncoded += encodedValue
                }
                else somethingEncoded += character
            }
            return somethingEncoded
        }

        /**
         * Encodes and appends the name and value together, so the two lists stay aligned for the
         * body's index-based loop.
         */
        fun add(name: String, value: String): URLFormEncodingWithPercentageEncoding.Builder {
            names.add(this.urlFormWithPercentageEncoding(name))
            values.add(this.urlFormWithPercentageEncoding(value))
            return this
        }

        fun build(): URLFormEncodingWithPercentageEncoding {
            return URLFormEncodingWithPercentageEncoding(names, values)
        }

        init {
            names = ArrayList()
            values = ArrayList()
        }
    }

    companion object {
        private val contentType = "application/x-www-form-urlencoded".toMediaType()
        /**
         * Keys are matched one character at a time against URLEncoder output, so the '+' that
         * URLEncoder writes for a space becomes %20 and '*' becomes %2A.
         */
        private val allowedCharSet = hashMapOf<String, String>(
            "!" to "%21",
            "#" to "%23",
            "$" to "%24",
            "'" to "%26",
            "(" to "%27",
            ")" to "%28",
            "," to "%29",
            "*" to "%2A",
            "+" to "%20",
            "," to "%2C",
            "/" to "%2F",
            ":" to "%3A",
            ";" to "%3B",
            "=" to "%3D",
            "?" to "%3F",
            "@" to "%40",
            "[" to "%5B",
            "]" to "%5D",
            " " to "%20",
            "\n" to "\n\r")
    }
}
