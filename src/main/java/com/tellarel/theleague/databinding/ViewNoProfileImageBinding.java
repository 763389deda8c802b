/*
 * Binds R.layout.view_no_profile_image, whose only view is its ImageView root, so the binding
 * exposes nothing but getRoot. Inflation follows the same inflate-then-bind path as the other
 * bindings. bind rejects a null view and casts the root to ImageView.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarel.theleague.R;

/**
 * Has no public view fields, so callers reach the ImageView only through getRoot.
 */
public final class ViewNoProfileImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ViewNoProfileImageBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNoProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNoProfileImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_no_profile_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNoProfileImageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not an ImageView, for example a view
        // inflated from another layout.
        return new ViewNoProfileImageBinding((ImageView) rootView);
    }
}
