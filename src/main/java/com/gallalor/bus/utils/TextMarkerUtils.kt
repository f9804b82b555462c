/*
 * Renders text labels into rounded-rectangle bitmaps and wraps them as Baidu map BitmapDescriptors
 * for use as marker icons. Both overloads build the same three paints: centered text, background
 * fill, and a white stroke one dip wide. Each sizes its bitmap from measured text bounds plus dip
 * padding, then draws the fill, the stroke and the text in that order so the text lies on top. The
 * single-string version centers one line vertically, while the list version stacks the lines top
 * to bottom with the vertical padding between them.
 */
package com.gallalor.bus.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.garrilix.mvvm.utils.calculate.DensityUtils

object TextMarkerUtils {

    /**
     * 创建文本标记 maker
     *
     * @param text 文本内容
     * @param textColor 文本颜色 (默认白色)
     * @param bgColor 背景颜色 (默认 #0074FF)
     * @return 返回 BitmapDescriptor 类型的 maker
     */
    fun createTextMarker(
        text: String,
        textColor: Int = Color.WHITE,
        bgColor: Int = Color.parseColor("#0074FF")
    ): BitmapDescriptor {
        val canvasPadding = DensityUtils.dip2px(1F).toFloat()

        // 基本圆角大小
        val corner = DensityUtils.dip2px(4F).toFloat()

        // 文本画笔
        val textPaint = Paint().apply {
            color = textColor
            textSize = DensityUtils.dip2px(13F).toFloat()
            isAntiAlias = true
            // CENTER alignment makes the x given to drawText the text's midpoint, which is why
            // half the bitmap width is passed.
            textAlign = Paint.Align.CENTER
        }

        // 填充画笔
        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = bgColor
            isAntiAlias = true
        }

        // 描边画笔
        val strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            // The stroke is as wide as canvasPadding and is drawn on a rect inset by half of that,
            // so the whole stroke stays inside the bitmap instead of being clipped at its edges.
            strokeWidth = canvasPadding
            isAntiAlias = true
        }

        // 文字长度
        val textRect = Rect()
        textPaint.getTextBounds(text, 0, text.length, textRect)

        val leftRightPadding = DensityUtils.dip2px(6F)
        val topBottomPadding = DensityUtils.dip2px(4F)

        // 图片尺寸
        val bitmapWidth = leftRightPadding * 2 + textRect.width()
        val bitmapHeight = topBottomPadding * 2 + textRect.height()
        // Example: if dip2px returns 12 and 8, text bounds of 50×20 give a bitmap of 24+50 by
        // 16+20, that is 74×36.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val realBitmapWidth = bitmapWidth.toFloat()
        val realBitmapHeight = bitmapHeight.toFloat()
        // 绘制填充
        canvas.drawRoundRect(
            RectF(0f, 0f, realBitmapWidth, realBitmapHeight),
            corner, corner,
            fillPaint
        )
        // 绘制描边
        canvas.drawRoundRect(
            RectF(
                canvasPadding / 2,
                canvasPadding / 2,
                realBitmapWidth - canvasPadding / 2,
                realBitmapHeight - canvasPadding / 2
            ), corner, corner, strokePaint
        )

        // 绘制文本
        val fontMetrics = textPaint.fontMetrics
        // Centers the ascent-to-descent box on the bitmap's middle; ascent is negative, so ascent
        // -24 and descent 6 on height 36 give 18 - (-18/2) = 27.
        val baseY = realBitmapHeight / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.drawText(text, realBitmapWidth / 2, baseY, textPaint)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * 创建文本标记 maker
     *
     * @param textList 文本列表
     * @param textColor 文本颜色 (默认白色)
     * @param bgColor 背景颜色 (默认 #0074FF)
     * @return 返回 BitmapDescriptor 类型的 maker
     */
    fun createTextMarker(
        textList: List<String>,
        textColor: Int = Color.WHITE,
        bgColor: Int = Color.parseColor("#0074FF")
    ): BitmapDescriptor {
        val canvasPadding = DensityUtils.dip2px(1F).toFloat()

        // 圆角大小
        val corner = DensityUtils.dip2px(4F).toFloat()

        // 文本画笔
        val textPaint = Paint().apply {
            color = textColor
            textSize = DensityUtils.dip2px(13F).toFloat()
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        // 填充画笔
        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = bgColor
            isAntiAlias = true
        }

        // 描边画笔
        val strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = canvasPadding
            isAntiAlias = true
        }

        // 文字长度
        val textRect = Rect()

        val leftRightPadding = DensityUtils.dip2px(6F)
        val topBottomPadding = DensityUtils.dip2px(4F)

        var bitmapWidth = 0
        var bitmapHeight = 0

        textList.forEach { text ->
            textPaint.getTextBounds(text, 0, text.length, textRect)
            // Width is the widest line, and height adds each line's bound height plus one vertical
            // padding, which acts as the gap above that line.
            bitmapWidth = bitmapWidth.coerceAtLeast(textRect.width())
            bitmapHeight += textRect.height() + topBottomPadding
        }

        // 图片尺寸
        bitmapWidth += leftRightPadding * 2
        bitmapHeight += topBottomPadding * 1
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val realBitmapWidth = bitmapWidth.toFloat()
        val realBitmapHeight = bitmapHeight.toFloat()
        // 绘制填充
        canvas.drawRoundRect(
            RectF(0f, 0f, realBitmapWidth, realBitmapHeight),
            corner, corner,
            fillPaint
        )
        // 绘制描边
        canvas.drawRoundRect(
            RectF(
                canvasPadding / 2,
                canvasPadding / 2,
                realBitmapWidth - canvasPadding / 2,
                realBitmapHeight - canvasPadding / 2
            ), corner, corner, strokePaint
        )

        // 绘制文本
        var baseHeight = topBottomPadding
        // Bounds are measured again per line because the single textRect was overwritten by the
        // sizing loop.
        textList.forEach { text ->
            textPaint.getTextBounds(text, 0, text.length, textRect)
            val textHeight = textRect.height()
            // 基础高度 + 文本行高 + 间距
            val baseY = baseHeight + textHeight
            baseHeight += textHeight + topBottomPadding

            canvas.drawText(text, realBitmapWidth / 2, baseY.toFloat(), textPaint)
        }

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
