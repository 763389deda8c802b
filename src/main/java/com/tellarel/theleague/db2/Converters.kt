/*
 * Converts Person's property types that SQLite cannot hold, for Room. A Date becomes its
 * epoch-millisecond Long, and Neighborhood and each list type become Gson JSON text. Room picks a
 * pair by matching its parameter and return types to a column's property type.
 */
package com.tellarel.theleague.db2

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellarel.theleague.db2.model.Badge
import com.tellarel.theleague.db2.model.Education
import com.tellarel.theleague.db2.model.Event
import com.tellarel.theleague.db2.model.Neighborhood
import com.tellarel.theleague.db2.model.Profession
import com.tellarel.theleague.db2.model.Race
import com.tellarel.theleague.db2.model.Religion
import java.util.Date

/**
 * Room column conversions: dates as epoch milliseconds, nested values and lists as JSON text.
 * Null stays null both ways.
 */
class Converters {
    /**
     * Default Gson settings, so JSON keys are the field names of the value classes.
     */
    private val gson = Gson()

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun fromNeighborhood(value: Neighborhood?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toNeighborhood(value: String?): Neighborhood? = value?.let { gson.fromJson(it, Neighborhood::class.java) }

    @TypeConverter
    fun fromRaceList(value: List<Race>?): String? = toJson(value)

    @TypeConverter
    fun toRaceList(value: String?): List<Race>? = fromJson(value)

    @TypeConverter
    fun fromBadgeList(value: List<Badge>?): String? = toJson(value)

    @TypeConverter
    fun toBadgeList(value: String?): List<Badge>? = fromJson(value)

    @TypeConverter
    fun fromStringList(value: List<String>?): String? = toJson(value)

    @TypeConverter
    fun toStringList(value: String?): List<String>? = fromJson(value)

    @TypeConverter
    fun fromEducationList(value: List<Education>?): String? = toJson(value)

    @TypeConverter
    fun toEducationList(value: String?): List<Education>? = fromJson(value)

    @TypeConverter
    fun fromProfessionList(value: List<Profession>?): String? = toJson(value)

    @TypeConverter
    fun toProfessionList(value: String?): List<Profession>? = fromJson(value)

    @TypeConverter
    fun fromReligionList(value: List<Religion>?): String? = toJson(value)

    @TypeConverter
    fun toReligionList(value: String?): List<Religion>? = fromJson(value)

    @TypeConverter
    fun fromEventList(value: List<Event>?): String? = toJson(value)

    @TypeConverter
    fun toEventList(value: String?): List<Event>? = fromJson(value)

    /**
     * Writing needs no element type, since Gson serializes the list from its runtime objects.
     */
    private fun <T> toJson(value: List<T>?): String? = value?.let { gson.toJson(it) }

    /**
     * Inline and reified, so each call site's anonymous TypeToken captures the concrete type, such
     * as List<Race> or List<Badge>. With an erased T, Gson would fill the list with generic maps
     * instead of the element class. Malformed JSON throws rather than returning null.
     */
    private inline fun <reified T> fromJson(value: String?): List<T>? =
        value?.let { gson.fromJson<List<T>>(it, object : TypeToken<List<T>>() {}.type) }
}
