/*
 * View ids looked up with findViewById by the privacy dialog and both web pages.
 */
package com.yl.privacy;

public abstract class ViewIds {
    public static int agreeButton = 2131165210;
    public static int disagreeButton = 2131165291;
    public static int contentText = 2131165369;
    public static int closeButton = 2131165234;
    public static int webView = 2131165296;
}
