package com.rennonex.ui.widget;

/**
 * The representation of an Action. All methods do nothing by default.
 */
public class Visual
{

	/**
	 * Protected, so only subclasses or classes in this package can create one. Every hook below
	 * does nothing unless overridden.
	 */
	protected Visual()
	{
	}

	/**
	 * Creates a bitmap representation of the visualization. Returns null by default.
	 */
	public Texture createBitmap(boolean[] supportsTransparency)
	{
		return null;
	}

	public void onEnter()
	{
	}

	public void onStep(int count)
	{
	}

	public void onBitmapChanged(Texture bitmap)
	{
	}

	/**
	 * @return	the priority for the representation, 0 by default
	 */
	public int getPriority()
	{
		return 0;
	}

	public void onResize(int time)
	{
	}

	public void onPause()
	{
	}

	public void onExit()
	{
	}

}
