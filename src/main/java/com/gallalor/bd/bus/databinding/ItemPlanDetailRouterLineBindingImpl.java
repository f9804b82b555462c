/*
 * Concrete router-line item binding. The constructor locates the root FrameLayout and six
 * id-bearing views, and the binding cycle then does nothing with data. setVariable accepts any id
 * without storing anything, onFieldChange never reports a change, and executeBindings only clears
 * the dirty flag so that hasPendingBindings turns false.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallalor.bd.bus.R;

public class ItemPlanDetailRouterLineBindingImpl extends ItemPlanDetailRouterLineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns slots 1 to 6 to the id-bearing views. Slot 0 is reserved for the root view.
        sViewsWithIds.put(R.id.planDetailRoot, 1);
        sViewsWithIds.put(R.id.tvStartName, 2);
        sViewsWithIds.put(R.id.itemAutoWrapLayout, 3);
        sViewsWithIds.put(R.id.ll_suggestion, 4);
        sViewsWithIds.put(R.id.tvCountTime, 5);
        sViewsWithIds.put(R.id.tvSuggestion, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 7 slots cover the root plus the six mapped views.
     */
    public ItemPlanDetailRouterLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPlanDetailRouterLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots exist, so no LiveData or observable
        // ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (com.gallalor.bus.ui.widget.AutoWrapLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The root is cast to FrameLayout. Its binding tag is cleared after mapping.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it makes hasPendingBindings true until the
                // next executeBindings.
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

    /**
     * Returns true for every variable id and keeps nothing, so callers cannot tell an unknown id
     * from an accepted one.
     */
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
        // Clearing under the lock is the only work done. No view is updated because nothing is
        // bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
