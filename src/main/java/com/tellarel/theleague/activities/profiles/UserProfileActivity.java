/*
 * Hosts ProfileFragment in an empty coordinator layout and forwards activity results to the
 * Facebook login helper. The layout is set first, then login is checked, then the fragment is
 * added once under a fixed tag with the intent extras as its arguments.
 */
package com.tellarel.theleague.activities.profiles;

import android.content.Intent;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.main.ProfileFragment;
import com.tellarel.theleague.util.social.FacebookLoginHelper;

public class UserProfileActivity extends BaseActivity {
    public CoordinatorLayout coordinatorLayout;

    Fragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to FacebookLoginHelper after the base handling.
        FacebookLoginHelper.INSTANCE.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.empty_coordinator_layout);
        // Assigned before the login check, so coordinatorLayout is set even when the screen
        // redirects to login.
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        if (redirectToLoginIfNeeded())
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = "UserProfileFragment";
        // After recreation the existing tagged fragment is reused, which avoids adding a second
        // copy.
        fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment = new ProfileFragment();
            fragment.setArguments(getIntent().getExtras());
            fragmentTransaction.add(R.id.fragment_container, fragment, tag);
            fragmentTransaction.commit();
        }
    }
}
