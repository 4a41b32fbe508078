/*
 * Game entry screen built on the privacy consent flow; its ad setup hook does nothing.
 */
package com.cocos.game;

import android.content.Intent;

import com.yl.privacy.PrivacyBaseActivity;

public class PrivacyActivity extends PrivacyBaseActivity {

    @Override
    protected void initADManager() {

    }

    @Override
    protected void jump() {
        startActivity(new Intent(this, AppActivity.class));
        // Finishing removes this splash screen from the back stack.
        finish();
    }

}
