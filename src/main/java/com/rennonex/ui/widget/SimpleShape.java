/*
 * Behaves exactly as TransformedShape and adds no members.
 */
package com.rennonex.ui.widget;

public class SimpleShape extends TransformedShape {
}
