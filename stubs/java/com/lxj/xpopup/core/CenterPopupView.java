// Stands in for com.lxj.xpopup.core.CenterPopupView of the XPopup library: a popup whose content sits in
// centerPopupContainer, in the centre of the screen.
// addInnerContent() inflates getImplLayoutId() there; subclasses may fill it themselves.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        centerPopupContainer.setClickable(true);
    }

    @Override
    protected View getPopupContentView() {
        return centerPopupContainer;
    }

    @Override
    protected void initPopupContent() {
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : LayoutParams.WRAP_CONTENT;
        addView(centerPopupContainer, new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (centerPopupContainer.getChildCount() == 0) addInnerContent();
    }

    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, true);
        }
    }
}
