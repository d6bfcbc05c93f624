/*
 * Shows a confirmation dialog before downloading a game package, identified by its game id string.
 * notifyWithData looks up the display title, builds a message from the title and a formatted size
 * taken from the package store, and enables the message and button widgets. showScreen lays these
 * out and registers for button values. Choosing download records the id as the session's scheduled
 * download and closes; cancel or close just closes. ConfirmDeleteState reuses these widget ids.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.downloader.PackageDownloadUtils;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;

import java.util.Hashtable;

public class DownloadState extends BaseState implements ValueListener {
	
	public static final int titleId = IdGenerator.nextId();
	public static final int messageId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();
	public static final int cancelButtonId = IdGenerator.nextId();
	public static final int downloadButtonId = IdGenerator.nextId();
	
	private String itemId;

	public DownloadState(int parentId, int stackingMode, BaseGameActivity context, boolean withStatusbar) {
		super(parentId, stackingMode, context, withStatusbar);
	}

	@Override
	public void notifyWithData(int flag, Object data) {
		super.notifyWithData(flag, data);
		
		// A flag value of 20 logs an error and closes the dialog right away instead of showing it.
		if (flag == 20) {
			Logger.error("Downloader launch while launched download");
			popNow();
		} else if (data != null && data instanceof String) {
			itemId = (String) data;
			String theTitle = itemId;
			// The title falls back to the raw id when no game matches; if several games share the
			// id, the last match wins.
			for (Game game: ModelRegistry.getSession().getGames()) {
				if (game.gameId.equals(itemId)) {
					theTitle = game.title;
				}
			}
			String copy = "";
			// The package store's value is formatted as a byte size; when it returns null, the
			// message stays an empty string.
			Integer ordinal = getGame().getPackageStore().getProgress(itemId);
			final String theTitleFinal = String.format("\"%s\"", theTitle);
			if (ordinal != null) {
				final String copyFinal = PackageDownloadUtils.formatByteSize(ordinal.intValue());
				copy = getGame().getStrings().translateWith("gtca__downloader_start_info", new Hashtable<String, String>() {{
					put("title", theTitleFinal);
					put("bytes", copyFinal);
				}});
			}
			getDispatcher().getLabeled().dispatch(messageId, copy);
			getDispatcher().getLabeled().setFlag(messageId, true);
			getDispatcher().getLabeled().setFlag(closeButtonId, true);
			getDispatcher().getLabeled().setFlag(cancelButtonId, true);	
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
			// Only the id is recorded here, and the dialog closes straight after.
			ModelRegistry.getSession().setScheduledGameIdForDownload(itemId);	
			popNow();
		}
	}

	@Override
	public void onCustomEvent(int id, Object data) {
		super.onCustomEvent(id, data);
		if (data instanceof String) {
			itemId = (String) data;
			String url = PackageDownloadUtils.getPackageUrl(itemId);
			ModelRegistry.getSession().setGameDownloadIconUrl(url);
		}
		
	}
}
