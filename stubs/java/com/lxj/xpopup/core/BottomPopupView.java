// Stands in for com.lxj.xpopup.core.BottomPopupView of the XPopup library: a popup whose content sits in
// bottomPopupContainer, at the bottom of the screen, full width unless popupWidth is set.
// addInnerContent() inflates getImplLayoutId() there; subclasses may fill it themselves.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    /**
     * A plain FrameLayout here; the library uses a SmartDragLayout that lets the popup be dragged
     * down to close.
     */
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        bottomPopupContainer.setClickable(true);
    }

    @Override
    protected View getPopupContentView() {
        return bottomPopupContainer;
    }

    @Override
    protected void initPopupContent() {
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : LayoutParams.MATCH_PARENT;
        addView(bottomPopupContainer, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (bottomPopupContainer.getChildCount() == 0) addInnerContent();
    }

    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, true);
        }
    }
}
