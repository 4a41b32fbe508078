/*
 * Number keyboard view that inflates its key layout into itself and sends every leaf view's clicks
 * to onClick, where a blank key or the collapse label hides the keyboard.
 */
package com.m3839.sdk.common.view.password;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.Layouts;

public class DigitKeyboard extends LinearLayout implements View.OnClickListener {

    public DigitKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come first, because the listener walk below only sees children that
        // already exist.
        inflate(context, Layouts.DIGIT_KEYBOARD, this);

        // 设置子控件的事件
        setChildViewOnclick(this);
    }

    /**
     * Walks the tree depth first; containers are recursed into and never get the listener, so only
     * leaf views report clicks.
     */
    private void setChildViewOnclick(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                setChildViewOnclick((ViewGroup) childView);
            } else {
                childView.setOnClickListener(this);
            }
        }
    }

    public void setOnDigitKeyboardClickListener(OnDigitKeyboardClickListener listener) {

    }

    @Override
    public void onClick(View view) {
        // Button subclasses TextView, so text keys of either kind land in this branch.
        if (view instanceof TextView) {
            String s = ((TextView) view).getText().toString();

            // 点击空白键或“收起”时隐藏键盘
            if (TextUtils.isEmpty(s) || "收起".equals(s)) {
                // GONE also frees the keyboard's layout space.
                setVisibility(GONE);
            }
        } else if (view instanceof ImageView) {

        }
    }

    public interface OnDigitKeyboardClickListener {
    }
}
