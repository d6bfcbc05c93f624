package com.ixledor.slots;

import com.ixledor.gtca.views.AlertPopupView;
import com.ixledor.gtca.views.AppShutdownView;
import com.ixledor.gtca.views.BannerCellView;
import com.ixledor.gtca.views.CampaignStatusView;
import com.ixledor.gtca.views.CoinShopCellView;
import com.ixledor.gtca.views.CoinShopView;
import com.ixledor.gtca.views.CompactCellView;
import com.ixledor.gtca.views.DisconnectedView;
import com.ixledor.gtca.views.DownloadGameView;
import com.ixledor.gtca.views.ErrorPopupView;
import com.ixledor.gtca.views.ForceUpdateView;
import com.ixledor.gtca.views.FriendInfoView;
import com.ixledor.gtca.views.FriendMessageView;
import com.ixledor.gtca.views.FriendsView;
import com.ixledor.gtca.views.GameUnlockedView;
import com.ixledor.gtca.views.GameView;
import com.ixledor.gtca.views.GiftShopView;
import com.ixledor.gtca.views.HeaderCellView;
import com.ixledor.gtca.views.InfoMessageView;
import com.ixledor.gtca.views.InvalidSessionView;
import com.ixledor.gtca.views.InviteFriendsView;
import com.ixledor.gtca.views.ItemCellView;
import com.ixledor.gtca.views.ItemShopView;
import com.ixledor.gtca.views.LevelUpBonusView;
import com.ixledor.gtca.views.LinkCampaignBonusView;
import com.ixledor.gtca.views.LobbyView;
import com.ixledor.gtca.views.LoginView;
import com.ixledor.gtca.views.MaintenanceView;
import com.ixledor.gtca.views.MessageWrapperView;
import com.ixledor.gtca.views.MobileCellView;
import com.ixledor.gtca.views.NewMaxBetView;
import com.ixledor.gtca.views.NextLevelInfoView;
import com.ixledor.gtca.views.NotificationPopupView;
import com.ixledor.gtca.views.OutOfCreditsCellView;
import com.ixledor.gtca.views.OutOfCreditsView;
import com.ixledor.gtca.views.PopupView;
import com.ixledor.gtca.views.ProviderListView;
import com.ixledor.gtca.views.QuestCellView;
import com.ixledor.gtca.views.QuestsView;
import com.ixledor.gtca.views.ServerMessageView;
import com.ixledor.gtca.views.SplashScreenView;
import com.ixledor.gtca.views.TileCellView;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ControllerFactory;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state.State;

/**
 * Maps a state and a style to a screen controller. Unmatched ids or styles return null, so callers
 * must handle null.
 */
public class GameViewFactory implements ControllerFactory  {

	private ActivityProvider activity;
	public GameViewFactory(ActivityProvider activity) {
		this.activity  = activity;
	}
	// style -1 selects the controller by state id, other styles by style only
	@Override
	public ScreenController createScreenController(State state, int style) {
		ScreenController controller = null;
		switch (style) {
			// States 22, 23 and 1000 here are the ones GtcApp.isBlocked treats as blocking.
			case -1:
				switch (state.getId()) {
					case 1:
                		controller = new LobbyView(activity, state);
                		break;
					case 2:
					 	controller = new CoinShopView(activity, state);
					 	break;
					case 3:
						 controller = new GiftShopView(activity, state);
						 break;
					case 4:
						controller = new ItemShopView(activity, state);
						break;
					case 6:
                		controller = new LoginView(activity, state);
                		break;
					case 7:
                		controller = new InviteFriendsView(activity, state);
                		break;
					case 9:
						controller = new QuestsView(activity, state);
						break;
					case 10:
						controller = new FriendsView(activity, state);
						break;
					case 12:
						controller = new GameUnlockedView(activity, state);
						break;
					case 13:
						controller = new LevelUpBonusView(activity, state);
						break;
					// Shown inside the GameActivity that StateViewFactory starts for state 14.
					case 14:
						controller = new GameView(activity, state);
						break;
					case 16:
						controller = new ErrorPopupView(activity, state);
						break;
					case 19:
						controller = new FriendMessageView(activity, state);
						break;
					case 20:
						controller = new ForceUpdateView(activity, state);
						break;
					case 21:
						controller = new OutOfCreditsView(activity, state);
						break;
					case 22:
						controller = new DisconnectedView(activity, state);
						break;
					case 23:
                        controller = new MaintenanceView(activity, state);
                        break;
					case 24:
						controller = new MessageWrapperView(activity, state);
						break;
					case 25:
						controller = new FriendInfoView(activity, state);
						break;
					case 28:
						controller = new ServerMessageView(activity, state);
						break;
					case 29:
                        controller = new NextLevelInfoView(activity, state);
                        break;
					case 30:
						controller = new SplashScreenView(activity, state);
						break;
					// Paired ids share one controller class, as 42/47 and 49/50 also do.
					case 33:
					case 34:
						controller = new CampaignStatusView(activity, state);
						break;
					case 41:
						controller = new NotificationPopupView(activity, state);
						break;
					case 42:
					case 47:
						controller = new PopupView(activity, state);
						break;
					case 44:
						controller = new LinkCampaignBonusView(activity, state);
						break;
					case 45:
						controller = new ProviderListView(activity, state);
						break;
					case 46:
						controller = new DownloadGameView(activity, state);
						break;
					case 48:
                        controller = new NewMaxBetView(activity, state);
                        break;
					case 49:
					case 50:
                        controller = new AppShutdownView(activity, state);
                        break;
					case 1000:
						controller = new InvalidSessionView(activity, state);
						break;
					case 1200:
						controller = new AlertPopupView(activity, state);
						break;
					case 1337:
						controller = new QuestCellView(activity, state);
						break;
					case 9999:
						controller = new InfoMessageView(activity, state);
						break;
				}
				break;
			// From here the style alone decides, whatever the state id. Styles 3, 9 and 10 have no
			// controller.
			case 1:
				controller = new ItemCellView(activity, state);
				break;
			case 2:
				controller = new CompactCellView(activity, state);
				break;
			case 4:
				controller = new MobileCellView(activity, state);
				break;
			case 5:
				controller = new BannerCellView(activity, state);
				break;
			case 6:
            	controller = new CoinShopCellView(activity, state);
            	break;
			case 7:
				controller = new OutOfCreditsCellView(activity, state);
				break;
			case 8:
				controller = new TileCellView(activity, state);
				break;
            case 11:
            	controller = new HeaderCellView(activity, state);
            	break;

		}
		return controller;
	}
}
