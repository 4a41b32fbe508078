/*
 * Full-screen page that loads the user agreement HTML from the app's assets into a WebView, with a
 * close button that finishes the activity.
 */
package com.yl.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class UserWebActicity extends Activity {
    private ImageButton closeButton = null;
    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.userWebLayout); // 设置布局

        closeButton = findViewById(ViewIds.closeButton); // 获取关闭按钮
        webView = findViewById(ViewIds.webView); // 获取WebView

        webView.loadUrl("file:android_asset/user.html"); // 加载用户协议

        initCloseButton();
    }

    private void initCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to the screen that started this one, with its dialog still
                // showing.
                finish();
            }
        });
    }
}
