/*
 * Loads image assets into GlTexture objects and tells registered listeners when GL textures must
 * be rebuilt or dropped. Static state ties it together: setGlView supplies the GLSurfaceView whose
 * queueEvent carries each asynchronous upload and each listener notification to the GL thread, so
 * with no view set those paths queue nothing. Bitmap files are decoded by BitmapLoader and passed
 * to uploadBitmap, while the PKM helpers read ETC1 headers and data into direct buffers for the
 * uploadEtc1 methods. cacheTexture records texture settings under the name given to setCacheName.
 */
package com.rennonex.gl.texture;

import android.graphics.Bitmap;
import android.opengl.ETC1;
import android.opengl.GLSurfaceView;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.BitmapLoader;
import com.rennonex.android.base.ImageInfoList;
import com.rennonex.android.base.ImageInfoList.ImageInfo;
import com.rennonex.android.base.ImageInfoLoader;
import com.rennonex.android.base.gfx.animation.AtlasAnimation;
import com.rennonex.android.renderer.ogles20.GlState;
import com.rennonex.android.renderer.ogles20.GlTexture;
import com.rennonex.android.renderer.ogles20.Material;
import com.rennonex.android.renderer.ogles20.PkmTexture;
import com.rennonex.core.ImageBuffer;
import com.rennonex.core.Pair2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Keeps track of all our Textures, and makes sure notifications 
 * are sent when a surface is (re)created.
 */

public class TextureManager {
	/**
	 * Set by setGlView and cleared by shutdown; every queued upload and listener notification is
	 * skipped while it is null.
	 */
	private static GLSurfaceView glView = null;
	/**
	 * Listeners notified by reloadTextures and suspendTextures, each through its own queued event.
	 */
	private static LinkedList<TextureListener> listeners = new LinkedList<TextureListener>();
	
	// imageinfo used for caching
	private static String cacheName;
	
    /**
     * Given the pkm header, extract encoded data size.
     */
    public static int getEtc1DataSize(ByteBuffer pkmBuffer) {
        // A header that fails ETC1 validation yields 0 instead of a size.
        if (ETC1.isValid(pkmBuffer)) {
            final int width = ETC1.getWidth(pkmBuffer);
            final int height = ETC1.getHeight(pkmBuffer);
            return ETC1.getEncodedDataSize(width, height);
        } else {
            return 0;
        }
    }
	
	
	public static ImageBuffer loadTexture(String filename, int requestedWidth, int requestedHeight, boolean loadAsync) {		
		return loadTextureFile(filename, requestedWidth, requestedHeight, !loadAsync);
	}
	
	public static AtlasAnimation createRenderer() {
		return new PkmTexture();
	}

	/**
	 * Uploads into the given texture, or into a new one when texture is null; a null bitmap
	 * returns null. In async mode the upload and optional recycle run later on the GL thread, so
	 * the returned texture may not hold data yet, and with no view set nothing is queued at all.
	 */
	public static GlTexture uploadBitmap(GlTexture texture, final Bitmap bitmap, final boolean autoRecycle, boolean loadAsync) {
		final GlTexture target;
		
		if(bitmap != null) {
			if(texture != null) {
				target = texture;
			} else {
				target = new GlTexture();
			}
			if(loadAsync) {
				if(glView != null) {
					glView.queueEvent(new Runnable() {
						@Override
						public void run() {
							// Recycling follows the upload so the bitmap is still valid while it
							// is loaded.
							target.loadFromBitmap(bitmap);
							if(autoRecycle) {
								bitmap.recycle();
							}
						}
					});
				}
			} else {
				target.loadFromBitmap(bitmap);
				if(autoRecycle) {
					bitmap.recycle();
				}
			}
		} else {
			target = null;
		}
		
		return target;
	}

	/**
	 * The texture is not created here; both buffers must be non-null for anything to load,
	 * otherwise the texture is returned unchanged.
	 */
	public static GlTexture uploadEtc1Alpha(GlTexture texture, final ByteBuffer etc1Data, final ByteBuffer alphaData, boolean loadAsync) {
		final GlTexture target = texture;
		
		if(loadAsync) {
			if(glView != null) {
				glView.queueEvent(new Runnable() {
					@Override
					public void run() {
						if(etc1Data != null && alphaData != null) {
							target.loadEtc1Alpha(etc1Data, alphaData);
						}
					}
				});
			}
		} else {
			if(etc1Data != null && alphaData != null) {
				target.loadEtc1Alpha(etc1Data, alphaData);
			}
		}
		
		return target;
	}

	public static GlTexture uploadEtc1(GlTexture texture,	final ByteBuffer etc1Data, final ByteBuffer alphaData, boolean loadAsync) {
		final GlTexture target = texture;
		
		if(loadAsync) {
			if(glView != null) {
				glView.queueEvent(new Runnable() {
					@Override
					public void run() {
						if(etc1Data != null && alphaData != null) {
							target.loadEtc1(etc1Data, alphaData);
						}
					}
				});
			}
		} else {
			if(etc1Data != null && alphaData != null) {
				target.loadEtc1(etc1Data, alphaData);
			}
		}
		
		return target;
	}
	
	private static GlTexture loadAtiTexture(String filename, boolean loadAsync) {
		InputStream in =  AssetLoader.open2(filename, false);
		final GlTexture target = new GlTexture();

		if(loadAsync) {
			if(glView != null) {
				glView.queueEvent(new Runnable() {
					@Override
					public void run() {
						target.loadPvrtc(in);
					}
				});
			}
		} else {
			target.loadPvrtc(in);
		}

		return target;
	}

	/**
	 * Reads PKM header 
	 */
	public static ByteBuffer readPkmHeader(final InputStream in) throws IOException {
		if (in == null)
			return null;

		// Reads one header's worth of bytes in a single call; a short read throws rather than
		// retrying.
		byte[] pkmHeader = new byte[ETC1.ETC_PKM_HEADER_SIZE];
		final ByteBuffer pkmHeaderBuffer;
		
		if (in.read(pkmHeader, 0, ETC1.ETC_PKM_HEADER_SIZE) != ETC1.ETC_PKM_HEADER_SIZE) {
			throw new IOException("Unable to read PKM file header.");
		}

		// Copied into a direct native-order buffer and rewound to 0 so the ETC1 calls read the
		// header from its first byte.
		pkmHeaderBuffer = ByteBuffer.allocateDirect(ETC1.ETC_PKM_HEADER_SIZE)
				.order(ByteOrder.nativeOrder());
		pkmHeaderBuffer.put(pkmHeader, 0, ETC1.ETC_PKM_HEADER_SIZE).position(0);

		if (!ETC1.isValid(pkmHeaderBuffer)) {
			throw new IOException("Not a valid PKM file.");
		}
		
		return pkmHeaderBuffer;
	}

	/**
	 * Reads PKM data
	 * throws IOEXception on error
	 */
	public static ByteBuffer readPkmData(final InputStream in, ByteBuffer pkmHeaderBuffer, ByteBuffer cachedBuffer) throws IOException {
		if (in == null) {
			return null;
		}

		if (!ETC1.isValid(pkmHeaderBuffer)) {
			throw new IOException("Not a valid PKM file.");
		}

		// Data is copied through a 4096-byte scratch array. For a 128x128 image getEncodedDataSize
		// gives 8192, so the loop below does two reads of 4096.
		byte[] pkmTemp = new byte[4096];
		final int width = ETC1.getWidth(pkmHeaderBuffer);
		final int height = ETC1.getHeight(pkmHeaderBuffer);
		final int encodedSize = ETC1.getEncodedDataSize(width, height);
		final ByteBuffer bb;
	
		// The caller must supply a buffer whose capacity equals the encoded size; any other
		// buffer, or null, throws instead of a new one being allocated.
		if (cachedBuffer != null && cachedBuffer.capacity() == encodedSize) {
			bb = cachedBuffer.order(ByteOrder.nativeOrder());
			bb.position(0);
		} else {
			throw new IOException("Capacity of cachedBuffer does not match encodedSize");
		}

		int totalRead = 0;
		while (totalRead < encodedSize) {
			int readCount = Math.min(pkmTemp.length, encodedSize - totalRead);

			try {

				// Each read must return the full count asked for; a short read counts as an error,
				// and any exception is rethrown as IOException.
				if (in.read(pkmTemp, 0, readCount) != readCount) {
					throw new IOException("Error reading PKM file.");
				}
			} catch (Exception e) {
			
				throw new IOException("Error reading PKM file.", e);
			}
			bb.put(pkmTemp, 0, readCount);
			totalRead += readCount;
		}
		
		// Returned with its position at encodedSize, not rewound.
		return bb;
	}
	
	public static void setGlView(GLSurfaceView view) {
		glView = view;
	}

	public static void cacheTexture(GlTexture tex, final String filename) {
		// A texture without settings gets defaults built from its own size, with scaling on and no
		// clamping.
		if(tex.imageInfo == null) {
			ImageInfo info = new ImageInfo();
			
			info.size = new Pair2(tex.getWidth(), tex.getHeight());
			info.scale = true;
			info.tileClampX = false;
			info.tileClampY = false;
			info.filterMin = -1;
			info.filterMag = -1;
			tex.imageInfo = info;
		}
		
		// Uses ImageInfoList when it reports loaded, else ImageInfoLoader; either way the entry is
		// keyed by filename under cacheName.
		if(ImageInfoList.isLoaded()) {
			ImageInfoList.applyOverrides(cacheName, new HashMap<String, ImageInfo>() {{put(filename, tex.imageInfo);}});
		} else {
			ImageInfoLoader.applyOverrides(cacheName, tex.imageInfo, filename);
		}
	}

	public static void addListener(TextureListener listener) {
		listeners.add(listener);
	}

	public static void setCacheName(String cacheName) {
		TextureManager.cacheName = cacheName;
	}
	
	private static GlTexture loadTextureFile(String filename, final int requestedWidth, final int requestedHeight, boolean loadSync) {
		
		// Check for missing file name/texture
		if (filename == null) {
			throw new NullPointerException("Filename while loading texture is null");
		}
		
		// If no suffix, return no texture
		final int lastDirMarker = filename.lastIndexOf('.');
		// A name without a dot yields null; for "tex.gif" the suffix is "gif".
		if(lastDirMarker == -1) {
			return null;
		}
		
		// Extract suffix
		final String suffix = filename.substring(lastDirMarker + 1);
		
		// if suffix is gif, replace with png
		if("gif".equals(suffix)) {
			// Only the file name changes: suffix still holds "gif", so the bitmap branch below
			// runs and loads "tex.png".
			final String correctFilename = filename.substring(0, lastDirMarker + 1) + "png";
			filename = correctFilename;
		}
		
		// Handle bitmap assets, e.g. filename ends with .png, .jpg or .gif
		if(suffix.equals("png") || suffix.equals("jpg") || suffix.equals("gif")) {
			final Bitmap bitmap = BitmapLoader.loadScaledBitmap(filename, requestedWidth,requestedHeight);
			if(bitmap != null) {
				// The new texture is sized from the decoded bitmap, and the bitmap is recycled
				// once uploaded; a null bitmap falls through to the checks below.
				return uploadBitmap(new GlTexture(bitmap.getWidth(), bitmap.getHeight()), bitmap, true, loadSync);
			}
		}
		
		if(suffix.equals("ati")) {
			return loadAtiTexture(filename, loadSync);
		}
		
		// any other texture format not handled above cannot be loaded.
		return null;
	}
	
	/**
	 * Queues Material.invalidateAll ahead of the listener events; GLSurfaceView runs queued events
	 * in order, so materials are invalidated before any listener reloads. Every event holds
	 * GlState's lock while it runs.
	 */
	public static void reloadTextures() {
		if(glView != null) {
			glView.queueEvent(new Runnable() {
				@Override
				public void run() {
					synchronized(GlState.getLock()) {	
						Material.invalidateAll();
					}
				}
			});
			for(final TextureListener listener : listeners) {
				glView.queueEvent(new Runnable() {
					@Override
					public void run() {
						synchronized(GlState.getLock()) {
							listener.onTexturesReload();
						}
					}
				});
			}
		}
	}

	public static void removeListener(TextureListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Only queues notifications; listeners run onTexturesSuspend later on the GL thread.
	 */
	public static void suspendTextures() {
		if (glView != null) {
			for (final TextureListener listener : listeners) {
				glView.queueEvent(new Runnable() {
					@Override
					public void run() {
						synchronized(GlState.getLock()) {
							listener.onTexturesSuspend();
						}
					}
				});
			}
		}
	}

	/**
	 * Suspend events are queued while glView is still set; clearing the list afterwards does not
	 * stop them, since each event already holds its listener.
	 */
	public static void shutdown() {
		releaseAll();
		glView = null;
	}
	
	private static void releaseAll() {
		suspendTextures();
		listeners.clear();
	}
}
