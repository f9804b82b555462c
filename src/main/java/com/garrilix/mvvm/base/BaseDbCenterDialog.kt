/*
 * Fills the popup's center container with a binding inflated from type argument 0 through
 * ViewBindExt.
 */
package com.garrilix.mvvm.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.ext.ViewBindExt
import com.lxj.xpopup.core.CenterPopupView

/**
 * Center popup whose content is the binding named by the subclass's generic argument.
 */
open class BaseDbCenterDialog<DB : ViewDataBinding>(activity: Activity) : CenterPopupView(activity) {
    lateinit var mDatabind: DB

    override fun addInnerContent() {
        // Inflated unattached so the root is added exactly once below; !! throws when no binding
        // type is found.
        mDatabind =
            ViewBindExt.anyInflateBindingWithGeneric(this, 0, LayoutInflater.from(context), centerPopupContainer, false, null)!!
        centerPopupContainer.addView(mDatabind.root)
    }
}
