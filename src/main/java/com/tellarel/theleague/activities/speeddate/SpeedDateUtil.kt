package com.tellarel.theleague.activities.speeddate

import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Rules of the live speed-date mode shared by the chat and the scout screens. */
object SpeedDateUtil {

    /** The live mode runs while the current member's region is live. */
    fun isLeagueLiveActive(): Boolean = CurrentSession.getCurrentUser()?.isRegionLive == true

    /** Members who take no part in the live dates keep the features the live mode turns off. */
    fun isExemptFromLeagueLive(person: Person?): Boolean = person == null || !person.isSpeedDateUser

    /** The day a speed-date request names, as the server reads it (for example 2020-03-14). */
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}
