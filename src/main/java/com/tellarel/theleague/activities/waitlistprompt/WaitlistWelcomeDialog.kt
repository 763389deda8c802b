package com.tellarel.theleague.activities.waitlistprompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.WaitlistWelcomeFragmentBinding
import com.tellarel.theleague.util.SpeedDateSettings

/**
 * The waitlist welcome (waitlist_welcome_fragment): what the waitlist is and what comes next.
 * Showing it marks the flow as seen (SpeedDateSettings.hasSeenWaitlistWelcomeFlow); its button
 * closes it.
 */
class WaitlistWelcomeDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WaitlistWelcomeFragmentBinding.inflate(inflater, container, false)
        binding.headlineText.setText(R.string.waitlist_welcome_headline)
        binding.bodyText.setText(R.string.waitlist_welcome_body)
        binding.footerText.setText(R.string.waitlist_welcome_footer)
        binding.actionButton.setText(R.string.waitlist_welcome_button)
        binding.actionButton.setOnClickListener { dismiss() }
        SpeedDateSettings.hasSeenWaitlistWelcomeFlow = true
        return binding.root
    }
}
