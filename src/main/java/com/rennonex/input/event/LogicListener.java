package com.rennonex.input.event;

/**
 * LogicListener
 */
public interface LogicListener
	extends Listener
{
	/**
	 * @param logicEvent
	 * @return true if processed
	 */
	boolean onLogic(LogicEvent logicEvent);
}
