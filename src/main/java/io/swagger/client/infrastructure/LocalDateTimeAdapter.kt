/*
 * Converts LocalDateTime values to and from ISO-8601 date-time strings that carry no offset or
 * zone.
 */
package io.swagger.client.infrastructure

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {
    fun fromJson(value: String): LocalDateTime {
        // Seconds and the fraction are optional when parsing, but text with an offset or zone
        // throws DateTimeParseException.
        return LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
    fun toJson(value: LocalDateTime): String {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
    }
}
