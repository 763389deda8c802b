package com.tellarel.theleague.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tellarel.theleague.R;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ConfirmationUtil {
    /**
     * Callback for confirmation dialogs. The reason is null whenever no reason field is shown.
     */
    public interface YesNoConfirmationCallback {
        void onYes(@Nullable final String reason);
        void onNo();
    }

    public interface YesConfirmationCallback {
        void onYes(@Nullable final String reason);
    }

    /**
     * Adapts a yes-only callback to the yes/no form. Pressing No, or the negative button, does
     * nothing.
     */
    private static YesNoConfirmationCallback createYesNoConfirmation(final YesConfirmationCallback callback) {
        return new YesNoConfirmationCallback() {
            @Override
            public void onYes(@Nullable String reason) {
                callback.onYes(reason);
            }

            @Override
            public void onNo() {

            }
        };
    }

    /**
     * Action confirmation dialog without a pre-filled reason
     * @param context - the current context
     * @param title - title of the action
     * @param message - a message under the title, set to null to hide
     * @param optionalReasonFieldHint - hint for a reason field, set to null to hide
     * @param positiveButtonText - positive response, for example Delete or Report
     * @param callback - callback with Yes, with an optional reason string
     * @return - an alert dialog
     */
    public static AlertDialog createActionConfirmationDialog(Context context, String title, String message,
                                                             @Nullable String optionalReasonFieldHint, String positiveButtonText, YesConfirmationCallback callback) {
        // Same as the overload below, with no pre-filled reason. The negative button is ignored.
        return createActionConfirmationDialog(context, title, message, optionalReasonFieldHint, null, positiveButtonText, createYesNoConfirmation(callback));
    }

    /**
     * Action confirmation dialog with a pre-filled reason
     * @param context - the current context
     * @param title - title of the action
     * @param message - a message under the title, set to null to hide
     * @param optionalReasonFieldHint - hint for a reason field, set to null to hide
     * @param initialReason - pre-filled text for the reason field, can be null
     * @param positiveButtonText - positive response, for example Delete or Report
     * @param callback - callback with Yes, with an optional reason string
     * @return - an alert dialog
     */
    public static AlertDialog createActionConfirmationDialog(Context context, String title, String message,
                                                             @Nullable String optionalReasonFieldHint, @Nullable String initialReason, String positiveButtonText, YesConfirmationCallback callback) {
        // Delegates with the caller's callback wrapped so that No is ignored.
        return createActionConfirmationDialog(context, title, message, optionalReasonFieldHint, initialReason, positiveButtonText, createYesNoConfirmation(callback));
    }

    /**
     * Confirmation with negative response and optional reason field
     * @param context - the current context
     * @param title - title of the action
     * @param message - a message under the title, set to null to hide
     * @param optionalReasonFieldHint - hint for a reason field, set to null to hide; when shown the reason is required
     * @param initialReason - pre-filled message for the reason field, can be null
     * @param positiveButtonText - positive response, for example Delete or Report
     * @param callback - callback with Yes or No, with an optional reason string
     * @return - an alert dialog
     */
    public static AlertDialog createActionConfirmationDialog(Context context, String title, String message,
                                                             @Nullable String optionalReasonFieldHint, @Nullable String initialReason, String positiveButtonText, final YesNoConfirmationCallback callback) {
        // The positive button does not close the dialog until its rule is met, and the dialog is
        // not cancelable. Back or an outside tap cannot dismiss it, so every close goes through a
        // button and its callback.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_message_action_dialog_content, null);

        final EditText reasonText = view.findViewById(R.id.message_action_reason_text);
        if (optionalReasonFieldHint == null) {
            reasonText.setVisibility(View.GONE);
        } else {
            reasonText.setHint(optionalReasonFieldHint);
            reasonText.setVisibility(View.VISIBLE);
        }

        // The pre-filled text is applied even when the field is hidden. In that case it is never
        // read, because reasonRequired is false and onYes gets null. The cursor is placed at the
        // end so the user appends to the text.
        if (initialReason != null) {
            reasonText.setFocusableInTouchMode(true);
            reasonText.requestFocus();
            reasonText.setText(initialReason);
            reasonText.setSelection(reasonText.getText().length());
        }

        TextView dialogMessageTextView = view.findViewById(R.id.confirmation_dialog_message);
        dialogMessageTextView.setVisibility(message != null ? View.VISIBLE : View.GONE);
        dialogMessageTextView.setText((message == null ? "" : message));

        // A visible reason field makes a non-blank reason mandatory. Whitespace-only input keeps
        // the dialog open with no feedback.
        final boolean reasonRequired = (optionalReasonFieldHint != null);

        AlertDialog.Builder messageActionDialog = new AlertDialog.Builder(context);
        messageActionDialog.setTitle(title);
        messageActionDialog.setView(view);
        messageActionDialog.setCancelable(false);

        // The builder needs a listener here so the button exists. Its default dismiss-on-click is
        // overridden in onShow, below.
        messageActionDialog.setPositiveButton(positiveButtonText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Handled by custom listener below
                }
            });

        messageActionDialog.setNegativeButton(android.R.string.no,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The builder's negative button dismisses the dialog after this call.
                    callback.onNo();
                }
            });

        final AlertDialog actionDialog = messageActionDialog.create();
        // A dialog keeps only one OnShowListener, so the listener below colours the buttons
        // itself as well.
        // Prevent closing automatically
        actionDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                applyButtonColors(context, actionDialog);
                // getButton only returns the button once the dialog is shown. That is why the
                // override is attached in onShow.
                Button positiveButton = actionDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View View) {
                        // The reason is trimmed before both the emptiness check and the callback.
                        // For example, "  spam " is passed as "spam".
                        String reason = reasonText.getText().toString().trim();
                        if (reasonRequired) {
                            if (!reason.isEmpty()) {
                                // The dialog is dismissed before the callback, so the callback may
                                // open another dialog.
                                actionDialog.dismiss();
                                callback.onYes(reason);
                            }
                        } else {
                            actionDialog.dismiss();
                            // With no reason field, onYes always receives null.
                            callback.onYes(null);
                        }
                    }
                });
            }
        });
        return actionDialog;
    }

    /**
     * A simple confirmation dialog
     * @param context - the current context
     * @param title - title of the dialog, null for none
     * @param message - a message under the title, set to null to hide
     * @param okButtonText - text for the ok button
     * @param callback - callback invoked when the ok button is pressed, can be null
     * @return - an alert dialog
     */
    public static AlertDialog createSimpleConfirmationDialog(Context context, String title, String message, String okButtonText, final YesConfirmationCallback callback) {
        // Cancelable by default. Back or an outside tap dismisses it without calling the callback.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_simple_confirmation_dialog_content, null);

        TextView dialogMessageTextView = view.findViewById(R.id.confirmation_dialog_message);
        dialogMessageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        dialogMessageTextView.setText((message == null ? "" : message));

        AlertDialog.Builder messageActionDialog = new AlertDialog.Builder(context);
        if (title != null) {
            messageActionDialog.setTitle(title);
        }
        messageActionDialog.setView(view);

        messageActionDialog.setPositiveButton(okButtonText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The callback is optional, and the button dismisses the dialog either way.
                    if (callback != null) {
                        callback.onYes(null);
                    }
                }
            });

        final AlertDialog simpleDialog = messageActionDialog.create();
        setButtonColor(context, simpleDialog);
        return simpleDialog;
    }

    /**
     * A simple yes/no dialog
     * @param context - the current context
     * @param title - title of the dialog
     * @param message - a message under the title, set to null to hide
     * @param yesButtonText - text for the yes button
     * @param noButtonText - text for the no button
     * @param callback - callback with Yes or No, can be null
     * @return - an alert dialog
     */
    public static AlertDialog createSimpleYesNoDialog(Context context, String title, String message, String yesButtonText, String noButtonText, final YesNoConfirmationCallback callback) {
        // Cancelable by default. Cancelling calls neither onYes nor onNo.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_simple_confirmation_dialog_content, null);

        TextView dialogMessageTextView = view.findViewById(R.id.confirmation_dialog_message);
        dialogMessageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        dialogMessageTextView.setText((message == null ? "" : message));

        AlertDialog.Builder messageActionDialog = new AlertDialog.Builder(context);
        messageActionDialog.setTitle(title);
        messageActionDialog.setView(view);

        messageActionDialog.setPositiveButton(yesButtonText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onYes(null);
                    }
                }
            });

        messageActionDialog.setNegativeButton(noButtonText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onNo();
                    }
                }
            });

        final AlertDialog simpleDialog = messageActionDialog.create();
        setButtonColor(context, simpleDialog);
        return simpleDialog;
    }

    /**
     * Shows fixed English text, not string resources, with a single OK button.
     */
    public static AlertDialog createNetworkConnectivityDialog(Context context, final YesConfirmationCallback callback) {
        return createSimpleConfirmationDialog(context, "No Internet Connection", "Make sure your device is connected to the internet.", "OK", callback);
    }

    /**
     * Creates a list of options along with an optional reason field.
     * @param context the current context
     * @param title message action title
     * @param message A message under the title, set to null to hide
     * @param optionalReasonFieldHint - hint for an optional reason field, set to null to hide
     * @param options the selectable options
     * @param negitiveButtonText text for the cancel button
     * @param callback receives the selected option index with the reason text, or the cancel
     * @return an alert dialog
     */
    public static AlertDialog createMultipleOptionDialog(Context context, String title, String message,
                                              @Nullable String optionalReasonFieldHint,
                                              final CharSequence[] options,
                                              String negitiveButtonText,
                                              final MultipleActionConfirmationCallback callback) {
        // An option tap does not dismiss the dialog. The callback gets the dialog so that it can
        // decide when to close it. The reason is passed untrimmed and may be empty; it is never
        // required here.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_message_action_dialog_content, null);

        final EditText reasonText = view.findViewById(R.id.message_action_reason_text);
        if (optionalReasonFieldHint == null) {
            reasonText.setVisibility(View.GONE);
        } else {
            reasonText.setHint(optionalReasonFieldHint);
        }

        TextView dialogMessageTextView = view.findViewById(R.id.confirmation_dialog_message);
        dialogMessageTextView.setVisibility(message != null ? View.VISIBLE : View.GONE);
        dialogMessageTextView.setText((message == null ? "" : message));

        AlertDialog.Builder messageActionDialog = new AlertDialog.Builder(context);
        messageActionDialog.setTitle(title);
        messageActionDialog.setView(view);

        // This is the only builder button, and it dismisses after onCancel.
        messageActionDialog.setNegativeButton(negitiveButtonText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onCancel();
                }
            });

        // Created before the options are added so that their click listeners can capture the
        // dialog.
        final AlertDialog actionDialog = messageActionDialog.create();

        LinearLayout optionLayout = view.findViewById(R.id.message_action_option_layout);
        // 25 dp of space below each option, converted to pixels for this display.
        final int optionPadding = DisplayUtils.dpToPx(context, 25);

        for (int i=0; i < options.length; i++) {
            TextView textView = new TextView(context);
            textView.setText(options[i]);
            textView.setTextColor(ContextCompat.getColor(context, R.color.league_blue));
            // The tag holds the option's index into options. The click handler reads it back to
            // report which one was chosen.
            textView.setTag(i);
            textView.setTextSize(16);
            textView.setPadding(0, 0, 0, optionPadding);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String reason = reasonText.getText().toString();
                    int optionIndex = (Integer) view.getTag();
                    callback.onSelected(actionDialog, optionIndex, reason);
                }
            });
            optionLayout.addView(textView);
        }
        optionLayout.setVisibility(View.VISIBLE);

        setButtonColor(context, actionDialog);
        return actionDialog;
    }

    public interface MultipleActionConfirmationCallback {
        void onSelected(AlertDialog dialog, int optionIndex, String reason);
        void onCancel();
    }

    /**
     * Each option reports optionTags at the same position, not its index, so optionTags must be at
     * least as long as options. The dialog has no title or buttons, and cancelling calls no
     * callback.
     */
    public static AlertDialog createListMenu(Context context, ArrayList<String> options,  ArrayList<Integer> optionTags, final ListMenuCallback callback) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_message_action_dialog_content, null);

        final EditText reasonText = view.findViewById(R.id.message_action_reason_text);
        reasonText.setVisibility(View.GONE);
        TextView dialogMessageTextView = view.findViewById(R.id.confirmation_dialog_message);
        dialogMessageTextView.setVisibility(View.GONE);

        AlertDialog.Builder messageActionDialog = new AlertDialog.Builder(context);
        messageActionDialog.setView(view);

        final AlertDialog actionDialog = messageActionDialog.create();

        LinearLayout optionLayout = view.findViewById(R.id.message_action_option_layout);
        final int optionPadding = DisplayUtils.dpToPx(context, 25);

        for (int i=0; i < options.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(options.get(i));
            textView.setTag(i);
            textView.setTextSize(16);
            // Only the first option gets top padding, which separates the list from the dialog's
            // top edge.
            if (i == 0) {
                textView.setPadding(0, optionPadding, 0, optionPadding);
            } else {
                textView.setPadding(0, 0, 0, optionPadding);
            }
            final int tag = optionTags.get(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before dismissal, with the dialog still showing.
                    callback.onSelected(actionDialog, tag);
                    actionDialog.dismiss();
                }
            });
            optionLayout.addView(textView);
        }
        optionLayout.setVisibility(View.VISIBLE);

        return actionDialog;
    }

    public interface ListMenuCallback {
        void onSelected(AlertDialog dialog, int tag);
    }

    /**
     * The title goes into a view inside the layout, not the dialog's own title. iconResId must
     * name a drawable resource.
     */
    public static AlertDialog createSimpleConfirmationWithIconDialog(Context context, String title, String message, String okButtonText, int iconResId, final YesConfirmationCallback callback) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_simple_confirmation_dialog_with_icon_content, null);

        TextView dialogMockTitle = view.findViewById(R.id.confirmation_dialog_mock_title);
        dialogMockTitle.setText(title);

        TextView dialogMessageTextView = view.findViewById(R.id.confirmation_dialog_message);
        dialogMessageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        dialogMessageTextView.setText((message == null ? "" : message));

        ImageView dialogIcon = view.findViewById(R.id.confirmation_dialog_icon);
        Drawable iconDrawable = ContextCompat.getDrawable(context, iconResId);
        dialogIcon.setImageDrawable(iconDrawable);

        AlertDialog.Builder messageActionDialog = new AlertDialog.Builder(context);
        messageActionDialog.setView(view);

        messageActionDialog.setPositiveButton(okButtonText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onYes(null);
                    }
                }
            });

        final AlertDialog simpleDialog = messageActionDialog.create();
        setButtonColor(context, simpleDialog);
        return simpleDialog;
    }

    /**
     * Button colors are set on show because the buttons only exist then. This replaces any
     * OnShowListener set earlier on the dialog.
     */
    private static void setButtonColor(final Context context, AlertDialog dialog) {
        dialog.setOnShowListener(dialogInterface -> applyButtonColors(context, (AlertDialog) dialogInterface));
    }

    private static void applyButtonColors(Context context, AlertDialog alert) {
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.messages_action_confirmation_color));
                positiveButton.invalidate();

                Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.messages_action_cancel_color));
                negativeButton.invalidate();
    }

}
