/*
 * Converts dp values to whole pixels for the current display.
 */
package util;

import android.content.Context;

public abstract class DimenUtils {

    /**
     * The pixel size of a dp value on the context's display, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds; at density 1.5, 3dp gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
