/*
 * Converts LocalDate values to and from ISO-8601 yyyy-MM-dd strings, with no time or offset.
 */
package io.swagger.client.infrastructure

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {
    fun fromJson(value: String): LocalDate {
        // Throws DateTimeParseException if the text is not a valid date or has anything after the
        // date.
        return LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
    }
    fun toJson(value: LocalDate): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(value)
    }
}
