package com.tellarel.theleague.activities.speeddate

import androidx.lifecycle.ViewModel
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.util.SpeedDateSettings
import com.tellarel.theleague.util.logging.AppEvent

/** State of the live speed dates: this week's attendance and the count of dates had. */
class SpeedDateViewModel : ViewModel() {

    fun isAttendingThisWeek(): Boolean = SpeedDateSettings.leagueLiveHerebyCommit

    fun resetSpeedDateCount() {
        SpeedDateSettings.leagueLiveCallCount = 0
    }

    /** The concierge's "#sure" during a date counts that date. */
    fun handleSureReply() {
        SpeedDateSettings.leagueLiveCallCount = SpeedDateSettings.leagueLiveCallCount + 1
        EventLogger.logEvent(screenName, "sure_reply")
    }

    object EventLogger {
        @JvmStatic
        fun logEvent(screen: String, action: String) {
            LeagueApp.analyticsLogger.logEvent(AppEvent(screen, action))
        }

        @JvmStatic
        fun logEventWithId(screen: String, action: String, id: String?) {
            LeagueApp.analyticsLogger.logEvent(AppEvent(screen, action, id))
        }
    }

    companion object {
        @JvmField
        val screenName = "speed_date"
    }
}
