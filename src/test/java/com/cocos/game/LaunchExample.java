/*
 * Runs the consent flow once under Robolectric with native graphics, so it doubles as a visual
 * check rather than an assertion test. It starts the splash activity, reads the dialog's three
 * text views, then paints the activity and the dialog window into one bitmap and writes it as a
 * PNG.
 */
package com.cocos.game;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.yl.privacy.ViewIds;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android's launcher would, prints the consent dialog and saves the screen to
 * target/launch.png. Run with: mvn -B test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // setup() drives the activity through create, start and resume, and on a first launch the
        // consent dialog is shown during that pass.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The dialog lives in its own window, so it is found through Robolectric's record of the
        // latest dialog rather than in the activity's views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[] {ViewIds.contentText, ViewIds.disagreeButton, ViewIds.agreeButton}) {
            System.out.println(((TextView) dialog.findViewById(id)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        View window = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The dialog window is drawn centred on the activity; for example, a 1080 px screen and an
        // 880 px window give a 100 px left offset.
        canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality argument has no effect; the target directory must
            // already exist or the stream fails to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
