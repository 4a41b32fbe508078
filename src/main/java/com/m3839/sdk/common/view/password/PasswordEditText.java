/*
 * Numeric input that draws its own password cells instead of the typed text. onDraw splits the
 * width into passwordLength cells and draws underlines or a bordered box with dividers, depending
 * on style. It then draws one filled dot per entered character. Sizes are declared in dp,
 * converted to pixels once in the constructor, and then used to build the paints.
 */
package com.m3839.sdk.common.view.password;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 密码输入框，通过绘制实现。
 */
@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText {
    private static final int darkTextColor = Color.parseColor("#333333");
    private static final int grayColor = Color.parseColor("#d1d2d6");
    private static final int lineGrayColor = Color.parseColor("#e5e5e5");

    /** 密码圆点颜色 */
    private int dotColor = darkTextColor;
    /** 密码长度 */
    private int passwordLength = 4;
    /** 密码圆点半径 */
    private int dotRadius = 4;
    /** 底部下划线粗细 */
    private int underlineStroke = 2;
    /** 密码底部下划线颜色 */
    private int underlineColor = lineGrayColor;
    private int borderColor = grayColor;
    /** 边框粗细 */
    private int borderWidth = 1;
    /** 边框圆角 */
    private int cornerRadius = 0;
    private int dividerColor = borderColor;
    private int dividerWidth = 1;

    private Paint borderPaint;
    private Paint dividerPaint;
    private Paint dotPaint;
    private Paint underlinePaint;

    /**
     * Recomputed on every draw from the current width, so they follow size changes.
     */
    private int itemWidth;
    private int underlineWidth;

    /** 密码输入框样式，1-横线样式，2-方形样式 */
    private int style = 1;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Order matters: the paints read the stroke widths, which must already be in pixels.
        initAttributes(context, attrs);

        initPaints();

        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Truncates toward zero; at density 2.75, 4 dp gives 11 px and 2 dp gives 5 px (5.5
     * truncated).
     */
    private float dpToPx(int dip) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip,
                this.getResources().getDisplayMetrics());
    }

    /**
     * Converts the dp defaults in place, so it must run only once; a second call would scale the
     * pixel values again.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // PasswordEditText的默认值直接在定义的时候进行赋值

        // 将dp转为px
        dotRadius = (int) dpToPx(dotRadius);
        dividerWidth = (int) dpToPx(dividerWidth);
        borderWidth = (int) dpToPx(borderWidth);
        underlineStroke = (int) dpToPx(underlineStroke);
    }

    private void initPaints() {
        // 边框画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);

        // 分割线画笔
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setDither(true);
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerPaint.setColor(dividerColor);

        // 密码圆点画笔
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setDither(true);
        underlinePaint.setColor(underlineColor);
        underlinePaint.setStrokeWidth(underlineStroke);
    }

    /**
     * super.onDraw is not called, so the EditText's own text and cursor are never painted; only
     * the shapes below are.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 计算每个密码输入框的宽度
        int totalDividerWidth = dividerWidth * (passwordLength - 1);
        int totalBorderWidth = borderWidth * 2;
        int contentWidth = getWidth() - totalDividerWidth - totalBorderWidth;
        // At width 400 px and density 1: dividers total 3, borders 2, content 395, itemWidth 98 by
        // integer division, and underlineWidth is 98 - 16 = 82.
        itemWidth = contentWidth / passwordLength;
        underlineWidth = itemWidth - 8 * totalBorderWidth;

        // 绘制边框和分割线
        /**
         * 1、绘制边框
         * 2、绘制密码之间的分割线
         * 3、绘制密码
         */
        // 绘制下划线的模式
        if (style == 1) {
            drawUnderlines(canvas);

             // 绘制边框、分割线方形模式
        } else {
            drawBorder(canvas);
            drawDividers(canvas);
        }

        drawDots(canvas);
    }

    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < passwordLength; i ++) {
            // 左下角
            int x = borderWidth * 8 + itemWidth * i;
            int y = getHeight() - borderWidth;

            // 右下角
            int stopX = x + underlineWidth;
            int stopY = y;

            canvas.drawLine(x, y, stopX, stopY, underlinePaint);
        }
    }

    /**
     * 1、圆角矩形
     * 2、矩形
     */
    private void drawBorder(Canvas canvas) {
        // Inset by borderWidth on each side so the stroke, which is centred on the rectangle's
        // edge, is not clipped by the view bounds.
        RectF borderRect = new RectF(borderWidth, borderWidth,
                getWidth() - borderWidth, getHeight() - borderWidth);

        // 直接绘制矩形
        if (cornerRadius == 0) {
            canvas.drawRect(borderRect,  borderPaint);

        // 绘制圆角矩形
        } else {
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    private void drawDividers(Canvas canvas) {
        // 总共需要几个分割线
        for (int i = 0; i < passwordLength - 1; i ++) {
            // Divider i sits after i+1 cells and i earlier dividers; with the numbers above, x is
            // 99, 198 and 297.
            int dividerX = borderWidth + itemWidth * (i + 1) + i * dividerWidth;
            int startY = borderWidth;
            int stopY = getHeight() - borderWidth;
            canvas.drawLine(dividerX, startY, dividerX, stopY, dividerPaint);
        }
    }

    private void drawDots(Canvas canvas) {
        // The trimmed length of the current text sets the number of dots; an empty field draws
        // none.
        int count = getText().toString().trim().length();

        // 横线样式：圆点位于下划线中间
        if (this.style == 1) {
            for (int i = 0; i < count; i++) {
                int startX = borderWidth * 8 + itemWidth * i;
                // Centres each dot on its underline at half the view height; with the numbers
                // above, x is 49, 147, 245 and 343.
                int centerX = startX + underlineWidth / 2;
                canvas.drawCircle(centerX, getHeight() / 2, dotRadius, dotPaint);
            }
        // 方形样式
        } else {
            for (int i = 0; i < count; i++) {
                int centerX = borderWidth + itemWidth * (i + 1) + i * dividerWidth;
                canvas.drawCircle(centerX, getHeight() / 2, dotRadius, dotPaint);
            }
        }
    }

    public void setOnPasswordFullListener(OnPasswordFullListener listener) {

    }

    /**
     * 密码输入完成的回调
     */
    public interface OnPasswordFullListener {
    }
}
