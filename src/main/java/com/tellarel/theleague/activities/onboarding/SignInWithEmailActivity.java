/*
 * Email-and-password sign-in screen. onCreate binds the form and wires the back, sign-in and
 * password-reset buttons, and it hides the magic link button. Signing in passes the raw field text
 * to CurrentSession.leagueLogin, and a success routes on to the next screen by the returned
 * person's user state. Password reset opens a prompt, checks the address it returns, and only then
 * sends the reset request.
 */
package com.tellarel.theleague.activities.onboarding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.network.LeagueCallback;
import com.tellarel.theleague.util.AppPreferences;
import com.tellarel.theleague.util.AppHelper;
import com.tellarel.theleague.util.PromptDialogs;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class SignInWithEmailActivity extends BaseActivity {
    // UI references.
    private TextView emailInput;
    private TextView passwordInput;

    private Button signInButton;
    private View passwordResetButton;
    private View magicLinkButton;

    private void continueAfterLogin(UserState userState) {
        AppHelper.goToActivityByUserState(this, userState, false);
    }

    private void onBackClicked(View view) {
        // The on-screen back button behaves exactly like the system back action.
        this.onBackPressed();
    }

    private void onSignInClicked(View view) {
        // Prevents a second login from starting while one is pending; only the failure path
        // re-enables it, because success moves on via continueAfterLogin.
        signInButton.setEnabled(false);
        CurrentSession.leagueLogin(this, emailInput.getText().toString(), passwordInput.getText().toString(), new CurrentSession.LoginCallback() {
            @Override
            public void onFailure(Throwable t) {
                // Turned back on so the user can correct the fields and try again.
                signInButton.setEnabled(true);
                Dialog prompt = PromptDialogs.createOkPrompt(SignInWithEmailActivity.this, "Login Failed", t.getMessage(), "OK", null);
                showDialog(prompt);
            }

            @Override
            public void onSuccess(Person t) {
                // A login marks sign-up done, as ReLoginActivity's does; the next screen is chosen
                // from the logged-in person's user state.
                AppPreferences.INSTANCE.setUserCompletedSignup(true);
                continueAfterLogin(t.userState);
            }
        });

    }

    private void onResetPasswordClicked(View view) {
        // The email field's current text is passed into the prompt, and requestPasswordReset
        // receives whatever string the prompt returns.
        Dialog d = PromptDialogs.createPromptDialog(
                this,
                "Reset Password",
                "What email address is your account under?",
                "Email",
                emailInput.getText().toString(),
                "Reset",
                true,
                this::requestPasswordReset
        );
        d.show();
    }

    private void requestPasswordReset(String email) {
        // The address is checked locally first, so a malformed one gets a dialog without any
        // network call.
        if (AppHelper.isValidEmail(email)) {
            CurrentSession.getAPIImpl().requestPasswordReset(
                email
            ).enqueue(new LeagueCallback<Void>(this, "Requesting password reset...") {
                @Override
                public void onRequestFailure(Call<Void> call, Throwable t) {
                    // The thrown error is not shown; the user always sees a fixed connectivity
                    // message here.
                    Dialog prompt = PromptDialogs.createOkPrompt(SignInWithEmailActivity.this, "Reset failed", "There was a problem contacting the League servers. Please check your connection and try again later.", "OK", null);
                    showDialog(prompt);
                }

                @Override
                public void onRequestResponse(Call<Void> call, Response<Void> response) {
                    // The handler never reads the response, so every reply shows the same text and
                    // the screen does not reveal whether an account exists for the address.
                    Dialog prompt = PromptDialogs.createOkPrompt(SignInWithEmailActivity.this, "Request Email Sent", "A password reset email will be sent if the email already exists. Please follow the instructions in that email to complete the process.", "OK", null);
                    showDialog(prompt);
                }
            });
        } else {
            Dialog prompt = PromptDialogs.createOkPrompt(this, "Invalid Email", "Please enter a valid email address.", "OK", null);
            showDialog(prompt);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_with_email);

        // Set up the login form.
        emailInput = (EditText) findViewById(R.id.signin_email);
        passwordInput = (EditText) findViewById(R.id.signin_password);

        findViewById(R.id.back_button).setOnClickListener(this::onBackClicked);
        signInButton = (Button) findViewById(R.id.signin_button);
        signInButton.setOnClickListener(this::onSignInClicked);
        passwordResetButton = findViewById(R.id.signin_password_reset_button);
        passwordResetButton.setOnClickListener(this::onResetPasswordClicked);
        magicLinkButton = findViewById(R.id.magic_link_button);
        // Hidden on every launch, and no click listener is attached to it.
        magicLinkButton.setVisibility(View.GONE);
    }
}
