package com.rennonex.input.event;

import com.rennonex.core2.IntParser;

/**
 * Translates keyboard key events into logic events.
 */
public class KeyboardEventRouter
	implements KeyListener
{
	/* event manager */
	private EventManager eventManager;
	/**
	 * The constructor.
	 * @param eventManager
	 */
	public KeyboardEventRouter(EventManager eventManager)
	{
		// Registers itself for KEY_CODE_1 only, so onKey sees no other key code.
		this.eventManager = eventManager;
		//
		// Register for key events
		//
		eventManager.registerAll(new int[] { KeyEvent2.KEY_CODE_1 }, this);
	}
	/*
	 * Translates a keyboard event into a logic event and dispatches it.
	 *
	 * @param keyEvent the keyboard event to translate
	 */
	@Override
	public boolean onKey(KeyEvent2 keyEvent)
	{
		boolean rc = false;
		if (keyEvent.getCode() == KeyEvent2.KEY_CODE_1
				&& (keyEvent.getKeyName().equals("backspace")
						|| IntParser.parse(keyEvent.getKeyName()) == KeyEventTypes.KEY_TYPE_1))
		{
			// Dispatches re-entrantly through the same manager, and reports the key as handled
			// whatever the logic listeners return.
			eventManager.dispatch(new LogicEvent(LogicEvent.LOGIC_TYPE_1));
			rc = true;
		}
		else if (keyEvent.getCode() == KeyEvent2.KEY_CODE_1
				&& IntParser.parse(keyEvent.getKeyName()) == KeyEventTypes.KEY_TYPE_2)
		{
			eventManager.dispatch(new LogicEvent(LogicEvent.LOGIC_TYPE_2));
			rc = true;
		}
		return rc;
	}
}
