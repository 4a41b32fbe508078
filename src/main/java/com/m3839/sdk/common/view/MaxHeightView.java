/*
 * Scroll view that caps its own measured height. The cap comes from a layout attribute when one is
 * given, otherwise 180 dp. onMeasure clamps the parent's height to that cap before ScrollView
 * measures.
 */
package com.m3839.sdk.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import util.DimenUtils;

import res.Styleables;

/**
 * 添加了最大高度限制的 ScrollView
 */
public class MaxHeightView extends ScrollView
{
    private float heightRatio = 0.6f;
    private float maxHeight = 0;

    public MaxHeightView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Must run here so maxHeight is set before the first onMeasure.
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            // 读取配置的参数
            TypedArray array = getContext().obtainStyledAttributes(attrs, Styleables.ATTRS, 0, 0);
            maxHeight = array.getDimensionPixelSize(Styleables.MAX_HEIGHT, 0);
            array.recycle();
        }

        // A missing, zero or negative attribute falls back to 180 dp.
        if (maxHeight <= 0)
        {
            maxHeight = DimenUtils.dpToPx(context, 180f);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 限制最大高度
        if (mode == MeasureSpec.EXACTLY && height > maxHeight)
        {
            height = (int)maxHeight;
        }

        if (mode == MeasureSpec.UNSPECIFIED && height > maxHeight)
        {
            height = (int)maxHeight;
        }

        if (mode == MeasureSpec.AT_MOST && height > maxHeight)
        {
            height = (int)maxHeight;
        }

        // The original mode is kept, so with maxHeight 495 an EXACTLY 1000 spec becomes EXACTLY
        // 495, and an AT_MOST 1000 spec becomes AT_MOST 495.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }
}
