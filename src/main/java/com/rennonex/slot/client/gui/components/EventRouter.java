/*
 * Routes widget events to a ConsolePanel and keeps seven optional sounds with one shared
 * SoundPlayer. Slider events are matched by tag, and the console is told about a new position only
 * when it differs from the value the console reports. Shown, hidden and clicked events go to the
 * console, and a click on the sound button first plays the tertiary sound. Every setter replaces
 * the shared player, so the player passed last plays every sound.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.core.log.Check;
import com.rennonex.ui.listener.ActionListener;
import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundChannel;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.StatefulGroup;

/**
 * Forwards slider and button events to a console
 * and holds the sounds used for them.
 */
class EventRouter implements ItemEventListener, ActionListener {

	private Sound primaryReel, secondaryReel, tertiaryReel, quaternaryReel,
	bonusReel, extraReel, spareReel;
	/**
	 * Shared by all sound setters; only onItemClicked plays through it.
	 */
	private SoundPlayer callback;
	private final ConsolePanel console;

	EventRouter(ConsolePanel owner) {
		// The router cannot work without a console, so a null owner is rejected here instead of
		// failing later on the first event.
		Check.check(owner != null, "console is null");
		console = owner;
	}

	public Sound getPrimaryReel() {return primaryReel;}

	public void setSoundPair(Sound bonusReel, Sound extraReel, SoundPlayer cb) {
		callback = cb;
		this.bonusReel = bonusReel;
		this.extraReel = extraReel;
	}
	
	public void setSoundSingle(Sound primaryReel, SoundPlayer cb) {
		callback = cb;
		this.primaryReel = primaryReel;
	}
	
	public void setSoundSecondary(Sound secondaryReel, SoundPlayer cb) {
		callback = cb;
		this.secondaryReel = secondaryReel;
	}

	public Sound getSecondaryReel() {return secondaryReel;}

	/**
	 * Sets the sound played when the sound button is clicked.
	 */
	public void setSoundTertiary(Sound tertiaryReel, SoundPlayer cb) {
		callback = cb;
		this.tertiaryReel = tertiaryReel;
	}
	
	public void setSoundSpare(Sound spareReel, SoundPlayer cb) {
		callback = cb;
		this.spareReel = spareReel;
	}

	public void setSoundQuaternary(Sound quaternaryReel, SoundPlayer cb) {
		callback = cb;
		this.quaternaryReel = quaternaryReel;
	}

	public Sound getQuaternaryReel() {return quaternaryReel;}

	public Sound getBonusReel() {return bonusReel;}
	
	public Sound getExtraReel() {return extraReel;}

	public Sound getSpareReel() {return spareReel;}

	@Override
	public void handleAction(SoundChannel bar) {
		Widget d = null;
		// Only widgets carry a tag and a liveness state; a channel that is not a Widget leaves d
		// null.
		if (bar != null && bar instanceof Widget) d = (Widget)bar;
		// Returns early unless isAlive accepts d, so events from removed or non-widget channels
		// never reach the console.
		if (!Widget.isAlive(d)) return;
		// The tag-to-notify pairing is fixed here: the bet count slider calls notifyAmount, the
		// win amount slider notifyStake, and the stake slider notifyCount.
		if (d.getTag() == ConsolePanel.betCountSlider) {
			// Skipping equal positions avoids notifying the console again when an event reports
			// the value it already holds.
			if (console.getBetCount() != bar.getPosition())
				console.notifyAmount(bar.getPosition());
		} else if (d.getTag() == ConsolePanel.winAmountSlider) {
			if (console.getWinAmount() != bar.getPosition())
				console.notifyStake(bar.getPosition());
		} else if (d.getTag() == ConsolePanel.stakeSlider) {
			if (console.getStake() != bar.getPosition())
				console.notifyCount(bar.getPosition());
		} else if (d.getTag() == ConsolePanel.winSlider) {
			// The win slider has no equality check, so every event is forwarded.
			console.notifyWin(bar.getPosition());
		}
	}
	
	@Override
	public void handleItem(StatefulGroup item) {
	}
	
	@Override
	public void onAttached(StatefulGroup group) {
		
	}
	
	@Override
	public void onDetached(StatefulGroup group) {}
	
	@Override
	public void onShown(StatefulGroup item) {
		console.notifyItemShown(item);
	}
	
	@Override
	public void onHidden(StatefulGroup item) {
		console.notifyItemEvent(item);
	}
	
	@Override
	public void onFocusGained(StatefulGroup group) {}
	
	@Override
	public void onItemClicked(StatefulGroup item) {
		// The sound plays only when both a player and the tertiary sound are set. The sound button
		// then falls through to the last branch and is disabled like the other buttons.
		if (item.getTag() == ConsolePanel.soundButton && callback != null
				&& tertiaryReel != null)
			callback.play(tertiaryReel);
		// The five kept buttons are forwarded but stay enabled, so they can be clicked again at
		// once.
		if (item.getTag() == ConsolePanel.firstKeptButton || item.getTag() == ConsolePanel.secondKeptButton) {
			console.notifyListenersItem(item);
		} else if (item.getTag() == ConsolePanel.thirdKeptButton || item.getTag() == ConsolePanel.fourthKeptButton ||
				item.getTag() == ConsolePanel.fifthKeptButton) {
			console.notifyListenersItem(item);
		} else {
			// other buttons are disabled until the console enables them again
			item.setEnabled(false);
			// An animated button also stops animating, so a disabled button does not look active.
			if (item instanceof AnimatedComponent)
				((AnimatedComponent)item).setAnimating(false);
			console.notifyListenersItem(item);
		}
	}
}
