/*
 * Wraps the speed_date_hereby_rule layout, a LinearLayout root holding one required TextView.
 * inflate creates the tree and passes its root to bind, which looks up that text view and either
 * builds the holder or throws if it is absent.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SpeedDateHerebyRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView herebyText;

  private SpeedDateHerebyRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView herebyText) {
    this.rootView = rootView;
    this.herebyText = herebyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedDateHerebyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDateHerebyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.speed_date_hereby_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDateHerebyRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to R.id.hereby_text, which the throw below turns
    // into a resource name for the message.
    missingId: {
      id = R.id.hereby_text;
      TextView herebyText = ViewBindings.findChildViewById(rootView, id);
      if (herebyText == null) {
        break missingId;
      }

      return new SpeedDateHerebyRuleBinding((LinearLayout) rootView, herebyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
