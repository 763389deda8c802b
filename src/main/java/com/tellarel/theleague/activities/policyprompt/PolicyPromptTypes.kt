package com.tellarel.theleague.activities.policyprompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellarel.theleague.db.Person
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.network.LeagueAPIMain
import com.tellarel.theleague.network.LeagueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Response

/**
 * The view model of the policy prompt: loads the policy page (the terms of service, the privacy
 * policy, or both for the EULA) and, when the member must opt in, records the acceptance on the
 * member before the prompt closes.
 */
class PolicyPromptTypes(
    private val type: PolicyType,
    private val api: LeagueAPIMain,
    private val isOptIn: Boolean
) : ViewModel() {

    enum class PolicyType {
        EULA, PrivacyPolicy, TermsOfService
    }

    enum class SubmitState {
        Loading, Loaded, Submitting, FailedToSubmit, Submitted
    }

    private val submitState = MutableLiveData(SubmitState.Loading)
    private val policyHtml = MutableLiveData<String>()

    fun submitState(): LiveData<SubmitState> = submitState

    fun policyHtml(): LiveData<String> = policyHtml

    fun requiresAcceptance(): Boolean = isOptIn

    private fun policyUrls(): List<String?> {
        val settings = CurrentSession.getGlobalSettings()
        return when (type) {
            PolicyType.EULA -> listOf(settings.terms_of_service_url, settings.privacy_policy_url)
            PolicyType.PrivacyPolicy -> listOf(settings.privacy_policy_url)
            PolicyType.TermsOfService -> listOf(settings.terms_of_service_url)
        }
    }

    fun loadPolicy() {
        submitState.value = SubmitState.Loading
        viewModelScope.launch {
            val html = withContext(Dispatchers.IO) {
                val client = OkHttpClient()
                policyUrls().filterNotNull().joinToString("<hr/>") { url ->
                    try {
                        client.newCall(Request.Builder().url(url).build()).execute().use { it.body?.string() ?: "" }
                    } catch (e: Exception) {
                        // An unreachable page shows as a link, so the text can still be opened.
                        "<a href=\"$url\">$url</a>"
                    }
                }
            }
            policyHtml.value = html
            submitState.value = SubmitState.Loaded
        }
    }

    fun submit() {
        val person = CurrentSession.getCurrentUser()
        // Only an opt-in with a member records anything; otherwise the prompt just closes.
        if (!isOptIn || person == null) {
            submitState.value = SubmitState.Submitted
            return
        }
        if (type != PolicyType.PrivacyPolicy) person.termsOfServiceAgreed = true
        if (type != PolicyType.TermsOfService) person.privacyPolicyAgreed = true
        submitState.value = SubmitState.Submitting
        api.saveProfile(person).enqueue(object : LeagueCallback<Person>() {
            override fun onRequestResponse(call: Call<Person>?, response: Response<Person>?) {
                response?.body()?.let { CurrentSession.updateCurrentUser(it) }
                submitState.value = SubmitState.Submitted
            }

            override fun onRequestFailure(call: Call<Person>?, t: Throwable?) {
                submitState.value = SubmitState.FailedToSubmit
            }
        })
    }
}
