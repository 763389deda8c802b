/*
 * Hosts a PolicyPromptFragment, configured with a policy type and an opt-in flag read from the
 * launching intent's extras.
 */
package com.tellarel.theleague.activities.policyprompt

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellarel.theleague.R

class PolicyPromptActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.policy_prompt_activity)

        // Only on first creation. After recreation the fragment manager restores the fragment
        // itself, and adding another would duplicate it.
        if (savedInstanceState == null) {
            val extras = intent.extras!!
            val type = extras.get("type") as PolicyPromptTypes.PolicyType
            val isOptIn = extras.getBoolean("isOptIn", false)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PolicyPromptFragment(PolicyPromptViewModelFactory(type, isOptIn)))
                .commit()
        }
    }
}
