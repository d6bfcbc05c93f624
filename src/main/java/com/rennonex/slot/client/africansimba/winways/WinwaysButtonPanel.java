package com.rennonex.slot.client.africansimba.winways;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.StatefulGroup;

/**
 * Handles the BONUS counter buttons.
 * 
 * This panel is shown during a winways feature and contains a multiplier associated with
 * each feature count.
 */
public class WinwaysButtonPanel extends Container implements ItemEventListener
{
	private StatefulGroup[] buttons;
	private SlotEventDispatcher eventBus;
	
	/**
	 * Creates an instance of the WinwaysButtonPanel with the given parameters
	 * @param parent to attach this panel to
	 * @param geometry which describes the buttons of this panel
	 * @param values which are assigned to the buttons
	 * @param eventBus to which button clicks are dispatched
	 */
	public WinwaysButtonPanel(Container parent, ReelGeometry geometry, IntArray values, SlotEventDispatcher eventBus)
	{
		super(parent);
		
		buttons = new StatefulGroup[geometry.count];
		for(int i=0; i<buttons.length; ++i)
		{
			int x = geometry.getAnchor(i);
	        int y = geometry.getBoundary(0);
	        int weight = geometry.offset;
	        int width = geometry.margin;
	        int height = width * geometry.step;
	        
			buttons[i] = new StatefulGroup(this, x, y, weight, height);
			// When there are fewer values than buttons, the extra buttons reuse the first value.
			buttons[i].setTag(values.get(i < values.size() ? i : 0));
			buttons[i].addListener(this);
		}
		
		this.eventBus = eventBus;
	}

	/**
	 * Buttons that are null or already detached are skipped and logged, so a panel discarded
	 * mid-update does not throw.
	 */
	private void setButtonsEnabled(boolean enabled)
	{
		for(int i=0; i<buttons.length; ++i)
		{
			// prevent exception; if in the meantime the panel has been discarded, buttons don't exist anymore
			if(buttons[i] != null && buttons[i].isAttached())
			{
				buttons[i].setEnabled(enabled);
			}
			else
			{
				Check.log("Prevented access of m_buttons["+i+"] because it's either null or not alive");
			}
		}
	}
	
	/**
	 * Disables all buttons in this panel.
	 */
	public void disableButtons()
	{
		setButtonsEnabled(false);
	}
	
	@Override
	public void onAttached(StatefulGroup object) {}

	/**
	 * Updates the buttons with regard to the win ways game state.
	 * @param ctx with the current context
	 * @param spinState with the current spin state
	 * @param isBonusToEnabled whether the bonus is enabled
	 * @param playbackContext of the controller
	 * @param count which is disabled
	 */
	public void updateForReel(
		SlotContext ctx,
		SpinState spinState,
		boolean isBonusToEnabled,
		PlaybackContext playbackContext,
		int count)
	{
		// Buttons are clickable only during autostart while visible with no winning lines, and
		// only with the bonus disabled or on a thinclient skin.
		setButtonsEnabled(ctx.isAutoStart() && ctx.isVisible() && !spinState.hasLines() && (!isBonusToEnabled || isThinClientSkin(playbackContext)));
		// Index is the multiplier minus one, the same mapping WinwaysFeature uses for reelIndex.
		// The button for the current count is then always disabled.
		int index = ReelBoardScreen.multiplierForCount(count) - 1;
		// An index past the last button is only logged, and the enabled state set above stays.
		if(index < buttons.length)
		{
			// prevent exception; if in the meantime the panel has been discarded, buttons don't exist anymore
			if(buttons[index] != null && buttons[index].isAttached())
			{
				buttons[index].setEnabled(false);
			}
			else
			{
				Check.log("Prevented access of m_buttons["+index+"] because it's either null or not alive");
			}
		}
		else
		{
			Check.log("Prevented an array index out-of-bounds exception because ["+index+"] >= "+ buttons.length);
		}
	}

	boolean isThinClientSkin(PlaybackContext playbackContext)
	{
		boolean isThinClient = false;
		// The skin property is a comma-separated list. Only an exact "thinclient" entry matches,
		// with no trimming or case folding.
		String[] skins = MiscUtil.split(playbackContext.getProperty("skin"), ",");
		for (int i = 0; i < skins.length; i++)
		{
			if (skins[i].equals("thinclient"))
			{
				isThinClient = true;
				break;
			}
		}
		return isThinClient;
	}

	@Override
	public void onDetached(StatefulGroup object) {}

	@Override
	public void onShown(StatefulGroup object) {}

	@Override
	public void onHidden(StatefulGroup object) {}

	@Override
	public void onFocusGained(StatefulGroup object) {}

	/**
	 * Dispatches the clicked button's value.
	 */
	@Override
	public void onItemClicked(StatefulGroup object)
	{
		// The clicked button's tag, the value assigned in the constructor, is sent as the count of
		// a WINWAYS_SELECTED event.
		eventBus.dispatch(new CountedEvent(SlotEvent.NUM_LINES, object.getTag()));
	}
}
