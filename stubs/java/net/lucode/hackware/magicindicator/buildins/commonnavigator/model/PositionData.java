// Stands in for net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData of the
// MagicIndicator library: where one title sits inside the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    /**
     * Unlike the library, this class has no content-edge fields such as mContentLeft.
     */
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
