/*
 * Loads animation frames from ETC1 .pkm files into GL textures, attaching a separate "_alpha" .pkm
 * as alpha data when one exists. When no pkm frame file is found, it falls back to decodeFrame.
 * One direct ByteBuffer is reused across reads. The instance registers as a TextureManager
 * listener on construction and unregisters in release, and a texture reload releases every loaded
 * frame.
 */
package com.rennonex.android.renderer.ogles20;

import android.graphics.Bitmap;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.gfx.animation.AtlasAnimation;
import com.rennonex.gl.texture.TextureListener;
import com.rennonex.gl.texture.TextureManager;
import com.rennonex.ui.widget.Texture;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class PkmTexture extends AtlasAnimation implements TextureListener {

	private String[] supportedFormats = new String[] { "pkm" };
	private ByteBuffer pkmBuffer;

	public PkmTexture() {
		super();

		TextureManager.addListener(this);
	}
	
	/**
	 * Reallocates only when there is no buffer or its capacity differs from the data size the
	 * header reports.
	 */
	private void ensureBuffer(ByteBuffer frameHeader) {
		int bufferSize = TextureManager.getEtc1DataSize(frameHeader);
		if(pkmBuffer == null || pkmBuffer.capacity() != bufferSize)
			pkmBuffer = ByteBuffer.allocateDirect(bufferSize);
	}

	@Override
	protected Texture createFrame(Bitmap bitmap) {
		return new Texture(TextureManager.uploadBitmap(null, bitmap, !SUPPORTS_BITMAP_REUSE, false));
	}

	@Override
	protected void loadFrame(int aniIndex, int frameIndex) {
		String rgbFilename = findFrameFile(null, aniIndex, frameIndex, supportedFormats);
		String alphaFilename = findFrameFile("_alpha", aniIndex, frameIndex, supportedFormats);

		if(rgbFilename == null) {
			decodeFrame(aniIndex, frameIndex);
			return;
		}
		
		// A name without a dot, or with an extension other than pkm, leaves the frame unloaded
		// without falling back to decodeFrame.
		int dotIndex = rgbFilename.lastIndexOf('.');
		if(dotIndex == -1)
			return;
		
		String extension = rgbFilename.substring(dotIndex + 1);
		
		if(!extension.equals("pkm"))
			return;

		try {
			GlTexture tex;

			// Each stream is closed in a finally block even when reading fails. An IOException is
			// printed, and the frame slot stays as it was.
			InputStream rgbStream = AssetLoader.open2(rgbFilename, false);
			ByteBuffer rgbHeader;
			ByteBuffer etc1Data;
			try {
				rgbHeader = TextureManager.readPkmHeader(rgbStream);
				ensureBuffer(rgbHeader);
				etc1Data = TextureManager.readPkmData(rgbStream, rgbHeader, pkmBuffer);
			} finally {
				rgbStream.close();
			}
			
			// The RGB data is uploaded first, and the alpha upload then adds to that same texture
			// object.
			tex = TextureManager.uploadEtc1(new GlTexture(), rgbHeader, etc1Data, false);
			
			if (alphaFilename != null) {
				InputStream alphaStream = AssetLoader.open2(alphaFilename, false);
				ByteBuffer alphaHeader;
				try {
					alphaHeader = TextureManager.readPkmHeader(alphaStream);
					ensureBuffer(alphaHeader);
					
					etc1Data = TextureManager.readPkmData(alphaStream, alphaHeader, pkmBuffer);
				} finally {
					alphaStream.close();
				}
				tex = TextureManager.uploadEtc1Alpha(tex, alphaHeader, etc1Data, false);
			}
			
			// The texture is cached under the RGB file name only, whether or not alpha was added.
			TextureManager.cacheTexture(tex, rgbFilename);
			frames[frameIndex] = new Texture(tex);
			// Keeps the buffer readPkmData last returned, so the next frame can reuse it.
			pkmBuffer = etc1Data;
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void releaseFrame(int index) {
		super.releaseFrame(index);

		// The frame's GL textures are deleted only when SUPPORTS_BITMAP_REUSE is set.
		if (SUPPORTS_BITMAP_REUSE) {
			((GlTexture) frames[index].image).deleteTextures();
		}
	}

	@Override
	public void release() {
		super.release();
		TextureManager.removeListener(this);
	}

	@Override
	public void onTexturesSuspend() {}

	/**
	 * Releases every loaded frame and nulls its slot, so no stale Texture objects remain after
	 * textures reload.
	 */
	@Override
	public void onTexturesReload() {
		// release all loaded frames
		for (int i = 0, len = frames.length; i < len; i++) {
			if (frames[i] != null) {
				releaseFrame(i);
				frames[i] = null;
			}
		}
	}
}
