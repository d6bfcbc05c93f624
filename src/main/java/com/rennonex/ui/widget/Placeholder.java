/*
 * Declares an empty class with no fields or methods.
 */
package com.rennonex.ui.widget;

public class Placeholder
{
}
