/*
 * Shows the paywall screen for accounts that must pay to continue. It fills the base info-sheet
 * layout with a title and subtitle, hides the action button and its sub-link so the screen has no
 * way forward of its own, and lists four membership benefits as bullets without tap actions.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.R;

public class DisabledPaywallInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call comes first because it creates the views and the bullet list used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("PARTY'S OVER. GOTTA PAY TO PLAY.");
        subtitle.setText("League members support our mission to keep our community small, selective, and high-quality.");

        // With both hidden, nothing on this sheet can be tapped; the bullets get do-nothing
        // listeners from the two-argument addBullet.
        action.setVisibility(View.GONE);
        subaction.setVisibility(View.GONE);

        addBullet(getActivity().getResources().getDrawable(R.drawable.extraviews2), "Receive more prospects a day, get 2 VIP tickets, and see new users first.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.workplace2), "Customize your work and education information in-app.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.stats2), "Get your stats and honest profile feedback from your concierge.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.event2), "Get invites to AllStar events. Create 1 League event/month in-app.");

        return view;
    }


}
