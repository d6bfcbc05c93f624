package com.rennonex.ui.widget;

/**
 * misst die zeit, die seit dem letzten markStart() vergangen ist
 */
public class ElapsedTimer
{
	public ElapsedTimer()
	{
		markStart();
		updateElapsed();
	}

	protected void markStart ()
	{
		startNanos = System.nanoTime();
	}

	public int getElapsedMillis()
	{
		return elapsedMillis;
	}

	/**
	 * elapsedMillis changes only here. The int cast wraps after about 24.8 days.
	 */
	public void updateElapsed()
	{
		elapsedMillis = (int)((System.nanoTime() - startNanos) / (1000L * 1000L));
	}

	long startNanos;
	int elapsedMillis;
}
