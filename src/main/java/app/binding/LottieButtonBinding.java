/*
 * Binds a layout whose root is a ConstraintLayout and exposes a text view, an animation view and a
 * button. The inflate methods create the root and bind checks the three IDs in order. The binding
 * is built only when all three are present; otherwise a NullPointerException names the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.giphy.sdk.ui.R;

public final class LottieButtonBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot; the three public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Button button;

  private LottieButtonBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView text,
      @NonNull LottieAnimationView animation,
      @NonNull Button button) {
    this.rootView = rootView;
    this.text = text;
    this.animation = animation;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Casting rootView to ConstraintLayout at the return means binding any other root type throws
   * ClassCastException after the lookups succeed.
   */
  @NonNull
  public static LottieButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // A null from any lookup breaks out with id still holding that lookup's ID; for instance a
    // missing button leaves id at R.id.z3.
    missingId: {
      id = R.id.d1;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.u2;
      LottieAnimationView animation = (LottieAnimationView) rootView.findViewById(id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.z3;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      return new LottieButtonBinding((ConstraintLayout) rootView, text, animation, button);
    }
    // The numeric ID is resolved to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static LottieButtonBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only to derive layout params when it is not null.
    View rootView = inflater.inflate(R.layout.Z, parent, false);
    // addView on parent needs parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }
}
