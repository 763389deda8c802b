package com.tellarel.theleague.extensions

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helper for api time format <===> Java Date format conversions
 */
class DateFormats {
    /**
     * Each call builds a new SimpleDateFormat, because instances are not thread-safe and must not
     * be shared.
     */
    companion object {
        // i.e. 2017-10-28T18:18:53.057+03:00
        fun apiDateTimeFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)

        // i.e. 2018-10-29
        fun dateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        // i.e. 2018-10-29
        fun birthdayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
