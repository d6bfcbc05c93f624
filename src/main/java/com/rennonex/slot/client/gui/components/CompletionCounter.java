package com.rennonex.slot.client.gui.components;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.MiscUtil;

import java.util.Hashtable;

/**
 * The <em>CompletionCounter</em> counts deliveries of an identifier and
 * fires the {@link ConsolePanel}'s start or stop action once every console
 * has delivered it.
 */
class CompletionCounter implements Callback
{
	/**
	 * The associated {@link ConsolePanel} object.  This Object must have access to both
	 * the amount of consoles and fire methods to finish the counter properly.
	 */
	private final ConsolePanel owner;

	/**
	 * The counted actions.
	 */
	private Hashtable counts;


	/**
	 * Creates a new counter for doing concurrent actions.
	 *
	 * @param attachingTo  the ConsolePanel that owns the completion counter
	 */
	public CompletionCounter( ConsolePanel attachingTo )
	{
		this.owner = attachingTo;
		// Maps each counter identifier to the number of deliveries so far.
		this.counts = new Hashtable();
	}


	/**
	 * Creates a new completion counter that completes after as many deliveries
	 * of its identifier as the owner has consoles.
	 *
	 * @param id  the prefix of the counter's identifier
	 * @return a runnable bound to this object and the counter's identifier
	 */
	public Runnable createCounter( String id )
	{
		// The prefix decides the action in deliver: "setCreditsFinished" fires start,
		// "superGamesCounted" fires stop, any other prefix only ends the counter.
		final String internalId = id + MiscUtil.nextId();
		this.counts.put( internalId, new Integer( 0 ) );

		return new CallbackRunner( this, internalId );
	}


	/**
	 * This method increments the counter and fires {@link ConsolePanel#fireStart}
	 * or {@link ConsolePanel#fireStop} correspondingly.
	 */
	@Override
	public void deliver( Object inId )
	{
		// Non-String values and identifiers no longer counted, such as completed ones, are
		// ignored.
		if ( inId instanceof String )
		{
			String id = ( String ) inId;
			if ( this.counts.containsKey( id ) )
			{
				// With 3 consoles the first two deliveries store 1 and 2 and the third completes;
				// with 0 or 1 consoles the first delivery completes.
				int count = ( ( Integer ) this.counts.get( id ) ).intValue() + 1;

				if ( count < this.owner.getConsoles().size() )
				{
					this.counts.put( id, new Integer( count ) );
				}
				else
				{
					// Removed before firing, so each counter fires at most once and later
					// deliveries do nothing.
					this.counts.remove( id );

					// Depending on identifier "setCreditsFinished" or "superGamesCounted" just fire the corresponding action
					if ( id.startsWith( "setCreditsFinished" ) )
						this.owner.fireStart();
					else if ( id.startsWith( "superGamesCounted" ) )
						this.owner.fireStop();
				}
			}
		}
	}
}
