package com.rennonex.game;

import com.rennonex.core2.LazyCache;
import com.rennonex.core2.SessionHandler;
import com.rennonex.slot.state.SlotGameState;

import java.util.Hashtable;

/**
 * Hosts one game client at a time for the app: SlotGameState attaches the applet it created,
 * the platform subclass answers the hooks.
 */
public abstract class GameSession
{
	public interface Completion extends Runnable
	{
	}

	protected SessionHandler client;
	private LazyCache settings;

	public abstract Object process(Object eventManager, Object pointMapper, Object taskQueue);

	public abstract boolean isActive();

	public abstract void stop();

	public abstract void onStateChanged(SlotGameState state);

	public abstract void setLabel(String key);

	public abstract void setEnabled(boolean enabled);

	public abstract void setArgs(Object[] args);

	public abstract LazyCache createSettings();

	public abstract double getRate();

	public abstract boolean isFinished();

	public abstract boolean isReady();

	public abstract boolean initialize(SessionHandler handler, Hashtable params, GameContext context);

	public abstract boolean prepare(Hashtable<String, String> params, AppletContext context);

	public void loadGame(Hashtable<String, String> params, AppletContext context, Completion completion)
	{
		if (prepare(params, context))
		{
			completion.run();
		}
	}

	public void attach(SessionHandler handler, Hashtable params, GameContext context)
	{
		client = handler;
		initialize(handler, params, context);
	}

	public boolean hasClient()
	{
		return client != null;
	}

	public LazyCache getSettings()
	{
		if (settings == null)
		{
			settings = createSettings();
		}
		return settings;
	}

	public void onEvent(SlotGameState state)
	{
		onStateChanged(state);
	}

	public void sendCheat(String cheat)
	{
		if (client != null)
		{
			setLabel(cheat);
		}
	}

	/**
	 * Asks the client to leave; it reports back through its Completable.
	 */
	public void finish()
	{
		if (client != null)
		{
			client.setValue("LEAVE_GAME", "TRUE");
		}
	}

	/**
	 * Tears the client down (SessionHandler.start releases what setCache built) and drops it.
	 */
	public void reset()
	{
		if (client != null)
		{
			client.start();
		}
		client = null;
	}
}
