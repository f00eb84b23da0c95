// Stand-in for outside code (media library): message and event callbacks, date-time parsing, message bytes.
package O

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

interface d_2 {
    fun a(timeMs: Long, position: t)
}

interface i_2 {
    fun c(listener: Any?)
}

object B_2 {
    /** An xs:dateTime in epoch milliseconds; one without a zone is in UTC. */
    @JvmStatic
    fun O(text: String?): Long =
        ZonedDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneOffset.UTC)).toInstant().toEpochMilli()
}

class t(@JvmField val bytes: ByteArray)
