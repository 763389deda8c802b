/*
 * Holds a single public integer constant whose value is zero.
 */
package com.tellarel.theleague;

public class DefaultValues {
    public static final int ZERO = 0;
}
