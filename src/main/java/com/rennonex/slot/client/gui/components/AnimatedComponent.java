package com.rennonex.slot.client.gui.components;

import com.rennonex.animation2.PulsatingHighlightAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Runs a pulsating highlight animation on this component.
 */
public class AnimatedComponent extends StatefulGroup
{

	/**
	 * Non-null only while an animator is running.
	 */
	private PulsatingHighlightAnimator animation;

	/**
	 * Requested state; kept true while disabled so enabling restarts the animation.
	 */
	private boolean animating;

	private final TimedTaskQueue frames;


	public AnimatedComponent( Container parent, int x, int y, TimedTaskQueue toFrames )
	{
		this( parent, x, y, 0, 0, toFrames );
	}


	/**
	 * @param parent  the parent container
	 * @param x  the x position
	 * @param y  the y position
	 * @param w  the width
	 * @param h  the height
	 * @param toFrames  the queue used by the animation
	 */
	public AnimatedComponent( Container parent, int x, int y, int w, int h, TimedTaskQueue toFrames )
	{
		super( parent, x, y, w, h );
		this.frames = toFrames;
	}


	/**
	 * @return the {@link com.rennonex.ui.widget.TimedTaskQueue} used by the animation.
	 */
	protected final TimedTaskQueue getFrames()
	{
		return this.frames;
	}


	/**
	 * Finishes a running animation after removing.
	 */
	@Override
	protected void removeAt( int i, boolean focusOnly )
	{
		super.removeAt( i, focusOnly );

		if ( this.animation != null )
		{
			this.animation.finish();
			this.animation = null;
		}
	}


	/**
	 * Stops the animation while disabled and restarts it when enabled again.
	 * @param enabled  whether to activate or disable
	 */
	@Override
	public void setEnabled( boolean enabled )
	{
		// Read before the super call to detect an actual change.
		final boolean was = isEnabled();
		super.setEnabled( enabled );

		if ( this.animating && was != enabled )
		{
			if ( !enabled )
			{
				setAnimating( false );
				// Restored after the stop so the request survives while disabled.
				this.animating = true;
			}
			else
			{
				// Cleared first because setAnimating acts only on a change.
				this.animating = false;
				setAnimating( true );
			}
		}
	}


	/**
	 * Toggles the highlight animation of this object.
	 *
	 * @param startStop  {@code true} to start the animation, {@code false} to stop it
	 */
	public void setAnimating( boolean startStop )
	{
		if ( this.animating != startStop )
		{
			this.animating = startStop;
			// Any running animator is finished before a new one may start.
			if ( this.animation != null )
			{
				this.animation.finish();
				this.animation = null;
			}

			// While disabled only the flag is set; setEnabled starts the animator later.
			if ( startStop && this.enabled )
			{
				this.animation = new PulsatingHighlightAnimator( this.frames );
				this.animation.addObject( this );
				this.animation.start();
			}
		}
	}
}
