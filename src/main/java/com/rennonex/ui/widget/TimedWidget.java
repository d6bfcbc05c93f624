/*
 * Shows a status string refreshed on a timer. The constructor queues one callback runner carrying
 * "updatetime" to run at once, and each delivery replaces the text and queues the same runner
 * again after 1000. Once a delivery finds the widget no longer alive, nothing is rescheduled and
 * the loop ends.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class TimedWidget extends BaseWidget implements Callback
{
	private TimedTaskQueue updater;
	private boolean repeat;
	/**
	 * A single runner is created once and reused for every reschedule.
	 */
	private CallbackRunner timer;

	public TimedWidget(Container parent, TimedTaskQueue updater, int x, int y, int w, int h, TextMeasurer font, ColorValue color, HAlign hAlign, VAlign vAlign, boolean autoShow, boolean repeat)
	{
		super(parent, x, y, w, h, font, color, hAlign, vAlign, autoShow);
		this.updater = updater;
		this.repeat = repeat;
		this.timer = new CallbackRunner(this, "updatetime");
		updater.scheduleNow(this.timer);
	}

	@Override
	public void deliver(Object param)
	{
		// Refreshes the text and reschedules itself every second while alive.
		if ("updatetime".equals(param) && Widget.isAlive(this))
		{
			// setText compares by reference, so a relayout follows whenever getStatus returns a
			// different string instance.
			super.setText(GameScreen.getStatus(this.repeat));
			this.updater.scheduleAfter(this.timer, 1000);
		}

	}
}
