/*
 * Shows a centred popup that reports a collect result: the icon's selected state follows
 * isCollected and the text is shown next to it. showDialog builds and shows it only when the
 * activity is neither finishing nor destroyed, and returns null otherwise. Touches pass through
 * the popup, and back presses or outside taps do not close it, so onShow schedules its own
 * dismissal.
 */
package com.gallalor.bus.ui.dialog

import android.app.Activity
import com.gallalor.bd.bus.databinding.DialogBusLineCollectResultBinding
import com.garrilix.mvvm.base.BaseDbCenterDialog
import com.lxj.xpopup.XPopup

class DialogCollectResult(activity: Activity, val isCollected: Boolean, val text: String) :
    BaseDbCenterDialog<DialogBusLineCollectResultBinding>(activity) {
    companion object {
        fun showDialog(activity: Activity, isCollected: Boolean, contentText: String): DialogCollectResult? {
            return activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                DialogCollectResult(it, isCollected, contentText).apply {
                    XPopup.Builder(it).hasBlurBg(false)
                        .hasShadowBg(false)
                        .autoDismiss(false)
                        .isTouchThrough(true)
                        .isLightStatusBar(true)
                        .autoDismiss(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(this)
                        .show()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        mDatabind.iv.isSelected = isCollected;
        mDatabind.tv.text = text
    }

    override fun onShow() {
        super.onShow()
        // Auto-dismiss after two seconds
        mDatabind.root.postDelayed({
            // runCatching catches any exception that dismiss throws when the delayed call runs,
            // and drops it.
            runCatching { dismiss() }
        }, 2000L)
    }

}
