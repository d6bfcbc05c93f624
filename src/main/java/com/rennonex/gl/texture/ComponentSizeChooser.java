/*
 * Picks an EGL framebuffer configuration by component bit sizes. The constructor hands the
 * superclass an attribute list of minimum red, green, blue, alpha, depth and stencil sizes, ending
 * in EGL_NONE. chooseConfig first asks EglConfigs.findConfig for the preferred colour sizes, then
 * for the minimum ones.
 */
package com.rennonex.gl.texture;

import com.rennonex.android.renderer.ogles20.EglConfigs;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ComponentSizeChooser extends EglConfigChooser {

	/**
	 * Colour sizes tried first in chooseConfig; alpha, depth and stencil have no preferred values
	 * and always use the minimum fields.
	 */
	protected int preferredRedSize;
	protected int preferredGreenSize;
	protected int preferredBlueSize;
	
	/**
	 * Minimum sizes, also written into the superclass attribute list, and the fallback sizes when
	 * no preferred match exists.
	 */
	protected int redSize;
	protected int greenSize;
	protected int blueSize;
	protected int alphaSize;
	protected int depthSize;
	protected int stencilSize;
	
	private int[] numConfigs = new int[1];
	
	public ComponentSizeChooser(int redSize, int greenSize, int blueSize, int alphaSize, 
			int depthSize, int stencilSize, int preferredRedSize, int preferredGreenSize, 
			int preferredBlueSize) {
		
		super(new int[] {
				EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, alphaSize,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_NONE });
		
		this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
        this.preferredRedSize = preferredRedSize;
        this.preferredGreenSize = preferredGreenSize;
        this.preferredBlueSize = preferredBlueSize;
	}
	
	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display,
			EGLConfig[] configs) {
		
		// findConfig takes depth, stencil, alpha in that order, unlike the constructor's alpha,
		// depth, stencil order.
		EGLConfig preferredMatch = EglConfigs.findConfig(egl, display, configs, preferredRedSize, 
				preferredGreenSize, preferredBlueSize, depthSize, stencilSize, alphaSize);
		if (preferredMatch != null) {
            return preferredMatch;
        }
		
		EGLConfig match = EglConfigs.findConfig(egl, display, configs, redSize, greenSize,
                blueSize, depthSize, stencilSize, alphaSize);
        
        if (match != null) {
            return match;
        }
        
        // Null when neither the preferred nor the minimum sizes match any config.
        return null;
	}
	
}
