package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.StatefulGroup;

/**
 * A view that displays game values.
 */
public interface GameView
{

	/**
	 * Sets the panel to show.
	 *
	 * @param newPanel  the panel to show
	 * @param durakMode  the display flag for the panel
	 */
	public void setPanel( AnimationType newPanel, boolean durakMode );

	/**
	 * Clears the view.
	 */
	public void clear();

	/**
	 * Resets the view.
	 */
	public void reset();

	/**
	 * Shows (or refreshes) the count.
	 * @param value  the count
	 */
	public void setCount( int value );

	/**
	 * Shows (or refreshes) the number of active lines.
	 * @param count  the number of lines
	 */
	public void setLines( int count );

	/**
	 * Shows (or refreshes) the current bet.
	 * @param value  the current bet
	 */
	public void setBet( int value );

	/**
	 * Shows (or refreshes) the current multiplier.
	 * @param value  the current multiplier
	 */
	public void setMultiplier( int value );

	/**
	 * Sets this view to active or inactive.
	 * @param toActive if this view should be active
	 */
	public void setActive( boolean toActive );

	/**
	 * Sets the speed.
	 */
	public void setSpeed( int speed );

	/**
	 * Called when the given object is shown.
	 *
	 * @param in  the object to act upon.
	 * @see #onHidden
	 */
	public void onShown( StatefulGroup in );

	/**
	 * Called when the given object is hidden.
	 *
	 * @param in  the object to act upon.
	 */
	public void onHidden( StatefulGroup in );

	/**
	 * Called when the given object is clicked.
	 *
	 * @param in  the {@link StatefulGroup}
	 */
	public void onItemClicked( StatefulGroup in );
}
