/*
 * Wraps a layout whose root is itself an ImageButton, so there are no child views to find. The
 * inflate overloads create the button, and bind only null-checks the view and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.giphy.sdk.ui.R;

import java.util.Objects;

import q1.c_2;

public final class ImageButtonBinding implements c_2 {

    @NonNull
    private final ImageButton rootButton;

    private ImageButtonBinding(@NonNull ImageButton rootButton) {
        this.rootButton = rootButton;
    }

    @Override
    @NonNull
    public ImageButton getRoot() {
        return rootButton;
    }

    @NonNull
    public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters; addView attaches afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.X, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not an ImageButton fails here with ClassCastException.
        return new ImageButtonBinding((ImageButton) rootView);
    }
}
