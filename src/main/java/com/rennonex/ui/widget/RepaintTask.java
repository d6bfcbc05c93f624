/*
 * Runnable that calls the owner's updateStateIndex with both arguments false.
 */
package com.rennonex.ui.widget;

class RepaintTask implements Runnable
{
	StatefulGroup owner;

	public RepaintTask (StatefulGroup owner_)
	{
		owner = owner_;
	}

	@Override
	public void run()
	{
		owner.updateStateIndex (false, false);
	}
}
