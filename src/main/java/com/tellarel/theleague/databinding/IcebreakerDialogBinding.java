/*
 * Inflates or wraps the icebreaker_dialog layout and holds typed references to its LinearLayout
 * root and its single TextView. The inflate overloads lead into bind, which finds the text view by
 * id and builds the holder only once it exists, so callers can read icebreakerText without a null
 * check.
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

public final class IcebreakerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icebreakerText;

  private IcebreakerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView icebreakerText) {
    this.rootView = rootView;
    this.icebreakerText = icebreakerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcebreakerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcebreakerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout params; the root is added by hand
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.icebreaker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcebreakerDialogBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.icebreaker_text;
      TextView icebreakerText = ViewBindings.findChildViewById(rootView, id);
      if (icebreakerText == null) {
        break missingId;
      }

      return new IcebreakerDialogBinding((LinearLayout) rootView, icebreakerText);
    }
    // Reached only through the break above; the message carries the resource name, of the form
    // package:id/icebreaker_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
