/*
 * Formats distances and heights as display text in metric or imperial units, taking the unit from
 * SpeedDateSettings.isMetricEnabled unless a caller passes it, and picks a default unit from the
 * device locale.
 */
package com.tellarel.theleague.util

import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

enum class MeasurementUnit {
    Metric, Imperial;

    companion object {
        @JvmStatic
        fun getDistance(miles: Number) : String {
            // Metric multiplies by 1.609 and rounds, with no unit suffix; imperial truncates: 10.7
            // gives "17" or "10 miles".
            return if(SpeedDateSettings.isMetricEnabled) "${(miles.toDouble() * 1.609).roundToInt()}" else "${miles.toInt()} miles"
        }

        @JvmStatic
        fun getHeight(inches: Number, metricEnabled: Boolean) : String {
            // imperial
            if(!metricEnabled){
                // 70 inches gives "5' 10''"; metric gives 70 × 2.54 = 177.8, rounded to "178".
                val feet = inches.toInt() / 12
                val remainingInches = inches.toInt() % 12

                return "$feet' $remainingInches''"
            }
            else{
                return "${(inches.toDouble() * 2.54).roundToInt()}"
            }

        }

        @JvmStatic
        fun getHeight(inches: Number) : String {
            return getHeight(inches, SpeedDateSettings.isMetricEnabled)
        }

        val defaultMeasurementUnit: MeasurementUnit
            get() {
                val countryCode = Locale.getDefault().country
                return if (countryCode.uppercase(Locale.ROOT) == "US") {
                    Imperial
                } else {
                    Metric
                }
            }
    }
}
