/*
 * Declares no members, so implementing it only tags a class with this type.
 */
package com.rennonex.ui.widget;

public interface Marked { }
