/*
 * Unit tests for the three custom views, run under Robolectric with native graphics so real pixels
 * can be inspected. MaxHeightView is measured directly under different height modes. DigitKeyboard
 * is driven by clicking its child views by position. PasswordEditText's onDraw is called on a
 * counting Canvas, and then every pixel of the result is checked.
 */
package com.m3839.sdk.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.cocos.game.R;
import com.m3839.sdk.common.view.password.DigitKeyboard;
import com.m3839.sdk.common.view.password.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    /**
     * JUnit creates a new test instance for every method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The width is fixed at 300 px exactly and the offered height is 1000 px, so only the mode
     * under test changes.
     */
    private int measuredHeight(MaxHeightView view, int mode) {
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, mode));
        return view.getMeasuredHeight();
    }

    @Test
    public void maxHeightViewCapsHeightAndKeepsTheParentsMode() {
        MaxHeightView view = new MaxHeightView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "100px").build());
        // Under EXACTLY the 1000 px offer is cut down to the 100 px cap.
        assertEquals(100, measuredHeight(view, MeasureSpec.EXACTLY));
        // AT_MOST stays AT_MOST: an empty view takes no height.
        assertEquals(0, measuredHeight(view, MeasureSpec.AT_MOST));

        View tall = new View(activity);
        tall.setMinimumHeight(2000);
        view.addView(tall);
        // A child with a 2000 px minimum height fills the AT_MOST offer, and the cap still limits
        // it to 100 px.
        assertEquals(100, measuredHeight(view, MeasureSpec.AT_MOST));

        view = new MaxHeightView(activity, null);
        // Without attributes the test expects a 180dp cap; for example, at density 2 that is 360
        // px.
        assertEquals(Math.round(180 * activity.getResources().getDisplayMetrics().density),
                measuredHeight(view, MeasureSpec.EXACTLY));
    }

    @Test
    public void digitKeyboardHidesOnlyOnBlankOrCollapseKey() {
        DigitKeyboard keyboard = new DigitKeyboard(activity, Robolectric.buildAttributeSet().build());
        ViewGroup keypad = (ViewGroup) keyboard.getChildAt(0);
        // The collapse key is the keypad's first child and the key grid its second; the grid's
        // children are in order, so their positions identify the keys.
        ViewGroup keys = (ViewGroup) keypad.getChildAt(1);

        keys.getChildAt(0).performClick(); // 1
        keys.getChildAt(11).performClick(); // delete
        assertEquals(View.VISIBLE, keyboard.getVisibility());

        keys.getChildAt(9).performClick(); // blank
        assertEquals(View.GONE, keyboard.getVisibility());

        keyboard.setVisibility(View.VISIBLE);
        keypad.getChildAt(0).performClick(); // 收起
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void passwordEditTextDrawsUnderlinesAndOneDotPerTrimmedCharacter() {
        PasswordEditText field = new PasswordEditText(activity, Robolectric.buildAttributeSet().build());
        // The surrounding spaces are trimmed away before dots are counted, leaving two characters.
        field.setText(" 12 ");
        field.setTextColor(Color.RED);
        // Laying out the field without measuring it gives onDraw a 400×100 area that matches the
        // bitmap.
        field.layout(0, 0, 400, 100);

        int[] lines = {0};
        int[] dots = {0};
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        // The anonymous Canvas counts line and circle calls but still passes them on, so the
        // bitmap holds the real drawing for the pixel check.
        field.onDraw(new Canvas(bitmap) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines[0]++;
                super.drawLine(startX, startY, stopX, stopY, paint);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots[0]++;
                super.drawCircle(cx, cy, radius, paint);
            }
        });
        // Four underlines are expected even though only two characters are present.
        assertEquals(4, lines[0]);
        assertEquals(2, dots[0]);

        // The text colour is red, yet no red shows: only the grey dots and underlines are drawn, not the digits.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 100; y++) {
                int pixel = bitmap.getPixel(x, y);
                // Grey and transparent pixels have red no greater than green, while red text would
                // have red above green and fail here.
                assertTrue(Color.red(pixel) <= Color.green(pixel));
            }
        }
    }
}
