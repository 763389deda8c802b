/*
 * Hosts NonFBMembershipPurchaseInfoSheetFragment in the activity's content area, after first
 * sending the user to login when no session is in progress. Fonts come from the Calligraphy
 * wrapper applied in attachBaseContext.
 */
package com.tellarel.theleague.activities.infosheet;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellarel.theleague.AppCompatActivityWithAlertDialog;
import com.tellarel.theleague.db.SettingsActivityMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NonFBMembershipPurchaseInfosheetActivity extends AppCompatActivityWithAlertDialog {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this returns true the activity stops here and adds no fragment.
        if (bounceToLoginIfSessionNotInProgress()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup finds a fragment the manager restored after recreation, so a second copy
        // is not added on top of it.
        fragment = fragmentManager.findFragmentByTag("NonFBMembershipPurchaseInfosheetActivity");
        if (fragment == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            fragment = new NonFBMembershipPurchaseInfoSheetFragment();

            SettingsActivityMode mode = (SettingsActivityMode)getIntent().getSerializableExtra("mode");

            // Any non-null mode extra passes Signup to the fragment, whatever value was sent.
            if (mode != null) {
                Bundle args = new Bundle();
                args.putSerializable("mode", SettingsActivityMode.Signup);
                fragment.setArguments(args);
            }

            ft.add(android.R.id.content, fragment, "NonFBMembershipPurchaseInfosheetActivity");
            ft.commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
