/*
 * Hosts one of four fragments, chosen by an integer extra, inside a layout with a mock toolbar.
 * createIntent sets the fragment code and title. onCreate reads those extras back, shows either
 * the title text or the logo, can hide the toolbar, and adds the chosen fragment on first
 * creation. The back button finishes the activity. The launch extras are also passed to the
 * fragment as its arguments.
 */
package com.tellarel.theleague.activities.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.instagram.InstagramSearchFragment;
import com.tellarel.theleague.activities.auth.sms.SmsAuthFragment;
import com.tellarel.theleague.activities.auth.sms.SmsCodeFragment;
import com.tellarel.theleague.activities.onboarding.v2.fragments.OnboardingFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BasicActivity extends InjectableBasicActivity {

    /**
     * The title to show in the toolbar.
     */
    public static final String TITLE_EXTRA_KEY = "EXTRA_TITLE";

    /**
     * One of the FRAGMENT_ constants
     */
    public static final String SUPPORTED_FRAGMENT_EXTRA_KEY = "EXTRA_SUPPORTED_FRAGMENT";

    /**
     * Whether to hide the toolbar
     */
    public static final String HIDE_TOOLBAR_EXTRA_KEY = "EXTRA_HIDE_TOOLBAR";

    /**
     * Static extra values to be used with #SUPPORTED_FRAGMENT_EXTRA_KEY
     */
    public static final int FRAGMENT_INSTAGRAM = 1;
    public static final int FRAGMENT_SMS_CODE = 2;
    public static final int FRAGMENT_SMS_AUTH = 3;
    public static final int FRAGMENT_ONBOARDING = 4;

    private TextView titleView;

    /**
     * Sets only the fragment code and title; the caller must add HIDE_TOOLBAR_EXTRA_KEY to the
     * intent separately to hide the bar.
     */
    public static Intent createIntent(Activity currentActivity, int packagedFragment, String title) {
        Intent intent = new Intent(currentActivity, BasicActivity.class);
        intent.putExtra(SUPPORTED_FRAGMENT_EXTRA_KEY, packagedFragment);
        intent.putExtra(TITLE_EXTRA_KEY, title);
        return intent;
    }

    /**
     * Any code without a case, including the default 0 used when the extra is missing, leaves the
     * container empty.
     */
    private void showFragment(int fragmentNum) {
        Fragment fragment;
        switch (fragmentNum) {
            case FRAGMENT_ONBOARDING:
                fragment = new OnboardingFragment();
                break;
            case FRAGMENT_INSTAGRAM:
                fragment = new InstagramSearchFragment();
                break;
            case FRAGMENT_SMS_CODE:
                fragment = new SmsCodeFragment();
                break;
            case FRAGMENT_SMS_AUTH:
                fragment = new SmsAuthFragment();
                break;
            default:
                fragment = null;
        }

        if (fragment == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The fragment receives the activity's extras as its arguments
        fragment.setArguments(getIntent().getExtras());

        // replace, not add, so at most one of these fragments sits in the container.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_toolbar_layout);
        titleView = findViewById(R.id.title);
        View leagueTitleLogo = findViewById(R.id.league_title_logo);

        View fragmentContainer = findViewById(R.id.fragment_container);

        View mockActionBar = findViewById(R.id.basic_activity_mock_action_bar);

        try {
            // getExtras throws here if the intent has no extras. The catch below then ends
            // onCreate early.
            String title = getIntent().getExtras().getString(TITLE_EXTRA_KEY, null);
            if (title == null) {
                // With no title, the logo takes the title's place. With a title, only the logo is
                // hidden and the title view keeps its layout visibility.
                leagueTitleLogo.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
            } else {
                leagueTitleLogo.setVisibility(View.GONE);
                titleView.setText(title);
            }

            Boolean hideToolbar =
                    getIntent().getExtras().getBoolean(HIDE_TOOLBAR_EXTRA_KEY, false);

            if (hideToolbar) {
                mockActionBar.setVisibility(View.GONE);
                // The cast requires the container's parent to be a CoordinatorLayout. A zero top
                // margin lets the container fill the space the hidden bar used.
                CoordinatorLayout.LayoutParams params =
                        (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
                params.topMargin = 0;
                fragmentContainer.setLayoutParams(params);
            }

            int layoutCode = getIntent().getExtras().getInt(SUPPORTED_FRAGMENT_EXTRA_KEY, 0);
            // On recreation the fragment manager restores the fragment it already held, so a new
            // one is added only on first creation.
            if (savedInstanceState == null) {
                showFragment(layoutCode);
            }
        } catch (Exception e) {
            // Returning here skips the back-button setup below, so that button is not made visible
            // or given a click handler.
            return;
        }

        View backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
