/*
 * Shared Matrix subclass instance from the default constructor, which starts as identity.
 */
package com.rennonex.core.matrix;

import android.graphics.Matrix;

public class IdentityMatrix extends Matrix {
	public static final IdentityMatrix IDENTITY = new IdentityMatrix ();
}
