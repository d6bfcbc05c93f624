/*
 * Maps console display states to the set of actions allowed in each. The constructor fills a table
 * keyed by state name with one ActionBindings per state. getActionsFor turns an AnimationType
 * value into one of those names through an if-else chain, then looks the name up. getCurrentState
 * reads the name straight from the GuiStateManager and never consults the table.
 */
package com.rennonex.slot.client.gui.components.customconsole;

import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiStateManager;

import java.util.Hashtable;

public class ConsoleStateTable {
	/**
	 * Source of the current state name; used only by getCurrentState.
	 */
	private GuiStateManager stateSource;
	/**
	 * Raw Hashtable from state name to ActionBindings. It is filled once in the constructor and
	 * only read afterwards, so every caller gets the same ActionBindings objects.
	 */
	private Hashtable stateActions;

	/**
	 * Each entry's key equals the name passed to its ActionBindings, so a binding is stored under
	 * the name it carries. A trailing comma inside an array initializer adds no element, so each
	 * list holds only the actions named in it.
	 */
	public ConsoleStateTable(GuiStateManager manager) {
		this.stateSource = manager;
		this.stateActions = new Hashtable();

		this.stateActions.put("state_beforespin",
			new ActionBindings(new String[] {
				"action_autoplay",
				"action_changebet",
				"action_paytable",
				"action_start"
			}, "state_beforespin"));

		this.stateActions.put("state_beforespin_changebet",
			new ActionBindings(new String[] {
				"action_changebet",
				"action_paytable"
			}, "state_beforespin_changebet"));

		this.stateActions.put("state_beforefreespin",
			new ActionBindings(new String[] {
				"action_autoplay",
				"action_paytable",
				"action_start"
			}, "state_beforefreespin"));

		this.stateActions.put("state_beforefreespin_noautostart",
			new ActionBindings(new String[] {
				"action_paytable",
				"action_start"
			}, "state_beforefreespin_noautostart"));

		// An empty action list rather than a missing entry, so a lookup for INACTIVE returns
		// bindings, not null.
		this.stateActions.put("state_inactive",
			new ActionBindings(new String[] {

			}, "state_inactive"));

		this.stateActions.put("state_faststop",
			new ActionBindings(new String[] {
				"action_stop"
			}, "state_faststop"));

		this.stateActions.put("state_fastcollect",
			new ActionBindings(new String[] {
				"action_collect"
			}, "state_fastcollect"));

		this.stateActions.put("state_skipcollect",
			new ActionBindings(new String[] {
				"action_fastcollect"
			}, "state_skipcollect"));

		this.stateActions.put("state_fastspin",
			new ActionBindings(new String[] {
				"action_start"
			}, "state_fastspin"));

		this.stateActions.put("state_gamble",
			new ActionBindings(new String[] {
				"action_collect",
				"action_gamble",
			}, "state_gamble"));

		this.stateActions.put("state_beforegamble",
			new ActionBindings(new String[] {
				"action_autoplay",
				"action_collect",
				"action_gamble",
			}, "state_beforegamble"));

		this.stateActions.put("state_beforegamble_gambleinactive",
			new ActionBindings(new String[] {
				"action_autoplay",
				"action_collect",
			}, "state_beforegamble_gambleinactive"));

		this.stateActions.put("state_gamble_collecthalf",
			new ActionBindings(new String[] {
				"action_collect",
				"action_gamble",
				"action_gamblehalfcollect"
			}, "state_gamble_collecthalf"));

		this.stateActions.put("state_gambleredblack",
			new ActionBindings(new String[] {
				"action_collect",
				"action_gambleredblack",
			}, "state_gambleredblack"));

		this.stateActions.put("state_autospin",
			new ActionBindings(new String[] {
				"action_autostop"
			}, "state_autospin"));

		this.stateActions.put("state_autospin_skipwin",
			new ActionBindings(new String[] {
				"action_autostop",
				"action_fastcollect"
			}, "state_autospin_skipwin"));

		this.stateActions.put("state_autospin_stopspin",
			new ActionBindings(new String[] {
				"action_autostop",
				"action_stop"
			}, "state_autospin_stopspin"));

		// The widest set: the pre-spin actions plus changing the paytable page.
		this.stateActions.put("state_paytable",
			new ActionBindings(new String[] {
				"action_autoplay",
				"action_changepaytable",
				"action_changebet",
				"action_paytable",
				"action_start",
			}, "state_paytable"));

		this.stateActions.put("state_paytable_freespin",
			new ActionBindings(new String[] {
				"action_autoplay",
				"action_changepaytable",
				"action_paytable",
				"action_start",
			}, "state_paytable_freespin"));

		this.stateActions.put("state_paytable_freespin_noautostart",
			new ActionBindings(new String[] {
				"action_changepaytable",
				"action_paytable",
				"action_start",
			}, "state_paytable_freespin_noautostart"));

		this.stateActions.put("state_paytable_changebet",
			new ActionBindings(new String[] {
				"action_changepaytable",
				"action_changebet",
				"action_paytable"
			}, "state_paytable_changebet"));

		this.stateActions.put("state_paytable_only",
			new ActionBindings(new String[] {
				"action_changepaytable",
				"action_paytable",
			}, "state_paytable_only"));

		this.stateActions.put("state_feature",
			new ActionBindings(new String[] {
				"action_autoplay",
				"action_start",
			}, "state_feature"));

		this.stateActions.put("state_feature_noautospin",
			new ActionBindings(new String[] {
				"action_start",
			}, "state_feature_noautospin"));
	}

	/**
	 * Returns the shared bindings for a dialog value, or null when the value matches none of the
	 * branches below.
	 */
	public ActionBindings getActionsFor(int dialog) {
		// Stays unchanged when no branch matches; the constructor puts no key with this value, so
		// the lookup then fails and null is returned.
		String id = "";

		// Values are compared with ==, and the first matching branch wins, so if two constants
		// were equal the earlier state would be chosen. Several values share one state:
		// BEFORE_SPIN and BEFORE_SPIN_ALT both give state_beforespin.
		if (dialog == AnimationType.BEFORE_SPIN || dialog == AnimationType.BEFORE_SPIN_ALT) {
			id = "state_beforespin";
		} else if (dialog == AnimationType.BEFORE_SPIN_CHANGE_BET || dialog == AnimationType.BEFORE_SPIN_CHANGE_BET_ALT) {
			id = "state_beforespin_changebet";
		} else if (dialog == AnimationType.BEFORE_FREE_SPIN || dialog == AnimationType.BEFORE_FREE_SPIN_ALT) {
			id = "state_beforefreespin";
		} else if (dialog == AnimationType.INACTIVE) {
			id = "state_inactive";
		} else if (dialog == AnimationType.FAST_STOP) {
			id = "state_faststop";
		} else if (dialog == AnimationType.FAST_COLLECT || dialog == AnimationType.FAST_COLLECT_ALT || dialog == AnimationType.FAST_COLLECT_ALT2 || dialog == AnimationType.FAST_COLLECT_ALT3) {
			id = "state_fastcollect";
		} else if (dialog == AnimationType.SKIP_COLLECT) {
			id = "state_skipcollect";
		} else if (dialog == AnimationType.FAST_SPIN) {
			id = "state_fastspin";
		} else if (dialog == AnimationType.GAMBLE || dialog == AnimationType.GAMBLE_ALT || dialog == AnimationType.GAMBLE_ALT2) {
			id = "state_gamble";
		} else if (dialog == AnimationType.BEFORE_GAMBLE) {
			id = "state_beforegamble";
		} else if (dialog == AnimationType.BEFORE_GAMBLE_GAMBLE_INACTIVE) {
			id = "state_beforegamble_gambleinactive";
		} else if (dialog == AnimationType.GAMBLE_COLLECT_HALF) {
			id = "state_gamble_collecthalf";
		} else if (dialog == AnimationType.GAMBLE_RED_BLACK) {
			id = "state_gambleredblack";
		} else if (dialog == AnimationType.AUTO_SPIN) {
			id = "state_autospin";
		} else if (dialog == AnimationType.AUTO_SPIN_SKIP_WIN) {
			id = "state_autospin_skipwin";
		} else if (dialog == AnimationType.AUTO_SPIN_STOP_SPIN) {
			id = "state_autospin_stopspin";
		} else if (dialog == AnimationType.PAYTABLE) {
			id = "state_paytable";
		} else if (dialog == AnimationType.PAYTABLE_FREE_SPIN) {
			id = "state_paytable_freespin";
		} else if (dialog == AnimationType.PAYTABLE_FREE_SPIN_NO_AUTO_START) {
			id = "state_paytable_freespin_noautostart";
		} else if (dialog == AnimationType.PAYTABLE_CHANGE_BET || dialog == AnimationType.PAYTABLE_CHANGE_BET_ALT) {
			id = "state_paytable_changebet";
		} else if (dialog == AnimationType.PAYTABLE_ONLY) {
			id = "state_paytable_only";
		} else if (dialog == AnimationType.FEATURE || dialog == AnimationType.FEATURE_ALT) {
			id = "state_feature";
		} else if (dialog == AnimationType.FEATURE_NO_AUTO_SPIN) {
			id = "state_feature_noautospin";
		}

		// containsKey guards the cast; Hashtable.get alone would also return null for a missing
		// key.
		if (this.stateActions.containsKey(id)) {
			return (ActionBindings) this.stateActions.get(id);
		}

		return null;
	}

	/**
	 * Independent of getActionsFor: the name comes from the manager, not from the last dialog
	 * value looked up.
	 */
	public String getCurrentState() {
		return this.stateSource.getStateName();
	}
}
