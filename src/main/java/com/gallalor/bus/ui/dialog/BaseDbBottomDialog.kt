package com.gallalor.bus.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.ext.ViewBindExt
import com.lxj.xpopup.core.BottomPopupView

open class BaseDbBottomDialog<DB : ViewDataBinding>(activity: Activity) : BottomPopupView(activity) {
    /**
     * Assigned only in addInnerContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDatabind: DB

    override fun addInnerContent() {
        // Inflates the binding type given as the first generic argument of the subclass
        mDatabind =
            ViewBindExt.anyInflateBindingWithGeneric(this, 0, LayoutInflater.from(context), bottomPopupContainer, false, null)!!
        // Inflated with attachToParent false, so the root has to be added here or nothing shows.
        bottomPopupContainer.addView(mDatabind.root)
    }
}
