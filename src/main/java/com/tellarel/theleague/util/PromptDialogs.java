/*
 * Static builders for the app's dialogs: a spinner birthday picker, prompts to add or change
 * education and profession, a block-user prompt, an SSL certificate error notice, and generic
 * confirm, OK and text-input prompts. Most are built on StyledDialog, but the profession prompt
 * uses an AlertDialog with two EditTexts whose positive button is enabled by text watchers.
 * toChoiceCallback adapts a StringCallback into a ConfirmCancelCallback that ignores cancellation.
 * The private helpers at the top are the targets of the button lambdas. The show* methods display
 * their dialog themselves, while buildPromptDialog and the create* methods hand a Dialog back to
 * the caller.
 */
package com.tellarel.theleague.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tellarel.theleague.BaseActivity;
import com.tellarel.theleague.LeagueApp;
import com.tellarel.theleague.R;
import com.tellarel.theleague.db.profession.Profession;
import com.tellarel.theleague.extensions.DateExtensionsKt;
import com.tellarel.theleague.network.CurrentSession;
import com.tellarel.theleague.prompts.StyledDialog;
import com.tellarel.theleague.util.billing.PurchaseHelper.PurchaseListener;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import timber.log.Timber;

public class PromptDialogs {

    /**
     * Target of the "Update" button in createAlreadyPurchasedDialog; the text is ignored and
     * billing purchases are refreshed so an owned item can be added to the account.
     */
    private static void goToApp(String text) {
        LeagueApp.refreshBillingPurchases();
    }

    /**
     * Passes the prompt dialog itself, not the interface the dismiss event supplies, to the parent
     * listener, which must be non-null because it is called unconditionally.
     */
    private static void notifyDismiss(DialogInterface.OnDismissListener callback, Dialog dialog,
            DialogInterface dialog1) {
        callback.onDismiss(dialog);
    }

    /**
     * Stops the load whose certificate failed; the button text is not used.
     */
    private static void cancelSsl(SslErrorHandler handler, String text) {
        handler.cancel();
    }

    private static void openAppSettings(BaseActivity baseActivity, String text) {
        AppHelper.openNotificationSettings(baseActivity);
    }

    /**
     * Sends the dialog's current input text as the only element of the varargs array, ignoring the
     * text argument.
     */
    private static void submitAddEducation(StyledDialog dialog, MultiInputCallback callback,
            String text) {
        callback.onSubmit(dialog.getInputText());
    }

    private static void submitChangeEducation(StyledDialog dialog, MultiInputCallback callback,
            String text) {
        callback.onSubmit(dialog.getInputText());
    }

    /**
     * Sends position then company, in that order, matching input1 and input2. An exception thrown
     * by the callback is logged and swallowed, and the AlertDialog still closes after the click.
     */
    private static void confirmTwoInputs(EditText input1, EditText input2,
            MultiInputCallback callback, DialogInterface dialog1, int i) {
        try {
            callback.onSubmit(input1.getText().toString(), input2.getText().toString());
        } catch (Exception e) {
            Timber.e("showChangeEducationPopup onchange failed: %s", e.getMessage());
        }
    }

    private static void submitBlockUser(StyledDialog dialog, MultiInputCallback callback,
            String text) {
        callback.onSubmit(dialog.getInputText());
    }

    private static void deliverString(StringCallback callback, String text) {
        callback.onText(text);
    }

    private static void invokeCancel(ConfirmCancelCallback callback, String text) {
        callback.onCancelled();
    }

    /**
     * The picker opens on the given calendar's date unless userBirthday parses as
     * "year-month-day". Fields parsed before a failure keep their new values: "1990-07" sets year
     * 1990, then throws on the missing day, so month and day stay from the calendar.
     */
    public static void showBirthdayPicker(Context context, Calendar calendar, String userBirthday,
            CurrentSession.GenericCallback<String> callback) {

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (userBirthday != null) {
            try {
                String[] strings = userBirthday.split("-");
                year = Integer.parseInt(strings[0]);
                // The stored month is 1-based; the picker's is 0-based
                month = Integer.parseInt(strings[1]) - 1;
                day = Integer.parseInt(strings[2]);
            } catch (Exception e) {
                // just leave them
            }
        }

        // Dates after today or before 1 January 1900 cannot be picked. The min month is 0 because
        // the picker counts months from 0 like Calendar.
        Calendar now = Calendar.getInstance();
        new SpinnerDatePickerDialogBuilder().context(context)
                .callBack((v, y, m, d) -> onBirthdayPicked(callback, v, y, m, d))
                .spinnerTheme(R.style.BirthdayPickerStyle).showTitle(true)
                .showDaySpinner(true).defaultDate(year, month, day)
                .maxDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH))
                .minDate(1900, 0, 1).build().show();
    }

    /**
     * The picker's month is already 0-based, so it goes into Calendar unchanged. All three fields
     * are set before getTime resolves them, so a day such as 31 is not rolled over against the old
     * month. The time of day stays at the current time and is presumably dropped by the short
     * birthday format.
     */
    private static void onBirthdayPicked(CurrentSession.GenericCallback callback,
            DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.set(Calendar.YEAR, year);
        tmpCal.set(Calendar.MONTH, monthOfYear);
        tmpCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        callback.onSuccess(DateExtensionsKt.formatBirthdayShort(tmpCal.getTime()));
    }

    /**
     * A null or empty key means add mode, which uses the "add" button label and, when scary is
     * set, the global scary message. Any other key means change mode with the OK label and no
     * message. In both modes the primary button needs at least one character.
     */
    public static void showEducationPrompt(Context activity,
            @Nullable String key, boolean scary, boolean config,
            @NonNull MultiInputCallback callback) {
        StyledDialog educationPrompt = new StyledDialog(activity);
        boolean isNew = key == null || key.isEmpty();

        String eduText;
        StringCallback edu;

        if (isNew) {
            educationPrompt.setTitleText("Add Education");
            if (scary) {
                educationPrompt.setMessageText(
                        CurrentSession.getGlobalSettings().scaryEduPrompt);
            }
            eduText = activity.getString(R.string.add);
            edu = response -> submitAddEducation(educationPrompt, callback, response);
        } else {
            educationPrompt.setTitleText("Change Education");
            eduText = activity.getString(R.string.dialog_ok);
            edu = response -> submitChangeEducation(educationPrompt, callback, response);
        }

        educationPrompt.addPrimaryButton(eduText, edu);
        educationPrompt.setInputHint("School");
        educationPrompt.showDefaultCancelButton();
        educationPrompt.setMinTextLength(1);
        educationPrompt.show();
    }

    /**
     * "Settings" opens the notification settings, and "Not now" does nothing because the adapted
     * callback ignores cancellation. Either way, dismissing the dialog calls parentCallback.
     * Touching outside does not close it.
     */
    public static void showSettingsPrompt(BaseActivity baseActivity,
            String title, String message, final DialogInterface.OnDismissListener parentCallback) {
        Dialog dialog = createPromptWithStringCallback(baseActivity, title,
                message,
                LeagueApp.getInstance().getString(R.string.settings),
                LeagueApp.getInstance().getString(R.string.not_now),
                response -> openAppSettings(baseActivity, response));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(
                dialog1 -> notifyDismiss(parentCallback, dialog, dialog1));
        baseActivity.showDialog(dialog);
    }


    /**
     * Position and company are prefilled from existing when present. Add mode is chosen only when
     * both prefills are empty: an existing entry with a null company and a position titled
     * "Engineer" still opens as "Change Profession".
     */
    public static void showProfessionPrompt(Context context,
            final @Nullable Profession existing, boolean scary, boolean config,
            MultiInputCallback callback) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.set_override_two_values_layout, null);

        String companyText = "";
        if (existing != null && existing.company != null) {
            companyText = existing.company.name;
        }

        String positionText = "";
        if (existing != null && existing.position != null) {
            positionText = existing.position.title;
        }

        final EditText input1 = view.findViewById(R.id.input1);
        input1.setHint("Position");
        input1.setFocusableInTouchMode(true);
        input1.requestFocus();

        final EditText input2 = view.findViewById(R.id.input2);
        input2.setHint("Company");

        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        String okText;
        boolean isNew = companyText.isEmpty() && positionText.isEmpty();
        if (isNew) {
            builder.setTitle("Add Profession");
            if (scary) {
                String scaryMsg = CurrentSession.getGlobalSettings().scaryProfPrompt;
                builder.setMessage(scaryMsg);
            }
            okText = context.getString(R.string.add);
        } else {
            builder.setTitle("Change Profession");
            okText = context.getString(R.string.dialog_ok);
        }

        builder.setView(view);

        builder.setPositiveButton(okText,
                (dialog, id) -> confirmTwoInputs(input1, input2, callback, dialog, id));

        // The cancel button is added only when config is set; otherwise the dialog has no cancel
        // button and cannot be closed by touching outside.
        if (config) {
            builder.setNegativeButton(android.R.string.cancel,
                    (dialog, id) -> cancelDialog(dialog, id));
        }

        // The dialog must be shown before enableWhenFilled, because AlertDialog.getButton returns
        // null until the dialog's views exist.
        AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ArrayList<EditText> inputList = new ArrayList<>(Arrays.asList(input1, input2));
        enableWhenFilled(dialog, inputList, 1);

        // Without a cancel button, back presses on the inputs are swallowed.
        if (!config) {
            bindEnterKeyListeners(inputList);
        }

        // The text is set after the watchers are attached, so prefilling re-evaluates the button.
        // Setting input1 first leaves it disabled while input2 is empty, and setting input2 then
        // enables it if both are non-empty. The cursor goes to the end of the position text.
        input1.setText(positionText);
        input1.setSelection(input1.getText().length());
        input2.setText(companyText);
    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    public static void showBlockUserPrompt(Context context,
            @NonNull MultiInputCallback callback) {
        // Submitting requires at least three characters, and the entered text goes to the callback
        // as a single string.
        StyledDialog blockPrompt = new StyledDialog(context);
        blockPrompt.setTitleText("Block User");
        blockPrompt.setMessageText(
                CurrentSession.getGlobalSettings().preblockPromptMsg);
        blockPrompt.setInputHint("Phone number or email");
        blockPrompt.setMinTextLength(3);
        blockPrompt.addPrimaryButton("Block User",
                response -> submitBlockUser(blockPrompt, callback, response));
        blockPrompt.showDefaultCancelButton();
        blockPrompt.show();
    }

    /**
     * Only four primary error codes get a specific message; any other code keeps the generic "SSL
     * Certificate error." text. The only button is Cancel, which cancels the handler.
     */
    public static void showSslErrorPrompt(Context activity, SslErrorHandler handler, SslError error) {
        String message = "SSL Certificate error.";
        switch (error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
        }

        StyledDialog builder = new StyledDialog(activity);
        builder.setTitleText("SSL Certificate Error");
        builder.setMessageText(message);
        builder.showCancelButton("Cancel", response -> cancelSsl(handler, response));
        builder.show();
    }

    /**
     * Wraps the StringCallback so that pressing Cancel produces no callback.
     */
    public static Dialog createPromptDialog(Context context, String title, String message,
            String editTextHint, String editTextContents, String primaryButton,
            boolean isCancel, final StringCallback callback) {
        return buildPromptDialog(
                context, title, message, editTextHint, editTextContents, primaryButton,
                isCancel, toChoiceCallback(callback));
    }

    /**
     * Title and message are set only when non-null. The input field appears only when editTextHint
     * is non-null, and then the primary button needs at least one character. Primary passes the
     * entered text to onConfirm, and "Cancel" calls onCancelled. The dialog is returned without
     * being shown.
     */
    public static Dialog buildPromptDialog(Context context, String title, String message,
            String editTextHint, String editTextContents, String primaryButton,
            boolean isCancel, ConfirmCancelCallback callback) {
        StyledDialog promptDialog = new StyledDialog(context);
        if (title != null) {
            promptDialog.setTitleText(title);
        }
        if (message != null) {
            promptDialog.setMessageText(message);
        }
        if (editTextHint != null) {
            promptDialog.setInputHintAndText(editTextHint, editTextContents);
            promptDialog.setMinTextLength(1);
        }
        promptDialog.addPrimaryButton(primaryButton, callback::onConfirm);
        promptDialog.showCancelButton("Cancel", response -> invokeCancel(callback, response));
        return promptDialog;
    }

    /**
     * Same as createPromptDialog, but the input field starts empty.
     */
    public static Dialog createSimplePrompt(Context context, String title, String message,
            String editTextHint, String primaryButton, boolean isCancel,
            StringCallback callback) {
        return buildPromptDialog(
                context, title, message, editTextHint, null, primaryButton,
                isCancel, toChoiceCallback(callback));
    }


    /**
     * Single OK button with no title and no callback.
     */
    public static Dialog createPurchaseErrorDialog(Context context) {
        return createOkPrompt(context, null,
                "Could not make a purchase at this time", "OK", null);
    }

    /**
     * "Yes" forwards the response to the callback, and "Not now" is dropped by the adapter.
     * Touching outside does not dismiss it.
     */
    public static Dialog createLinkedInEditDialog(Context context, final StringCallback callback) {
        Dialog linkedInEditDialog = createPromptWithStringCallback(context,
                "Edit LinkedIn",
                "We were unable to get your updated LinkedIn data, would you like to edit it?",
                LeagueApp.getInstance().getString(R.string.yes),
                LeagueApp.getInstance().getString(R.string.not_now),
                response -> deliverString(callback, response));

        linkedInEditDialog.setCanceledOnTouchOutside(false);

        return linkedInEditDialog;
    }

    public static Dialog createAlreadyPurchasedDialog(Context context, String sku,
            PurchaseListener callback) {
        // "Update" refreshes billing purchases through goToApp; "Cancel" does nothing.
        return createPromptWithStringCallback(context,
                "You have already purchased this item",
                "This item will be added to your account. If it doesn’t appear soon, click ‘Update’ below, or contact your Concierge.",
                "Update", "Cancel",
                response -> goToApp(response));
    }

    public static Dialog createOkPrompt(Context context, @Nullable String title,
            @Nullable String message, String okText, @Nullable StringCallback okCallback) {
        return StyledDialog.Companion.createStringPrompt(
                context, title, message, okText, okCallback);
    }

    public static Dialog createPromptWithStringCallback(Context context,
            String title, String message, String primary, String secondary,
            final @org.jetbrains.annotations.NotNull StringCallback callback) {
        return createPromptWithListener(
                context, title, message, primary, secondary, toChoiceCallback(callback));
    }

    public static Dialog createPromptWithListener(Context context,
            String title, String message, String primary, String secondary,
            @NonNull ConfirmCancelCallback callback) {
        return StyledDialog.Companion.createListenerPrompt(
                context, title, message, primary, secondary, callback);
    }

    /**
     * Returning true consumes only the back key-down, so key-up and all other keys reach the
     * EditText as usual.
     */
    private static boolean isBackKey(View v, int keyCode, KeyEvent event) {
        // If the event is a key-down event on the back button
        return (event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * onConfirm forwards the text, which may be null, to the wrapped callback. onCancelled is left
     * empty, so callers using a StringCallback never learn that the dialog was cancelled.
     */
    private static ConfirmCancelCallback toChoiceCallback(
            final StringCallback callback) {
        return new ConfirmCancelCallback() {
            @Override
            public void onConfirm(@Nullable String text) {
                callback.onText(text);
            }

            @Override
            public void onCancelled() {

            }
        };
    }

    /**
     * setOnKeyListener replaces any key listener the inputs already had, and each input then
     * consumes the back key while it has focus.
     */
    @Deprecated
    private static void bindEnterKeyListeners(ArrayList<EditText> inputList) {
        for (EditText editText : inputList) {
            editText.setOnKeyListener((v, keyCode, event) -> isBackKey(v, keyCode, event));
        }
    }

    /**
     * Disables the positive button at once; after every edit to any input it rechecks all of them.
     * The button is enabled only when every input has at least i characters: with i = 1, "Dev" and
     * "" keep it disabled, and "Dev" and "Acme" enable it. The dialog must already be shown.
     */
    @Deprecated
    private static void enableWhenFilled(final AlertDialog dialog, final ArrayList<EditText> inputList,
            final int i) {
        final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);

        for (EditText input : inputList) {
            input.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    boolean enable = true;
                    for (TextView inp : inputList) {
                        if (inp.getText().length() < i) {
                            enable = false;
                            break;
                        }
                    }

                    positiveButton.setEnabled(enable);
                }

                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                }
            });
        }
    }

    @Deprecated
    public interface DialogClickCallback {
        void onClick(Dialog dialog, int id);
    }

    /**
     * Receives a non-null Boolean result.
     */
    public interface BooleanCallback {
        void onResult(@org.jetbrains.annotations.NotNull Boolean response);
    }

    /**
     * Receives the entered or response text, which may be null.
     */
    public interface StringCallback {
        void onText(@Nullable String text);
    }

    /**
     * onConfirm receives the primary button's text or input, and onCancelled runs when the
     * dialog's cancel button is pressed.
     */
    public interface ConfirmCancelCallback {
        void onConfirm(@Nullable String text);

        void onCancelled();
    }

    /**
     * The number of strings depends on the prompt: one from the education and block-user prompts,
     * two (position, then company) from the profession prompt.
     */
    public interface MultiInputCallback {
        void onSubmit(String... text);
    }

    @Deprecated
    public interface InputCancelCallback {
        void onTextResult(DialogInterface dialog, int id, String text);

        void onCancel();
    }
}
