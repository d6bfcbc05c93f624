/*
 * Runs the wrapped action only if the target's playCount still equals the value captured at
 * construction.
 */
package com.rennonex.ui.widget;

class GuardedRunnable implements Runnable
{
	Sound target;
	Runnable action;
	int capturedGeneration;

	GuardedRunnable (Sound aTarget, Runnable anAction)
	{
		target = aTarget;
		action = anAction;
		capturedGeneration = target.playCount;
	}

	@Override
	public void run()
	{
		if (target.playCount == capturedGeneration) action.run();
	}
}
