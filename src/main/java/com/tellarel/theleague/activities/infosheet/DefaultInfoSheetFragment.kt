/*
 * Chooses the waitlist sheet from global settings: Waitlist2Fragment when isWaitlist2Enabled is
 * true, otherwise StandardWaitlistSheet. The class itself holds only this factory.
 */
package com.tellarel.theleague.activities.infosheet

import androidx.fragment.app.Fragment
import com.tellarel.theleague.network.GlobalSettings

class DefaultInfoSheetFragment {
    companion object {
        fun create(globalSetting: GlobalSettings): Fragment {
            return if (globalSetting.isWaitlist2Enabled) {
                Waitlist2Fragment()
            } else {
                StandardWaitlistSheet()
            }
        }
    }
}
