/*
 * Wraps an inflated card view tree and keeps direct references to its root and five required
 * descendants, so each is found by ID only once. Both inflate overloads build the tree and pass
 * its root to bind. bind checks the children in a fixed order and either builds the holder or
 * throws for the first one that is absent. The root ConstraintLayout is stored twice, as the
 * private root returned by getRoot and as the public cardLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.giphy.sdk.ui.R;

import q1.c_2;

public final class GifCardBinding implements c_2 {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

    @NonNull
    public final View contentView;

    @NonNull
    public final com.giphy.sdk.ui.views.GifView gifView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    private GifCardBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull View contentView,
            @NonNull com.giphy.sdk.ui.views.GifView gifView,
            @NonNull ImageView imageView,
            @NonNull LinearLayout infoLayout,
            @NonNull TextView titleView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout cardLayout) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.gifView = gifView;
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.cardLayout = cardLayout;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GifCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GifCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always false here, so a given parent only supplies layout parameters;
        // addView then attaches, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.U, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GifCardBinding bind(@NonNull View rootView) {
        // id always holds the most recent lookup, so when the chain stops it names the first
        // missing view; e.g. with a1 found and E1 absent, the message ends with E1's resource
        // name.
        int id;
        id = R.id.a1;
        View contentView = rootView.findViewById(id);
        if (contentView != null) {
            id = R.id.E1;
            com.giphy.sdk.ui.views.GifView gifView = rootView.findViewById(id);
            if (gifView != null) {
                id = R.id.t2;
                ImageView imageView = rootView.findViewById(id);
                if (imageView != null) {
                    id = R.id.F2;
                    LinearLayout infoLayout = rootView.findViewById(id);
                    if (infoLayout != null) {
                        id = R.id.G2;
                        TextView titleView = rootView.findViewById(id);
                        if (titleView != null) {
                            // The cast runs only after all five children are found, so a root of
                            // another type fails with ClassCastException rather than the
                            // missing-view message.
                            androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
                            // root fills both ConstraintLayout slots, so cardLayout and getRoot
                            // return the same object.
                            return new GifCardBinding(root, contentView, gifView, imageView, infoLayout,
                                    titleView, root);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
