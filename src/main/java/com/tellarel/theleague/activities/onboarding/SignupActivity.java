/*
 * Collects a new account's names, email, password, birthdate and gender, checks them on the
 * device, and submits them through CurrentSession.signupUser. onCreate inflates the layout and
 * calls initViews, which finds each field cell and wires the listeners. The date picker callback
 * and the two gender buttons fill the birthdateMillis and gender fields that attemptSignup later
 * reads. A tap on the signup button runs attemptSignup, which disables the button for each attempt
 * and re-enables it on every failure path. A successful signup hands routing to NavigationUtils,
 * based on the returned user's state.
 */
package com.tellarel.theleague.activities.onboarding;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.Gender;
import com.tellarel.theleague.db.Person;
import com.tellarel.theleague.db.SignupInfo;
import com.tellarel.theleague.db.UserState;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.util.DialogUtils;
import com.tellarel.theleague.util.NavigationUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@Deprecated
public class SignupActivity extends BaseActivity {
  /**
   * Disabled while a signup attempt is running so repeated taps cannot start a second request; it
   * is re-enabled only on failure paths.
   */
  private View signupButton;
  private EditText firstNameEdit;
  private EditText lastNameEdit;
  private EditText emailEdit;
  private EditText passwordEdit;
  private EditText confirmPasswordEdit;
  /**
   * Sits inside the birthdate cell and shows the picked date as MM/dd/yy; it stays blank until a
   * date is set.
   */
  private TextView birthdateLabel;
  private TextView genderLabel;
  /**
   * Created once in initViews and shown again on each tap of the birthdate cell.
   */
  private DatePickerDialog birthdatePicker;

  private Button maleButton;
  private Button femaleButton;

  /**
   * Boxed so that null can mean no date picked yet; attemptSignup treats null as a missing field.
   */
  Long birthdateMillis;
  /**
   * Starts as Unknown, which attemptSignup rejects, so one of the gender buttons must be tapped
   * before signup can go ahead.
   */
  Gender gender = Gender.Unknown;

  /**
   * Turns the picked day into epoch millis. DatePicker months are zero-based like Calendar.MONTH,
   * so monthOfYear passes through unchanged. Only year, month and day are overwritten, so the time
   * of day is the current time.
   */
  DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
      Calendar c = Calendar.getInstance();
      c.set(Calendar.YEAR, year);
      c.set(Calendar.MONTH, monthOfYear);
      c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      birthdateMillis = c.getTimeInMillis();

      @SuppressLint("SimpleDateFormat")
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.US);
      // For example, a pick of March 5, 1994 shows as 03/05/94.
      birthdateLabel.setText(format.format(birthdateMillis));
    }
  };

  private void navigateToUserState(UserState user) {
    NavigationUtils.routeForUserState(this, user, false);
  }

  private void openEmailSignIn() {
    startActivity(new Intent(this, SignInWithEmailActivity.class));
  }

  /**
   * Whole years between the date of birth and today, minus one if today's month and day come
   * before the birth month and day. Example: born on July 18, 2000 and checked on May 29, 2024
   * gives 24 - 1 = 23.
   */
  private int calculateAge(long dobMillis) {
    Calendar today = Calendar.getInstance();
    Calendar dob = Calendar.getInstance();
    dob.setTimeInMillis(dobMillis);

    int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
    if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
        || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
            && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
      age--;
    }

    return age;
  }

  /**
   * Each field is a shared cell layout that holds a field_label TextView and a cell_edit_text
   * EditText. Every cell is found by its own id first, and the inner views are then looked up
   * inside that cell, because the inner ids repeat across cells.
   */
  private void initViews() {
    signupButton = findViewById(R.id.signup_button);
    signupButton.setOnClickListener(this::onSignupClicked);

    final View firstNameLayout = findViewById(R.id.signup_first_name);
    setFieldLabel(firstNameLayout, "First Name");
    firstNameEdit = firstNameLayout.findViewById(R.id.cell_edit_text);
    firstNameEdit.setText("");
    firstNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);


    final View lastNameLayout = findViewById(R.id.signup_last_name);
    setFieldLabel(lastNameLayout, "Last Name");
    lastNameEdit = lastNameLayout.findViewById(R.id.cell_edit_text);
    lastNameEdit.setText("");
    lastNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

    final View emailLayout = findViewById(R.id.signup_email);
    setFieldLabel(emailLayout, "Email");
    emailEdit = emailLayout.findViewById(R.id.cell_edit_text);
    emailEdit.setText("");
    // The email variation makes the keyboard offer keys suited to addresses.
    emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


    final View passwordLayout = findViewById(R.id.signup_password);
    setFieldLabel(passwordLayout, "Password");
    passwordEdit = passwordLayout.findViewById(R.id.cell_edit_text);
    passwordEdit.setText("");

    final View confirmPasswordLayout = findViewById(R.id.signup_password_verificiation);
    setFieldLabel(confirmPasswordLayout, "Confirm Password");
    confirmPasswordEdit = confirmPasswordLayout.findViewById(R.id.cell_edit_text);
    confirmPasswordEdit.setText("");

    final View birthdateLayout = findViewById(R.id.signup_birthdate);
    setFieldLabel(birthdateLayout, "Birthdate");

    // The picker opens on today's month and day, 30 years back, as a starting point for adult
    // birthdates.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.YEAR, -30);
    birthdatePicker = new DatePickerDialog(this, dateSetListener,
        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    // Future dates can't be picked because the maximum is now; the 18+ rule is still enforced
    // separately in attemptSignup.
    birthdatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

    birthdateLabel = birthdateLayout.findViewById(R.id.cell_label);
    birthdateLabel.setText("");
    // The whole birthdate cell, not just its label, opens the picker.
    birthdateLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        birthdatePicker.show();
      }
    });

    final View genderLayout = findViewById(R.id.signup_gender_layout);
    setFieldLabel(genderLayout, "Gender");
    maleButton = findViewById(R.id.signup_male);
    maleButton.setOnClickListener(this::onMaleClicked);
    femaleButton = findViewById(R.id.signup_female);
    femaleButton.setOnClickListener(this::onFemaleClicked);
  }

  private void onSignupClicked(View view) {
    attemptSignup();
  }

  /**
   * Picking one gender restyles both buttons, so only one ever looks active, matching the single
   * gender field.
   */
  private void onMaleClicked(View view) {
    gender = Gender.Male;
    selectGenderButton(maleButton);
    deselectGenderButton(femaleButton);
  }

  private void onFemaleClicked(View view) {
    gender = Gender.Female;
    selectGenderButton(femaleButton);
    deselectGenderButton(maleButton);
  }

  private void onEmailLoginClicked(View view) {
    openEmailSignIn();
  }

  private void onBackClicked(View view) {
    onBackPressed();
  }

  /**
   * The selected style is white text on the filled border drawable; deselectGenderButton restores
   * league blue text on the outline drawable.
   */
  private void selectGenderButton(Button button) {
    button.setTextColor(Color.WHITE);
    button.setBackground(
        ContextCompat.getDrawable(this, R.drawable.border_selection_full));
  }

  private void deselectGenderButton(Button button) {
    button.setTextColor(ContextCompat.getColor(this, R.color.league_blue));
    button.setBackground(
        ContextCompat.getDrawable(this, R.drawable.border_selection));
  }

  private void setFieldLabel(View fieldLayout, String title) {
    final TextView fieldLabel = fieldLayout.findViewById(R.id.field_label);
    fieldLabel.setText(title);
  }

  /**
   * Both the Ok action and the dismiss listener finish the activity, so the screen closes however
   * the alert goes away.
   */
  private void showServerError() {
    activeDialog = DialogUtils.createAlert(
        SignupActivity.this, "A Problem Occurred",
        "Crestline couldn't get some information from the server. " +
            "Try again in a few minutes, or contact the Concierge if the problem persists.", "Ok",
        new DialogUtils.Callback() {
          @Override
          public void onAction(String which) {
            SignupActivity.this.finish();
          }
        });

    activeDialog.setOnDismissListener(
        new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            SignupActivity.this.finish();
          }
        });
    presentDialog(activeDialog);
  }

  /**
   * Closes the screen in the same way as showServerError, but for a Google Play services failure.
   */
  private void showPlayServicesError() {
    activeDialog = DialogUtils.createAlert(
        SignupActivity.this, "A Problem Occurred",
        "Crestline couldn't contact Google Play services. " +
            "Try again in a few minutes, or contact the Concierge if the problem persists.", "Ok",
        new DialogUtils.Callback() {
          @Override
          public void onAction(String which) {
            SignupActivity.this.finish();
          }
        });

    activeDialog.setOnDismissListener(
        new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            SignupActivity.this.finish();
          }
        });
    presentDialog(activeDialog);
  }

  /**
   * Checks run in a fixed order and stop at the first failure: required fields, then matching
   * passwords, then an age of at least 18, then password length. Each failure shows one alert and
   * re-enables the button before returning, so the user can correct the input and retry.
   */
  private void attemptSignup() {
    signupButton.setEnabled(false);
    final String firstName = firstNameEdit.getText().toString();
    final String lastName = lastNameEdit.getText().toString();
    final String password = passwordEdit.getText().toString();
    final String confirmPassword = confirmPasswordEdit.getText().toString();
    final String email = emailEdit.getText().toString();

    // Emptiness is judged on trimmed text, so whitespace-only input counts as missing; the values
    // sent to the server are still untrimmed.
    if (firstName.trim().isEmpty() ||
        lastName.trim().isEmpty() ||
        password.trim().isEmpty() ||
        password.trim().isEmpty() ||
        confirmPassword.trim().isEmpty() ||
        email.trim().isEmpty() ||
        gender == Gender.Unknown ||
        birthdateMillis == null) {
      AlertDialog dialog = DialogUtils.createAlert(this, "Missing Information",
          "Please fill out all required fields", "OK", null);
      presentDialog(dialog);
      signupButton.setEnabled(true);
      return;
    }

    // The comparison is exact, so surrounding spaces count.
    if (!password.equals(confirmPassword)) {
      AlertDialog dialog = DialogUtils.createAlert(this, "Invalid Information",
          "Passwords do not match", "OK", null);
      presentDialog(dialog);
      signupButton.setEnabled(true);
      return;
    }

    // This runs only after the null check above, because birthdateMillis is unboxed here.
    if (calculateAge(birthdateMillis) < 18) {
      AlertDialog dialog =
          DialogUtils.createAlert(this, "18+ Only", "You must be at least 18 years old to join Crestline.", "OK", null);
      presentDialog(dialog);
      signupButton.setEnabled(true);
      return;
    }

    // Length counts the characters of the untrimmed password: 7 characters fail and 8 pass.
    if (password.length() <= 7) {
      AlertDialog dialog = DialogUtils.createAlert(this, "Password Too Short",
          "Your password must be at least 8 characters.", "OK", null);
      presentDialog(dialog);
      signupButton.setEnabled(true);
      return;
    }

    // This is the server's birthday format. For example, March 5, 1994 becomes 1994-03-05,
    // independent of the MM/dd/yy text shown on screen.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SignupInfo user = new SignupInfo();
    user.firstName = firstName;
    user.lastName = lastName;
    user.password = password;
    user.email = email;
    user.gender = gender.getValue();
    user.birthday = format.format(birthdateMillis);

    // On failure the button is re-enabled and the error's message is shown; on success the app
    // routes by the returned person's userState.
    CurrentSession.signupUser(this, user, new CurrentSession.LoginCallback() {
      public void onFailure(Throwable error) {
        signupButton.setEnabled(true);
        AlertDialog dialog =
            DialogUtils.createAlert(SignupActivity.this, "Trouble creating account", error.getMessage(), "OK", null);
        SignupActivity.this.presentDialog(dialog);
      }

      @Override
      public void onSuccess(Person me) {
        SignupActivity.this.navigateToUserState(me.userState);
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The layout must be set before initViews and the lookups below, because they all read views
    // from it.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signup);
    // These two buttons are wired here and not in initViews, alongside the layout inflation.
    findViewById(R.id.email_login).setOnClickListener(this::onEmailLoginClicked);
    findViewById(R.id.back_button).setOnClickListener(this::onBackClicked);
    initViews();
  }

}
