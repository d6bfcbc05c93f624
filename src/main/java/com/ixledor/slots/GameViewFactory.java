/*
 * Turns a state plus a style number into the screen controller that renders it. Each new
 * controller gets the shared ActivityProvider and the state. With style -1 the nested switch picks
 * the class from the state id. Any other style picks it from the style value alone, so the id is
 * ignored. Combinations that are not listed produce no controller, and the caller receives null.
 */
package com.ixledor.slots;

import com.ixledor.gtca.views.AboutUsView;
import com.ixledor.gtca.views.AppShutdownView;
import com.ixledor.gtca.views.AskForLoginView;
import com.ixledor.gtca.views.BackgroundImagePopup;
import com.ixledor.gtca.views.CheatDialog;
import com.ixledor.gtca.views.CoinShopView;
import com.ixledor.gtca.views.ConfirmView;
import com.ixledor.gtca.views.DailyBonusView;
import com.ixledor.gtca.views.DisconnectedView;
import com.ixledor.gtca.views.DownloadMessageView;
import com.ixledor.gtca.views.DownloadView;
import com.ixledor.gtca.views.FilteredFriendsView;
import com.ixledor.gtca.views.FriendsLeaderboardView;
import com.ixledor.gtca.views.FriendsSelectionPopup;
import com.ixledor.gtca.views.GameListView;
import com.ixledor.gtca.views.GameUnlockedView;
import com.ixledor.gtca.views.GameView;
import com.ixledor.gtca.views.GiftsPage;
import com.ixledor.gtca.views.InboxPopup;
import com.ixledor.gtca.views.InviteFriendsBox;
import com.ixledor.gtca.views.InviteFriendsPopup;
import com.ixledor.gtca.views.LevelUpBox;
import com.ixledor.gtca.views.LinkCampaignBox;
import com.ixledor.gtca.views.LobbyBarView;
import com.ixledor.gtca.views.LobbyView;
import com.ixledor.gtca.views.MaxBetPopup;
import com.ixledor.gtca.views.MessageBoxPopup2;
import com.ixledor.gtca.views.MessageBoxPopup;
import com.ixledor.gtca.views.MessageBoxView2;
import com.ixledor.gtca.views.MessageBoxView;
import com.ixledor.gtca.views.NextLevelPopup;
import com.ixledor.gtca.views.OutOfCreditsPopup;
import com.ixledor.gtca.views.PurchaseSuccessPopup;
import com.ixledor.gtca.views.QaCheatPopup;
import com.ixledor.gtca.views.ReceivedGiftsPopup;
import com.ixledor.gtca.views.SettingsGameView;
import com.ixledor.gtca.views.SettingsLobbyView;
import com.ixledor.gtca.views.SplashView;
import com.ixledor.gtca.views.SwitchMergeStateView;
import com.ixledor.gtca.views.TermsView;
import com.ixledor.gtca.views.WelcomeBonusView2;
import com.ixledor.gtca.views.WelcomeBonusView;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ControllerFactory;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state.State;

public class GameViewFactory implements ControllerFactory  {

	/**
	 * Held from construction and passed unchanged into every controller this factory creates.
	 */
	private ActivityProvider activity;
	public GameViewFactory(ActivityProvider activity) {
		this.activity  = activity;
	}
	// style -1 selects the controller by state id, other styles by style only
	@Override
	public ScreenController createScreenController(State state, int style) {
		// Stays null when neither switch matches, e.g. style -1 with state id 5, or style 3 with
		// any id.
		ScreenController controller = null;
		switch (style) {
			case -1:
				// Only read for style -1. For example, style -1 with id 14 yields a GameView,
				// while style 1 with the same id 14 yields a GameListView.
				switch (state.getId()) {
					case 1:
                		controller = new LobbyView(activity, state);
                		break;
					case 2:
					 	controller = new CoinShopView(activity, state);
					 	break;
					case 3:
						 controller = new GiftsPage(activity, state);
						 break;
					case 4:
						controller = new SettingsLobbyView(activity, state);
						break;
					case 6:
                		controller = new MessageBoxView2(activity, state);
                		break;
					case 7:
                		controller = new InviteFriendsBox(activity, state);
                		break;
					case 9:
						controller = new DailyBonusView(activity, state);
						break;
					case 10:
						controller = new WelcomeBonusView(activity, state);
						break;
					case 12:
						controller = new GameUnlockedView(activity, state);
						break;
					case 13:
						controller = new LevelUpBox(activity, state);
						break;
					case 14:
						controller = new GameView(activity, state);
						break;
					case 16:
						controller = new FriendsLeaderboardView(activity, state);
						break;
					case 19:
						controller = new WelcomeBonusView2(activity, state);
						break;
					case 20:
						controller = new DownloadMessageView(activity, state);
						break;
					case 21:
						controller = new OutOfCreditsPopup(activity, state);
						break;
					case 22:
						controller = new DisconnectedView(activity, state);
						break;
					case 23:
                        controller = new MessageBoxView(activity, state);
                        break;
					case 24:
						controller = new AboutUsView(activity, state);
						break;
					case 25:
						controller = new SettingsGameView(activity, state);
						break;
					case 28:
						controller = new SwitchMergeStateView(activity, state);
						break;
					case 29:
                        controller = new NextLevelPopup(activity, state);
                        break;
					case 30:
						controller = new SplashView(activity, state);
						break;
					// Ids 33 and 34 fall through to one ConfirmView construction. So do 42 and 47
					// to BackgroundImagePopup and 49 and 50 to AppShutdownView below; each
					// controller still receives its own state object.
					case 33:
					case 34:
						controller = new ConfirmView(activity, state);
						break;
					case 41:
						controller = new PurchaseSuccessPopup(activity, state);
						break;
					case 42:
					case 47:
						controller = new BackgroundImagePopup(activity, state);
						break;
					case 44:
						controller = new LinkCampaignBox(activity, state);
						break;
					case 45:
						controller = new MessageBoxPopup2(activity, state);
						break;
					case 46:
						controller = new DownloadView(activity, state);
						break;
					case 48:
                        controller = new MaxBetPopup(activity, state);
                        break;
					case 49:
					case 50:
                        controller = new AppShutdownView(activity, state);
                        break;
					// The high ids 1000, 1200, 1337 and 9999 are matched exactly like the low
					// ones, and any id between them yields null.
					case 1000:
						controller = new MessageBoxPopup(activity, state);
						break;
					case 1200:
						controller = new AskForLoginView(activity, state);
						break;
					case 1337:
						controller = new TermsView(activity, state);
						break;
					case 9999:
						controller = new QaCheatPopup(activity, state);
						break;
				}
				// Without this break, control would fall into case 1 and overwrite the id-based
				// controller with a GameListView.
				break;
			// From here on only the style decides the class, so one state can be rendered by
			// different controllers when it is requested with different styles.
			case 1:
				controller = new GameListView(activity, state);
				break;
			case 2:
				controller = new LobbyBarView(activity, state);
				break;
			case 4:
				controller = new FilteredFriendsView(activity, state);
				break;
			case 5:
				controller = new FriendsSelectionPopup(activity, state);
				break;
			case 6:
            	controller = new InboxPopup(activity, state);
            	break;
			case 7:
				controller = new InviteFriendsPopup(activity, state);
				break;
			case 8:
				controller = new ReceivedGiftsPopup(activity, state);
				break;
            // Style 11 is the last match. Styles such as 3, 9 or 10 reach the end with controller
            // still null.
            case 11:
            	controller = new CheatDialog(activity, state);
            	break;

		}
		// Unmatched input returns null rather than throwing, so callers must handle a missing
		// controller.
		return controller;
	}
}
