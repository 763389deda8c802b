package com.tellarel.theleague.activities.policyprompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.tellarel.theleague.R
import com.tellarel.theleague.databinding.PolicyPromptFragmentBinding

internal class PolicyPromptFragment @JvmOverloads constructor(factory: ViewModelProvider.Factory? = null) :
    Fragment() {

    /**
     * The factory must be passed in when the fragment is first created. A recreated fragment has
     * no factory and reuses the view model retained in its store.
     */
    private val viewModel by viewModels<PolicyPromptTypes> { factory ?: defaultViewModelProviderFactory }

    private fun onSubmitClick(view: View) {
        viewModel.submit()
    }

    private fun updateSubmitState(binding: PolicyPromptFragmentBinding, state : PolicyPromptTypes.SubmitState) {
        // The button is enabled only in Loaded or FailedToSubmit, so a failed submit can be
        // retried, and every other state disables it to block repeat submits.
        binding.acceptButton.isEnabled = (state == PolicyPromptTypes.SubmitState.Loaded || state == PolicyPromptTypes.SubmitState.FailedToSubmit)
        if (state == PolicyPromptTypes.SubmitState.Submitted)
            // Once submitted, the hosting activity is closed if the fragment is still attached; a
            // null activity skips this.
            this.activity?.finish()
    }

    private fun loadPolicyHtml(binding: PolicyPromptFragmentBinding, html: String?) {
        // A null value loads an empty page instead of failing, with no base URL or history URL.
        binding.webView.loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: PolicyPromptFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.policy_prompt_fragment, container, false)
        binding.acceptButton.text =
            getString(if (viewModel.requiresAcceptance()) R.string.i_accept else R.string.okay_text)
        binding.acceptButton.setOnClickListener {
            onSubmitClick(it)
        }
        // Fixes the starting zoom at 100 percent, with a 10-point default font set below.
        binding.webView.setInitialScale(100)
        val webSettings: WebSettings = binding.webView.settings
        webSettings.defaultFontSize = 10

        // Both observers are tied to the view lifecycle, so they stop with the view and never
        // touch the binding they captured after it is destroyed.
        viewModel.submitState().observe(viewLifecycleOwner, { updateSubmitState(binding, it) })
        viewModel.policyHtml().observe(viewLifecycleOwner, { loadPolicyHtml(binding, it) })
        viewModel.loadPolicy()

        return binding.root
    }

}
