package com.rennonex.slot.client.africansimba.states;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimelineNode;

/**
 * Sound callback for performing sound playing on lion video clip sound start.
 */
class WinAnimationSoundCallback implements Callback
{
	/** The parent state */
	final AfricanSimbaGuiStateWinAnimations owner;

	/** The displayed timeline. */
	TimelineNode timeline;

	/** The finish task. */
	Runnable finishTask;

	/** Flag indicating finished state. */
	boolean finished;

	/**
	 * Create a sound callback.
	 * 
	 * @param timeline
	 *            the timeline
	 */
	public WinAnimationSoundCallback(final AfricanSimbaGuiStateWinAnimations owner, TimelineNode timeline)
	{
		// Holds the owning state to reach its sounds and display. The timeline decides whether the
		// roar plays.
		this.owner = owner;
		this.timeline = timeline;
		finished = false;
	}

	// =====================================================================================
	// Callback interface
	// =====================================================================================

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deliver(Object data)
	{
		// Null data is ignored. The strings match the method names given to CallbackRunner in the
		// owner and below.
		if (data != null)
		{
			if (data.equals("play"))
			{
				// No sound plays if the timeline is missing or not ready yet.
				if(timeline != null && timeline.isAttached()) {
					final Sound sound = owner.getGui().getSettings().getResourceManager().getSound(AfricanSimbaGuiStateWinAnimations.substituteLionRoar);
					// When the sound ends, "finish" is delivered back to this callback.
					owner.getGui().getSettings().getSoundPlayer().playWithEndAction(sound, new CallbackRunner(this, "finish"));
				} else {
					// Without a sound, its "finish" is delivered at once.
					deliver("finish");
				}
			}
			else if (data.equals("finish"))
			{
				// the finish task runs once both the sound and the reels are done
				if (finished)
				{
					// On the second "finish", the task is run later through the display rather
					// than inside this call.
					owner.getGui().getDisplay().scheduleNow(finishTask);
				}
				else
				{
					// The first "finish", from either the sound or the reels, only sets the flag.
					finished = true;
				}
			}
		}
	}

	/**
	 * Update the runnable that needs to be executed, when the sound is done.
	 * 
	 * @param task
	 *            the task.
	 */
	public void setFinishTask(Runnable task)
	{
		// Must be set before the second "finish" arrives, or a null task is handed to invokeLater.
		this.finishTask = task;
	}
}
