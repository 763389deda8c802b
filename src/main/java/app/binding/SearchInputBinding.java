/*
 * Binds an input row with two icons and a text field that are inflated directly into a caller's
 * container. The container serves as the binding's root. bind reports the first of the three IDs
 * it cannot find in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;

import java.util.Objects;

public final class SearchInputBinding implements ViewBinding {
  /**
   * For inflateInto this is the container passed in, not a view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final EditText input;

  private SearchInputBinding(
      @NonNull View rootView,
      @NonNull ImageView startIcon,
      @NonNull ImageView endIcon,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Lookups run in order, and id always holds the ID of the latest attempt; a missing input
    // field leaves it at R.id.P3 for the message.
    missingId: {
      id = R.id.E0;
      ImageView startIcon = (ImageView) rootView.findViewById(id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.s3;
      ImageView endIcon = (ImageView) rootView.findViewById(id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.P3;
      EditText input = (EditText) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      return new SearchInputBinding(rootView, startIcon, endIcon, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null; requireNonNull throws NullPointerException("parent") before anything
   * is inflated.
   */
  @NonNull
  public static SearchInputBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null root, this inflate overload attaches the layout's views to parent at once.
    inflater.inflate(R.layout.b0, Objects.requireNonNull(parent, "parent"));
    // Binding parent means the three views are searched for anywhere under the container,
    // including any children it already had.
    return bind(parent);
  }
}
