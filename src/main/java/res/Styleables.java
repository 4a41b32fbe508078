/*
 * Exposes the MaxHeightView attribute array and its maxHeight index, so views read them without
 * importing R.
 */
package res;

import com.cocos.game.R;

/**
 * MaxHeightView's styleable and the index of its maxHeight attribute, from the generated resource
 * table.
 */
public abstract class Styleables {
    public static int[] ATTRS = R.styleable.MaxHeightView;
    public static int MAX_HEIGHT = R.styleable.MaxHeightView_maxHeight;
}
