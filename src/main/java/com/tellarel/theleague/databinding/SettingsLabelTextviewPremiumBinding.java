/*
 * Binds R.layout.settings_label_textview_premium, whose root element is itself the TextView, so no
 * child lookups are needed. inflate optionally attaches the root to parent, and bind casts the
 * root once. As a result, rootView and textView refer to the same view.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

public final class SettingsLabelTextviewPremiumBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Alias of rootView under a field name; text or style changes made through either reach the
     * one view.
     */
    @NonNull
    public final TextView textView;

    private SettingsLabelTextviewPremiumBinding(@NonNull TextView rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsLabelTextviewPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsLabelTextviewPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_label_textview_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsLabelTextviewPremiumBinding bind(@NonNull View rootView) {
        // With no ids to check, a null root is the only failure reported by name. A root that is
        // not a TextView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;

        return new SettingsLabelTextviewPremiumBinding((TextView) rootView, textView);
    }
}
