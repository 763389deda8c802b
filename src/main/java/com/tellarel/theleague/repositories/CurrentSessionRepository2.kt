/*
 * Wraps a shared CurrentSession object and a preferences repository so callers can drive phone
 * signup, SMS login, stub-user creation and profile updates as suspend calls. Network work runs on
 * Dispatchers.IO. Callback-based session calls are bridged by waiting on a Channel until the
 * callback either sends a value or closes the channel with an error. After a successful server
 * step, the returned user is pushed into CurrentSession and a login method or flag is stored in
 * preferences, so later reads of currentUser see the new state.
 */
package com.tellarel.theleague.repositories

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.AttendingEvent
import com.tellarel.theleague.db.LastLogin
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.network.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

class CurrentSessionRepository2(
    private val api: LeagueAPIMain,
    private val sharedPreferencesRepository: PrimaryRepository
) {
    /**
     * The pending phone number is cleared only after the signup call returns; if that call throws,
     * the stored number stays.
     */
    suspend fun addPhoneNumberForOnboarding(phoneNumber: String, phoneVerificationCode: String) {
        addPhoneNumberForSignUp(phoneNumber, phoneVerificationCode)
        sharedPreferencesRepository.setPendingPhoneNumber(null)
    }

    suspend fun addPhoneNumberForSignUp(phoneNumber: String, phoneVerificationCode: String) {
        withContext(Dispatchers.IO) {
            // A null response becomes an exception, so the SMS login method is not recorded for a
            // failed add.
            val response = api.addPhoneNumberSuspend(phoneNumber, phoneVerificationCode)
                ?: throw Exception("Failed to add phone number for signup")
            CurrentSession.updateCurrentUser(response)
            sharedPreferencesRepository.setLoginMethod(PrimaryRepository.LoginType.Sms)
        }
    }

    fun refreshUser(refreshMainActivity: Boolean = false, tab: Int? = null) {
        CurrentSession.forceGetUserFromServer(refreshMainActivity, tab)
    }

    val currentUser: Person?
        get() = CurrentSession.getCurrentUser()

    suspend fun getLastLoginMethod(): Result<LastLogin> {
        return safeApiCall {
            // The lookup is keyed by the device's advertising ID, which is fetched with the app
            // context before the request.
            val advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(LeagueApp.getAppContext()).id
            api.getLastKnownLoginSuspend(advertisingId)
        }
    }

    suspend fun getOrCreateStubUser(): Person {
        return withContext(Dispatchers.IO) {
            // The callback result is handed over through a rendezvous channel so this call can suspend on it
            val channel = Channel<Person>()
            CurrentSession.createNewStubUser(object : CurrentSession.LoginCallback {
                override fun onSuccess(user: Person?) {
                    // runBlocking is needed because send suspends and the callback is a plain
                    // function. On a rendezvous channel it blocks the callback's thread until
                    // receive takes the user.
                    runBlocking {
                        if (user == null) {
                            // Closing with an Error makes receive rethrow it to the caller.
                            channel.close(Error("Failed to create a stub user"))
                        } else {
                            channel.send(user)
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    // A null e closes the channel normally, so receive throws
                    // ClosedReceiveChannelException instead.
                    channel.close(e)
                }
            })
            return@withContext channel.receive()
        }
    }

    val isFacebookLogin: Boolean
        get() = CurrentSession.isFacebookLogin()

    val isSignupStarted: Boolean
        get() =  sharedPreferencesRepository.getSignupStatus() != null

    suspend fun loginWithSms(phoneNumber: String, verificationCode: String): Unit {
        return withContext(Dispatchers.IO) {
            val channel = Channel<Unit>()
            CurrentSession.smsLogin(phoneNumber, verificationCode, object: CurrentSession.LoginCallback {
                override fun onFailure(e: Throwable?) {
                    runBlocking {
                        channel.close(e)
                    }
                }

                override fun onSuccess(user: Person?) {
                    runBlocking {
                        channel.send(Unit)
                    }
                }
            })
            // Suspends until a callback fires. A failure rethrows here, and setLoggedIn is then
            // skipped.
            channel.receive()
            sharedPreferencesRepository.setLoggedIn(true)
        }
    }

    fun loginWithFacebook() {
        sharedPreferencesRepository.setLoginMethod(PrimaryRepository.LoginType.Facebook)
    }

    suspend fun requestPhoneVerificationCode(phoneNumber: String) {
        return withContext(Dispatchers.IO) {
            api.requestPhoneAuthCodeSuspend(phoneNumber)
        }
    }

    fun setEvents(events: List<AttendingEvent>) {
        val user: Person? = currentUser
        // Does nothing when the session holds no user.
        user?.setEventsWith(events)
    }

    fun updateCurrentUser(person: Person) {
        CurrentSession.updateCurrentUser(person)
    }

    suspend fun updateSMSOptIn(optedIn: Boolean) {
        return withContext(Dispatchers.IO) {
            // The request body is a single is_opted_in flag, and the user the server returns
            // replaces the session's copy.
            val params = mapOf("is_opted_in" to optedIn)
            val user = api.setSMSOptInSuspend(params)
            CurrentSession.updateCurrentUser(user)
        }
    }
}
