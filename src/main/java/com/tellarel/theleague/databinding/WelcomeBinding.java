/*
 * Data binding for the welcome layout. It maps eight id-tagged views plus the root into a slot
 * array and passes the typed views to WaitlistWelcomeFragmentBinding. It also keeps a dirty flag
 * that the rebind cycle sets and clears. The layout binds no variables or observed fields, so
 * executeBindings only clears that flag.
 */
package com.tellarel.theleague.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellarel.theleague.R;

public class WelcomeBinding extends WaitlistWelcomeFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // eight ids plus the root need the 9 slots requested below.
        sViewsWithIds.put(R.id.welcome_background, 1);
        sViewsWithIds.put(R.id.welcome_header, 2);
        sViewsWithIds.put(R.id.welcome_line, 3);
        sViewsWithIds.put(R.id.welcome_image, 4);
        sViewsWithIds.put(R.id.welcome_subheader, 5);
        sViewsWithIds.put(R.id.welcome_content, 6);
        sViewsWithIds.put(R.id.welcome_learn_button, 7);
        sViewsWithIds.put(R.id.welcome_button, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WelcomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Slots are passed in the superclass's
        // parameter order, not slot order: slot 8 (welcome_button) goes second, as an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run before this constructor body, so this call
        // sets the flag to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each read and write of mDirtyFlags in invalidateAll, hasPendingBindings and
        // executeBindings holds this object's monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flag is all the work. hasPendingBindings then reports
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
