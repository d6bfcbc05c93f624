package com.rennonex.casinolobbymanager.client.events;

import com.rennonex.input.event.Event;
import com.rennonex.input.event.Listener;

/**
 * An {@link Event} of the casino lobby.
 */
public class CasinoEvent extends Event
{
	/**
	 * Constructs a new casino event with the specified type.
	 * 
	 * @param eventType the event type identifier
	 */
	public CasinoEvent(int eventType)
	{
		// Each subclass passes its own typeId.
		super(eventType);
	}

	/**
	 * Dispatches this event to the specified {@link Listener}. Note that this
	 * implementation assumes that all listeners accepted are instances of
	 * {@link CasinoEventVisitor} and calls the appropriate <code>visit</code>
	 * method. See {@link CasinoEventVisitor#visit(CasinoEvent)}.
	 * 
	 * @param listener the listener that will process this event.
	 * 
	 * @return the result of the listener's <code>visit</code> call.
	 */
	@Override
	protected boolean dispatch(Listener listener)
	{
		// The cast works only for listeners that pass acceptsListener. Any other Listener makes it
		// throw ClassCastException.
		return ((CasinoEventVisitor) listener).visit(this);
	}

	/**
	 * Checks if the specified {@link Listener} instance accepts this event type.
	 * In this implementation this is verified by checking if the
	 * listener implements {@link CasinoEventVisitor}.
	 * 
	 * @param listener the listener to be checked.
	 * 
	 * @return <code>true</code> if the listener accepts this event type, 
	 * <code>false</code> otherwise.
	 */
	@Override
	protected boolean acceptsListener(Listener listener)
	{
		// This check is what keeps the cast in dispatch valid.
		return listener instanceof CasinoEventVisitor;
	}

	/**
	 * Returns a string representation of this event for debugging.
	 * 
	 * @return a string representation of this event.
	 */
	@Override
	public String toString()
	{
		return "CasinoEvent type[" + code + "]";
	}
}
