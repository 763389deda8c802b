/*
 * Binds a list view placed into a caller-supplied container, treating the container itself as the
 * root. bind throws a NullPointerException naming the ID when the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;

import java.util.Objects;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by ID under the root, which for inflateInto is the container the layout was inflated
   * into.
   */
  @NonNull
  public final RecyclerView list;

  private RecyclerBinding(
      @NonNull View rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.x3;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new RecyclerBinding(rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required: requireNonNull throws a NullPointerException with the message "parent"
   * before inflating.
   */
  @NonNull
  public static RecyclerBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate with a non-null root adds the inflated views to parent immediately.
    inflater.inflate(R.layout.e0, Objects.requireNonNull(parent, "parent"));
    // parent, not the inflated view, is bound as the root, so getRoot returns the container and
    // the list is searched for inside it.
    return bind(parent);
  }
}
