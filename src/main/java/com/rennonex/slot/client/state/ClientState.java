package com.rennonex.slot.client.state;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;

/** A mode of the client. It reacts to the input codes and events it receives. */
public abstract class ClientState
{
	/**
	 * Every request goes through the controller. State changes use its action queue, and screens
	 * use its view.
	 */
	private final SlotController controller;
	private boolean active;

	public abstract int getStateId();

	protected abstract void onInput(int key);

	protected abstract void onEnter(SlotEvent event);

	protected abstract void handleEvent(SlotEvent event);

	protected abstract void onRefresh();

	public ClientState(final SlotController controller)
	{
		this.controller = controller;
	}

	protected void onResume()
	{}

	protected void onDestroy()
	{}

	/**
	 * Only classes in this package can change the active flag.
	 */
	void setActive(final boolean x)
	{
		active = x;
	}

	/**
	 * Changes state and passes the event on. sendCommand changes state without an event.
	 */
	protected final void dispatch(final int key, final SlotEvent event)
	{
		controller.getActionQueue().changeState(key, event);
	}

	/**
	 * Shows the given screen together with an event; the flag is handed to the view.
	 * @param key Screen id.
	 * @param event Associated data to key.
	 * @param queueOverriddingFallback Flag passed on to the view.
	 */
	protected final void dispatchDelayed(final int key, final SlotEvent event, boolean queueOverriddingFallback)
	{
		// Only shows a screen; the current state stays the same.
		controller.getView().switchToState(key, event, queueOverriddingFallback);
	}

	protected final void enqueue(final int key, final SlotEvent event)
	{
		controller.getView().switchToState(key, event);
	}

	/**
	 * Sends the given text as a "GAME_MODE" notification.
	 */
	protected void sendGameMode(String message)
	 {
		 LabelEvent stateEvent=new LabelEvent(SlotEvent.WRAPPER,"GAME_MODE",message);
		getController().getEventDispatcher().dispatch(stateEvent);
	 }

	protected final void enqueueCommand(final int key)
	{
		controller.getView().switchToState(key);
	}

	protected final void sendCommand(final int key)
	{
		controller.getActionQueue().enterState(key);
	}

	protected final boolean isActive()
	{
		return active;
	}

	protected final SlotController getController()
	{
		return controller;
	}

	protected final ClientCallbacks getSession()
	{
		return controller.getHandlers();
	}

	protected final SpinState2 getGame()
	{
		return controller.getGame();
	}

	protected final void flushQueue()
	{
		controller.getView().updateState();
	}
}
