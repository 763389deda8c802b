/*
 * Binds view_message_list_footer, a RelativeLayout root holding a single TextView; both inflate
 * overloads end in bind, which finds that one child and builds the binding only if it exists.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class ViewMessageListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Found among the root's descendants by the id message_footer_text; the root itself is never
   * matched.
   */
  @NonNull
  public final TextView messageFooterText;

  private ViewMessageListFooterBinding(@NonNull RelativeLayout root,
      @NonNull TextView messageFooterText) {
    this.root = root;
    this.messageFooterText = messageFooterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMessageListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_message_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageListFooterBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.message_footer_text;
      TextView messageFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageFooterText == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a ViewGroup reports
      // the missing id instead of a ClassCastException.
      return new ViewMessageListFooterBinding((RelativeLayout) rootView, messageFooterText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
