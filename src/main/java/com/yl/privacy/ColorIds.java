/*
 * Holds the link colour resource id used by PrivacyDialog's spans.
 */
package com.yl.privacy;

public abstract class ColorIds {
    public static int linkColor = 2130968612;
}
