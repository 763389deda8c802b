/*
 * Shows the time-out sheet: a fixed title and subtitle, four bullets without click handlers, and
 * an empty sub-action line. The Reactivate button asks the current session to enable the account
 * through a Retrofit callback.
 */
package com.tellarel.theleague.activities.infosheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellarel.theleague.R;
import com.tellarel.theleague.network.CurrentSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeoutInfoSheet extends InfoSheetFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        title.setText("YOU'RE ON A LEAGUE TIME OUT");
        subtitle.setText("While on time out you can't be removed for flakiness or inactivity.");
        // The sub-action view is given empty text rather than being hidden with View.GONE, so it
        // stays visible with no content.
        subaction.setText("");
        action.setText("Reactivate");
        addBullet(getActivity().getResources().getDrawable(R.drawable.hook), "Your profile is hidden so no one can see you.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.message2), "You can still chat with current matches (and concierge)");
        addBullet(getActivity().getResources().getDrawable(R.drawable.smallboost), "Re-activate and come back to The League any time.");
        addBullet(getActivity().getResources().getDrawable(R.drawable.event2), "Your concierge will keep you in the loop on events.");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both callback methods are empty, so this sheet does nothing further on either a
                // response or a failure. Any change after reactivating depends on
                // CurrentSession.enable and what runs outside this fragment.
                CurrentSession.enable(getActivity(), new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // NO-OP
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // NO-OP
                    }
                });
            }
        });
        return view;
    }
}
