/*
 * Hosts WelcomeInfoSheet as the activity's whole content. It wraps the base context with
 * Calligraphy and bounces to login when no session is in progress. It adds the fragment only when
 * none with its tag exists yet.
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

public class WelcomeInfosheetActivity extends AppCompatActivityWithAlertDialog {

    /**
     * Holds either the fragment the FragmentManager restored or the one just created.
     */
    Fragment fragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapping is done in attachBaseContext, before any view is inflated, so this
        // activity's views are created through the Calligraphy wrapper.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before touching fragments when the session check sends the user to login.
        if (bounceToLoginIfSessionNotInProgress()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment under this tag, so looking it
        // up first avoids adding a second sheet on top.
        fragment = fragmentManager.findFragmentByTag("WelcomeInfosheetActivity");

        if (fragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment = new WelcomeInfoSheet();
            SettingsActivityMode mode = (SettingsActivityMode) getIntent().getSerializableExtra("mode");
            // Arguments are attached only when the launching intent carries a mode extra. Without
            // one, the fragment gets no arguments.
            if (mode != null) {
                Bundle args = new Bundle();
                args.putSerializable("mode", SettingsActivityMode.Signup);
                fragment.setArguments(args);
            }

            // android.R.id.content is the activity's root content container, so the sheet is shown
            // without any setContentView call.
            fragmentTransaction.add(android.R.id.content, fragment, "WelcomeInfosheetActivity");
            fragmentTransaction.commit();
        }
    }
}
