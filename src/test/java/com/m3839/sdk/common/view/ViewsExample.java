/*
 * Renders MaxHeightView, PasswordEditText and DigitKeyboard stacked in a vertical LinearLayout on
 * a plain activity. It sizes the whole window by hand to 480×800 px, draws it into a bitmap of
 * that size and writes target/views.png. Along the way it prints the capped scroll height for a
 * quick check. It asserts nothing; the output is for looking at.
 */
package com.m3839.sdk.common.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cocos.game.R;
import com.m3839.sdk.common.view.password.DigitKeyboard;
import com.m3839.sdk.common.view.password.PasswordEditText;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Lays out the three views in a plain Activity, prints the capped height and saves the screen to
 * target/views.png. Run with: mvn -B test -Dtest=ViewsExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsExample {

    @Test
    public void show() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaxHeightView scroll = new MaxHeightView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "120dp").build());
        TextView text = new TextView(activity);
        text.setText(new String(new char[40]).replace("\0", "MaxHeightView 的内容比最大高度更长。\n"));
        scroll.addView(text);

        PasswordEditText password = new PasswordEditText(activity, null);
        password.setText("12");
        // With the background removed, only the field's own underlines and dots appear in the
        // picture.
        password.setBackground(null);
        LinearLayout.LayoutParams field = new LinearLayout.LayoutParams(400, 100);

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(scroll);
        column.addView(password, field);
        column.addView(new DigitKeyboard(activity, null));
        activity.setContentView(column);

        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view directly gives every view its final size before
        // drawing, matching the bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // The LinearLayout measures the scroll as wrap_content, and the overflowing text is
        // capped; for example, at density 2 this prints 240px.
        System.out.println("MaxHeightView measured height: " + scroll.getMeasuredHeight() + "px (maxHeight 120dp)");

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/views.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
