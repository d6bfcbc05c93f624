/*
 * Keeps a registry of GUI states keyed by integer id, plus one current state, and moves between
 * them on request. A switch looks up the target by id, calls onExit on the old state and tells
 * listeners it exited, then activates and enters the new state and tells listeners it entered. An
 * id with no registered state is logged and reported to listeners through notifyMissing, and the
 * current state stays as it was. Listeners are called in registration order, with separate
 * callbacks for entered, exited and missing or posted ids. reset clears both the states and the
 * listeners, so both must be registered again before the next switch.
 */
package com.rennonex.slot.client.gui.state;

import java.util.Vector;

public final class GuiStateManager
{
    /**
     * Info lines are built only when logInfo is set, which skips the string concatenation when
     * info logging is off.
     */
    private static final com.rennonex.core.log.Logger log = com.rennonex.core.log.Check.getChannel("slot.client");
	/**
	 * Null before the first successful switch and again after reset; getCurrentStateId then
	 * returns -1 and getStateName returns "Undefined".
	 */
	private GuiState currentState;
	/**
	 * Holds GuiState objects with at most one per id, because addState replaces a state that has
	 * an equal id.
	 */
	private final Vector states = new Vector();
	private final Vector listeners = new Vector();

    /**
     * Calls onSecondEvent on each listener. The size is read once, so a listener added during the
     * loop is not called in this round.
     */
    private void notifyEntered(final int stateId)
    {
        final int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((GambleEventListener)listeners.elementAt(i)).onSecondEvent(stateId);
        }
    }

    /**
     * Each state class stores the result in a static final field, so its id is fixed once, when
     * the class is initialised.
     */
    public static int newStateId()
    {
        return com.rennonex.core2.MiscUtil.nextId();
    }

    private void notifyExited(final int stateId)
    {
        final int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((GambleEventListener)listeners.elementAt(i)).onThirdEvent(stateId);
        }
    }

    public int getCurrentStateId()
    {
        return currentState == null ? -1 : currentState.getStateId();
    }

    public void switchToState(final int id)
	{
		switchToState(id, null);
	}

	public void switchToState(final int id, final com.rennonex.slot.client.event.SlotEvent evt)
	{
		switchToState(id, evt, false);
	}

    /**
     * Linear search for the first registered state with this id. Switching to the state that is
     * already current still exits it and enters it again.
     */
    public void switchToState(final int id, final com.rennonex.slot.client.event.SlotEvent evt, final boolean force)
	{
        GuiState newState = null;
        final int size1 = states.size();
        for (int i = 0; i < size1; i++) {
            if (((GuiState)states.elementAt(i)).getStateId() == id) {
                newState = (GuiState)states.elementAt(i);
                break;
            }
        }
		// An unknown id leaves currentState untouched, and listeners get onFirstEvent with the id.
		if (newState == null) {
            com.rennonex.core.log.Check.log("GuiState not found " + id);
            notifyMissing(id);
			return;
        }

        if (log.logInfo) {
            // currentState may be null here and then prints as "null".
            log.info("[GUI] " + currentState + " -> " + newState.toString());
        }
		// The old state is exited and its exit is announced before the swap, so the exit
		// notification always carries the old id.
		if (currentState != null)
		{
			currentState.onExit();
            notifyExited(currentState.getStateId());
		}
		currentState = newState;
		// The force flag is passed to setActive before onEnter runs, so the state already has it
		// while entering.
		currentState.setActive(force);
		currentState.onEnter(evt);
        notifyEntered(currentState.getStateId());
	}

    /**
     * Precondition: a switch must have succeeded first, because currentState is used without a
     * null check.
     */
    public final void processEvent(final com.rennonex.slot.client.event.SlotEvent event)
    {
        currentState.onSlotEvent(event);
    }

    /**
     * Replaces an entry in place and keeps its position in the list, or appends a new one;
     * matching is by getStateId only.
     */
    public void addState(final GuiState newState)
    {
        // a state registered under the same id is replaced
        final int size = states.size();
        for (int i = 0; i < size; i++) {
            if (((GuiState)states.elementAt(i)).getStateId() == newState.getStateId()) {
                states.setElementAt(newState, i);
                if (log.logInfo) {
                    log.info("[GUI] replaced State " + newState);
                }
                return;
            }
        }

        states.addElement(newState);
        if (this.log.logInfo) {
            this.log.info("[GUI] added gui State " + newState);
        }
	}

    /**
     * Duplicates are not filtered, so a listener added twice is called twice for each event.
     */
    public void addListener(final GambleEventListener l)
	{
		listeners.addElement(l);
	}

    /**
     * Forwards the flag to onFlagChanged; does nothing while no state is current.
     */
    public void setPaused(final boolean pause)
	{
		if (currentState != null)
		{
			currentState.onFlagChanged(pause);
		}
	}

    public String getStateName()
    {
        return currentState == null ? "Undefined" : currentState.getName();
    }

    /**
     * notify the listeners about a missing state<br/>
     * 
     * @param missingStateId the id of the missing state.
     * @see GambleEventListener#onStateMissing(int)
     */
    void notifyMissing(final int missingStateId)
	{
        final int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((GambleEventListener)listeners.elementAt(i)).onFirstEvent(missingStateId);
        }
	}

	/**
	 * A state posts its id here when its screen is done; listeners get it like a missing state.
	 */
	public void postEvent(final int stateId)
	{
		notifyMissing(stateId);
	}

	/**
	 * Calls onLeave on the current state; like processEvent, it needs a current state.
	 */
	public final void updateState()
	{
        currentState.onLeave();
	}

	public void reset()
	{
		// The current state gets onExit, but listeners get no exit notification before they are
		// cleared.
		if (currentState != null) {
			currentState.onExit();
        }
		currentState = null;
        if (states != null) {
			states.removeAllElements();
        }
        if (listeners != null) {
			listeners.removeAllElements();
        }
	}

    @Override
    public String toString()
    {
        return "CurrentGUIState: " + currentState;
    }
}
