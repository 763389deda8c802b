package com.tellarel.theleague.network

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.server.LocalBackend
import com.tellarel.theleague.util.AppPreferences
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

// SMS login through the app's own Retrofit client (CurrentSession.getAPIImpl) against stubs/server.
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SmsLoginTest {

    private val phone = "+15550000001" // Anna in stubs/server/seed.json
    private lateinit var backend: LocalBackend
    private val received = mutableListOf<RecordedRequest>()

    @Before
    fun startBackendAndApp() {
        backend = LocalBackend.start()
        backend.pointAppAtThis()
        // Robolectric keeps static state from test to test: Picasso's singleton, which
        // LeagueApp.onCreate may set once per process only, and the Retrofit clients that
        // CurrentSession builds once, from the address of the first test's server.
        clear(Picasso::class.java, "singleton")
        clear(CurrentSession::class.java, "apiRetrofit", "cdnRetrofit", "segmentRetrofit")
        ApplicationProvider.getApplicationContext<LeagueApp>()
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun smsCodeLogsTheMemberInAndTheSessionReadsTheMemberBack() {
        assertEquals(200, CurrentSession.getAPIImpl().requestPhoneAuthCode(phone).execute().code())

        val user = login(backend.smsCode(phone)!!) as Person
        assertEquals("p-anna", user.personId)
        assertEquals("p-anna", AppPreferences.currentPersonId())
        assertEquals("Anna", Person.getPerson("p-anna")!!.firstName)

        var readBack: Any? = null
        CurrentSession.forceGetUserFromServer(object : CurrentSession.GenericCallback<Person> {
            override fun onSuccess(result: Person?) { readBack = result }
            override fun onFailure(error: Throwable?) { readBack = error }
        })
        assertEquals("Anna", (await { readBack } as Person).firstName)
        // read with the session the login stored: "sms:" and the login's request id
        val token = AppPreferences.fbToken()!!
        assertTrue(token, token.startsWith("sms:"))
        assertEquals("Bearer $token", received().last { it.path == "/api/v1/person/me" }.getHeader("Authorization"))
    }

    @Test
    fun wrongCodeFailsWithTheServersMessageAndLogsNobodyIn() {
        CurrentSession.getAPIImpl().requestPhoneAuthCode(phone).execute()
        val wrong = if (backend.smsCode(phone) == "000000") "111111" else "000000"
        val tokenBefore = AppPreferences.fbToken()

        val error = login(wrong) as Throwable
        assertEquals("The verification code is not correct", error.message)
        assertEquals(tokenBefore, AppPreferences.fbToken())
        assertEquals(listOf("/api/v1/login/sms"),
            received().map { it.path }.filter { it!!.startsWith("/api/v1/login") || it.startsWith("/api/v1/person") })
    }

    /** CurrentSession.smsLogin as the app calls it: the Person on success, else the Throwable. */
    private fun login(code: String): Any {
        var outcome: Any? = null
        CurrentSession.smsLogin(phone, code, object : CurrentSession.LoginCallback {
            override fun onSuccess(user: Person?) { outcome = user }
            override fun onFailure(error: Throwable?) { outcome = error }
        })
        return await { outcome }
    }

    /** Runs the main looper until the server's answer, which comes on another thread, arrives. */
    private fun <T> await(result: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no answer from the server")
    }

    private fun received(): List<RecordedRequest> {
        while (received.size < backend.requestCount()) received.add(backend.takeRequest())
        return received
    }

    private fun clear(type: Class<*>, vararg fields: String) = fields.forEach {
        type.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}
