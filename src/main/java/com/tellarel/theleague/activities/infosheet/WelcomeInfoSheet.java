/*
 * Builds the welcome sheet with fixed welcome text, three bullets without click handlers and a
 * hidden sub-action line. Its button records the welcome screen as seen and then opens the screen
 * matching the user's state.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.SharedPrefUtil;

public class WelcomeInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // With no session user, LeagueApp.bounceToLogin is called before the sheet is filled.
        if (CurrentSession.getCurrentUser() == null) {
            LeagueApp.bounceToLogin();
        }

        title.setText("WELCOME TO THE LEAGUE");
        subtitle.setText("Each day at happy hour we'll send you a new batch of prospects to scout.");
        action.setText("Check out the talent");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seen flag is written before navigating. The next screen is chosen from the
                // user's state at the moment of the click, not when the view was created.
                SharedPrefUtil.INSTANCE.setSeenWelcomeScreen(true);
                AppHelper.goToActivityByUserState(getActivity(), CurrentSession.getCurrentUser().userState, false);
            }
        });
        // GONE, unlike an empty text, makes the sub-action line take no space in the layout.
        subaction.setVisibility(View.GONE);

        addBullet(getActivity().getResources().getDrawable(R.drawable.message2), "If you both like each other, you can chat via Messages");
        addBullet(getActivity().getResources().getDrawable(R.drawable.hook), "Inactive and unresponsive users will be kicked out.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.prioritize2), "We're picky, but the friends you refer will be prioritized on the waitlist.");
        return view;
    }
}
