/*
 * Binds a layout whose root is a ConstraintLayout holding a search bar view. The root is also
 * exposed as the content field. bind succeeds only if the search bar ID is found and otherwise
 * throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GiphySearchBar;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name; content and getRoot() always return the same object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final GiphySearchBar searchBar;

  private SearchBarBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content,
      @NonNull GiphySearchBar searchBar) {
    this.rootView = rootView;
    this.content = content;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // content comes from casting the root, so the only view that can be reported missing is the
      // search bar; a non-ConstraintLayout root throws ClassCastException here first.
      final ConstraintLayout content = (ConstraintLayout) rootView;

      // Assigned before the lookup so the failure path below can name this ID.
      id = R.id.O3;
      GiphySearchBar searchBar = (GiphySearchBar) rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      return new SearchBarBinding((ConstraintLayout) rootView, content, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent only contributes layout params.
    View rootView = inflater.inflate(R.layout.c0, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }
}
