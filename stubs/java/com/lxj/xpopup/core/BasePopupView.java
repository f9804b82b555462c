// Stands in for com.lxj.xpopup.core.BasePopupView of the XPopup library: a full-screen layer added over the
// activity's content, holding the popup's content view. show() builds the content on first use
// (initPopupContent, onCreate) and then calls onShow; dismiss() removes the layer. Touches outside the content
// dismiss it or pass through, and Back dismisses it, as the PopupInfo settings say.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout that addInnerContent inflates into the content container; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The container that holds the popup's content, laid out by the subclass. */
    protected abstract View getPopupContentView();

    /** Builds the content; called once, on the first show. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * Shown at once and with no animation: onShow runs before show() returns, where the library
     * posts the work and calls onShow after its show animation.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        showing = true;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (popupInfo.dismissOnBackPressed) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        onShow();
        return this;
    }

    /**
     * Removed at once, with no dismiss animation, so onDismiss runs before dismiss() returns,
     * unlike the library.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        Rect rect = new Rect();
        if (content != null) content.getHitRect(rect);
        if (rect.contains((int) event.getX(), (int) event.getY())) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && popupInfo != null && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        // Touch-through popups let the touch reach the views beneath them.
        return popupInfo == null || !popupInfo.isTouchThrough;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo != null && popupInfo.dismissOnBackPressed) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
