/*
 * Holds a LinearLayout root and four required TextViews found by ID inside it. Both inflate
 * overloads create the view tree and pass it to bind. bind casts the root, looks up each text view
 * in a fixed order, and throws for the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.giphy.sdk.ui.R;

import q1.c_2;

public final class TextPanelBinding implements c_2 {

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Same object as rootLayout, since bind passes root for both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView footerView;

    private TextPanelBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView actionView,
            @NonNull TextView footerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters; addView attaches afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.S, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPanelBinding bind(@NonNull View rootView) {
        // id tracks the latest lookup; e.g. if I1 and J1 are found but K1 is not, the exception
        // message names K1's resource.
        int id;
        // The cast comes before every lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing-view check.
        LinearLayout root = (LinearLayout) rootView;
        id = R.id.I1;
        TextView titleView = rootView.findViewById(id);
        if (titleView != null) {
            id = R.id.J1;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView != null) {
                id = R.id.K1;
                TextView actionView = rootView.findViewById(id);
                if (actionView != null) {
                    id = R.id.P1;
                    TextView footerView = rootView.findViewById(id);
                    if (footerView != null) {
                        // root fills both LinearLayout slots, so contentLayout and getRoot return
                        // the same view.
                        return new TextPanelBinding(root, root, titleView, subtitleView,
                                actionView, footerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
