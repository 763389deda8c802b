/*
 * Binds R.layout.styled_dialog_button_cancel, whose root element is the AppCompatButton itself.
 * Every inflation path goes through bind, which only checks for null and casts, so rootView and
 * cancelButton are the same object.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class StyledDialogButtonCancelBinding implements ViewBinding {
    @NonNull
    private final AppCompatButton rootView;

    /**
     * Alias of rootView, so a listener or text set through either applies to the one button.
     */
    @NonNull
    public final AppCompatButton cancelButton;

    private StyledDialogButtonCancelBinding(@NonNull AppCompatButton rootView,
            @NonNull AppCompatButton cancelButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public AppCompatButton getRoot() {
        return rootView;
    }

    @NonNull
    public static StyledDialogButtonCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyledDialogButtonCancelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; if attachToParent is true, parent must be non-null because addView
        // is called on it directly.
        View root = inflater.inflate(R.layout.styled_dialog_button_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyledDialogButtonCancelBinding bind(@NonNull View rootView) {
        // The explicit check gives a named NullPointerException. A root that is not an
        // AppCompatButton throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatButton cancelButton = (AppCompatButton) rootView;

        return new StyledDialogButtonCancelBinding((AppCompatButton) rootView, cancelButton);
    }
}
