/*
 * Shows the disabled-account screen and lets the user turn the account back on. The subtitle is a
 * fixed sentence plus a second one only when purchasing is enabled. The secondary link is blanked
 * and hidden, and the main button, labeled Reactivate, calls CurrentSession.enable with the host
 * activity.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisabledInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        String subtitleText = "When you decide to re-activate, you will be placed at the end of the waitlist.";

        // For example, with purchasing off the subtitle is only the waitlist sentence; with it on,
        // the membership and time-out sentence is appended after a space.
        if (LeagueApp.isPurchasingEnabled()) {
            subtitleText += " You can avoid this by becoming a member or purchasing a League Time Out.";
        }

        title.setText("YOUR ACCOUNT IS DISABLED");
        subtitle.setText(subtitleText);
        // Cleared and hidden so that Reactivate is the only action left on the sheet.
        subaction.setText("");
        subaction.setVisibility(View.GONE);
        action.setText("Reactivate");

        addBullet(getActivity().getResources().getDrawable(R.drawable.hook), "Your profile is hidden so no one can see you.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.message2), "You can still chat with current matches (and concierge)");
        addBullet(getActivity().getResources().getDrawable(R.drawable.profileboost2), "Reactive anytime, though you may be on waitlist for a while.");

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read when the tap happens, not when the view is built, so the
                // fragment must still be attached at that moment.
                CurrentSession.enable(getActivity(), new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
            }
        });

        return view;
    }

}
