/*
 * Adapts the inherited slot client applet to GameSession. Touch input is routed through a
 * TouchDispatcher built on the client's state. Activity and finish checks go through the
 * controller returned by hasNoGameMenu. The adapter also stops autoplay, registers state
 * listeners, toggles the button panel, installs skins, picks a rate from the screen size and tests
 * readiness by dispatching a logic event. Settings come from a new PlatformFactory, and initialize
 * and prepare do no work.
 */
package com.ixledor.gtca.platform;

import android.content.res.Configuration;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.renderer.TouchDispatcher;
import com.rennonex.core2.LazyCache;
import com.rennonex.core2.SessionHandler;
import com.rennonex.game.AppletContext;
import com.rennonex.game.GameContext;
import com.rennonex.game.GameSession;
import com.rennonex.slot.state.SlotGameState;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.input.event.DefaultEventManager;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.LogicEvent;
import com.rennonex.ui.widget.PointMapper;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Arrays;
import java.util.Hashtable;

public class SlotAppletAdapter extends GameSession
{
	private ActivityProvider activity;

	public SlotAppletAdapter(ActivityProvider activity)
	{
		this.activity = activity;
	}

	@Override
	public Object process(Object eventManager, Object pointMapper, Object taskQueue)
	{
		return new TouchDispatcher((EventManager)eventManager, (PointMapper)pointMapper, client.getState(), (TimedTaskQueue)taskQueue);
	}

	@Override
	public boolean isActive()
	{
		// Active only when the client, its controller and an unfinished game are all present; a
		// null client or controller gives false.
		boolean active;
		if (client != null)
		{
			SlotController controller = ((ClientSlotApplet)client).hasNoGameMenu();
			active = controller != null && !controller.getGame().isFinished();
		}
		else
		{
			active = false;
		}
		return active;
	}

	@Override
	public void stop()
	{
		// Guarding with isActive means autoplay is stopped only when the client and controller
		// exist and the game is not finished.
		if (isActive())
		{
			((ClientSlotApplet)client).hasNoGameMenu().changeAutoPlay(SlotController.AUTOPLAY_STOP);
		}
	}

	@Override
	public void onStateChanged(SlotGameState state)
	{
		// Casting null is allowed, and each link in the chain is null-checked before the listener
		// is added.
		ClientSlotApplet applet = ((ClientSlotApplet)client);
		if (applet != null && applet.hasNoGameMenu() != null && applet.hasNoGameMenu().getEventDispatcher() != null)
		{
			applet.hasNoGameMenu().getEventDispatcher().addListener(state);
		}
	}

	@Override
	public void setLabel(String hasKey)
	{
		client.hasKey(hasKey);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		if (client != null)
		{
			((ClientSlotApplet)client).cancelTimers().getButtonPanel().setEnabledState(enabled);
		}
	}

	@Override
	public void setArgs(Object[] args)
	{
		// copyOf throws ArrayStoreException if any element is not a PassThroughSkin, and a null
		// args throws NullPointerException. The skins are set with the other two arguments null.
		PassThroughSkin[] sk = Arrays.copyOf(args, args.length, PassThroughSkin[].class);
		((ClientSlotApplet)client).setSkins(sk, null, null);
	}

	@Override
	public LazyCache createSettings()
	{
		return new PlatformFactory(activity);
	}

	@Override
	public double getRate()
	{
		// Normal and large screens get 0.2, while small, xlarge or undefined sizes keep 0.166. For
		// example, a large layout masks to SCREENLAYOUT_SIZE_LARGE and returns 0.2.
		double rate = 0.166;
		switch (activity.getActivity().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
		{
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				rate = 0.2;
				break;
			default:
				break;
		}
		return rate;
	}

	@Override
	public boolean isFinished()
	{
		// Unlike isActive, there are no null checks here, so the client and its controller must
		// already exist.
		return ((ClientSlotApplet)client).hasNoGameMenu().getGame().isFinished();
	}

	@Override
	public boolean isReady()
	{
		// Returns false when the client or its data is null. Otherwise it returns the result of
		// dispatching a LOGIC_TYPE_1 event, and the data must be a DefaultEventManager.
		return client != null && client.getData() != null ? ((DefaultEventManager)client.getData())
				.dispatch(new LogicEvent(LogicEvent.LOGIC_TYPE_1)) : false;
	}

	@Override
	public boolean initialize(SessionHandler handler, Hashtable params, GameContext context)
	{
		// No setup happens; the call always reports success.
		return true;
	}

	@Override
	public boolean prepare(Hashtable<String, String> parts, AppletContext context)
	{
		return true;
	}
}
