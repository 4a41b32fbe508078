/*
 * Splash screen that gates startup on privacy consent. Once consent is saved, later launches skip
 * the dialog. Subclasses supply the ad setup hook and the jump to the next screen.
 */
package com.yl.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class PrivacyBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.splashLayout); // 设置启动页布局

        // 广告初始化
        initADManager();

        // readPref returns an empty string when the flag was never saved, so a first launch, or
        // one after declining, shows the dialog.
        if ("1".equals(readPref("privacy_flag"))) {
            startGame();
        } else {
            showPrivacyDialog();
        }
    }

    private void savePref(String name,String val){
        getSharedPreferences("privacy_info",MODE_PRIVATE).edit().putString(name, val).apply();
    }

    private String readPref(String name){
        return getSharedPreferences("privacy_info",MODE_PRIVATE).getString(name,"");
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.show();

        // Links and buttons call the listener on tap, so it must be set before any input arrives.
        dialog.setChoiceListener((choice) -> handleChoice(dialog, choice));
    }

    private void handleChoice(PrivacyDialog dialog, int choice) {
        switch (choice) {
            case PrivacyDialog.ChoiceListener.USER_CLICK: // 用户协议
                // The dialog stays open, so closing the page returns the user to it.
                openUserAgreement();
                break;
            case PrivacyDialog.ChoiceListener.PRIVACY_CLICK: // 隐私政策
                openPrivacyPolicy();
                break;
            case PrivacyDialog.ChoiceListener.AGREE_CLICK: // 同意
                dialog.dismiss();

                startGame();

                break;
            case PrivacyDialog.ChoiceListener.DISAGREE_CLICK: // 不同意
                dialog.dismiss();

                // Declining saves nothing, so the dialog appears again on the next launch.
                finish();

                break;
        }
    }

    private void openPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyWebActivity.class));
    }

    private void openUserAgreement() {
        startActivity(new Intent(this, UserWebActicity.class));
    }

    protected abstract void initADManager();

    protected void startGame() {
        // Consent is recorded before control leaves this screen; apply writes asynchronously.
        savePref("privacy_flag", "1");

        jump();
    }

    protected abstract void jump();
}
