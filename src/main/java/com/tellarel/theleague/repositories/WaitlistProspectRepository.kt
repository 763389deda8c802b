/*
 * Caches waitlist prospects from the network API in the Room database and exposes them as a Flow.
 * The fetch skips the network when rows exist for the given date; otherwise it replaces every
 * stored row in one transaction. The observer reads through the same DAO.
 */
package com.tellarel.theleague.repositories

import androidx.room.withTransaction
import com.tellarel.theleague.db2.AppDatabase2
import com.tellarel.theleague.db2.dao.WaitlistProspectDao
import com.tellarel.theleague.db2.model.WaitlistProspect
import com.tellarel.theleague.db2.model.WaitlistProspectAndPerson
import com.tellarel.theleague.network.LeagueAPIMain
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class WaitlistProspectRepository @Inject constructor(
  private val api: LeagueAPIMain,
  private val appDatabase2: AppDatabase2,
  private val waitlistProspectDao: WaitlistProspectDao
) {
  suspend fun fetchWaitlistProspects(now: Date) {
    withContext(Dispatchers.IO) {
      // Prospects stored for this date are reused instead of fetched again
      if (waitlistProspectDao.count(now) > 0) {
        // Leaves only the withContext block, so the fetch ends without calling the API.
        return@withContext
      }

      val batch = api.getWaitlistPotentials(true, false)
      // One day from now
      val expiresAt = Date(System.currentTimeMillis() + 86400000)

      // Because the delete and insert share one transaction, a failed insert keeps the earlier
      // rows.
      appDatabase2.withTransaction {
        waitlistProspectDao.deleteAll()

        // Each row holds only the IDs; the matching person objects go in a parallel list in the
        // same order.
        val linkedList = batch.potentials.map { potential ->
          WaitlistProspect(potential.potentialId, potential.person.personId, expiresAt)
        }

        val people = batch.potentials.map { potential ->
          potential.person
        }

        waitlistProspectDao.insertAll(linkedList, people)
      }
    }
  }

  /**
   * The default date is taken at each call.
   */
  fun observeWaitlistProspects(now: Date = Date()): Flow<List<WaitlistProspectAndPerson>> {
    return waitlistProspectDao.loadAsFlow(now)
  }
}
