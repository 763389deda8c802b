/*
 * Shows a rating prompt as an AlertDialog with a custom title, a message and a tinted rating bar,
 * and reports the outcome to a RatingDialogListener. The fluent setters store options that
 * createDialog reads when show() builds a new dialog. A positive click triggers the store, email
 * or rating callback depending on the DialogType. The negative button and any dismissal not caused
 * by a button report onNotNow.
 */
package com.tellarel.theleague.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tellarel.theleague.R;

/**
 * Each show() inflates and builds a new dialog, so setter changes apply from the next show()
 * onward.
 */
@Deprecated
public class RatingDialog implements DialogInterface.OnClickListener {

    private static final String TAG = RatingDialog.class.getSimpleName();
    private static final String DEFAULT_TITLE = "Title";
    private static final String DEFAULT_MESSAGE = "Alert Text";
    private static final String DEFAULT_OK = "OK";
    private static final String DEFAULT_NOT_NOW = "Not Now";
    private static final String DEFAULT_NEVER = "Never";
    private final Context context;
    private String message = null;
    private String positiveText = null;
    private DialogType type = DialogType.RATING;
    private boolean hideRating = false;
    /**
     * Reset by show() and set by any button click; onDismiss reports onNotNow only while it is
     * still false.
     */
    private boolean dismissed;
    private TextView titleView;
    private TextView messageView;
    /**
     * Must be set before show(), because every callback path uses it without a null check.
     */
    private RatingDialogListener listener;
    private AlertDialog dialog;
    private RatingBar ratingBar;
    private View popupView;
    private String title = null;

    public RatingDialog(Context context) {
        this.context = context;
    }

    private void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.popupView = inflater.inflate(R.layout.alert_popup, null);

        String title = this.title;
        if (title == null) {
            title = DEFAULT_TITLE;
        }
        String text = this.message;
        if (text == null) {
            text = DEFAULT_MESSAGE;
        }

        // The title is inflated from its own layout and set as the dialog's custom title, so
        // titleView does not live inside popupView.
        View titleLayout = inflater.inflate(R.layout.alert_title, null);
        this.titleView = titleLayout.findViewById(R.id.title_content);
        this.titleView.setText(title);
        this.messageView = this.popupView.findViewById(R.id.text_content);
        this.messageView.setText(text);
        this.ratingBar = this.popupView.findViewById(R.id.ratingBar);
        // The bar is only hidden; the RATING type still reads its value, which the user cannot
        // change while it is hidden.
        if (this.hideRating) {
            this.ratingBar.setVisibility(View.GONE);
        }
        int color = ContextCompat.getColor(this.context, R.color.league_blue);
        Drawable progressDrawable = null;
        // A layered drawable gets only layer index 2 tinted; any other drawable is tinted as a
        // whole.
        if (this.ratingBar.getProgressDrawable() instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) this.ratingBar.getProgressDrawable()).getDrawable(2);
        } else {
            progressDrawable = this.ratingBar.getProgressDrawable();
        }

        DrawableCompat.setTint(progressDrawable, color);

        // No neutral button is added here; the positive label falls back to "OK" when no text was
        // set.
        builder.setCustomTitle(titleLayout).setView(this.popupView)
                .setNegativeButton(DEFAULT_NOT_NOW, this)
                .setPositiveButton(this.positiveText != null ? this.positiveText : DEFAULT_OK, this)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Covers back-press dismissals. Because outside touches are disabled below,
                    // the back press is the only non-button way this listener reports onNotNow.
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!RatingDialog.this.dismissed) {
                            RatingDialog.this.listener.onNotNow();
                        }
                    }
                });
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(false);

        // Centered only when the popup layout contains a view with this id.
        TextView alertTitle = this.popupView.findViewById(R.id.alertTitle);
        if (alertTitle != null) {
            alertTitle.setGravity(Gravity.CENTER);
        }
    }

    /**
     * onClick has already hidden the dialog, so this hide repeats that.
     */
    private void onQuickFavor() {
        this.listener.onGoToStore();
        this.dialog.hide();
    }

    private void onEmail() {
        this.listener.onSendEmail();
        this.dialog.hide();
    }

    public RatingDialog setType(DialogType type) {
        this.type = type;
        return this;
    }

    public RatingDialog setPositiveText(String str) {
        this.positiveText = str;
        return this;
    }

    public RatingDialog setMessage(String str) {
        this.message = str;
        return this;
    }

    public RatingDialog setHideRating(boolean z) {
        this.hideRating = z;
        return this;
    }

    public RatingDialog setListener(RatingDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public RatingDialog setTitle(String str) {
        this.title = str;
        return this;
    }

    /**
     * dismissed is cleared before building, so a dismissal from an earlier show() cannot suppress
     * this one's onNotNow.
     */
    public void show() {
        this.dismissed = false;
        createDialog();
        this.dialog.show();
    }

    /**
     * The negative and neutral buttons both call onNotNow.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        // Set first because an AlertDialog button click also dismisses the dialog. Without it,
        // onDismiss would report onNotNow a second time.
        this.dismissed = true;
        this.dialog.hide();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            switch (this.type) {
                case QUICKFAVOR:
                    onQuickFavor();
                    break;
                case EMAIL:
                    onEmail();
                    break;
                case RATING:
                    // The rating is truncated to an int, e.g. 3.5 stars reports 3.
                    this.listener.onRatingSelected((int) this.ratingBar.getRating());
                    break;
            }
        }
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            this.listener.onNotNow();
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            this.listener.onNotNow();
        }
    }

    public enum DialogType {
        QUICKFAVOR,
        EMAIL,
        RATING
    }
}
