/*
 * Binds a SmartGridRecyclerView that is inflated straight into a caller-supplied parent, and the
 * parent, not the inflated view, becomes the binding's root. inflateInto attaches the layout and
 * then runs the same lookup as bind over the whole parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.giphy.sdk.ui.R;

import java.util.Objects;

import q1.c_2;

public final class GridIncludeBinding implements c_2 {

    @NonNull
    private final View rootView;

    @NonNull
    public final com.giphy.sdk.ui.universallist.SmartGridRecyclerView gridView;

    private GridIncludeBinding(
            @NonNull View rootView,
            @NonNull com.giphy.sdk.ui.universallist.SmartGridRecyclerView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GridIncludeBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null root and no attach flag, inflate attaches the result to parent, so no
        // addView step is needed.
        inflater.inflate(R.layout.W, parent);
        // bind searches all of parent's subtree and takes the first view with ID F1, which can be
        // one that was already there before this inflation.
        return bind(parent);
    }

    @NonNull
    public static GridIncludeBinding bind(@NonNull View rootView) {
        int id = R.id.F1;
        com.giphy.sdk.ui.universallist.SmartGridRecyclerView gridView = rootView.findViewById(id);
        if (gridView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GridIncludeBinding(rootView, gridView);
    }
}
