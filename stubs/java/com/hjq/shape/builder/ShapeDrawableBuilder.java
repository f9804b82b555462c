// Stands in for com.hjq.shape.builder.ShapeDrawableBuilder of the ShapeView library (getActivity/ShapeView):
// holds a view's shape (type, solid/gradient colour, corner radii, stroke) and paints it as a GradientDrawable.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's builder, there are no per-state colours (pressed, disabled and the like)
 * and no shadow; only the eleven attributes in ATTR_NAMES are read.
 */
public class ShapeDrawableBuilder {

    // Attribute names declared in res/values/shape_stub.xml, read by their ids so the stub needs no R class.
    private static final String[] ATTR_NAMES = {"shape_type", "shape_solidColor", "shape_startColor", "shape_endColor",
            "shape_radius", "shape_topLeftRadius", "shape_topRightRadius", "shape_bottomLeftRadius",
            "shape_bottomRightRadius", "shape_strokeColor", "shape_strokeWidth"};
    private static int[] sAttrIds;
    private static int[] sIndexOfName;

    private final View mView;
    private int mShape = GradientDrawable.RECTANGLE;
    private int mSolidColor;
    private int[] mGradientColors;
    private float mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius;
    private int mStrokeColor;
    private int mStrokeWidth;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        // A plain colour background from android:background is taken as the starting solid colour.
        if (view.getBackground() instanceof ColorDrawable) mSolidColor = ((ColorDrawable) view.getBackground()).getColor();
        if (attrs == null) return;
        Context context = view.getContext();
        loadAttrIds(context);
        TypedArray a = context.obtainStyledAttributes(attrs, sAttrIds);
        try {
            boolean any = false;
            for (int i = 0; i < a.length(); i++) any |= a.hasValue(i);
            if (!any) return;
            mShape = a.getInt(at(0), GradientDrawable.RECTANGLE);
            mSolidColor = a.getColor(at(1), mSolidColor);
            if (a.hasValue(at(2)) && a.hasValue(at(3))) {
                // Only a start and an end colour, left to right, make the gradient here; the
                // library's builder also takes a centre colour and other orientations.
                mGradientColors = new int[]{a.getColor(at(2), 0), a.getColor(at(3), 0)};
            }
            float radius = a.getDimension(at(4), 0f);
            mTopLeftRadius = a.getDimension(at(5), radius);
            mTopRightRadius = a.getDimension(at(6), radius);
            mBottomLeftRadius = a.getDimension(at(7), radius);
            mBottomRightRadius = a.getDimension(at(8), radius);
            mStrokeColor = a.getColor(at(9), 0);
            mStrokeWidth = a.getDimensionPixelSize(at(10), 0);
        } finally {
            a.recycle();
        }
        intoBackground();
    }

    /** TypedArray index of the attribute ATTR_NAMES[nameIndex] (the id array is sorted). */
    private static int at(int nameIndex) {
        return sIndexOfName[nameIndex];
    }

    private static synchronized void loadAttrIds(Context context) {
        if (sAttrIds != null) return;
        int n = ATTR_NAMES.length;
        long[] pairs = new long[n];
        for (int i = 0; i < n; i++) {
            int id = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
            pairs[i] = ((long) id << 32) | i;
        }
        java.util.Arrays.sort(pairs);
        int[] ids = new int[n];
        int[] index = new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = (int) (pairs[i] >> 32);
            index[(int) (pairs[i] & 0xffffffffL)] = i;
        }
        sIndexOfName = index;
        sAttrIds = ids;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius,
                                          float bottomRightRadius) {
        mTopLeftRadius = topLeftRadius;
        mTopRightRadius = topRightRadius;
        mBottomLeftRadius = bottomLeftRadius;
        mBottomRightRadius = bottomRightRadius;
        return this;
    }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(mShape);
        if (mGradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(mGradientColors);
        } else {
            drawable.setColor(mSolidColor);
        }
        drawable.setCornerRadii(new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius});
        if (mStrokeWidth > 0) drawable.setStroke(mStrokeWidth, mStrokeColor);
        return drawable;
    }

    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }
}
