package com.rennonex.core.bitmap;

import android.graphics.Bitmap;

import com.rennonex.core.ImageBuffer;

/**
 * ARGB format image buffer.
 * @see ImageBuffer
 */
public class ArgbImageBuffer extends ImageBuffer {
	/*** Public Constants ***/
	public static final Bitmap.Config ARGB_CONFIG = Bitmap.Config.ARGB_8888;
	
	/*** Constructor ***/
	public ArgbImageBuffer (int width, int height, Bitmap.Config imageFormat) {
		// Allocation goes through ImageBuffer, which always creates an ARGB_8888 bitmap of this
		// size.
		super (width, height);
	}

}
