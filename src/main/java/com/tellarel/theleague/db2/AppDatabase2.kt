package com.tellarel.theleague.db2

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tellarel.theleague.db2.dao.WaitlistProspectDao
import com.tellarel.theleague.db2.model.Person
import com.tellarel.theleague.db2.model.WaitlistProspect

/**
 * The Room database of the waitlist screen (file name R.string.database). AppDatabase2_Impl is its
 * implementation.
 */
@Database(entities = [Person::class, WaitlistProspect::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase2 : RoomDatabase() {
    abstract val waitlistProspectDao: WaitlistProspectDao
}
