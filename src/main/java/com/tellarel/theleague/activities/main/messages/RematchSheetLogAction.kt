/*
 * Logs an AppEvent for the rematch sheet under the matches screen, through the fragment's view
 * model.
 */
package com.tellarel.theleague.activities.main.messages

import com.tellarel.theleague.util.logging.AppEvent

/**
 * Lambda: { logEvent(AppEvent("matches.matches", "rematchSheet")) }
 */
class RematchSheetLogAction(
    private val fragment: ExpiredMatchesFragment,
) : () -> Unit {
    /**
     * Despite its name, this only logs the event and shows nothing itself.
     */
    fun openRematchSheet() {
        fragment.getViewModelOf().logEvent(AppEvent("matches.matches", "rematchSheet"))
    }

    override fun invoke() {
        openRematchSheet()
    }
}
