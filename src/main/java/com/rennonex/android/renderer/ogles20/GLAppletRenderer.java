/*
 * Drives GLES20 drawing for a GLSurfaceView through a shared GLCanvas. On the GL thread,
 * onSurfaceCreated loads materials and queries the maximum texture size. onSurfaceChanged sets the
 * viewport and a top-left-origin orthographic projection. onDrawFrame runs the frame callback
 * under the GlState lock while active, and clears to transparent black otherwise. Host lifecycle
 * calls resume or pause the surface view and drop GL resources under the same lock. A pending
 * screenshot is taken right after the callback by reading the back buffer into a bitmap and
 * writing it to external storage as PNG.
 */
package com.rennonex.android.renderer.ogles20;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.View;

import com.ixledor.slots.R;
import com.rennonex.android.renderer.ViewRenderer;
import com.rennonex.core.log.android.Logger;
import com.rennonex.gl.texture.TextureManager;
import com.rennonex.mvc.component.FrameCallbackView;
import com.rennonex.ui.widget.GUITopContainer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLAppletRenderer extends ViewRenderer implements GLSurfaceView.Renderer, FrameCallbackView {
	private boolean surfaceLost;
	private GlTexture glResources;
	private Runnable frameCallback;
	private boolean active;

	private boolean screenshotPending = false;
	private String screenshotDir  = "glScreenshots";
	private String screenshotName = "current";
	private Bitmap lastScreenshot = null;
	private GLCanvas canvas;
	
	@SuppressLint("NewApi")
	public GLAppletRenderer(Context context, View view, GLCanvas canvas) {
		super(context, view);
		
		EglConfigs.log("** GL : Applet Renderer Created");
		
		this.canvas = canvas;
	}
	
	/**
	 * The path joins directory and name, inserting a slash only if the directory doesn't end with
	 * one and the name doesn't start with one. ".png" is appended unless already present, so
	 * "glScreenshots" plus "current" gives "glScreenshots/current.png". Errors are logged, never
	 * thrown.
	 */
	private void saveScreenshot(String directory, String name) {
		final int width  = getViewWidth();
		final int height = getViewHeight();
		final int pixels[] = readPixels();
		
		lastScreenshot = null;
		final Bitmap bufferShot = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		
		final String prefix = directory != "" && !directory.endsWith("/") && !name.startsWith("/") ? directory + "/" : directory;
		final String path = prefix + name + (name.endsWith(".png") ? "" : ".png");

		// dir is built from the raw directory, while file uses the joined path. mkdirs runs first
		// so that createNewFile has a parent folder.
		final java.io.File dir = new File(Environment.getExternalStorageDirectory() + "/" + directory);
		final java.io.File file = new File(Environment.getExternalStorageDirectory() + "/" + path);

	     try {
	            dir.mkdirs();
	            file.createNewFile();
	            BufferedOutputStream bos = null;
	            try {
	                bos = new BufferedOutputStream(new FileOutputStream(file));
	                bufferShot.compress(Bitmap.CompressFormat.PNG, 100, bos);
	                bos.flush();
	                }
	            finally {
	            	if (bos != null)
	            		bos.close();
	            }
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	            Logger.info("Saving screenshot to " + path + " failed: " + e.getMessage());
	        }
	}
	
    /**
     * Bottom is height and top is 0, so y grows downward as in view coordinates. On a 480x800
     * surface, point (0,0) is the top-left corner and (480,800) the bottom-right.
     */
    private void setViewportAndProjection(int width, int height) {
    	canvas.setViewport(0, 0, width, height);
    	canvas.setOrthoProjection(0, width, height, 0, 0, 1);
    }
	private void clearResources() {
		glResources.recycle();
	}
	
	/**
	 * Reads the whole back buffer as RGBA bytes. On OutOfMemoryError it asks for a collection,
	 * waits 200 ms and retries the allocation once. A second failure propagates to the caller.
	 */
	private int[] readPixels() {
		final int width = getViewWidth(), height = getViewHeight();
		int size = width * height;
		
		// extract image data from the backbuffer
		int rawBuffer[];
		try {
			rawBuffer = new int[size];
		} catch (OutOfMemoryError e) {
			System.gc();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
			}
			rawBuffer = new int[size];
		}
		// Rewinding ensures glReadPixels fills the array from index 0.
		IntBuffer buffer = IntBuffer.wrap(rawBuffer);
		buffer.position(0);
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
		
		int oldPixels[] = null;
		final boolean useOld = lastScreenshot != null && lastScreenshot.getWidth() == width && lastScreenshot.getHeight() == height;
		
		if(useOld) {
			oldPixels = new int[size];
			IntBuffer oldPixelBuffer = IntBuffer.wrap(oldPixels);
			lastScreenshot.copyPixelsToBuffer(oldPixelBuffer);
		}
		
		// flip the scanlines and swap the RB channels (bitmap has different format)
		final int pixels[] = new int[size];
		int multChannels;
		for (int h = 0, i = 0; h < height; h++) {
			for (int w = 0; w < width; w++, i++) {
				final int pixel = rawBuffer[i];
				// Swaps the byte in bits 0-7 with the one in bits 16-23, exchanging red and blue
				// for the Bitmap layout while alpha and green stay put. For example, 0xFF0000FF
				// becomes 0xFFFF0000.
				final int backBufferPixel = (pixel & 0xFF00FF00) | ((pixel << 16) & 0x00FF0000) | ((pixel >> 16) & 0x000000FF);
				// GL rows start at the bottom of the image, so source row h is written to bitmap
				// row height-h-1. With height 4, GL row 0 lands in row 3.
				final int pixelPos = w + (height - h - 1) * width;
				if(useOld) {
					final int newPixel = oldPixels[pixelPos];
					// The right shift keeps the sign, so alphas of 128 and above come out
					// negative. Adding 256 restores 0-255; for example, 0xFF gives -1, then 255.
					int newAlpha = (newPixel & 0xFF000000)>>24;
					if(newAlpha < 0)
						newAlpha += 256;
					final float newAlphaFac = newAlpha / 255f;
					// Each channel becomes (1-a) times the frame value plus a times the earlier
					// pixel's value, where a is the earlier pixel's alpha. The result is forced
					// opaque.
					multChannels = (int)((1f - newAlphaFac) * (backBufferPixel & 0x000000FF) + ((newPixel & 0x00FF0000)>>16) * newAlphaFac) & 0x000000FF
							| 0xFF000000
							| ((int)((1f - newAlphaFac) * ((backBufferPixel & 0x00FF0000)>>16) +  (newPixel & 0x000000FF) * newAlphaFac)<<16 & 0x00FF0000)
							| ((int)((1f - newAlphaFac) * ((backBufferPixel & 0x0000FF00)>>8) +  ((newPixel & 0x0000FF00)>>8) * newAlphaFac)<<8 & 0x0000FF00);
				} else {
					multChannels = backBufferPixel;
				}
				pixels[pixelPos] = multChannels;
			}
		}
		
		return pixels;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The view reference may have no target. Both checks skip resuming when it is gone.
		if(viewRef != null && viewRef.get() != null) {
			GLSurfaceView glLayout = (GLSurfaceView) viewRef.get();
			glLayout.onResume();
		}
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		
		// initialize GL viewport and set projection matrix
		setViewportAndProjection(width, height);
	}
	
	public void loadMaterials(Context context) {
		Material.init(context, R.xml.gl_materials);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(viewRef != null && viewRef.get() != null) {
			// Textures are told to reload before the surface pauses, because pausing a
			// GLSurfaceView may discard its GL context.
			TextureManager.reloadTextures();
			((GLSurfaceView) viewRef.get()).onPause();
		}
	}

	@Override
	public void onResume2() {
		super.onResume2();
		// Marks the surface lost and drops glResources inside the lock that onDrawFrame holds, so
		// a frame callback never sees the two half-updated.
		synchronized (GlState.getLock()) {
			surfaceLost = true;
			glResources = null;
		}
	}

	@Override
	public void onPause2() {
		super.onPause2();
		// Recycling happens under the render lock so a running frame callback cannot use textures
		// while they are freed.
		synchronized (GlState.getLock()){
			if(glResources != null)
				clearResources();
			glResources = null;
			GUITopContainer.setLayoutSuspended(false);
		}
	}
	
	@Override
	public void onDestroy() {
		GlState.releaseAll();
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		if(active) {
			if (frameCallback != null) {
				// The callback holds the GlState lock that onResume2 and onPause2 also take, so GL
				// resources are never dropped mid-frame.
				synchronized (GlState.getLock()) {
					frameCallback.run();
				}
			}
			// Captured after the callback so the back buffer holds this frame's drawing. The flag
			// is cleared first, so a failed save is not retried every frame.
			if(screenshotPending) {
				screenshotPending = false;
				saveScreenshot(screenshotDir, screenshotName);
			}
		} else {
			canvas.clearScreen(0.0f, 0.0f, 0.0f, 0.0f);
		}
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		setSize(width, height);		
		return;
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Runs each time a new surface is created, because GL objects from an earlier context do
		// not survive.
		loadMaterials(contextRef.get());
		canvas.glState.queryMaxTextureSize();
	}
	
	@Override
	public void setActive(boolean active) {
		this.active = active;
	}
	
	@Override
	public void setFrameCallback(Runnable frameCallback) {
		this.frameCallback = frameCallback;
	}
}
