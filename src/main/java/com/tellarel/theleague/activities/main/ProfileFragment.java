/*
 * Shows the current session user in a ProfileView and keeps it up to date. setProfileData reads
 * the user from CurrentSession and binds a refresh action and an edit action. Refresh either
 * reloads the user through refreshUser or, when the user needs LinkedIn reauth, opens the webview;
 * that result goes through updateLinkedinAuth and then refreshUser. The fragment is registered on
 * the default EventBus from onCreateView until onDestroyView, so an OnUserChanged event rebinds
 * the view only while it exists.
 */
package com.tellarel.theleague.activities.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.auth.linkedin.LinkedinWebviewAuthActivity;
import com.tellarel.theleague.activities.settings.editprofile.EditProfileActivity;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.eventbus.OnUserChanged;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.network.containers.LinkedinSignupInformation;
import com.tellarel.theleague.views.ProfileView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment to display user profile data
 */
public class ProfileFragment extends Fragment {
    /**
     * Argument key; when it is set to true, the back button becomes visible and forwards to the
     * activity's back press.
     */
    public static final String SHOW_BACK_NAV = "SHOW_BACK_NAV";

    /**
     * Snapshot taken on each bind; the refresh click handler checks this copy to decide whether
     * reauth is needed.
     */
    private Person user;

    private ProfileView profileView;

    /**
     * Distinguishes the LinkedIn webview result in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;


    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroyView, which keeps event delivery
        // limited to the lifetime of the view.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.profile_fragment_layout, container, false);

        profileView = v.findViewById(R.id.profile);
        // profileView must be assigned first, because setProfileData calls bindProfile on it.
        setProfileData();

        // With no arguments, or with the key absent, the back button keeps its layout visibility.
        if (getArguments() != null && getArguments().getBoolean(SHOW_BACK_NAV, false)) {
            View backButton = v.findViewById(R.id.back_button);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops onUserChanged from binding to a
        // destroyed ProfileView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        super.onDestroyView();
    }

    public void setProfileData() {
        // Each bind rereads the session user, so a user stored by refreshUser or another screen
        // shows up here.
        user = CurrentSession.getCurrentUser();

        profileView.bindProfile(user, getResources().getDrawable(R.drawable.refresh),
                getResources().getDrawable(R.drawable.edit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When offline, the handler shows a message and returns, so no request is
                        // sent and no webview is opened.
                        if (!LeagueApp.hasNetworkConnection()) {
                            LeagueApp.showNonModalMessage("No internet connection");
                            return;
                        }
                        // A user who does not need reauth is only reloaded; otherwise a fresh
                        // LinkedIn code must be obtained before any reload.
                        if(!user.needsLinkedInReauth()){
                            refreshUser();
                        } else {
                            Intent linkedInIntent = new Intent(getContext(), LinkedinWebviewAuthActivity.class);
                            startActivityForResult(linkedInIntent, REQUEST_CODE);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent editProfileIntent = new Intent(getContext(), EditProfileActivity.class);
                        startActivity(editProfileIntent);
                    }
                }, null, null, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries the extras; a cancelled webview leaves the profile unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            updateLinkedinAuth(data.getStringExtra("auth_code"), data.getStringExtra("state"));
        }
    }

    private void updateLinkedinAuth(String linkedInAuthCode, String state) {
        LinkedinSignupInformation
                linkedinSignupInformation = new LinkedinSignupInformation(linkedInAuthCode, state);
        // Sends the new code and state to the server; any response then triggers refreshUser, so
        // the view shows the server's updated user.
        Call<Person> request = CurrentSession.getAPIImpl().updateLinkedInAuthCode(linkedinSignupInformation);
        request.enqueue(new LeagueCallback<Person>(getActivity(), "Loading") {

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                refreshUser();
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {

            }
        });
    }

    private void refreshUser(){
        Call<Person> request = CurrentSession.getAPIImpl().refreshUser();
        request.enqueue(new LeagueCallback<Person>(getActivity(), "Loading") {

            @Override
            public void onRequestResponse(Call<Person> call, Response<Person> response) {
                // The user must be stored first, because setProfileData reads it back from
                // CurrentSession. A screen left meanwhile has no view to bind.
                CurrentSession.updateCurrentUser(response.body());
                if (getView() != null) setProfileData();
            }

            @Override
            public void onRequestFailure(Call<Person> call, Throwable t) {
                // The null check covers a fragment that was detached while the request was in
                // flight, since it then has no context for a toast.
                if (getContext() != null) Toast.makeText(ProfileFragment.this.getContext(), "Failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Subscribe
    public void onUserChanged(OnUserChanged e) {
        // Rebinding rereads CurrentSession, so whoever posts the event must store the new user
        // first.
        setProfileData();
    }
}
