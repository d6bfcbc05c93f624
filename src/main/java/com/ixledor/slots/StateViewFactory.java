/*
 * Chooses the view shell for each state by id alone, with no style input. Most ids get an
 * AnimatedPopup built from a content layout, an optional background layout and a flag. Ids 11 and
 * 37 get a BaseScreen, 14 opens GameActivity, and every unlisted id falls back to a ListStateView.
 * The ids match GameViewFactory's id branch. For example, state 22 pushed by GtcApp gets a
 * DisconnectedView controller inside a generic message box popup.
 */
package com.ixledor.slots;

import com.ixledor.gtca.lists.AnimatedPopup;
import com.ixledor.gtca.lists.BaseScreen;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateController;
import com.rennonex.mvc.state.StateControllerFactory;
import com.rennonex.mvc.state2.ActivityStateView;
import com.rennonex.mvc.state2.ListStateView;

public class StateViewFactory implements StateControllerFactory {

	private ActivityProvider activity;
	public StateViewFactory(ActivityProvider activity) {
		this.activity  = activity;
	}
	// a background layout of -1 means no background
	@Override
	public StateController createController(State state) {
		StateController view = null;
		switch (state.getId()) {
			case 1:
				// Lobby (1) and splash (30) are the only popups built with false as the last
				// argument; every other AnimatedPopup here passes true.
				view = new AnimatedPopup(activity, state, R.layout.stateview_lobby, -1, false);
				break;
			case 2:
				view = new AnimatedPopup(activity, state, R.layout.stateview_coinshop, R.layout.coinshop_background, true);
				break;
			case 3:
				view = new AnimatedPopup(activity, state, R.layout.stateview_giftshop, R.layout.popup_background_big, true);
				break;
			case 4:
			case 9:
			case 10:
			case 19:
			case 22:
			case 24:
			case 25:
			case 28:
			case 33:
			case 34:
			case 41:
			case 45:
			case 1000:
			case 1200:
			case 1337:
			case 9999:
				// Sixteen ids share the generic message box over the standard background; id 16
				// uses the same layout over the big background instead.
				view = new AnimatedPopup(
							activity, state, R.layout.generic_messagebox,
							R.layout.popup_background, true);
				break;
			case 6:
				view = new AnimatedPopup(
						activity, state, R.layout.stateview_login,
						R.layout.popup_background, true);
				break;
			case 7:
				view = new AnimatedPopup(activity, state, R.layout.stateview_invitefriends, R.layout.popup_background_big, true);
				break;
			case 11:
				view = new BaseScreen(state, true);
				break;
			case 12:
				view = new AnimatedPopup(activity, state, R.layout.stateview_gameunlocked, R.layout.popup_background, true);
				break;
			case 13:
				view = new AnimatedPopup(activity, state, R.layout.stateview_levelupbonus, R.layout.popup_background, true);
				break;
			case 14:
				// Only id 14 hands off to a separate activity instead of a popup or screen.
				view = new ActivityStateView(activity, GameActivity.class, state);
				break;
			case 16:
				view = new AnimatedPopup(activity, state, R.layout.generic_messagebox, R.layout.popup_background_big, true);
				break;
			case 20:
				view = new AnimatedPopup(
						activity, state, R.layout.stateview_downloadlaunch,
						R.layout.popup_background, true);
				break;
			case 21:
				view =  new AnimatedPopup(
						activity, state, R.layout.stateview_outofcredits,
						R.layout.popup_background, true);
				break;
			case 23:
				view = new AnimatedPopup(activity, state, R.layout.stateview_maintenance, R.layout.popup_background, true);
				break;
			case 29:
				// No background layout, yet unlike the splash it still passes true.
				view = new AnimatedPopup(activity, state, R.layout.stateview_next_level_info, -1, true);
				break;
			case 30:
				view = new AnimatedPopup(activity, state, R.layout.stateview_splashscreen, -1, false);
				break;
			case 37:
				view = new BaseScreen(state, true);
				break;
			case 42:
			case 47:
				view = new AnimatedPopup(activity, state, R.layout.stateview_popup , R.layout.coinshop_background, true); break;
			case 44:
				view = new AnimatedPopup(
						activity, state, R.layout.stateview_linkcampaignbonus,
						R.layout.popup_background, true);
				break;
			// Same layout and background as id 20.
			case 46:
				view = new AnimatedPopup(
						activity, state, R.layout.stateview_downloadlaunch,
						R.layout.popup_background, true);
				break;
			case 48:
				view = new AnimatedPopup(activity, state, R.layout.stateview_new_max_bet, R.layout.popup_background, true);
				break;
			case 49:
			case 50:
				view = new AnimatedPopup(activity, state, R.layout.stateview_appshutdown, R.layout.popup_background_big, true);
				break;
			default:
				// Unlisted ids such as 5 or 8 end up as list views here, whereas GameViewFactory
				// returns null for them.
				view =  new ListStateView(activity, state, true);
				break;
		}
		return view;
	}

}
