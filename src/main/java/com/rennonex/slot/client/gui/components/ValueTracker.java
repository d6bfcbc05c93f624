package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.StatefulGroup;

/**
 * Tracks the x position of a {@link StatefulGroup} and sets the owner's
 * mute state when the group gets hidden.
 */
class ValueTracker implements ItemEventListener
{

	/**
	 * X position recorded in onShown; 0 until the group is first shown.
	 */
	private int baseline;

	private boolean rising;

	private boolean changed;

	private final ConsolePanel owner;

	private int lastValue;


	public ValueTracker( ConsolePanel in )
	{
		this.owner = in;
		// The group with id slotIdAc must be a StatefulGroup, or this cast throws.
		this.lastValue = ( ( StatefulGroup ) in.findById( ConsolePanel.slotIdAc ) ).getX();
	}


	/**
	 * Records the direction of the latest change and whether the value left the baseline.
	 * @param in  the tracked object
	 */
	@Override
	public void onFocusGained( StatefulGroup in )
	{
		// The direction changes only when x actually moved; an unchanged x keeps the previous
		// direction.
		if ( in.getX() != this.lastValue )
		{
			this.rising = in.getX() > this.lastValue;
		}

		if ( in.getX() != this.baseline )
		{
			// Stays true until the next onShown, even if x comes back to the baseline.
			this.changed = true;
		}

		this.lastValue = in.getX();
	}

	/**
	    Sets the owner's mute state depending on the recorded changes.
	    @param in the tracked object
	 */
	@Override
	public void onHidden( StatefulGroup in )
	{
		// Ending off the baseline: rising unmutes and falling mutes, applied only when the state
		// differs.
		if ( this.lastValue != this.baseline )
		{
			if ( this.owner.isMuted() == this.rising )
			{
				this.owner.setMuteState( !this.rising, true );
			}
		}
		else if ( !this.changed )
		{
			// Never moved: treated as a toggle. Moved but returned to the baseline: nothing
			// happens.
			this.owner.setMuteState( !this.owner.isMuted(), true );
		}
	}

	@Override
	public void onAttached( StatefulGroup in )
	{
		// nothing to do here.  The base value is recorded in onShown();
	}

	@Override
	public void onDetached( StatefulGroup in )
	{
		// nothing to do here.  The base value is recorded in onShown();
	}

	@Override
	public void onShown( StatefulGroup in )
	{
		// Record the base value when the object shows.
		this.baseline = in.getX();
		this.changed = false;
		// Starting at the baseline, the first move sets the direction relative to it.
		this.lastValue = this.baseline;
	}

	@Override
	public void onItemClicked( StatefulGroup in )
	{
		// nothing to do here.
	}
}
