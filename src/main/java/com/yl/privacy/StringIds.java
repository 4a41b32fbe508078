/*
 * Holds the string resource id of the dialog's agreement text.
 */
package com.yl.privacy;

public abstract class StringIds {
    public static int agreementText = 2131427402;
}
