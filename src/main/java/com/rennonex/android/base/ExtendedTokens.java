package com.rennonex.android.base;

/**
 * A package path that, when set, replaces the configured download path.
 */
public class ExtendedTokens {
    public static volatile String value;
}
