/*
 * Builds the PolicyPromptTypes view model for any requested class, passing the policy type, the
 * session API and the opt-in flag.
 */
package com.tellarel.theleague.activities.policyprompt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tellarel.theleague.network.CurrentSession

class PolicyPromptViewModelFactory(private val type: PolicyPromptTypes.PolicyType, private val isOptIn: Boolean): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PolicyPromptTypes(
            type,
            CurrentSession.getAPIImpl(),
            isOptIn) as T
    }
}
