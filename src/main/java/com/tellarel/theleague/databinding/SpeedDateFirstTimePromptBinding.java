/*
 * Binds the speed date first time prompt layout: a RelativeLayout root holding three groups, each
 * of a RelativeLayout, a Button and TextViews (the second group with three extra numbered texts),
 * plus another RelativeLayout and three plain views. inflate builds the tree from the layout and
 * hands it to bind. bind resolves twenty-one children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The private constructor only stores
 * what bind found, so every public field of a built binding is non-null, and container and getRoot
 * return the same view.
 */
package com.tellarel.theleague.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellarel.theleague.R;

public final class SpeedDateFirstTimePromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Same view as rootLayout; bind assigns both from rootView.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Its Button and TextViews are separate fields rather than being reached through this view,
   * because bind looks every id up from the root.
   */
  @NonNull
  public final RelativeLayout speedDatePrompt1;

  @NonNull
  public final Button speedDatePrompt1Button;

  @NonNull
  public final TextView speedDatePrompt1Text;

  @NonNull
  public final TextView speedDatePrompt1Title;

  @NonNull
  public final RelativeLayout speedDatePrompt2;

  @NonNull
  public final Button speedDatePrompt2Button;

  /**
   * The number fields are declared in the order one, three, two, matching the constructor's
   * parameter order and bind's lookup order; keep all three in step when reordering.
   */
  @NonNull
  public final TextView speedDatePrompt2NumberOne;

  @NonNull
  public final TextView speedDatePrompt2NumberThree;

  @NonNull
  public final TextView speedDatePrompt2NumberTwo;

  @NonNull
  public final TextView speedDatePrompt2Text1;

  @NonNull
  public final TextView speedDatePrompt2Text2;

  @NonNull
  public final TextView speedDatePrompt2Text3;

  @NonNull
  public final TextView speedDatePrompt2Title;

  @NonNull
  public final RelativeLayout speedDatePrompt3;

  @NonNull
  public final Button speedDatePrompt3Button;

  @NonNull
  public final TextView speedDatePrompt3Text;

  @NonNull
  public final TextView speedDatePrompt3Title;

  @NonNull
  public final RelativeLayout speedDatePromptCarousel;

  /**
   * Typed only as View, so bind accepts any view class carrying this id, and callers get no
   * subtype-specific methods.
   */
  @NonNull
  public final View speedDatePromptLeftDot;

  @NonNull
  public final View speedDatePromptMiddleDot;

  @NonNull
  public final View speedDatePromptRightDot;

  /**
   * The twenty-three views are taken positionally, and many neighbours share a type, so swapping
   * two TextView arguments would still compile but fill the wrong fields.
   */
  private SpeedDateFirstTimePromptBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull RelativeLayout speedDatePrompt1,
      @NonNull Button speedDatePrompt1Button, @NonNull TextView speedDatePrompt1Text,
      @NonNull TextView speedDatePrompt1Title, @NonNull RelativeLayout speedDatePrompt2,
      @NonNull Button speedDatePrompt2Button, @NonNull TextView speedDatePrompt2NumberOne,
      @NonNull TextView speedDatePrompt2NumberThree, @NonNull TextView speedDatePrompt2NumberTwo,
      @NonNull TextView speedDatePrompt2Text1, @NonNull TextView speedDatePrompt2Text2,
      @NonNull TextView speedDatePrompt2Text3, @NonNull TextView speedDatePrompt2Title,
      @NonNull RelativeLayout speedDatePrompt3, @NonNull Button speedDatePrompt3Button,
      @NonNull TextView speedDatePrompt3Text, @NonNull TextView speedDatePrompt3Title,
      @NonNull RelativeLayout speedDatePromptCarousel, @NonNull View speedDatePromptLeftDot,
      @NonNull View speedDatePromptMiddleDot, @NonNull View speedDatePromptRightDot) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.speedDatePrompt1 = speedDatePrompt1;
    this.speedDatePrompt1Button = speedDatePrompt1Button;
    this.speedDatePrompt1Text = speedDatePrompt1Text;
    this.speedDatePrompt1Title = speedDatePrompt1Title;
    this.speedDatePrompt2 = speedDatePrompt2;
    this.speedDatePrompt2Button = speedDatePrompt2Button;
    this.speedDatePrompt2NumberOne = speedDatePrompt2NumberOne;
    this.speedDatePrompt2NumberThree = speedDatePrompt2NumberThree;
    this.speedDatePrompt2NumberTwo = speedDatePrompt2NumberTwo;
    this.speedDatePrompt2Text1 = speedDatePrompt2Text1;
    this.speedDatePrompt2Text2 = speedDatePrompt2Text2;
    this.speedDatePrompt2Text3 = speedDatePrompt2Text3;
    this.speedDatePrompt2Title = speedDatePrompt2Title;
    this.speedDatePrompt3 = speedDatePrompt3;
    this.speedDatePrompt3Button = speedDatePrompt3Button;
    this.speedDatePrompt3Text = speedDatePrompt3Text;
    this.speedDatePrompt3Title = speedDatePrompt3Title;
    this.speedDatePromptCarousel = speedDatePromptCarousel;
    this.speedDatePromptLeftDot = speedDatePromptLeftDot;
    this.speedDatePromptMiddleDot = speedDatePromptMiddleDot;
    this.speedDatePromptRightDot = speedDatePromptRightDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpeedDateFirstTimePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedDateFirstTimePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the inflated root; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.speed_date_first_time_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedDateFirstTimePromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, taken by cast before any lookup. A root that is not a
      // RelativeLayout throws ClassCastException before any missing child could be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.speed_date_prompt1;
      // Each step overwrites id before its lookup, so at any break id holds exactly the id that
      // failed. Children are searched only below the root.
      RelativeLayout speedDatePrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt1 == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt1_button;
      Button speedDatePrompt1Button = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt1Button == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt1_text;
      TextView speedDatePrompt1Text = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt1Text == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt1_title;
      TextView speedDatePrompt1Title = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt1Title == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2;
      RelativeLayout speedDatePrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2 == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2_button;
      Button speedDatePrompt2Button = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2Button == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2_number_one;
      TextView speedDatePrompt2NumberOne = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2NumberOne == null) {
        break missingId;
      }

      // If both number_three and number_two are absent, the exception names number_three, because
      // it is checked first.
      id = R.id.speed_date_prompt2_number_three;
      TextView speedDatePrompt2NumberThree = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2NumberThree == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2_number_two;
      TextView speedDatePrompt2NumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2NumberTwo == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2_text1;
      TextView speedDatePrompt2Text1 = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2Text1 == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2_text2;
      TextView speedDatePrompt2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2Text2 == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2_text3;
      TextView speedDatePrompt2Text3 = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2Text3 == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt2_title;
      TextView speedDatePrompt2Title = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt2Title == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt3;
      RelativeLayout speedDatePrompt3 = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt3 == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt3_button;
      Button speedDatePrompt3Button = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt3Button == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt3_text;
      TextView speedDatePrompt3Text = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt3Text == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt3_title;
      TextView speedDatePrompt3Title = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePrompt3Title == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt_carousel;
      RelativeLayout speedDatePromptCarousel = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePromptCarousel == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt_left_dot;
      // Assigned to View, so any view class with this id passes, unlike the typed lookups above.
      View speedDatePromptLeftDot = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePromptLeftDot == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt_middle_dot;
      View speedDatePromptMiddleDot = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePromptMiddleDot == null) {
        break missingId;
      }

      id = R.id.speed_date_prompt_right_dot;
      View speedDatePromptRightDot = ViewBindings.findChildViewById(rootView, id);
      if (speedDatePromptRightDot == null) {
        break missingId;
      }

      // This repeats the cast already done for container, so it cannot fail here once that earlier
      // cast succeeded.
      return new SpeedDateFirstTimePromptBinding((RelativeLayout) rootView, container,
          speedDatePrompt1, speedDatePrompt1Button, speedDatePrompt1Text, speedDatePrompt1Title,
          speedDatePrompt2, speedDatePrompt2Button, speedDatePrompt2NumberOne,
          speedDatePrompt2NumberThree, speedDatePrompt2NumberTwo, speedDatePrompt2Text1,
          speedDatePrompt2Text2, speedDatePrompt2Text3, speedDatePrompt2Title, speedDatePrompt3,
          speedDatePrompt3Button, speedDatePrompt3Text, speedDatePrompt3Title,
          speedDatePromptCarousel, speedDatePromptLeftDot, speedDatePromptMiddleDot,
          speedDatePromptRightDot);
    }
    // Reached only by a break, never after the return above. getResourceName turns the numeric id
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
