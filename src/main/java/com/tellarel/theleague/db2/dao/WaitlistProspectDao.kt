package com.tellarel.theleague.db2.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tellarel.theleague.db2.model.Person
import com.tellarel.theleague.db2.model.WaitlistProspect
import com.tellarel.theleague.db2.model.WaitlistProspectAndPerson
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Room access to the waitlist prospects and their persons; WaitlistProspectDao_Impl implements it.
 */
@Dao
interface WaitlistProspectDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun insertAll(waitlistProspects: List<WaitlistProspect>, persons: List<Person>)

    @Query("DELETE FROM WaitlistProspect")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM WaitlistProspect WHERE expiresAt > :expirationCutoff")
    suspend fun count(expirationCutoff: Date): Int

    // A negative LIMIT means no limit in SQLite, so by default every unexpired prospect is loaded.
    @Transaction
    @Query("SELECT * FROM WaitlistProspect WHERE expiresAt > :expirationCutoff LIMIT :limit")
    fun loadAsFlow(expirationCutoff: Date, limit: Int = -1): Flow<List<WaitlistProspectAndPerson>>
}
