/*
 * Shows a full-width bottom popup with a tip message and a confirm and a cancel action. It builds
 * on BaseDbBottomDialog, so mDatabind is already inflated when onCreate fills in the texts and
 * click handlers. The companion show creates the popup through XPopup, displays it and returns it.
 * Cancel only closes the popup, while confirm calls dismiss and then onConfirm.
 */
package com.gallalor.bus.ui.dialog

import android.app.Activity
import android.graphics.Color
import com.blankj.utilcode.util.ScreenUtils
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.DialogConfirmBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class ConfirmTipsDialog(
    val activity: Activity,
    val tips: String,
    val confirmText: String,
    private val onConfirm: () -> Unit
) : BaseDbBottomDialog<DialogConfirmBinding>(activity) {
    companion object {
        fun show(
            activity: Activity,
            tips: String = "确定清空历史记录吗？",
            confirmText: String = "清空",
            onConfirm: () -> Unit
        ): BasePopupView {
            // Dragging is turned off and the popup is as wide as the screen; apply calls show and
            // still returns the same BasePopupView, so the caller can dismiss it later.
            return XPopup.Builder(activity)
                .enableDrag(false)
                .isViewMode(true)
                .shadowBgColor(Color.parseColor("#BD000000"))
                .popupWidth(ScreenUtils.getScreenWidth())
                .asCustom(ConfirmTipsDialog(activity, tips, confirmText, onConfirm))
                .apply { show() }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm;
    }

    override fun onCreate() {
        super.onCreate()
        mDatabind.tipsTv.text = tips;
        mDatabind.confirmTv.text = confirmText;
        mDatabind.cancelTv.setOnClickListener {
            dismiss()
        }
        mDatabind.confirmTv.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
