package com.rennonex.android.base;

/**
 * Surface an applet hands to its resource loader; released when the applet shuts down.
 */
public interface RenderSurface {
	void release();
}
