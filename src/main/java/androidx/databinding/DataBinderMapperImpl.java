/*
 * Picks the data-binding class for a layout on behalf of DataBindingUtil. The merged mapper is
 * given one AppMapper at construction, and that mapper builds a binding from a single tagged root
 * view for four layout ids.
 */
package androidx.databinding;

import android.view.View;

import com.tellarel.theleague.R;
import com.tellarel.theleague.databinding.FragmentEventsBindingImpl;
import com.tellarel.theleague.databinding.PolicyPromptFragmentBindingImpl;
import com.tellarel.theleague.databinding.SwipeRefreshListBinding;
import com.tellarel.theleague.databinding.WelcomeBinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler would generate it. Written
 * by hand: it maps the app's four data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new AppMapper());
  }

  static class AppMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // The root view must carry a tag, so an untagged root throws before any layout id is
      // checked.
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (layoutId == R.layout.fragment_events) {
        return new FragmentEventsBindingImpl(component, view);
      } else if (layoutId == R.layout.fragment_matches) {
        // The matches layout is bound with the same class as a swipe-refresh list.
        return new SwipeRefreshListBinding(component, view);
      } else if (layoutId == R.layout.policy_prompt_fragment) {
        return new PolicyPromptFragmentBindingImpl(component, view);
      } else if (layoutId == R.layout.waitlist_welcome_fragment) {
        return new WelcomeBinding(component, view);
      }
      // Any other layout id gives null.
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // These overrides cover binding over several root views, looking up a layout by tag, and
      // naming BR ids; they return null or 0, so none of these is served.
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
  }
}
