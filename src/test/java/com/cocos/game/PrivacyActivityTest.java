/*
 * Checks the first-run consent flow of PrivacyActivity under Robolectric. Each test launches the
 * activity, finds the dialog it showed, and acts on it by clicking the agree or disagree button or
 * a link inside the agreement text. The outcome is read from three places: the intents the
 * activity started, whether it is finishing, and the "privacy_flag" entry in the "privacy_info"
 * preferences. A saved flag of "1" is the only state that skips the dialog.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.yl.privacy.ColorIds;
import com.yl.privacy.PrivacyWebActivity;
import com.yl.privacy.StringIds;
import com.yl.privacy.UserWebActicity;
import com.yl.privacy.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private PrivacyActivity launch() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    private SharedPreferences prefs() {
        // This is the same preferences file the activity writes; Robolectric gives each test a
        // fresh application, so it starts empty unless a test fills it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("privacy_info", Activity.MODE_PRIVATE);
    }

    private void assertGameOpened(PrivacyActivity activity) {
        // The activity must both start the game activity and finish itself, so pressing back from
        // the game cannot return to the splash.
        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks that the marker is rendered as a link and returns its click handler. The foreground
     * span must start exactly at the marker and carry the link colour. Indexing [0] makes the test
     * fail if either span is missing.
     */
    private ClickableSpan link(Dialog dialog, String marker) {
        TextView content = dialog.findViewById(ViewIds.contentText);
        Spanned text = (Spanned) content.getText();
        int start = text.toString().indexOf(marker);
        ForegroundColorSpan colour = text.getSpans(start, start + marker.length(), ForegroundColorSpan.class)[0];
        assertEquals(content.getResources().getColor(ColorIds.linkColor), colour.getForegroundColor());
        assertEquals(start, text.getSpanStart(colour));
        return text.getSpans(start, start + marker.length(), ClickableSpan.class)[0];
    }

    @Test
    public void firstLaunchShowsSplashAndConsentDialogThatOnlyAButtonCloses() {
        PrivacyActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash is the first child of the content frame, and its background is expected to be
        // exactly this opaque colour.
        assertEquals(0xFF263238, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(ViewIds.contentText)).getText().toString();
        assertEquals(activity.getString(StringIds.agreementText), text);
        link(dialog, "《用户协议》");
        link(dialog, "《隐私政策》");

        // Neither an outside touch nor the back key may dismiss the dialog, so only its two
        // buttons can end the consent step.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeSavesTheFlagAndOpensTheGame() {
        PrivacyActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.agreeButton).performClick();

        assertFalse(dialog.isShowing());
        // The saved value is the string "1", which is what a later launch checks for.
        assertEquals("1", prefs().getString("privacy_flag", null));
        assertGameOpened(activity);
    }

    @Test
    public void laterLaunchGoesStraightToTheGame() {
        // commit() writes synchronously, so the flag is stored before the activity reads it on
        // launch.
        prefs().edit().putString("privacy_flag", "1").commit();
        PrivacyActivity activity = launch();

        // A null result means no dialog was created at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertGameOpened(activity);
    }

    @Test
    public void disagreeClosesWithoutGameOrSavedFlag() {
        PrivacyActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.disagreeButton).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Disagreeing must neither open the game nor record consent, so the next launch asks
        // again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs().contains("privacy_flag"));
    }

    /**
     * Shared by both link tests. It clicks the link, follows the resulting intent into the page
     * activity, and checks that the page loads an existing bundled asset. It then checks that
     * closing the page leaves the dialog and splash in place.
     */
    private void linkOpensPageThatClosesBackToDialog(String marker, Class<? extends Activity> page) throws Exception {
        PrivacyActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Calling the span's onClick directly stands in for a tap on that stretch of text.
        link(dialog, marker).onClick(dialog.findViewById(ViewIds.contentText));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the captured intent, so it receives the same extras the splash
        // sent.
        Activity opened = Robolectric.buildActivity(page, intent).setup().get();
        String url = shadowOf((WebView) opened.findViewById(ViewIds.webView)).getLastLoadedUrl();
        // The asset path is whatever follows "android_asset/" in the loaded URL; opening it throws
        // if the file is not bundled, which fails the test.
        String asset = url.substring(url.indexOf("android_asset/") + "android_asset/".length());
        opened.getAssets().open(asset).close();

        opened.findViewById(ViewIds.closeButton).performClick();
        assertTrue(opened.isFinishing());
        // Closing the page only finishes that page, and the consent dialog is still waiting on
        // return.
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void userAgreementLinkOpensItsPage() throws Exception {
        linkOpensPageThatClosesBackToDialog("《用户协议》", UserWebActicity.class);
    }

    @Test
    public void privacyPolicyLinkOpensItsPage() throws Exception {
        linkOpensPageThatClosesBackToDialog("《隐私政策》", PrivacyWebActivity.class);
    }
}
