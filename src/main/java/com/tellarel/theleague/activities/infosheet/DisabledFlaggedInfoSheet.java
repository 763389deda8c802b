/*
 * Shows the flagged-account screen: it builds the shared info-sheet layout through the base class,
 * fills in the title and subtitle, hides both buttons so the screen offers no action, and lists
 * three bullets.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.R;

public class DisabledFlaggedInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call must run first, because it inflates the layout and assigns title,
        // subtitle, action, subaction and the bullet list that every later line here uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("YOUR PROFILE HAS BEEN FLAGGED");
        subtitle.setText("The League prides itself on being a safe, honest, and classy community. If enough users flag your profile, you are removed automatically.");

        action.setVisibility(View.GONE);
        subaction.setVisibility(View.GONE);

        // Bullets show in the order they are added, and each goes through addBullet without a
        // listener, so tapping one does nothing.
        addBullet(getActivity().getResources().getDrawable(R.drawable.hook), "Spammy, insulting, or explicit messages are not tolerated.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.prioritize2), "We have a long waitlist of active users that want your spot.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.message_gold), "Message your concierge if you feel this was done in error.");

        return view;
    }

}
