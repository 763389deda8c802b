/*
 * Shows the screen for an account removed for flakiness. Text goes onto the views the base class
 * inflated, both buttons are hidden, and four bullets are added in display order.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.R;

public class DisabledFlakyInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first, since it creates the views held in title, subtitle, action and
        // subaction.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("YOU'VE BEEN REMOVED FOR FLAKINESS");

        subtitle.setText("The League prides itself on being an active and engaged community.");


        // With both buttons gone the sheet is read-only; the bullets below carry no click handlers
        // either, so the screen has no tap action at all.
        action.setVisibility(View.GONE);
        subaction.setVisibility(View.GONE);

        addBullet(getActivity().getResources().getDrawable(R.drawable.hook), "Inactive and unresponsive users frustrate our active users.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.prioritize2), "We have a long waitlist of active users that want your spot.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.message2), "You can still chat with current matches (and concierge).");
        addBullet(getActivity().getResources().getDrawable(R.drawable.profileboost2), "Become a Member and never get removed again.");

        return view;
    }

}
