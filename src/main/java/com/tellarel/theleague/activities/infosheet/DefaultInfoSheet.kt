/*
 * Shows a fixed account-error sheet whose only action emails support. The base class's view is
 * created first, then its title, description and button get literal text, and that same view is
 * returned.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.util.AppHelper

class DefaultInfoSheet : InfoSheetBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = super.onCreateView(inflater, container, savedInstanceState)

        titleView().text = "ACCOUNT ERROR"
        descriptionView().text = "We have encountered a internal problem with your account, please contact support."

        secondaryTextView().text = ""
        primaryButton().text = "Support"
        primaryButton().setOnClickListener { onSupportClicked(it) }

        return mainView
    }

    /**
     * The tapped view is ignored. The host activity is passed on, and it is null if the fragment
     * is detached.
     */
    private fun onSupportClicked(view: View) {
        AppHelper.emailSupportRequest(activity)
    }
}
