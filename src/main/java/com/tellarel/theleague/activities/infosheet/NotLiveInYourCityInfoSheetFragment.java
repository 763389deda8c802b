/*
 * Builds the sheet shown when the app is not yet live in the user's area. It fills the inherited
 * title, subtitle, sub-action and action views, and adds three bullets that can be tapped. After
 * the base view is built, the two private helpers write the user's regional and global waitlist
 * positions from the current session as coloured spans. The action button and the invite bullet
 * open the app's share flow. The edit bullet posts a GoToEditProfile event on the default
 * EventBus, and the scout bullet opens a help email.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.R;
import com.tellarel.theleague.eventbus.GoToEditProfile;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

public class NotLiveInYourCityInfoSheetFragment extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base sheet view is built first, and everything below only fills the inherited views
        // with this sheet's content.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("The League is not yet live in your city".toUpperCase());
        setSubtitle();
        setSubActionText();
        // The label depends on the VIP tickets the current user has left: 2 remaining gives the
        // VIP ticket label, and 0 gives Invite Friends. Either label runs the same share call.
        if (CurrentSession.getCurrentUser().leagueStatus.goldenTicketsRemaining > 0) {
            action.setText("Send a VIP Ticket");
        } else {
            action.setText("Invite Friends");
        }
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.shareApp(getActivity(), true);
            }
        });

        addBullet(getActivity().getResources().getDrawable(R.drawable.invite), "Refer a friend to signup and move up the waitlist faster.", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppHelper.shareApp(getActivity(), true);
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.edit), "Edit your profile and follow our tips to shorten your wait time.", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // This handler does not open the editor itself. The event goes to the default
                // EventBus, and a subscriber registered there reacts to it.
                EventBus.getDefault().post(new GoToEditProfile());
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.message), "Volunteer as a city scout to get The League in your city faster", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppHelper.emailHelpRequest(getActivity());
            }
        });
        return view;
    }

    /**
     * Writes the global waitlist line into subaction in three pieces. setText replaces any earlier
     * text, then each append adds a piece with a colour span over its whole length. With position
     * 12 and total 300 the line reads "Global waitlist: You are 12  of 300", with only "12 " in
     * league blue.
     */
    private void setSubActionText() {
        // Set and style the sub-header text
        Spannable spannable = new SpannableString("Global waitlist: You are ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bottom_text_color)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subaction.setText(spannable);

        spannable = new SpannableString(CurrentSession.getCurrentUser().leagueStatus.waitlistStatus.global.position + " ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subaction.append(spannable);

        spannable = new SpannableString(" of " + String.valueOf(CurrentSession.getCurrentUser().leagueStatus.waitlistStatus.global.total));
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bottom_text_color)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subaction.append(spannable);
    }

    /**
     * Builds the regional subtitle in the same setText-then-append order as setSubActionText. With
     * region position 5 and total 40 it reads "You are  5  of 40 in your city. We need more
     * signups...", in black around a league blue position.
     */
    private void setSubtitle() {
        // Set the subheader text styling
        Spannable spannable = new SpannableString("You are  ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.setText(spannable);

        spannable = new SpannableString(CurrentSession.getCurrentUser().leagueStatus.waitlistStatus.region.position + " ");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.league_blue)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.append(spannable);

        spannable = new SpannableString(" of " + String.valueOf(CurrentSession.getCurrentUser().leagueStatus.waitlistStatus.region.total) + " in your city. We need more signups before we can open the gates.");
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle.append(spannable);
    }
}
