/*
 * Binds the waitlist task info sheet: a ScrollView root holding title and subtitle text, a global
 * waitlist line, refer and upgrade buttons, a refer badge and text, and seven WaitlistTaskItemView
 * rows for profile, social, phone, photo and push tasks. The inflate methods inflate the layout
 * and pass its root to bind, which looks up all fourteen child views in a fixed order. It
 * constructs the binding only when every one is found. The first missing id stops the search and
 * is named in a NullPointerException, so later ids are never checked. Fields are final and public,
 * so each view is reached directly from the binding.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;
import com.tellarel.theleague.views.WaitlistTaskItemView;

public final class WaitlistTaskInfoSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView globalWaitlistText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button waitlistMemberUpgradeButton;

  @NonNull
  public final TextView waitlistReferBadge;

  @NonNull
  public final Button waitlistReferButton;

  @NonNull
  public final TextView waitlistReferText;

  /**
   * The seven task rows share one custom view type, WaitlistTaskItemView, and each is found by its
   * own id.
   */
  @NonNull
  public final WaitlistTaskItemView waitlistTaskCompleteProfile;

  @NonNull
  public final WaitlistTaskItemView waitlistTaskFacebook;

  @NonNull
  public final WaitlistTaskItemView waitlistTaskInstagram;

  @NonNull
  public final WaitlistTaskItemView waitlistTaskLinkedin;

  @NonNull
  public final WaitlistTaskItemView waitlistTaskPhone;

  @NonNull
  public final WaitlistTaskItemView waitlistTaskPhoto;

  @NonNull
  public final WaitlistTaskItemView waitlistTaskPush;

  /**
   * Private, so a binding only comes from bind, after every one of the fourteen views has been
   * found.
   */
  private WaitlistTaskInfoSheetBinding(@NonNull ScrollView rootView,
      @NonNull TextView globalWaitlistText, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull Button waitlistMemberUpgradeButton, @NonNull TextView waitlistReferBadge,
      @NonNull Button waitlistReferButton, @NonNull TextView waitlistReferText,
      @NonNull WaitlistTaskItemView waitlistTaskCompleteProfile,
      @NonNull WaitlistTaskItemView waitlistTaskFacebook,
      @NonNull WaitlistTaskItemView waitlistTaskInstagram,
      @NonNull WaitlistTaskItemView waitlistTaskLinkedin,
      @NonNull WaitlistTaskItemView waitlistTaskPhone,
      @NonNull WaitlistTaskItemView waitlistTaskPhoto,
      @NonNull WaitlistTaskItemView waitlistTaskPush) {
    this.rootView = rootView;
    this.globalWaitlistText = globalWaitlistText;
    this.subtitle = subtitle;
    this.title = title;
    this.waitlistMemberUpgradeButton = waitlistMemberUpgradeButton;
    this.waitlistReferBadge = waitlistReferBadge;
    this.waitlistReferButton = waitlistReferButton;
    this.waitlistReferText = waitlistReferText;
    this.waitlistTaskCompleteProfile = waitlistTaskCompleteProfile;
    this.waitlistTaskFacebook = waitlistTaskFacebook;
    this.waitlistTaskInstagram = waitlistTaskInstagram;
    this.waitlistTaskLinkedin = waitlistTaskLinkedin;
    this.waitlistTaskPhone = waitlistTaskPhone;
    this.waitlistTaskPhoto = waitlistTaskPhoto;
    this.waitlistTaskPush = waitlistTaskPush;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind searched, the view to place in a container or use as
    // content.
    return rootView;
  }

  @NonNull
  public static WaitlistTaskInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitlistTaskInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below, not by the inflater; a null parent with true
    // throws at addView.
    View root = inflater.inflate(R.layout.waitlist_task_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitlistTaskInfoSheetBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so that a missing view can be reported by name.
    int id;
    // Ids are checked top to bottom; with both waitlist_refer_badge and waitlist_task_push
    // missing, only the badge is reported because the search stops at the first gap.
    missingId: {
      id = R.id.global_waitlist_text;
      TextView globalWaitlistText = ViewBindings.findChildViewById(rootView, id);
      if (globalWaitlistText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waitlist_member_upgrade_button;
      Button waitlistMemberUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (waitlistMemberUpgradeButton == null) {
        break missingId;
      }

      id = R.id.waitlist_refer_badge;
      TextView waitlistReferBadge = ViewBindings.findChildViewById(rootView, id);
      if (waitlistReferBadge == null) {
        break missingId;
      }

      id = R.id.waitlist_refer_button;
      Button waitlistReferButton = ViewBindings.findChildViewById(rootView, id);
      if (waitlistReferButton == null) {
        break missingId;
      }

      id = R.id.waitlist_refer_text;
      TextView waitlistReferText = ViewBindings.findChildViewById(rootView, id);
      if (waitlistReferText == null) {
        break missingId;
      }

      id = R.id.waitlist_task_complete_profile;
      // findChildViewById returns the declared type, so a view with this id that is not a
      // WaitlistTaskItemView throws ClassCastException at this assignment instead of being
      // reported missing.
      WaitlistTaskItemView waitlistTaskCompleteProfile =
          ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskCompleteProfile == null) {
        break missingId;
      }

      id = R.id.waitlist_task_facebook;
      WaitlistTaskItemView waitlistTaskFacebook = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskFacebook == null) {
        break missingId;
      }

      id = R.id.waitlist_task_instagram;
      WaitlistTaskItemView waitlistTaskInstagram = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskInstagram == null) {
        break missingId;
      }

      id = R.id.waitlist_task_linkedin;
      WaitlistTaskItemView waitlistTaskLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskLinkedin == null) {
        break missingId;
      }

      id = R.id.waitlist_task_phone;
      WaitlistTaskItemView waitlistTaskPhone = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskPhone == null) {
        break missingId;
      }

      id = R.id.waitlist_task_photo;
      WaitlistTaskItemView waitlistTaskPhoto = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskPhoto == null) {
        break missingId;
      }

      id = R.id.waitlist_task_push;
      WaitlistTaskItemView waitlistTaskPush = ViewBindings.findChildViewById(rootView, id);
      if (waitlistTaskPush == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the ScrollView cast throws
      // ClassCastException for any other root type.
      return new WaitlistTaskInfoSheetBinding((ScrollView) rootView, globalWaitlistText, subtitle,
          title, waitlistMemberUpgradeButton, waitlistReferBadge, waitlistReferButton,
          waitlistReferText, waitlistTaskCompleteProfile, waitlistTaskFacebook,
          waitlistTaskInstagram, waitlistTaskLinkedin, waitlistTaskPhone, waitlistTaskPhoto,
          waitlistTaskPush);
    }
    // getResourceName returns package:type/entry, so a missing phone row reads "Missing required
    // view with ID: com.tellarel.theleague:id/waitlist_task_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
