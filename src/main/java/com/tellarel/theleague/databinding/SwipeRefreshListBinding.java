/*
 * Binds a layout whose ConstraintLayout root holds a TextView, a SwipeRefreshLayout and a
 * RecyclerView, which are passed to the FragmentMatchesBinding constructor. The public constructor
 * collects the views into an array indexed by the static table. The private one passes slots 1 to
 * 3 up and keeps slot 0 as the root. Its dirty flags only track whether a rebind is pending.
 */
package com.tellarel.theleague.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellarel.theleague.R;

public class SwipeRefreshListBinding extends FragmentMatchesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is reserved for the root, so the mapped ids start at 1, and mapBindings is asked
        // for 4 slots to cover indices 0 to 3.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.swipe_to_refresh, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction. invalidateAll
     * sets it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public SwipeRefreshListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwipeRefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 is the count of observed local fields; the slots are cast and passed as
      // RecyclerView, SwipeRefreshLayout and TextView, from slots 3, 2 and 1.
      super(bindingComponent, root, 0
          , (androidx.recyclerview.widget.RecyclerView) bindings[3]
          , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
          , (android.widget.TextView) bindings[1]
          );
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      // Clears the root's tag, and setRootTag then stores this binding on root.
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
