package com.rennonex.input.event;

import com.rennonex.core2.ArraySorter;
import com.rennonex.core.log.Check;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The default implementation of an event manager.
 * At the moment the implementation is very simple.
 */

public class DefaultEventManager
implements EventManager
{
	/**
	 * Stateless comparator shared by all registrations; it sorts by ascending priority.
	 */
	private static final PriorityComparator EMPTY_COMPARATOR = new PriorityComparator();
	/**
	 * The hash map containing the handler lists keyed by event code
	 */
	private Hashtable	handlersByCode;
	private Vector pendingHandlers;

	/*
	 * Standard constructor
	 *
	 */
	public DefaultEventManager()
	{
		this.handlersByCode = new Hashtable();
		this.pendingHandlers = new Vector();
	}

	/**
	 * Listeners are matched by identity; a null list contains nothing.
	 */
	private boolean containsHandler(Listener listener, Vector handlers)
	{
		boolean rc = false;
		if(handlers != null)
		{
			for(int i = 0; i < handlers.size(); i++)
			{
				HandlerRegistration hr = (HandlerRegistration) handlers.get(i);
				if(hr.listener == listener)
				{
					rc = true;
					break;
				}
			}
		}
		return rc;
	}

	/**
	 * Registering the same listener twice for one code removes it from every code, reports the
	 * error and returns false. Otherwise the entry is added and the list is re-sorted so smaller
	 * priorities come first.
	 */
	private boolean addHandler(int eventCode, Object handler, Listener listener, int priority)
	{
		boolean rc = false;
		// Lists are keyed by the decimal string of the event code.
		String key = Integer.toString(eventCode);
		HandlerRegistration hreg = new HandlerRegistration(handler, listener, priority);
		Vector list = (Vector) this.handlersByCode.get(key);
		if(containsHandler(listener, list))
		{
			unregister(listener);
			Check.fail("Event dispatcher detected that a handler instance has registered for handling a single event two times.\n\n" +
					"This doesn't make sense and usually causes trouble\n" +
					"A possible scenario where this happens is when the base-class registers to handle event 'x' and the dreived-class also registers a handler for event 'x'\n" +
					"In this case, usually only the handler in the derived class would be called (twice) and never the handler of the base-class\n" +
					"If you need different handlers for the base and the derived class, create handler object instances for base and derived.");
		}
		else
		{
			if(list == null)
			{
				list = new Vector();
				list.add(hreg);
			}
			else
			{
				list.add(hreg);
				// A new list holds one entry and needs no sort.
				ArraySorter.sortVector(list, EMPTY_COMPARATOR, true);
			}

			this.handlersByCode.put(key, list);
			rc = true;
		}
		return rc;
	}
	/*
	 * On dispose of the event manager all event listeners are cleared
	 *
	 */
	@Override
	public void clear()
	{
		// After this, dispatch returns false and unregister does nothing.
		handlersByCode = null;
		pendingHandlers = null;
	}

	/**
	 * Registers a listener for an event without a handler key and with priority 0.
	 *
	 * @param eventCode identifier of the event to handle.
	 * @param listener listener for the event.
	 */
	@Override
	public void register(int eventCode, Listener listener)
	{
		addHandler(eventCode, null, listener, 0);
	}

	/**
	 * Registers a handler for an event.
	 *
	 * The priority defines the order in which the event will be processed; smaller
	 * values are processed first. If the listener is already registered for the event,
	 * it gets unregistered from all events instead.
	 *
	 * @param eventCode identifier of the event to handle.
	 * @param handlerKey identifier of the handler object
	 * @param listener listener for the event.
	 * @param priority priority of the handler
	 */
	@Override
	public void register(int eventCode, Object handlerKey, Listener listener, int priority)
	{
		addHandler(eventCode, handlerKey, listener, priority);
	}
	/**
	 * Unregister a handler for any event.
	 *
	 * @param listener
	 */
	@Override
	public void unregister(Listener listener)
	{
		// Builds new vectors instead of editing the old ones, so a dispatch already walking an old
		// vector keeps a stable list. Codes left without handlers keep an empty vector.
		if(this.handlersByCode != null)
		{
			Hashtable updateTable = new Hashtable();	// Create a new list
			Enumeration enumeration = this.handlersByCode.keys();
			while(enumeration.hasMoreElements())
			{
				String key = (String) enumeration.nextElement();
				Vector vector = (Vector) this.handlersByCode.get(key);
				Vector updatedVec = new Vector();		// Create a new vector
				if (vector != null)
				{
					for (int i = 0; i < vector.size(); i++)
					{
						HandlerRegistration hreg = (HandlerRegistration) vector.elementAt(i);
						if (hreg.listener != listener)
						{
							updatedVec.add(hreg);		// recreate the vector
						}
					}
					updateTable.put(key, updatedVec);
				}
			}
			this.handlersByCode = updateTable;
		}
	}

	/**
	 * convenience: add many keys at the same time with the same listener
	 */
	@Override
	public void registerAll(int[] eventCodes, Listener listener)
	{
		// Stops at the first failed add; a failure has already removed the listener from all
		// codes, earlier ones included. An empty array registers nothing.
		boolean ok = true;
		int i = 0;
		while(i < eventCodes.length && ok)
		{
			ok = addHandler(eventCodes[i], null, listener, 0);
			i++;
		}
	}

	/**
	 * Dispatch an event to the corresponding registered handlers in order of
	 * their priorities. If a handler does not process the event then it will be sent to
	 * the next handler until a handler processes the event. If no handler
	 * reports that it has processed the event, then the event will be rejected.
	 *
	 * @param event to dispatch.
	 * @return whether the event was processed by a event listener.
	 */
	@Override
	public boolean dispatch(Event event)
	{
		boolean rc = false;
		String key = Integer.toString(event.getCode());
		if (handlersByCode != null)
		{
			Vector vector = (Vector) handlersByCode.get(key);
			if(vector != null)
			{
				int i = 0;
				// A listener may call clear during dispatch; the null check ends the loop then.
				while (i < vector.size() && handlersByCode != null)
				{
					HandlerRegistration hreg = (HandlerRegistration)(vector.elementAt(i));
					// Handlers without a key get every event of the code; keyed handlers only get
					// events whose data equals the key.
					if (((hreg.handler != null) && hreg.handler.equals(event.getData())) || hreg.handler == null)
					{
						if(event.acceptsListener(hreg.listener))
						{
							// The first listener that returns true ends dispatch; false passes the
							// event on to the next priority.
							if (!event.dispatch(hreg.listener))
							{
								i++;
							}
							else
							{
								rc = true;
								break;
							}
						}
						else
						{
							// A listener of the wrong type is reported and skipped.
							Check.check(
									false,
									"Event/Handler incompatibility detected!");
							i++;
						}
					}
					else
					{
						i++;
					}
				}
			}
		}
		return rc;
	}
}
