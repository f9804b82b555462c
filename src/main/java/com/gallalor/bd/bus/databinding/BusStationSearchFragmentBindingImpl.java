/*
 * Implements the search screen binding: it locates the views, wires four click listeners to the
 * ProxyClick receiver, and shows or hides the clear-word icon from the keyword flag. State flows
 * through a bitmask of dirty flags. Setters and invalidateAll set bits under a lock and request a
 * rebind, and executeBindings later takes and clears the mask and applies only the updates whose
 * bits are set. Clicks take a separate path: each listener carries a source id that
 * _internalCallbackOnClick maps to a method on whatever receiver is current at click time.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class BusStationSearchFragmentBindingImpl extends BusStationSearchFragmentBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 1 to 4 are absent because
        // those views carry expressions and are found by their layout tags, which the constructor
        // then clears. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.searchSv, 6);
        sViewsWithIds.put(R.id.searchEditText, 7);
        sViewsWithIds.put(R.id.contentBgView, 8);
        sViewsWithIds.put(R.id.adContainer, 9);
        sViewsWithIds.put(R.id.historyView, 10);
        sViewsWithIds.put(R.id.historyTv, 11);
        sViewsWithIds.put(R.id.searchEmptyView, 12);
        sViewsWithIds.put(R.id.searchEmptyTv, 13);
        sViewsWithIds.put(R.id.busLinePoiRv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback18;

    public BusStationSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering slots 0 through 14 used by the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BusStationSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (com.hjq.shape.view.ShapeView) bindings[6]
            );
        // Clears the tags that were used to locate these four views, so they do not linger as
        // ordinary view tags.
        this.actionView.setTag(null);
        this.clearWordIv.setTag(null);
        this.deleteTv.setTag(null);
        this.deleteView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this same
        // instance.
        setRootTag(root);
        // listeners
        mCallback17 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 4);
        // Makes the first executeBindings attach the listeners and set the icon visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones field initializer. 0x4 still
                // triggers every branch in executeBindings, since 0x4 & 0x5 and 0x4 & 0x4 are both
                // nonzero.
                mDirtyFlags = 0x4L;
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
        if (BR.hasKeyword == variableId) {
            setHasKeyword((java.lang.Boolean) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.BusStationSearchFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasKeyword(@Nullable java.lang.Boolean HasKeyword) {
        this.mHasKeyword = HasKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasKeyword);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.BusStationSearchFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask inside the lock means a setter that runs during this pass
        // sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasKeyword = mHasKeyword;
        com.gallalor.bus.ui.fragment.BusStationSearchFragment.ProxyClick click = mClick;

        int clearWordIvVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns null into false, so a null hasKeyword hides the icon just as FALSE
            // does, while TRUE makes it VISIBLE.
            clearWordIvVisibility = ViewDataBinding.safeUnbox(hasKeyword)? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only a full invalidation reattaches the listeners; they never need rebinding afterwards
        // because they forward to mClick when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionView.setOnClickListener(mCallback15);
            this.clearWordIv.setOnClickListener(mCallback16);
            this.deleteTv.setOnClickListener(mCallback18);
            this.deleteView.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.clearWordIv.setVisibility(clearWordIvVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 3 and 4 both call deleteHistory, so deleteView and deleteTv behave alike; an id
        // outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // BusStationSearchFragment.ProxyClick clickJavaLangObjectNull
                com.gallalor.bus.ui.fragment.BusStationSearchFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // clickJavaLangObjectNull != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = false;



                clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                // With no receiver set, for example before setClick has been called, the click is
                // dropped.
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    clickJavaLangObjectNull.deleteHistory();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // BusStationSearchFragment.ProxyClick clickJavaLangObjectNull
                com.gallalor.bus.ui.fragment.BusStationSearchFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // clickJavaLangObjectNull != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = false;



                clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    clickJavaLangObjectNull.action();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // BusStationSearchFragment.ProxyClick clickJavaLangObjectNull
                com.gallalor.bus.ui.fragment.BusStationSearchFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // clickJavaLangObjectNull != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = false;



                clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    clickJavaLangObjectNull.clearSearchWord();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // BusStationSearchFragment.ProxyClick clickJavaLangObjectNull
                com.gallalor.bus.ui.fragment.BusStationSearchFragment.ProxyClick clickJavaLangObjectNull = mClick;
                // clickJavaLangObjectNull != null
                boolean clickJavaLangObjectNullJavaLangObjectNull = false;



                clickJavaLangObjectNullJavaLangObjectNull = (clickJavaLangObjectNull) != (null);
                if (clickJavaLangObjectNullJavaLangObjectNull) {
                    clickJavaLangObjectNull.deleteHistory();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasKeyword
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
