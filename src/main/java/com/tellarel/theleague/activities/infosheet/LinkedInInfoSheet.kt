/*
 * Builds the LinkedIn verification wall from server global settings read through
 * CurrentSession.getGlobalSettings(): the title, the description, four bullets and the alert text.
 * After the base view is created, the description is colored blue where it contains the member
 * phrase. The primary button starts LinkedIn verification, while skip and the member text dismiss
 * the sheet. The underlined secondary line logs an analytics event and shows an OK prompt. The
 * filled base view is returned.
 */
package com.tellarel.theleague.activities.infosheet

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tellarel.theleague.LeagueApp
import com.tellarel.theleague.R
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.logging.AppEvent
import com.tellarel.theleague.util.social.SocialLoginHelper
import com.tellarel.theleague.util.PromptDialogs

class LinkedInInfoSheet : InfoSheetBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = super.onCreateView(inflater, container, savedInstanceState)

        titleView().text = CurrentSession.getGlobalSettings().linkedInWallTitle

        val text = SpannableString(CurrentSession.getGlobalSettings().linkedInWallDescription)
        val desc = CurrentSession.getGlobalSettings().linkedInWallDescription

        // make Become A Member tappable
        val startIndex = desc.indexOf("Become a Member")
        // The search is case-sensitive, so the highlight and the listener appear only for that
        // exact casing. 15 is the phrase's length: for example, startIndex 4 colors characters 4
        // to 19.
        if (startIndex != -1) {
            val blue = ForegroundColorSpan(ContextCompat.getColor(requireActivity(),R.color.league_blue))
            text.setSpan(blue, startIndex, 15 + startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // The listener covers the whole description view, not just the colored words. It is
            // attached only when the phrase was found.
            descriptionView().setOnClickListener { onBecomeMemberClicked(it) }
        }

        descriptionView().text = text

        // set bullets
        val bullet1 = CurrentSession.getGlobalSettings().linkedInWallBullet1
        addBullet(R.drawable.ic_import_bio, bullet1)

        val bullet2 = CurrentSession.getGlobalSettings().linkedInWallBullet2
        addBullet(R.drawable.ic_join_group_three_heads, bullet2)

        val bullet3 = CurrentSession.getGlobalSettings().linkedInWallBullet3
        addBullet(R.drawable.ic_privacy, bullet3)

        val bullet4 = CurrentSession.getGlobalSettings().linkedInWallBullet4
        addBullet(R.drawable.ic_workplace_badge, bullet4)

        primaryButton().text = getString(R.string.verify_linkedin)
        primaryButton().setOnClickListener { onVerifyClicked(it) }

        skipButton().visibility = View.VISIBLE
        skipButton().text = getString(R.string.skip)
        skipButton().setOnClickListener { onSkipClicked(it) }

        val textItem = SpannableString(getString(R.string.dont_have_linkedin))
        val blueColor = ForegroundColorSpan(ContextCompat.getColor(requireActivity(),R.color.league_blue))

        // Both spans run from 0 to the full length, so the whole line reads as a blue underlined
        // link.
        textItem.setSpan(UnderlineSpan(), 0, textItem.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textItem.setSpan(blueColor, 0, textItem.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        secondaryTextView().text = textItem
        secondaryTextView().setOnClickListener { onNoLinkedInClicked(it) }

        return mainView
    }

    private fun onBecomeMemberClicked(view: View) {
        dismissSheet()
    }

    private fun onVerifyClicked(view: View) {
        connectLinkedIn()
    }

    private fun onSkipClicked(view: View) {
        dismissSheet()
    }

    private fun onNoLinkedInClicked(view: View) {
        showLinkedInAlert()
    }

    private fun connectLinkedIn() {
        // null and true are passed to the helper as they stand. requireActivity throws if the
        // fragment is not attached.
        SocialLoginHelper.verifyLinkedIn(requireActivity(), null, true)
    }

    private fun showLinkedInAlert() {
        // The event is logged before the prompt is built, so the tap is counted even if the dialog
        // is not shown.
        val event = AppEvent("linkedin.linkedin", "tapped_no_linkedin")
        LeagueApp.analyticsLogger.logEvent(event)

        val alert = PromptDialogs.createOkPrompt(activity, null,
                CurrentSession.getGlobalSettings().linkedInWallDontHaveAlertMessage,
                "Got it",null)
        LeagueApp.showDialog(alert)
    }
}
