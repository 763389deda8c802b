/*
 * Inflates a layout directly into a given parent and keeps that parent as the root, with no child
 * views to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.giphy.sdk.ui.R;

import java.util.Objects;

import q1.c_2;

public final class IncludeRootBinding implements c_2 {

    @NonNull
    private final View rootView;

    private IncludeRootBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeRootBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Two-argument inflate attaches to parent, and bind receives parent, so getRoot returns
        // the parent rather than the inflated view.
        inflater.inflate(R.layout.Y, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeRootBinding bind(@NonNull View rootView) {
        // Only a null check is made, so any view type is accepted.
        Objects.requireNonNull(rootView, "rootView");
        return new IncludeRootBinding(rootView);
    }
}
