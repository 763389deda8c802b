/*
 * Runs the LinkedIn sign-in screen. The button starts LinkedinWebviewAuthActivity for a result,
 * and onActivityResult passes the returned "auth_code" and "state" extras to loginToLinkedIn. That
 * method posts them to the signup API and, when the response carries a Person, routes to the
 * screen that fits the user's state. The progress dialog pd is shown when the call starts and is
 * dismissed by whichever callback runs.
 */
package com.tellarel.theleague.activities.linkedin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tellarel.theleague.AppCompatActivityWithAlertDialog;
import com.tellarel.theleague.R;
import com.tellarel.theleague.activities.infosheet.LinkedinAuthInfoSheetFragment;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.containers.LinkedinSignupInformation;
import com.tellarel.theleague.util.LeagueUtil;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Linkedin integration logic
 */
public class LinkedInAuthActivity extends AppCompatActivityWithAlertDialog{
    /**
     * Tags the webview launch so onActivityResult can recognise its reply among other results
     * delivered to this activity.
     */
    public static final int REQUEST_CODE = 1;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkedin_auth_layout);

        Button linkedinButton = findViewById(R.id.linkedin_button);
        linkedinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent linkedInIntent = new Intent(LinkedInAuthActivity.this, LinkedinWebviewAuthActivity.class);
                startActivityForResult(linkedInIntent, REQUEST_CODE);
            }
        });
    }

    public void loginToLinkedIn(String linkedInAuthCode, String state) {
        // The dialog is shown before the request is queued, and both onResponse and onFailure
        // dismiss it, so it stays up for the whole round trip.
        pd = ProgressDialog.show(this, "", "Loading", true);

        LinkedinSignupInformation
                linkedinSignupInformation = new LinkedinSignupInformation(linkedInAuthCode, state);
        Call<Person> request = CurrentSession.getAPIImpl().linkedinSignup(linkedinSignupInformation);
        request.enqueue(new retrofit2.Callback<Person>() {
            @Override
            public void onResponse(Call<Person> call, Response<Person> response) {
                pd.dismiss();
                // Retrofit leaves body() null for non-2xx responses, so a server rejection takes
                // the "Failed" toast branch rather than onFailure.
                if (response.body() != null) {
                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName() + " response login succeeded");

                    Person person = response.body();
                    // The next screen depends only on the userState of the Person the server
                    // returned.
                    LeagueUtil.goToActivityByUserstate(LinkedInAuthActivity.this,person.userState, false);
                } else {
                    Toast.makeText(LinkedInAuthActivity.this, "Failed", Toast.LENGTH_LONG).show();
                    Timber.v(LinkedinAuthInfoSheetFragment.class.getSimpleName() + " response login failed: " + response);
                }

            }

            @Override
            public void onFailure(Call<Person> call, Throwable t) {
                // onFailure covers transport problems such as no connection or a parse error,
                // which never produced an HTTP response; they are logged at error level.
                Timber.e(new Throwable(LinkedinAuthInfoSheetFragment.class.getSimpleName() +
                        " request failed: " + t.getMessage()));

                pd.dismiss();
                Toast.makeText(LinkedInAuthActivity.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed webview result is ignored, leaving the user on this screen with
        // the button still available.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            loginToLinkedIn(data.getStringExtra("auth_code"), data.getStringExtra("state"));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy applies its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
