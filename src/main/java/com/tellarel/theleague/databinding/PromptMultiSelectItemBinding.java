/*
 * Inflates or binds the prompt_multi_select_item layout: a LinearLayout root holding the check
 * ImageView and the text TextView. Both inflate overloads end in bind, which finds the two
 * children by id and throws naming the first one missing.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

@SuppressWarnings("unused")
public final class PromptMultiSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView text;

  private PromptMultiSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView check, @NonNull TextView text) {
    this.rootView = rootView;
    this.check = check;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptMultiSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and leaves it unattached, so layout params from the root
    // element are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptMultiSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_multi_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptMultiSelectItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the first required view that was not found.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires a LinearLayout root.
      return new PromptMultiSelectItemBinding((LinearLayout) rootView, check, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, so a missing check view is reported by a name ending in
    // id/check rather than by its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
