/*
 * A GLSurfaceView that sends touches to a TouchDispatcher when one is set, and to default view
 * handling otherwise. It stores the active flag and frame callback so they reach the
 * GLAppletRenderer whether set before or after setRenderer.
 */
package com.rennonex.android.renderer.ogles20;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rennonex.android.renderer.TouchDispatcher;
import com.rennonex.mvc.component.FrameCallbackView;

public class MotionEventTrackingGLSurfaceView extends GLSurfaceView implements FrameCallbackView {
	
	private TouchDispatcher eventTranslator;
	private GLAppletRenderer appletRenderer;
	private Runnable frameCallback;
	private boolean active;

	public MotionEventTrackingGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MotionEventTrackingGLSurfaceView(Context context) {
		super(context);
	}
	
	public GLAppletRenderer getAppletRenderer() {
		return appletRenderer;
	}
	
	/**
	 * Once a dispatcher is set, every event is reported handled and the default view handling is
	 * bypassed.
	 */
	public boolean onTouchEvent(MotionEvent event){
		boolean hasHandled = false;
		
		if (eventTranslator != null) {
			
			eventTranslator.onTouchEvent(event);
			hasHandled = true;
		}
		else {
			hasHandled = super.onTouchEvent(event);
		}
		return hasHandled;
	}

	public void setActive(boolean active) {
		if(appletRenderer != null)
			appletRenderer.setActive(active);
		this.active = active;
	}

	/**
	 * The argument must be a TouchDispatcher or null. Null restores default touch handling.
	 */
	public void setEventTranslator (Object eventHandler) {
		this.eventTranslator = (TouchDispatcher) eventHandler;
	}

	public void setFrameCallback(Runnable frameCallback) {
		if(appletRenderer != null)
			appletRenderer.setFrameCallback(frameCallback);
		this.frameCallback = frameCallback;
	}
	
	/**
	 * The renderer must be a GLAppletRenderer, or the cast fails after super.setRenderer has
	 * already run. The stored callback and flag are replayed so values set earlier are not lost.
	 */
	@Override
	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		appletRenderer = (GLAppletRenderer) renderer;
		appletRenderer.setFrameCallback(frameCallback);
		appletRenderer.setActive(active);
	}
}
