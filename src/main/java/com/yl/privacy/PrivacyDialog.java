/*
 * Non-cancelable consent dialog that turns the two bracketed titles in the agreement text into
 * tappable links. Every tap, on a link or a button, goes to a single ChoiceListener as an int
 * code. The layout and spans are built in onCreate, so they exist only after the first show.
 */
package com.yl.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class PrivacyDialog extends AlertDialog {

    private Context context = null;

    private ChoiceListener listener = null;

    /**
     * Static, so the offsets are shared by all instances and overwritten each time a dialog builds
     * its view.
     */
    private static int userAgreementStart;
    private static int userAgreementEnd;
    private static int privacyStart;
    private static int privacyEnd;

    private TextView contentView = null;

    public PrivacyDialog(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialogLayout); // 设置布局

        initView();
    }

    private void initView() {
        contentView = findViewById(ViewIds.contentText); // 获取内容

        String agreementText = context.getResources().getString(StringIds.agreementText); // 获取协议内容

        // Each bracketed title is six characters including its brackets, so end is start plus 6;
        // the text must contain both titles, since indexOf gives -1 otherwise and setSpan would
        // reject that range.
        userAgreementStart = agreementText.indexOf("《用户协议》");
        userAgreementEnd = userAgreementStart + 6;

        privacyStart = agreementText.indexOf("《隐私政策》");
        privacyEnd = privacyStart + 6;

        Log.e("initView", "initView: " + agreementText);

        SpannableString contentText = new SpannableString(agreementText);

        // 设置超链接的显示颜色
        ForegroundColorSpan userColor = new ForegroundColorSpan(context.getResources().getColor(ColorIds.linkColor));
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(context.getResources().getColor(ColorIds.linkColor));

        // Underlines are separate spans over start+1 to end-1, the four inner characters, because
        // the ClickableSpans below turn their own underline off; the brackets stay coloured but
        // not underlined.
        UnderlineSpan userUnderline = new UnderlineSpan();
        UnderlineSpan privacyUnderline = new UnderlineSpan();

        // 设置超链接的事件
        ClickableSpan userClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onChoice(ChoiceListener.USER_CLICK); // 回调用户点击事件
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 不显示下划线
                ds.setColor(context.getResources().getColor(ColorIds.linkColor)); // 设置文本颜色
                ds.clearShadowLayer(); // 清除阴影效果
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onChoice(ChoiceListener.PRIVACY_CLICK); // 回调隐私协议点击事件
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(ColorIds.linkColor)); // 设置文本颜色
                ds.setUnderlineText(false); // 不显示下划线
                ds.clearShadowLayer(); // 清除阴影效果
            }
        };
        // Button taps go through the same listener as link taps, using the agree and disagree
        // codes.
        findViewById(ViewIds.agreeButton).setOnClickListener((v) -> {
            onAgreeClick(v);
        }); // 同意按钮
        findViewById(ViewIds.disagreeButton).setOnClickListener((v) -> {
            onDisagreeClick(v);
        }); // 不同意按钮

        // If the user title starts at index 10, colour and click cover 10 to 16, and the underline
        // covers 11 to 15.
        contentText.setSpan(userColor, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setSpan(userUnderline, userAgreementStart + 1, userAgreementEnd - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setSpan(userClick, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        contentText.setSpan(privacyColor, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setSpan(privacyUnderline, privacyStart + 1, privacyEnd - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentText.setSpan(privacyClick, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would render but ignore taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance()); // 绑定onClick事件
        contentView.setHighlightColor(context.getResources().getColor(android.R.color.transparent)); // 设置背景为透明，消除点击超链接之后的高亮显示
        contentView.setText(contentText);

        // Back presses and outside taps are ignored, leaving the two buttons as the user's way
        // out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void onAgreeClick(View v) {
        listener.onChoice(ChoiceListener.AGREE_CLICK);
    }

    private void onDisagreeClick(View v) {
        listener.onChoice(ChoiceListener.DISAGREE_CLICK);
    }

    /**
     * Must be called before the user taps anything; every tap handler calls the listener without a
     * null check.
     */
    public void setChoiceListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Codes passed to onChoice: 1 and 2 for the two links, 3 for agree, 4 for disagree.
     */
    public interface ChoiceListener {
        int USER_CLICK = 1;
        int PRIVACY_CLICK = 2;
        int AGREE_CLICK = 3;
        int DISAGREE_CLICK = 4;

        void onChoice(int type);
    }
}
