/*
 * Exposes the digit keyboard's layout id to the library's code.
 */
package res;

import com.cocos.game.R;

/**
 * Layout ids of the views library, from the generated resource table.
 */
public abstract class Layouts {
    public static int DIGIT_KEYBOARD = R.layout.digit_keyboard;
}
