/*
 * Binds a FrameLayout root and the one SmartGridRecyclerView it must contain, taking the root
 * either from a fresh inflation or from an existing view. Both inflate overloads end in bind,
 * which looks the grid up by ID and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.giphy.sdk.ui.R;

import q1.c_2;

public final class GridFrameBinding implements c_2 {

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    @NonNull
    public final com.giphy.sdk.ui.universallist.SmartGridRecyclerView gridView;

    private GridFrameBinding(
            @NonNull android.widget.FrameLayout rootLayout,
            @NonNull com.giphy.sdk.ui.universallist.SmartGridRecyclerView gridView) {
        this.rootLayout = rootLayout;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GridFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridFrameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; addView attaches afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.V, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridFrameBinding bind(@NonNull View rootView) {
        int id = R.id.F1;
        com.giphy.sdk.ui.universallist.SmartGridRecyclerView gridView = rootView.findViewById(id);
        // A null result means the grid is missing; the message carries F1's resource name.
        if (gridView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the lookup, so a root of another type fails with
        // ClassCastException only once the grid has been found.
        return new GridFrameBinding((android.widget.FrameLayout) rootView, gridView);
    }
}
