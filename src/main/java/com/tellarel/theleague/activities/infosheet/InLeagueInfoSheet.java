/*
 * Shows a holding screen for users already in while the Android version is not live. The main
 * button's label depends on whether the current user still has golden tickets, and tapping it
 * shares the app. Three bullets carry tap actions: sharing the app, posting GoToEditProfile on the
 * default EventBus for whichever subscriber handles it, and requesting the current potentials
 * batch.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Batch;
import com.tellarel.theleague.eventbus.GoToEditProfile;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class InLeagueInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The title is upper-cased at runtime rather than written in capitals.
        title.setText("We’re not yet live on Android".toUpperCase());

        subtitle.setText("Almost there! we will open up the Android version real soon!");
        subaction.setText("");
        // For example, 2 tickets remaining gives Send a VIP Ticket and 0 gives Invite Friends; the
        // current user and its leagueStatus are dereferenced here, so both must be set before this
        // view is built.
        if (CurrentSession.getCurrentUser().leagueStatus.goldenTicketsRemaining > 0) {
            action.setText("Send a VIP Ticket  ");
        } else {
            action.setText("Invite Friends");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // Set after the branch, so with either label the button shares the app through
        // AppHelper.shareApp.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.shareApp(getActivity(), true);
            }
        });

        // These bullets use the three-argument addBullet, so tapping each row runs the listener
        // passed with it.
        addBullet(getActivity().getResources().getDrawable(R.drawable.invite), "Invite your friends and get in-app perks.", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.shareApp(getActivity(), true);
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.edit), "Edit your profile so you’re ready to go when we go live.", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the editor is left to whatever subscribes to GoToEditProfile on the
                // default bus.
                EventBus.getDefault().post(new GoToEditProfile());
            }
        });
        addBullet(getActivity().getResources().getDrawable(R.drawable.prioritize), "Since you’re already in the league, you’ll be the first one in when we open the gates.", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentSession.getAPIImpl().getCurrentPotentials().enqueue(new LeagueCallback<Batch>(getActivity()) {
                    @Override
                    public void onRequestFailure(Call<Batch> call, Throwable t) {

                    }

                    @Override
                    public void onRequestResponse(Call<Batch> call, Response<Batch> response) {

                    }
                });
            }
        });

        return view;
    }

}
