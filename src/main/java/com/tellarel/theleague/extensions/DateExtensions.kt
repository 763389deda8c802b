/*
 * Formats and parses Dates with a new DateFormats formatter built on every call; both parsers turn
 * any parse exception into null.
 */
package com.tellarel.theleague.extensions

import java.util.Date

fun Date.formatBirthdayShort(): String = DateFormats.birthdayFormat().format(this)

fun Date.formatApiDateTime(): String = DateFormats.apiDateTimeFormat().format(this)

fun String.parseDate(): Date? = try {
    DateFormats.dateFormat().parse(this)
} catch (e: Exception) {
    null
}

fun String.parseApiDateTime(): Date? = try {
    DateFormats.apiDateTimeFormat().parse(this)
} catch (e: Exception) {
    null
}
