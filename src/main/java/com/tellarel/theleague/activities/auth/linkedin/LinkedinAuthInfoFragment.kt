/*
 * Fills an info sheet explaining why a LinkedIn account is needed, on top of the layout built by
 * InfoSheetBaseFragment. The int under SocialLoginHelper.EXTRA_KEY in the hosting activity's
 * intent picks the header, primary button label and click action among login, sync, sign-up and
 * auth. The body text and feature rows depend on whether the user counts as single, and anyone who
 * is not a member is offered a membership button. Login, sign-up and auth hand off to
 * LinkedinWebviewAuthActivity, sync goes to SocialLoginHelper, and membership opens
 * InterstitialWebViewActivity.
 */
package com.tellarel.theleague.activities.auth.linkedin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellarel.theleague.R
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity
import com.tellarel.theleague.activities.infosheet.InfoSheetBaseFragment
import com.tellarel.theleague.network.CurrentSession
import com.tellarel.theleague.util.ActivityTransitions
import com.tellarel.theleague.util.AppPreferences
import com.tellarel.theleague.util.social.SocialLoginHelper

class LinkedinAuthInfoFragment : InfoSheetBaseFragment() {

    /**
     * The view parameter on these handlers is the clicked button passed from each listener lambda,
     * and the handlers do not read it.
     */
    private fun openWebviewLogin(nil: View) {
        LinkedinWebviewAuthActivity.startLoginForResult(activity)
    }

    /**
     * 500 is the request code LinkedinAuthInfoSheetActivity checks in onActivityResult, so a sync
     * result reaching that activity goes through its user-reload path.
     */
    private fun requestLinkedinSync(nil: View) {
        SocialLoginHelper.startLinkedinLogin(requireActivity(), 500);
    }

    private fun openWebviewSignup(nil: View) {
        LinkedinWebviewAuthActivity.startSignUpForResult(activity)
    }

    private fun openWebviewAuth(nil: View) {
        LinkedinWebviewAuthActivity.startSignUp(activity)
    }

    /**
     * isSingle picks the presenter name sent to the interstitial: "linkedin" for single users,
     * "linkedin-notsingle" otherwise.
     */
    private fun openMembershipInterstitial(isSingle: Boolean, nil: View) {


        val intent = Intent(activity, InterstitialWebViewActivity::class.java)

        intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, if (isSingle) "linkedin" else "linkedin-notsingle")
        intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "membership")
        ActivityTransitions.startActivityWithSlideIn(requireActivity(), intent)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is created first, so the header, button, body and footer helpers below
        // have views to fill.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // No header or primary action is set when the hosting intent is missing
        val showType = activity?.intent
            ?.getIntExtra(SocialLoginHelper.EXTRA_KEY, SocialLoginHelper.LOGIN)
        // isSingle is false when there is no current user, because the null-safe read gives null,
        // which is not equal to true.
        val currentUser = CurrentSession.getCurrentUser()
        val isSingle=  (currentUser?.isSingle == true)

        // An intent without the extra defaults to LOGIN. A value matching none of the four
        // constants leaves the header and primary button as the base fragment made them. For
        // example, SYNC shows the sync header and sends taps to requestLinkedinSync.
        if (showType == SocialLoginHelper.LOGIN) {
            headerText().text = "WHY DO WE NEED YOUR LINKEDIN"
            primaryButton().text = "Sign in with LinkedIn"
            primaryButton().setOnClickListener { openWebviewLogin(it) }
        } else if (showType == SocialLoginHelper.SYNC) {
            headerText().text = "SYNC LINKEDIN TO ADD YOUR BIO"
            primaryButton().text = "Sync Your LinkedIn"
            primaryButton().setOnClickListener{ requestLinkedinSync(it) }
        } else if (showType == SocialLoginHelper.SIGNUP) {
            headerText().text = "WHY DO WE NEED YOUR LINKEDIN"
            primaryButton().text = "Sign in with LinkedIn"
            primaryButton().setOnClickListener { openWebviewSignup(it) }
        } else if (showType == SocialLoginHelper.AUTH) {
            headerText().text = "WHY DO WE NEED YOUR LINKEDIN"
            primaryButton().text = "Sign in with LinkedIn"
            primaryButton().setOnClickListener { openWebviewAuth(it) }
        }



        val body: String
        // Either the stored onboarding flag or the current user's single status selects the dating
        // copy with four features. Otherwise three community-oriented features are added. Rows
        // appear in the order of the addFeature calls.
        if (AppPreferences.isObSingle || isSingle) {
                body =
                    "Work and school must be provided via LinkedIn, unless you're a member. Want to see your boss on a dating app? Yeah, we didn't think so."
                addFeature(
                    R.drawable.ic_import_bio,
                    "We import your bio to save you time and screen out fakes"
                )
                addFeature(
                    R.drawable.ic_privacy,
                    "You and your LinkedIn contacts will never see each other"
                )
                addFeature(
                    R.drawable.ic_join_group_three_heads,
                    "Our algorithm uses LinkedIn data to select the best matches for you"
                )
                addFeature(
                    R.drawable.ic_workplace_badge,
                    "We take it one step further and hide any current co-worker."
                )
            } else {
                body =
                    "Work and school must be provided via LinkedIn, unless you're a member. LinkedIn provides us the best dataset so we can select the best events, groups, and content for your feed."
                addFeature(
                    R.drawable.ic_privacy,
                    "We import your bio to save you time. It also allows us to screen out fakes"
                )
                addFeature(
                    R.drawable.ic_workplace_badge,
                    "We invite you to groups and meetups relevant to your job and degree"
                )
                addFeature(
                    R.drawable.ic_import_bio,
                    "We recommend events you'll like with people you'll enjoy"
                )
            }
        bodyText().text = body
        footerText().text =
            "We do not notify contacts, have access to their data, nor share data with 3rd parties"

            // Non-members and sessions with no user get the membership button. For members, its
            // visibility is left as the base fragment set it.
            if (currentUser == null || !currentUser.member()) {
                secondaryButton().visibility = View.VISIBLE
                secondaryButton().text = "Become a member Instead"
                secondaryButton().setOnClickListener { openMembershipInterstitial(isSingle, it) }
            }


        return view
    }
}
