/*
 * Shows a confirmation dialog for one game from the session's game list, chosen by its array
 * index, and acts on the user's choice. notifyWithData reads the index, keeps both the index and
 * the game id, and fills in the title, a prompt that quotes the game title, and the buttons.
 * showScreen lays out the same widget ids that DownloadState uses and registers this state to
 * receive button values. onValue either closes, or, on the confirm button, verifies the package,
 * resets the game's download progress and clears its update flag before closing.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.downloader.PackageDownloadUtils;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.game.PackageLoader.PackageStore;

import java.util.Hashtable;

public class ConfirmDeleteState extends BaseState implements ValueListener {
	
	/**
	 * These ids are shared with DownloadState, so both dialogs drive the same set of labelled
	 * widgets.
	 */
	public static final int titleId = DownloadState.titleId;
	public static final int messageId = DownloadState.messageId;
	public static final int closeButtonId = DownloadState.closeButtonId;
	public static final int cancelButtonId = DownloadState.cancelButtonId;	
	public static final int downloadButtonId = DownloadState.downloadButtonId;
	
	/**
	 * itemIndex and itemId are set together in notifyWithData or onCustomEvent, and they must
	 * point at the same game for onValue to act on the right entry.
	 */
	private String itemId;
	private int itemIndex;

	public ConfirmDeleteState(int parentId, int stackingMode, BaseGameActivity context, boolean withStatusbar) {
		super(parentId, stackingMode, context, withStatusbar);
	}

	@Override
	public void notifyWithData(int flag, Object data) {
		super.notifyWithData(flag, data);
		
		// Anything other than an Integer index closes the dialog at once, so callers must pass the
		// game's position in the session games array.
		if (data != null && data instanceof Integer) {
			itemIndex = (Integer) data;
			final Game game = ModelRegistry.getSession().getGames()[itemIndex];
			itemId = game.gameId;
			getDispatcher().getLabeled().dispatch(titleId, translate("gtca_confirm_delete_title"));

			// The title is wrapped in double quotes before substitution, so a game titled Dice is
			// inserted as "Dice".
			String prompt = getGame().getStrings().translateWith("gtca_confirm_delete_message", new Hashtable<String,String>() {{
				put("title", String.format("\"%s\"", game.title));
			}});
			getDispatcher().getLabeled().dispatch(messageId, prompt);
			getDispatcher().getLabeled().setFlag(messageId, true);
			getDispatcher().getLabeled().setFlag(closeButtonId, true);
			getDispatcher().getLabeled().setFlag(cancelButtonId, true);
			
			getDispatcher().getLabeled().dispatch(downloadButtonId, translate("gtca_confirm_delete_button"));
			getDispatcher().getLabeled().setFlag(downloadButtonId, true);
		} else {
			popNow();
		}
	}

	@Override
	protected void showScreen(ScreenController s) {
		super.showScreen(s);
		s.setTitle(titleId, translate("gtca__downloader_launch_title"));
		s.setTitle(messageId, null);
        s.setText2(closeButtonId, null, "X");
        s.setText2(cancelButtonId, translate("cancelString"), "cancel");
		s.setText2(downloadButtonId, translate("gtca__download_and_play"), "download");
		s.getCounters().setValueListener(this);
	}

	@Override
	public void onValue(int id) {
		if (id == cancelButtonId || id == closeButtonId) {
			popNow();
		} else if (id == downloadButtonId) {
			PackageStore packageStore = getGame().getPackageStore();
			Game[] packageList = ModelRegistry.getSession().getGames();
			// When the session has no games array, the package store is left untouched, but the
			// dialog still closes.
			if (packageList != null) {
				packageStore.verify(itemId);
				packageList[itemIndex].downloadProgress = 0;
				if(packageList[itemIndex].updateAvailable){
					packageList[itemIndex].updateAvailable = false;
				}
			}
			popNow();
		}
	}

	@Override
	public void onCustomEvent(int id, Object data) {
		super.onCustomEvent(id, data);
		
		if (data instanceof Integer) {
			itemIndex = (Integer)data;
			// This path sets the index and id without filling the dialog text, and it publishes
			// the game's package URL as the download icon.
			itemId = ModelRegistry.getSession().getGames()[itemIndex].gameId;
			String url = PackageDownloadUtils.getPackageUrl(itemId);
			ModelRegistry.getSession().setGameDownloadIconUrl(url);
		}
	}
}
