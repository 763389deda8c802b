package com.tellarel.theleague.util

/**
 * The sign-up flag under the name the re-login screen uses; the value lives in [SpeedDateSettings].
 */
object AppSettings {
    var userCompletedSignup: Boolean
        get() = SpeedDateSettings.userCompletedSignup
        set(value) { SpeedDateSettings.userCompletedSignup = value }
}
