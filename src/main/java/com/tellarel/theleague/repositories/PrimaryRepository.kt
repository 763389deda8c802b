package com.tellarel.theleague.repositories

import android.content.Context
import android.content.SharedPreferences
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.AuthType
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.AppPreferences

/**
 * Shared-preferences store of the sign-in flow state that CurrentSessionRepository2 keeps: the
 * phone number waiting for verification, the login method and whether the user is logged in. The
 * login method is written when signup starts (a verified SMS number or a Facebook connect), so it
 * is also the signup status.
 */
class PrimaryRepository {

    enum class LoginType { Sms, Facebook }

    private val preferences: SharedPreferences by lazy {
        LeagueApp.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun setPendingPhoneNumber(phoneNumber: String?) {
        preferences.edit().putString(KEY_PENDING_PHONE_NUMBER, phoneNumber).apply()
    }

    fun setLoginMethod(loginType: LoginType) {
        preferences.edit().putString(KEY_LOGIN_METHOD, loginType.name).apply()
        // The session's login type, under the name the onboarding steps read (AppPreferences.loginType)
        AuthType.from(loginType.name).let {
            AppPreferences.loginType = it
            CurrentSession.setLoginType(it)
        }
    }

    // A returning member's login (setLoggedIn) counts as well, so the sign-in screen routes them.
    fun getSignupStatus(): String? = preferences.getString(KEY_LOGIN_METHOD, null)
        ?: KEY_LOGGED_IN.takeIf { preferences.getBoolean(KEY_LOGGED_IN, false) }

    fun setLoggedIn(loggedIn: Boolean) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "primary_repository"
        const val KEY_PENDING_PHONE_NUMBER = "pending_phone_number"
        const val KEY_LOGIN_METHOD = "login_method"
        const val KEY_LOGGED_IN = "logged_in"
    }
}
