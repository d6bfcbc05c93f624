/*
 * Base for view renderers: it keeps weak references to its Context and View, stores the size
 * passed to setSize, and offers empty lifecycle hooks for subclasses to override.
 */
package com.rennonex.android.renderer;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Base class that can be subclassed to implement a view renderer.
 */
public abstract class ViewRenderer
{
	/**
	 * Points at the most recently constructed renderer; each constructor overwrites it, and being
	 * weak it never keeps a renderer alive.
	 */
	public static WeakReference<ViewRenderer> current = null;
	
	protected WeakReference<Context> contextRef;
	protected WeakReference<View> viewRef;
	
	private int viewWidth;
	private int viewHeight;
	
	// ui layer to be used (defaults to 0)
	protected int layer = 0;

	protected float zoom = 10.0f;
	
	private Boolean paused = false;
	
	protected Runnable idleTask = new Runnable()
	{
		@Override
		public void run()
		{ 	
		}
	};
	
	public ViewRenderer(Context context, View view)
	{
		contextRef = new WeakReference<Context>(context);
		viewRef = new WeakReference<View>(view);
		current = new WeakReference<ViewRenderer>(this);
	}
		
	public void onResume2()
	{
	}
	
	public void onPause2()
	{
	}
	
	public void onStart()
	{		
	}
	
	public void setSize(int width, int height)
	{
		this.viewWidth = width;
		this.viewHeight = height;		
	}
	
	public void onStop()
	{		
	}
	
	public void onDestroy()
	{	
	}
	
	public int getViewWidth()
	{
		return viewWidth;
	}
	
	public int getViewHeight()
	{
		return viewHeight;
	}
	

}
