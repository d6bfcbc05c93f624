/*
 * Controller for one friend row. onCreate fills the selection flag and the first and last name
 * labels, sets one shared option value on all three, and registers the row as toggle listener. A
 * toggle of the flag reaches onToggle, which sends a CheckboxChangedEvent with the friend and the
 * new value to the owner. getState answers by searching the shared friends list's selected
 * friends, not the local field.
 */
package com.ixledor.gtca.bonusview;

import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.panel.ToggleListener;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.callback3.CallbackListener;

/**
 * Shows one facebook friend with first and last name and a selection flag.
 * Selection changes are sent as events to the owning state.
 *
 */
public class BonusCheckbox extends ScreenController
		implements ToggleListener {
	
	/**
	 * Ids come from IdGenerator once at class load and are shared by every row.
	 */
	public final static int selectionId = IdGenerator.nextId();
	public final static int titleId = IdGenerator.nextId();
  public final static int subtitleId = IdGenerator.nextId();

	private Friend bonus;
	/**
	 * Only the initial flag value given to onCreate; toggles are not written back here.
	 */
	private boolean selected;
	private final boolean highlighted;

	public BonusCheckbox(final State parent, final com.rennonex.mvc.ScreenController context, final Friend bonus, final boolean holdSelected, boolean highlightWarning) {
		super(parent, context);
		this.bonus = bonus;
		selected = holdSelected;
		highlighted = highlightWarning;
	}

	public void onCreate() {
		super.onCreate();
		host.setFlag(selectionId, bonus.firstName, selected);
		host.setTitle(titleId, null);
		host.setTitle(subtitleId, null);
		
		// option is false only when highlighting is on and the friend's gift was already sent. For
		// example, highlightWarning true with giftSent true gives false; every other combination
		// gives true.
		boolean option = !(highlighted && bonus.giftSent == true);
		
		CallbackListener listener = getWidget();
                listener.dispatch(titleId, bonus.firstName);
		listener.setOption(titleId, option);
                listener.dispatch(subtitleId, bonus.lastName);
		listener.setOption(subtitleId, option);
		
		getPanel().setOption(selectionId, option);
		getPanel().addListener(this);
            
	}

	
	
	/**
	 * Events from other senders are ignored. The log assumes the previous value was the opposite
	 * of flag.
	 */
	public void onToggle(final int sender, final boolean flag) {
		if (sender == selectionId) {
			Logger.info("Set selection of "+bonus.firstName+" "+bonus.lastName+" id: "+bonus.facebookId+" from "+String.valueOf(!flag)+" to "+String.valueOf(flag));
			// The row does not change the selection itself; the owner decides what to do with the
			// event.
			getOwner().onEvent(CheckboxChangedEvent.of(bonus, flag));
		}
	}

	/**
	 * The row's flags by id; only selectionId is kept, as the friend's place in the selected list.
	 */
	public BonusCheckbox getStates() {
		// Returns the row itself, so flag lookups go through getState and setState below.
		return this;
	}

	/**
	 * Only selectionId can give true. Any other id, or a null selected array, gives false. A match
	 * is found by equals on facebookId.
	 */
	public boolean getState(final int id) {
		Friend[] selectedFriends = ModelRegistry.getFriendsList().getSelectedFriends();
		if (id == selectionId && selectedFriends != null) {
			for (Friend friend : selectedFriends) {
				if (friend.facebookId.equals(bonus.facebookId)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only the panel item's enabled state changes. The shared selected list is untouched, so
	 * getState may still report the old selection.
	 */
	public void setState(final int id, final boolean value) {
		getPanel().setItemEnabled(id, value);
	}

	/*******************************************************************************************
	 *
	 * Events this states can send to the parent state.
	 *
	 *******************************************************************************************/
	
	public static class CheckboxChangedEvent extends FlagState {
		
		/**
		 * Public mutable fields read by the owner when it handles the event.
		 */
		public Friend	bonus;
		public boolean	selected;
		
		public CheckboxChangedEvent(final Friend bonus, final boolean selected) {
			this.bonus = bonus;
			this.selected = selected;
		}
		
		public static CheckboxChangedEvent of(final Friend bonus, final boolean selected) {
			return new CheckboxChangedEvent(bonus, selected);
		}
		
	}
	
	/**
	 * Carries no data; its type alone is the signal.
	 */
	public static class CheckboxClearEvent extends FlagState {
		
		public static CheckboxClearEvent create() {
			return new CheckboxClearEvent();
		}
		
	}

}
