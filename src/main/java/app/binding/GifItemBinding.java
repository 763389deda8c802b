/*
 * Holds the root ConstraintLayout of an item layout together with eleven required descendants
 * found by ID, including two GifView fields and a nested ConstraintLayout. Both inflate overloads
 * build the view tree and always finish in bind. bind casts the root first, then looks each ID up
 * in a fixed order and returns the holder only when every lookup succeeds. The first missing view
 * stops the chain with a NullPointerException that names that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.giphy.sdk.ui.R;

import q1.c_2;

public final class GifItemBinding implements c_2 {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, because bind passes the root for both; cardLayout, by contrast,
     * is a descendant found under its own ID.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final com.giphy.sdk.ui.views.GifView gifView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

    /**
     * Looked up under a different ID from gifView, so the two fields are filled by separate
     * lookups.
     */
    @NonNull
    public final com.giphy.sdk.ui.views.GifView gifView2;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    private GifItemBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull com.giphy.sdk.ui.views.GifView gifView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull LinearLayout infoLayout,
            @NonNull ImageView imageView,
            @NonNull TextView captionView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout cardLayout,
            @NonNull com.giphy.sdk.ui.views.GifView gifView2,
            @NonNull Button button,
            @NonNull ImageView iconView,
            @NonNull ImageView badgeView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.gifView = gifView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoLayout = infoLayout;
        this.imageView = imageView;
        this.captionView = captionView;
        this.cardLayout = cardLayout;
        this.gifView2 = gifView2;
        this.button = button;
        this.iconView = iconView;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GifItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GifItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching is left to addView below;
        // attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.T, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GifItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so once the nested checks fall through it names the first
        // view not found; e.g. with v0 through N1 present and O1 absent, the message ends with
        // O1's resource name.
        int id;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child exists.
        androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        id = R.id.v0;
        com.giphy.sdk.ui.views.GifView gifView = rootView.findViewById(id);
        if (gifView != null) {
            id = R.id.y0;
            TextView titleView = rootView.findViewById(id);
            if (titleView != null) {
                id = R.id.G1;
                TextView subtitleView = rootView.findViewById(id);
                if (subtitleView != null) {
                    id = R.id.L1;
                    LinearLayout infoLayout = rootView.findViewById(id);
                    if (infoLayout != null) {
                        id = R.id.M1;
                        ImageView imageView = rootView.findViewById(id);
                        if (imageView != null) {
                            id = R.id.N1;
                            TextView captionView = rootView.findViewById(id);
                            if (captionView != null) {
                                id = R.id.O1;
                                // findViewById is generic in its return type, so a view under O1
                                // of another class fails with ClassCastException at this
                                // assignment instead of yielding null.
                                androidx.constraintlayout.widget.ConstraintLayout cardLayout = rootView.findViewById(id);
                                if (cardLayout != null) {
                                    id = R.id.R1;
                                    com.giphy.sdk.ui.views.GifView gifView2 = rootView.findViewById(id);
                                    if (gifView2 != null) {
                                        id = R.id.Y1;
                                        Button button = rootView.findViewById(id);
                                        if (button != null) {
                                            id = R.id.X4;
                                            ImageView iconView = rootView.findViewById(id);
                                            if (iconView != null) {
                                                id = R.id.l5;
                                                ImageView badgeView = rootView.findViewById(id);
                                                if (badgeView != null) {
                                                    // root fills both the rootLayout and contentLayout
                                                    // slots; the remaining arguments follow the lookup
                                                    // order exactly, from gifView through badgeView.
                                                    return new GifItemBinding(root, root, gifView, titleView,
                                                            subtitleView, infoLayout, imageView, captionView, cardLayout,
                                                            gifView2, button, iconView, badgeView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the numeric ID held
        // in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
