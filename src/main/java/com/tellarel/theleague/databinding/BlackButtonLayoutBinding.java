/*
 * Holds typed references to the root and three text views of the settings black-button layout.
 * Both inflate overloads create the layout and pass its root to bind, which looks up each child by
 * id and builds the holder. bind also works on a root inflated elsewhere. A missing child ends
 * binding with an exception naming its id.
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

public final class BlackButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blue;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView text;

  private BlackButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView blue,
      @NonNull TextView right, @NonNull TextView text) {
    this.rootView = rootView;
    this.blue = blue;
    this.right = right;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, while attaching is left to the next
    // step; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.settings_black_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackButtonLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.blue;
      TextView blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BlackButtonLayoutBinding((LinearLayout) rootView, blue, right, text);
    }
    // Reached only through a break, so id is the lookup that failed, e.g. R.id.right when blue was
    // found but right was not; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
