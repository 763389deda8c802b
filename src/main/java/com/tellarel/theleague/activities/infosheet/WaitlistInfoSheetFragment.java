/*
 * Fills the waitlist sheet for the current user, choosing by user state between an
 * expedited-review layout and the normal waitlist layout. onCreateView stores the session user and
 * the host activity in fields, then calls updateContent. It may also offer a dialog to add photos
 * when the user has fewer than six. While attached, the fragment is registered on the default
 * EventBus. A CheckWaitlistState event tries to redeem a VIP ticket and, on success, runs
 * updateContent again. For that reason both layout methods clear the bullets before adding their
 * own and set the action button afresh.
 */
package com.tellarel.theleague.activities.infosheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.general.InterstitialWebViewActivity;
import com.tellarel.theleague.activities.settings.editprofile.EditProfileActivity;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.Region;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.db.leaguestatus.LeagueStatus;
import com.tellarel.theleague.db.leaguestatus.RegionStatus;
import com.tellarel.theleague.eventbus.CheckWaitlistState;
import com.tellarel.theleague.eventbus.GoToEditProfile;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.OnCompletion;
import com.tellarel.theleague.util.ConfirmationUtil;
import com.tellarel.theleague.util.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class WaitlistInfoSheetFragment extends InfoSheetFragment {

    /**
     * The session user is read once in onCreateView, and every content method reads from this
     * reference rather than calling CurrentSession again.
     */
    private Person user;
    /**
     * The host activity is kept so the dialog's Yes callback can start the profile editor from the
     * activity that built this view.
     */
    private Activity parentActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        user = CurrentSession.getCurrentUser();
        parentActivity = getActivity();

        updateContent();

        // The dialog appears only when the user has fewer than 6 pictures and the app-wide flag is
        // still false. The flag is set right after show(), so answering No also stops the dialog
        // from appearing again while the flag stays true.
        if (user.getPictures().size() < 6 && !LeagueApp.hasShown6PhotosDialog) {
            ConfirmationUtil.createSimpleYesNoDialog(getActivity(),
                    "Photos", "You have fewer than 6 photos imported. Profiles with all 6 photos will be prioritized. Do you want to add more photos now?",
                    "Yes", "No", new ConfirmationUtil.YesNoConfirmationCallback() {
                        @Override
                        public void onYes(String subject) {
                            Intent intent = new Intent(parentActivity, EditProfileActivity.class);
                            // Started on the activity rather than the fragment, so the result for
                            // request code 101 is delivered to the activity's onActivityResult.
                            parentActivity.startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onNo() {

                        }
                    }).show();
            LeagueApp.hasShown6PhotosDialog = true;
        }

        return view;
    }

    /**
     * WaitlistExpedited users get the review-in-progress sheet, and every other state gets the
     * normal waitlist sheet. onEvent also calls this after a ticket is redeemed, so it can run
     * more than once on the same view.
     */
    private void updateContent() {
        if (user.userState == UserState.WaitlistExpedited) {
            setExpeditedWaitlist();
        } else {
            setAsNormalWaitlist();
        }
    }

    private void setExpeditedWaitlist() {
        title.setText("YOUR PROFILE IS\nBEING REVIEWED".toUpperCase());
        subtitle.setText("Congrats - you're in the fast lane now. Your profile will be reviewed within 48 hours. We suggest optimizing your profile now for the best experience once you're inside.");

        // Clearing first keeps bullets from an earlier run of updateContent from piling up under
        // the new ones.
        removeBullets();

        addBullet(getActivity().getResources().getDrawable(R.drawable.stats2_green), "Using professional headshots increases your like rate by 21%.", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoToEditProfile());
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.events_green), "Having 4 close ups and 2 full-body pics increases match-to-conversion rate 22%." , new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoToEditProfile());
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.edit), "Filling out About Me and Interests sections increases likes by 11% - 19% if funny \uD83D\uDE1C.", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoToEditProfile());
            }
        });

        // When leagueStatus is null or no tickets remain, the label falls back to Recommend a
        // Friend. Both labels share one share action.
        if (user.leagueStatus != null && user.leagueStatus.goldenTicketsRemaining > 0) {
            action.setText("Send a VIP Ticket  ");
        } else {
            action.setText("Recommend a Friend");
        }
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.shareApp(getActivity(), true);
            }
        });
        // The flavour line is hidden here because setExpeditedReviewButton may have made it
        // visible on an earlier run of updateContent.
        actionFlavourText.setVisibility(View.GONE);

        subaction.setText("Once your profile is approved, you will receive a text notifying you that you have been drafted and you'll be able to heart or reject your first batch of prospects. If your profile needs work, you will receive a message from your concierge with some tips and suggestions so you enter The League on the right foot.");
    }

    /**
     * Title choice: members get the VIP waitlist title, non-members removed as flaky or inactive
     * get the put-back title, and any other reason or none gets the plain title. For example, a
     * non-member with removedReason "inactive" gets the put-back title. The null check comes
     * before the switch because switching on a null String throws NullPointerException.
     */
    private void setAsNormalWaitlist(){
        String titleStr;
        if (user.member()) {
            titleStr = "YOU’RE ON THE LEAGUE’S VIP WAITLIST";
        } else if (user.removedReason != null) {
            switch (user.removedReason) {
                case "flaky":
                case "inactive":
                    titleStr = "YOU’VE BEEN PUT BACK ON THE WAITING LIST";
                    break;
                default:
                    titleStr = "YOU’RE ON THE WAITLIST FOR THE LEAGUE";
                    break;
            }
        } else {
            titleStr = "YOU’RE ON THE WAITLIST FOR THE LEAGUE";
        }
        title.setText(titleStr.toUpperCase());
        // setYouAreXofYText writes the subtitle and setGlobalWaitlistText writes the sub-action
        // line. If waitlist data is missing, each returns early and leaves its view as it was.
        setYouAreXofYText();
        setGlobalWaitlistText();

        // Expedited review is offered only to non-members while purchasing is enabled. Otherwise
        // the button shares the app, labelled by the number of VIP tickets remaining.
        if (LeagueApp.isPurchasingEnabled() && !user.member()) {
            setExpeditedReviewButton();
        } else {
            if (user.leagueStatus != null && user.leagueStatus.goldenTicketsRemaining > 0) {
                action.setText("Send a VIP Ticket  ");
            } else {
                action.setText("Invite Friends");
            }
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppHelper.shareApp(getActivity(), true);
                }
            });
        }

        removeBullets();
        addBullet(getActivity().getResources().getDrawable(R.drawable.invite), "Refer a friend to signup and move up the waitlist faster.",new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppHelper.shareApp(getActivity(), true);
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.edit), "Edit your profile and follow our tips to shorten your wait time.", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoToEditProfile());
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.ic_message), "Enable notifications so you know when you're off the waitlist.", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppHelper.openNotificationSettings(getActivity());
            }
        });
    }

    /**
     * Points the action button at the in-app web interstitial, passing the presenter and tag
     * extras that InterstitialWebViewActivity reads. It also shows the flavour line under the
     * button, which setExpeditedWaitlist hides again.
     */
    private void setExpeditedReviewButton() {
        action.setText("Purchase Expedited Review");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), InterstitialWebViewActivity.class);
                intent.putExtra(InterstitialWebViewActivity.EXTRA_PRESENTER_NAME, "waitlist");
                intent.putExtra(InterstitialWebViewActivity.EXTRA_INTERSTITIAL_TAG, "expedited_Review");
                startActivity(intent);
            }
        });
        actionFlavourText.setText("Can't wait? Get reviewed in < 48 hrs");
        actionFlavourText.setVisibility(View.VISIBLE);
    }

    private void setGlobalWaitlistText() {
        LeagueStatus leagueStatus = user.leagueStatus;
        // Missing waitlist data is logged as an error through Timber, wrapped in a Throwable so
        // the log carries a stack trace. The sub-action line keeps whatever text it held before.
        if (leagueStatus == null || leagueStatus.waitlistStatus == null || leagueStatus.waitlistStatus.global == null){
            Timber.e(new Throwable("WaitlistStatus is null"));
            return;
        }
        // Set and style the sub-header text
        Spannable spannable = new SpannableString("Global waitlist: You are ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bottom_text_color)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subaction.setText(spannable);

        // With global position 12 and total 300 the finished line reads "Global waitlist: You are
        // 12  of 300", with only "12 " in league blue.
        spannable = new SpannableString(user.leagueStatus.waitlistStatus.global.position + " ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subaction.append(spannable);

        spannable = new SpannableString(" of " + String.valueOf(user.leagueStatus.waitlistStatus.global.total));
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bottom_text_color)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subaction.append(spannable);
    }

    private void setYouAreXofYText() {
        // Returns without logging when any link from the user down to the region status is null,
        // leaving the subtitle unchanged.
        if (user == null || user.leagueStatus == null || user.leagueStatus.waitlistStatus == null || user.leagueStatus.waitlistStatus.region == null) {
            return;
        }
        RegionStatus regionStatus = user.leagueStatus.waitlistStatus.region;
        Region userRegion = user.region;
        // Set the subheader text styling
        Timber.d("global city", String.valueOf(regionStatus.total));
        // setText on the first piece replaces old subtitle text, and the later pieces are
        // appended. Only the position piece carries a colour span.
        SpannableString spannable = new SpannableString("You are  ");
        subtitle.setText(spannable);
        // A null position is shown as "1 ", and position 7 gives "7 ".
        spannable = new SpannableString((regionStatus.position != null ? regionStatus.position + " " : "1 "));
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.append(spannable);

        // If the total is missing or prints as an empty string, a fixed figure is shown in its place.
        spannable = new SpannableString(" of " + ((regionStatus.total != null && !regionStatus.total.toString().equals("")) ? regionStatus.total : "147249"));
        subtitle.append(spannable);

        // An empty region name falls back to "your city". With region "Springfield", position 7
        // and total 90, the subtitle reads "You are  7  of 90 in Springfield. We waitlist...".
        spannable = new SpannableString(" in " + (!userRegion.region.equals("")  ? userRegion.region : "your city"));
        subtitle.append(spannable);

        spannable = new SpannableString(". We waitlist to maintain a highly-engaged, diverse community.");
        subtitle.append(spannable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with unregistration in onDetach, so CheckWaitlistState events
        // reach this fragment only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CheckWaitlistState state) {
        // The redeem call completes later through the callback. isAdded guards the refresh because
        // the fragment may be removed before the callback runs, and updateContent needs
        // getActivity and the views. A failed redeem leaves the sheet unchanged.
        CurrentSession.attemptRedeemGoldenTicket(new OnCompletion() {
            @Override
            public void onCompletion(boolean success) {
                if (success && isAdded()) {
                    updateContent();
                }
            }
        });
    }
}
