package com.rennonex.core;

import android.graphics.Bitmap;

import com.rennonex.android.base.ImageInfoList;
import com.rennonex.ui.widget.Canvas2;
import com.rennonex.core.log.android.Logger;

/**
 * Image buffer backed by an Android bitmap.
 */

public class ImageBuffer {
	protected Bitmap bitmap = null;
	public ImageInfoList.ImageInfo callback;
	
	public ImageBuffer(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	/**
	 * Constructor for a new image.
	 * @param width
	 * @param height
	 */
	public ImageBuffer(int width, int height) {
		// On OutOfMemoryError this requests garbage collection twice with one-second sleeps,
		// blocking about two seconds. Interrupts are ignored. It then retries once, and a second
		// failure propagates to the caller.
		try {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			for (int i = 0; i < 2; ++i) {
				System.gc();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e2) {}
			}
			
			Logger.info("ERROR> Failed creating an image of size " + width + "x" + height + ". Trying again");
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
	}
	
	/**
	 * Returns width of the given image.
	 * @return 	The width in pixels.
	 */
	public int getWidth() {
		if (callback != null) {}
		
		// After recycle() the bitmap is null, and the size reads -1.
		return bitmap == null ? -1 : bitmap.getWidth();
	}
	
	/**
	 * Returns height of the given image.
	 * @return 	The height in pixels.
	 */
	public int getHeight() {
		if (callback != null) {}
		return bitmap == null ? -1 : bitmap.getHeight();
	}
	
	/**
	 * The argument is ignored. This reports this buffer's own size.
	 */
	public int widthOf(Object targetImage) {
		return getWidth();
	}
	
	public int heightOf(Object targetImage) {
		return getHeight();
	}
	
	/**
	 * Extracts an area of the image into an array of integers. These integers are in the ARGB format.
	 * @param srcX X coordinate in the image of the upper left corner of the requested area.
	 * @param srcY Y coordinate in the image of the upper left corner of the requested area.
	 * @param srcW Width of the requested area.
	 * @param srcH Height of the requested area.
	 * @param pixels Output array. Must have size >= destWidth*destHeight.
	 * @param destOffset Offset at which the extracted values are placed in the pixel array.
	 * @param destWidth Width of the rectangular area that is used in the pixel array.
	 */
	public void getPixels(int srcX, int srcY, int srcW, int srcH, int[] pixels, int destOffset, int destWidth) {
		bitmap.getPixels(pixels, destOffset, destWidth, srcX, srcY, srcW, srcH);
	}
	
	/**
	 * Sets an area of the image from an array of integers. These integers are in the ARGB format.
	 * @param destX X coordinate in the image of the desired upper left corner of the modified area.
	 * @param destY Y coordinate in the image of the desired upper left corner of the modified area.
	 * @param width Width of the modified area.
	 * @param height Height of the modified area.
	 * @param pixels Input array of ARGB pixels. This should have size >= sourceWidth*height.
	 * @param sourceOffset Offset at which the input values are placed in the pixel array.
	 * @param sourceWidth Width of the rectangular area that is used in the pixel array.
	 */
	public void setPixels(int destX, int destY, int width, int height, int[] pixels, int sourceOffset, int sourceWidth) {
		// When the source stride is narrower than the area, the rows are copied one at a time with
		// stride width.
		if (sourceWidth < width) {
			// Sometimes sourceWidth is smaller than the width of the pixel we want to add.
			// At this point assume that the pixel data is in a consecutive (non wrapping) order.
			// I.e. pixel[3] is placed on the next line with the same x position as pixel[2],
			//      pixel[4] is placed on the next line...
			for (int y = 0; y < height; ++y) {
				bitmap.setPixels(pixels, sourceOffset + y * width, width, destX, destY + y, width, 1);
			}
		} else {
			// Normal case: rows in pixels are sourceWidth apart, starting at sourceOffset.
			bitmap.setPixels(pixels, sourceOffset, sourceWidth, destX, destY, width, height);
		}
	}
	
	public void scale(int w, int h, boolean filter) {
		Logger.info("w " + w + "h " + h + "filter " + filter);
		if (bitmap != null) {
			// The scaled copy is created before the old bitmap is recycled, so the buffer only
			// ever holds a usable bitmap.
			Bitmap newSurface = Bitmap.createScaledBitmap(bitmap, w, h, filter);
			bitmap.recycle();
			bitmap = newSurface;
		}
	}
	
	public Canvas2 getRenderData() {
		// Always null for this class.
		return null;
	}
	
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			// Nulling the field makes later recycle() calls do nothing.
			bitmap = null;
		}
	}
}
