package com.rennonex.slot.client.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

import java.util.Vector;

/**
 * Controls the switching between client game states
 *
 * Key methods are {@link ClientStateMachine#changeState(int, SlotEvent)}, {@link ClientStateMachine#refresh},
 * {@link ClientStateMachine#dispatchEvent} in conjunction with {@link ClientState#handleEvent}.
 *
 * @see ClientState
 * 
 */
public final class ClientStateMachine
{
	static final Logger log = Check.getChannel("slot.client");

	/**
	 * Allows to bind subclasses of {@link ClientState} to numeric indexes
	 */
	public static int newStateId()
	{
		return MiscUtil.nextId();
	}

	private ClientState currentState;

	/**
	 * A list of registered {@link ClientState} instances
	 */
	private final Vector states = new Vector();

	/**
	 * Unsets the current {@link ClientState} and de-registers all previously added client states
	 */
	public void reset()
	{
		states.setSize(0);
		currentState = null;
	}

	/**
	 * Sets the current {@link ClientState} for registered states
	 *
	 * @param stateId
	 */
	public void enterState(int stateId)
	{
		changeState(stateId, null);
	}

	/**
	 * Sets the current {@link ClientState} for registered states
	 *
	 * @param stateId
	 */
	public void changeState(int stateId, SlotEvent nextEvent)
	{
		// Search for state
		ClientState state = null;
		int k = states.size();
		for (int i = 0; i < k; i++)
		{
			// Linear search that takes the first match. addState keeps ids unique.
			if (((ClientState)states.elementAt(i)).getStateId() == stateId)
			{
				state = (ClientState)states.elementAt(i);
				break;
			}
		}

		// For an unknown id the assertion fails and the current state stays unchanged.
		if (state == null)
		{
			Check.check(false, "ClientState not found " + stateId);
			return;
		}

		// Log ClientState and set on/off
		if (currentState != null && currentState.getStateId() == ClientStateInit.stateId)
			state.setActive(true);
		else
			state.setActive(false);

		if (log.logInfo) Check.log("[CLIENT] " + currentState + " -> " + state);
		currentState = state;
		currentState.onEnter(nextEvent);
	}

	/**
	 * Adds a {@link ClientState} instances to the set of registered client states
	 *
	 * @param state
	 */
	public void addState(ClientState state)
	{
		for (int i = 0, size = states.size(); i < size; i++)
		{
			// A state whose id is already registered replaces the old one in the same position.
			if (((ClientState)states.elementAt(i)).getStateId() == state.getStateId())
			{
				states.setElementAt(state, i);
				if (log.logInfo) Check.log("[CLIENT] replaced State " + state);
				return;
			}
		}
		states.addElement(state);
		if (log.logInfo) Check.log("[CLIENT] added State " + state);
	}

	/**
	 * These forwarders need a current state. Before enterState or after reset, currentState is
	 * null and the call throws NullPointerException.
	 */
	public void dispatchEvent(SlotEvent event)
	{
		currentState.handleEvent(event);
	}

	public void updateState()
	{
		currentState.onResume();
	}

	public void handleUiEvent(int eventId)
	{
		currentState.onInput(eventId);
	}

	/**
	 * refresh forwards to onDestroy, while a state's onRefresh is driven by startNewGame.
	 */
	public void refresh()
	{
		currentState.onDestroy();
	}

	public void startNewGame()
	{
		log.verbose("newGameSituation");
		currentState.onRefresh();
	}

	/**
	 * @return the current ClientState ID; or -1 if current state is undefined 
	 */
	public int getCurrentStateId()
	{
		return currentState == null ? -1 : currentState.getStateId();
	}
}
