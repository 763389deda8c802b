package com.tellarel.theleague.util

/**
 * The login values under the names the older onboarding and home-run screens use
 * (`LoginPrefs.instance.x()`); the values live in [SpeedDateSettings].
 */
object LoginPrefs {
    @JvmField val instance: LoginPrefs = this

    fun getAuthToken() = SpeedDateSettings.authToken
    fun isLoggedIn() = SpeedDateSettings.authToken != null
    fun getLastLoginName() = SpeedDateSettings.lastLogin
    fun saveLastLogin(name: String?) { SpeedDateSettings.lastLogin = name }
    fun saveGoldenTicketUuid(uuid: String?) { SpeedDateSettings.unredeemedGoldenTicket = uuid }
    fun setSingleUser(single: Boolean) { SpeedDateSettings.isObSingle = single }
    // The home-run (intro) message, with %NAME% standing for the recipient's name
    fun getHomeRunMessage() = SpeedDateSettings.homerunMsg
    fun setDefaultMessage(message: String) { SpeedDateSettings.homerunMsg = message }
}
