/*
 * Gives the global settings by calling straight through to CurrentSession.getGlobalSettings.
 */
package com.tellarel.theleague.repositories

import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.GlobalSettings

class SettingsRepository {
    fun getGlobalSettings2(): GlobalSettings = CurrentSession.getGlobalSettings()
}
