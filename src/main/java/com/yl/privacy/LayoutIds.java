/*
 * Layout resource ids for the privacy dialog, both web pages and the splash screen.
 */
package com.yl.privacy;

public abstract class LayoutIds {
    public static int dialogLayout = 2131296287;
    public static int userWebLayout = 2131296286;
    public static int privacyWebLayout = 2131296284;
    public static int splashLayout = 2131296285;
}
