/*
 * Maps integer screen ids to new screen objects for the StateCache it extends. createState builds
 * one instance per id through a switch. getState serves every id except 1000 from the cache, and
 * 1000 gets a fresh PromoScreen on each call. Every screen receives the game, which gives it the
 * services declared by BaseGameActivity. Ids not in the switch produce null.
 */
package com.ixledor.slots;

import com.ixledor.gtca.screens.AboutDialog;
import com.ixledor.gtca.screens.AccountSwitchState;
import com.ixledor.gtca.screens.AppUpdateDialog;
import com.ixledor.gtca.screens.AskForLoginDialog;
import com.ixledor.gtca.screens.BonusCampaignState;
import com.ixledor.gtca.screens.CheatScreen;
import com.ixledor.gtca.screens.CoinShopDialog;
import com.ixledor.gtca.screens.ConfirmDeleteState;
import com.ixledor.gtca.screens.DailyBonusState;
import com.ixledor.gtca.screens.DisconnectedState;
import com.ixledor.gtca.screens.DownloadState;
import com.ixledor.gtca.screens.FacebookBonusState;
import com.ixledor.gtca.screens.FriendsState;
import com.ixledor.gtca.screens.GameDownloadState;
import com.ixledor.gtca.screens.InviteFriendsState;
import com.ixledor.gtca.screens.LevelProgressScreen;
import com.ixledor.gtca.screens.LevelUpState;
import com.ixledor.gtca.screens.LobbyState;
import com.ixledor.gtca.screens.LoginFlowState;
import com.ixledor.gtca.screens.LoginSettingsScreen;
import com.ixledor.gtca.screens.LoginState;
import com.ixledor.gtca.screens.MaintenanceState;
import com.ixledor.gtca.screens.MaxBetScreen;
import com.ixledor.gtca.screens.OutOfCreditsScreen;
import com.ixledor.gtca.screens.PlayGameState;
import com.ixledor.gtca.screens.PromoScreen;
import com.ixledor.gtca.screens.PurchaseCompleteScreen;
import com.ixledor.gtca.screens.ReceivedGiftsState;
import com.ixledor.gtca.screens.ResumeSessionScreen;
import com.ixledor.gtca.screens.SettingsScreen;
import com.ixledor.gtca.screens.ShopCallToActionScreen;
import com.ixledor.gtca.screens.ShutdownDialog;
import com.ixledor.gtca.screens.SlotGameState;
import com.ixledor.gtca.screens.TermsScreen;
import com.ixledor.gtca.screens.TimedBonusDialog;
import com.ixledor.gtca.screens.TimerScreen;
import com.ixledor.gtca.screens.WelcomeBonusDialog;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateCache;

/**
 * The factory, which creates all views. States are deposited in there.
 * 
 */
public class ScreenFactory extends StateCache {

	/**
	 * Set once in the constructor; every created screen gets this same game.
	 */
	private final BaseGameActivity game;

	public ScreenFactory(BaseGameActivity game) {
		this.game = game;
		// The method is empty, so building the factory creates no screens.
		initialize();
	}

	private void initialize() {

	}

	/**
	 * Apart from the id and the game, the numbers and flags are passed unchanged to each screen's
	 * constructor, so their meaning is defined by those classes.
	 */
	@Override
	protected State createState(int id) {
		State screen = null;

		switch (id) {
		// 1000 is the id that getState rebuilds on every call.
		case 1000:
			screen = new PromoScreen(id, 3, game, true);
			break;
		case 1:
			screen = new LobbyState(id, 1, game, false);
			break;
		case 2:
			screen = new CoinShopDialog(id, 2, game, false);
			break;
		case 13:
			screen = new LevelUpState(id, 2, game, true);
			break;
		case 14:
			screen = new SlotGameState(id, 5, game, true);
			break;
		case 20:
			screen = new DownloadState(id, 2, game, false);
			break;
		case 23:
			screen = new MaintenanceState(id, 2, game, true);
			break;
		case 21:
			screen = new OutOfCreditsScreen(id, 2, game, true);
			break;
		case 24:
			screen = new AboutDialog(id, 2, game, false);
			break;
		case 25:
			screen = new SettingsScreen(id, 2, game, false);
			break;
		case 6:
			screen = new LoginState(id, 2, game, true);
			break;
		case 22:
			screen = new DisconnectedState(id, 2, game, true);
			break;
		case 42:
			// Takes only the game; the id used to request it is not passed in.
			screen = new ShopCallToActionScreen(game);
			break;
		case 41:
			screen = new PurchaseCompleteScreen(id, 2, game, true);
			break;
		case 29:
			screen = new LevelProgressScreen(id, 2, game, true);
			break;
		case 28:
			screen = new AccountSwitchState(id, 2, game, true);
			break;
		case 1337:
			screen = new TermsScreen(id, 2, game, true);
			break;
		case 48:
			screen = new MaxBetScreen(id, 2, game, true);
			break;
		case 9:
			screen = new DailyBonusState(id, 2, game, true);
			break;
		case 46:
			screen = new ConfirmDeleteState(id, 2, game, false);
			break;
		case 11:
			screen = new TimedBonusDialog(id, 2, game, true);
			break;
		case 30:
			// This is the only screen given 0 as its second argument.
			screen = new TimerScreen(id, 0, game, true);
			break;
		case 19:
			screen = new FacebookBonusState(id, 2, game, true);
			break;
		case 33:
			// Ids 33 and 34 build the same AppUpdateDialog class and differ only in the fourth
			// argument, which is true here and false for 34.
			screen = new AppUpdateDialog(id, 3, game, true, true);
			break;
		case 34:
			screen = new AppUpdateDialog(id, 3, game, false, true);
			break;
		case 49:
			// Ids 49 and 50 likewise share ShutdownDialog, with false for 49 and true for 50 in
			// the fourth argument.
			screen = new ShutdownDialog(id, 3, game, false, true);
			break;
		case 50:
			screen = new ShutdownDialog(id, 3, game, true, true);
			break;
		case 44:
			screen = new BonusCampaignState(id, 2, game, true);
			break;
		case 37:
			screen = new LoginFlowState(id, 6, game, true);
			break;
		case 10:
			screen = new WelcomeBonusDialog(id, 2, game, true);
			break;
		case 4:
			screen = new LoginSettingsScreen(id, 2, game, false);
			break;
		case 9999:
			screen = new CheatScreen(id, 2, game, false);
			break;
		case 47:
			// Like 42, this takes only the game.
			screen = new PlayGameState(game);
			break;
		case 16:
			screen = new FriendsState(id, 2, game, false);
			break;
		case 12:
			screen = new GameDownloadState(id, 2, game, false);
			break;
		case 7:
			screen = new InviteFriendsState(id, 2, game, false);
			break;
		case 45:
			screen = new ResumeSessionScreen(id, 6, game, true);
			break;
		case 3:
			screen = new ReceivedGiftsState(id, 2, game, false);
			break;
		case 1200:
			screen = new AskForLoginDialog(id, 3, game, true);
			break;
		}

		// Any id not listed returns null, such as 5 or 8.
		return screen;
	}

	@Override
	public State getState(int id) {
		// Only 1000 bypasses the cache, so each request for it returns a new PromoScreen instead
		// of a reused one; every other id goes through StateCache.getState.
		boolean doNotDeposit = (id == 1000);

		if (doNotDeposit) {
			// we have to create a new instance
			return createState(id);
		} else {
			// if instance belongs into the state cache
			return super.getState(id);
		}
	}

}
