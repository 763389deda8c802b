/*
 * Inflates or binds the messages_item_bottom_view layout and gathers its fourteen required views
 * into final public fields. inflate builds the view tree from the layout and hands its root to
 * bind, and bind can also wrap a tree inflated elsewhere. Twelve children are found by id in
 * sequence, and the first absent one stops bind with a NullPointerException that names it. The
 * root RelativeLayout is not looked up; it fills both rootView and rootContainer.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

@SuppressWarnings("unused")
public final class MessagesItemBottomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blockActionLayout;

  /**
   * The same object as rootView and getRoot(), so changes made through either field affect one
   * view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView swipeActiveMvd;

  @NonNull
  public final LinearLayout swipeActiveMvdLayout;

  @NonNull
  public final LinearLayout swipeBlockFlagLayout;

  @NonNull
  public final TextView swipeExpire;

  @NonNull
  public final LinearLayout swipeExpireLayout;

  @NonNull
  public final ImageView swipeFlag;

  @NonNull
  public final ImageView swipeInactiveMvd;

  @NonNull
  public final LinearLayout swipeInactiveMvdLayout;

  @NonNull
  public final LinearLayout swipePushEnabledLayout;

  @NonNull
  public final ImageView swipePushEnabledIcon;

  @NonNull
  public final TextView swipePushEnabledText;

  @NonNull
  public final TextView swipeRemove;

  /**
   * The field names differ from the ids bind searches: each swipe field is filled from a
   * message_swipe_action_ id, and swipePushEnabledLayout comes from an id with no _layout suffix.
   */
  private MessagesItemBottomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blockActionLayout, @NonNull RelativeLayout rootContainer,
      @NonNull ImageView swipeActiveMvd, @NonNull LinearLayout swipeActiveMvdLayout,
      @NonNull LinearLayout swipeBlockFlagLayout, @NonNull TextView swipeExpire,
      @NonNull LinearLayout swipeExpireLayout, @NonNull ImageView swipeFlag,
      @NonNull ImageView swipeInactiveMvd, @NonNull LinearLayout swipeInactiveMvdLayout,
      @NonNull LinearLayout swipePushEnabledLayout, @NonNull ImageView swipePushEnabledIcon,
      @NonNull TextView swipePushEnabledText, @NonNull TextView swipeRemove) {
    this.rootView = rootView;
    this.blockActionLayout = blockActionLayout;
    this.rootContainer = rootContainer;
    this.swipeActiveMvd = swipeActiveMvd;
    this.swipeActiveMvdLayout = swipeActiveMvdLayout;
    this.swipeBlockFlagLayout = swipeBlockFlagLayout;
    this.swipeExpire = swipeExpire;
    this.swipeExpireLayout = swipeExpireLayout;
    this.swipeFlag = swipeFlag;
    this.swipeInactiveMvd = swipeInactiveMvd;
    this.swipeInactiveMvdLayout = swipeInactiveMvdLayout;
    this.swipePushEnabledLayout = swipePushEnabledLayout;
    this.swipePushEnabledIcon = swipePushEnabledIcon;
    this.swipePushEnabledText = swipePushEnabledText;
    this.swipeRemove = swipeRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesItemBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesItemBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets layout params come from the parent while
    // the returned view stays this item's root. Attaching, if requested, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.messages_item_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesItemBottomViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the first required view that was not found.
    int id;
    missingId: {
      // Lookups run in the order of this block. A view added here should set id before its search,
      // so that a failure names the right view.
      id = R.id.block_action_layout;
      LinearLayout blockActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockActionLayout == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException here even when later ids are also missing. The block_action_layout
      // lookup still runs first.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.message_swipe_action_active_mvd;
      ImageView swipeActiveMvd = ViewBindings.findChildViewById(rootView, id);
      if (swipeActiveMvd == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_active_mvd_layout;
      LinearLayout swipeActiveMvdLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeActiveMvdLayout == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_block_flag_layout;
      LinearLayout swipeBlockFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeBlockFlagLayout == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_expire;
      TextView swipeExpire = ViewBindings.findChildViewById(rootView, id);
      if (swipeExpire == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_expire_layout;
      LinearLayout swipeExpireLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeExpireLayout == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_flag;
      ImageView swipeFlag = ViewBindings.findChildViewById(rootView, id);
      if (swipeFlag == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_inactive_mvd;
      ImageView swipeInactiveMvd = ViewBindings.findChildViewById(rootView, id);
      if (swipeInactiveMvd == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_inactive_mvd_layout;
      LinearLayout swipeInactiveMvdLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeInactiveMvdLayout == null) {
        break missingId;
      }

      // The view found under this id is stored as the LinearLayout swipePushEnabledLayout. Its
      // icon and text are looked up next, under the same id with _icon and _text suffixes.
      id = R.id.message_swipe_action_push_enabled;
      LinearLayout swipePushEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipePushEnabledLayout == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_push_enabled_icon;
      ImageView swipePushEnabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (swipePushEnabledIcon == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_push_enabled_text;
      TextView swipePushEnabledText = ViewBindings.findChildViewById(rootView, id);
      if (swipePushEnabledText == null) {
        break missingId;
      }

      id = R.id.message_swipe_action_remove;
      TextView swipeRemove = ViewBindings.findChildViewById(rootView, id);
      if (swipeRemove == null) {
        break missingId;
      }

      // rootContainer is passed both as the root and as its own field, so rootView is not cast a
      // second time.
      return new MessagesItemBottomViewBinding(rootContainer, blockActionLayout, rootContainer,
          swipeActiveMvd, swipeActiveMvdLayout, swipeBlockFlagLayout, swipeExpire, swipeExpireLayout,
          swipeFlag, swipeInactiveMvd, swipeInactiveMvdLayout, swipePushEnabledLayout,
          swipePushEnabledIcon, swipePushEnabledText, swipeRemove);
    }
    // Only the first missing id is reported, as package:id/entry, e.g.
    // "com.tellarel.theleague:id/message_swipe_action_remove".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that bind, declared @NonNull, never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
