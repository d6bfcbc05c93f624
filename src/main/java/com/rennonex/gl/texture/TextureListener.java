/*
 * Callbacks that TextureManager queues onto the GL thread and runs under GlState's lock.
 */
package com.rennonex.gl.texture;

public interface TextureListener {
	
	public void onTexturesReload();
	
	public void onTexturesSuspend();
}
