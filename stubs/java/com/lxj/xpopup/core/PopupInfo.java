// Stands in for com.lxj.xpopup.core.PopupInfo of the XPopup library: the settings a popup is shown with.
// Drag, blur, status-bar tint and view/dialog mode are kept but not acted on: this stand-in always shows the
// popup as a view over the activity's content.
package com.lxj.xpopup.core;

import android.graphics.Color;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    public int popupWidth = 0;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isTouchThrough = false;
    public boolean autoDismiss = true;
    public boolean enableDrag = true;
    public boolean isViewMode = false;
    public boolean hasBlurBg = false;
    public boolean isLightStatusBar = false;
}
