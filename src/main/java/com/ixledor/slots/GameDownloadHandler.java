/*
 * Adapts a shell download controller to the package store interface. downloadGame loads game ids
 * from the model's "games" entry into an item table and hands the id list to the controller. The
 * controller reports back through setStatus, setError and onPackageReady, which forward to the one
 * stored PackageListener. The first finished status also records each game's progress into
 * downloadSizes, and checkReady lets getProgress and deleteGame act only once both tables are
 * filled. start clears the items, stop drops the listener and disconnects, and release also
 * unregisters from the startable group given at construction.
 */
package com.ixledor.slots;

import android.content.Context;

import com.ixledor.gtca.downloader.PackageDownloadUtils;
import com.ixledor.gtca.deeplink.Game;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.net.NetworkUtils;
import com.rennonex.android.base.net.NetworkUtils.NetworkType;
import com.rennonex.android.named.StringSource;
import com.rennonex.android.download.ShellDownloaderFactory;
import com.rennonex.android.download.ShellDownloaderFactory.DownloadNotifier;
import com.rennonex.android.download.ShellDownloaderFactory.ShellController;
import com.rennonex.android.download.ShellDownloaderFactory.ShellHost;
import com.rennonex.android.download.ShellDownloaderFactory.ShellType;
import com.rennonex.downloader.Downloader.DownloadAbortException;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadError;
import com.rennonex.game.PackageLoader.PackageError;
import com.rennonex.game.PackageLoader.PackageListener;
import com.rennonex.game.PackageLoader.PackageStore;
import com.rennonex.lifecycle.Startable;
import com.rennonex.lifecycle.StartableGroup;
import com.rennonex.mvc.Scheduler;
import com.rennonex.mvc.model.Model;
import com.rennonex.core.log.android.Logger;

import java.util.ArrayList;
import java.util.Hashtable;

public class GameDownloadHandler implements ShellHost, Startable, PackageStore {
	private ShellController downloadService;
	private ActivityProvider activityHost;
	private Scheduler mvcScheduler;
	/**
	 * Keyed by game id. downloadGame rebuilds it and start empties it, so lookups return null
	 * between those calls.
	 */
	private Hashtable<String, DownloadItem> downloadItems;
	/**
	 * Filled only on the first finished status after downloadGame; while it is empty, checkReady
	 * fails.
	 */
	private Hashtable<String, Integer> downloadSizes;
	private PackageListener gameListener;
	private StartableGroup downloadObserver;
	/**
	 * Set true once sizes are recorded on a finished status, and reset on an abort there and by
	 * stop; isBusy returns it.
	 */
	private boolean allDownloaded;

	private static enum DownloadState {
		READY_TO_PLAY, NEED_DOWNLOAD, NEED_UPDATE, DOWNLOADING;
	}

	/**
	 * Per-game entry whose get() returns the game id, which is also its key in downloadItems and
	 * what getPackage hands out.
	 */
	private class DownloadItem implements StringSource {
		private ShellController downloader;
		private String gameId;
		private DownloadState state;

		public DownloadItem(String gameId, ShellController downloader) {
			this.gameId = gameId;
			this.downloader = downloader;

			// A game with a descriptor starts as READY_TO_PLAY, any other as NEED_DOWNLOAD.
			this.state = downloader.hasDescriptor(gameId) ? DownloadState.READY_TO_PLAY
					: DownloadState.NEED_DOWNLOAD;
		}

		@Override
		public String get() {
			return gameId;
		}

		public void setState(DownloadState state) {
			this.state = state;
		}
	}

	public GameDownloadHandler(Context context, ActivityProvider provider,
			StartableGroup startableGroup, Scheduler mvcScheduler) {
		this.activityHost = provider;
		this.mvcScheduler = mvcScheduler;
		downloadItems = new Hashtable<String, DownloadItem>();
		downloadSizes = new Hashtable<String, Integer>();
		// Passes this handler as the host, so the controller's status, error and ready callbacks
		// arrive at the methods below.
		downloadService = ShellDownloaderFactory.create(context,
				this.activityHost, this, ShellType.PACKAGE);
		downloadObserver = startableGroup;
		// Registration is optional; release removes it again.
		if (downloadObserver != null) {
			downloadObserver.addStartable(this);
		}
	}

	/**
	 * Four download errors map to the package errors of the same name, and anything else, UNKNOWN
	 * included, maps to PackageError.UNKNOWN. e must not be null, because a switch on a null enum
	 * throws NullPointerException.
	 */
	private PackageError toPackageError(DownloadError e) {
		PackageError ret = PackageError.UNKNOWN;
		switch (e) {
		case NETWORK_ERROR:
			ret = PackageError.NETWORK_ERROR;
			break;
		case HASH_CHECK_FAILED:
			ret = PackageError.HASH_CHECK_FAILED;
			break;
		case STORAGE_CHECK_FAILED:
			ret = PackageError.STORAGE_CHECK_FAILED;
			break;
		case PACKAGE_NOT_DEFINED:
			ret = PackageError.PACKAGE_NOT_DEFINED;
			break;
		default:
			break;
		}
		return ret;
	}

	private void setItemState(String gameId, DownloadState state) {
		// The id must be in downloadItems, otherwise get returns null and this line throws
		// NullPointerException.
		downloadItems.get(gameId).setState(state);
	}

	private void notifyError(String bId, DownloadError error) {
		// Errors reported while no listener is attached are dropped.
		if (gameListener != null) {
			gameListener.onError(bId, toPackageError(error));
		}
	}

	private void loadGameList() {
		Logger.info("[LOGINFLOW] AndroidGameDownloadHandler initDownloadItems()");
		Game[] games = (Game[]) Model.getInstance().getRaw(
				"games");
		if (games != null) {
			for (Game g : games) {
				// Hashtable rejects null keys, so games without an id are skipped; a repeated id
				// keeps its last entry.
				if (g.gameId != null) {
					downloadItems.put(g.gameId, new DownloadItem(g.gameId,
							downloadService));
				}
			}
		}
		Logger.info("[LOGINFLOW] AndroidGameDownloadHandler initDownloadItems() done");
	}

	/**
	 * Reads each game's progress from the controller. If the controller aborts partway, the table
	 * is left partly filled, and setStatus then clears it.
	 */
	private void recordDownloadSizes() throws DownloadAbortException {
		for (DownloadItem dItem : downloadItems.values()) {
			downloadSizes.put(dItem.get(),
					downloadService.getProgress(dItem.get()));
		}
	}

	/**
	 * Uses the same filter as loadGameList but collects into a list, so the model's order is kept
	 * and a repeated id appears twice.
	 */
	private ArrayList<String> listGameIds() {
		ArrayList<String> gameIds = new ArrayList<String>();
		Game[] games = (Game[]) Model.getInstance().getRaw(
				"games");
		if (games != null) {
			for (Game g : games) {
				if (g.gameId != null) {
					gameIds.add(g.gameId);
				}
			}
		}
		return gameIds;
	}

	private boolean checkNetwork(String bId) {
		boolean ret = true;
		// Only the NONE network type counts as offline; it is reported to the listener as
		// NETWORK_ERROR.
		if (NetworkType.NONE == NetworkUtils.getNetworkType(activityHost
				.getActivity())) {
			notifyError(bId, DownloadError.NETWORK_ERROR);
			ret = false;
		}
		return ret;
	}

	private boolean checkReady(String bId) {
		boolean ret = true;
		// downloadSizes is filled only when a finished status arrives, so calls made before that
		// report UNKNOWN and return false.
		if (downloadItems.isEmpty() || downloadSizes.isEmpty()) {
			notifyError(bId, DownloadError.UNKNOWN);
			ret = false;
		}
		return ret;
	}

	public void stopDownloads() {
		if (downloadService != null) {
			downloadService.cancelAll();
		}
	}

	@Override
	public void deleteGame(final String gameId) {
		// checkReady runs first, so a handler that is not ready reports UNKNOWN without also
		// testing the network.
		if (checkReady(gameId) && checkNetwork(gameId)) {
			downloadService.pauseDownload(gameId, new Runnable() {
				@Override
				public void run() {
					setItemState(gameId, DownloadState.DOWNLOADING);
				}
			});
		}
	}

	@Override
	public void setStatus(String messageId, int percent, boolean finished) {
		// With no listener the status is ignored entirely, size recording included.
		if (gameListener != null) {
			if (finished) {
				// Only the first finished status after a reset records sizes; later ones go
				// straight to onStart.
				if (downloadSizes.isEmpty()) {
					try {
						recordDownloadSizes();
						allDownloaded = true;
					} catch (DownloadAbortException e) {
						// On abort the partial sizes are discarded and onStart is not sent, so the
						// next finished status tries again.
						allDownloaded = false;
						downloadSizes.clear();
						return;
					}
				}
				gameListener.onStart(messageId);
			} else {
				gameListener.onProgress(messageId, percent);
			}

		}
	}

	@Override
	public void setError(String bId, DownloadError error, Object userData) {
		notifyError(bId, error);
	}

	@Override
	public void downloadGame(String gameId, PackageListener callback) {
		// The listener is stored before the controller is initialized, so callbacks from this run
		// reach the new listener. Both tables are reset, which leaves sizes empty until the next
		// finished status.
		gameListener = callback;
		downloadItems.clear();
		downloadSizes.clear();
		Logger.info("[LOGINFLOW] AndroidGameDownloadHandler initialize()");
		loadGameList();
		downloadService.initialize(listGameIds(), gameId);
		Logger.info("[LOGINFLOW] AndroidGameDownloadHandler ... done");
	}

	@Override
	public void setLoading(final boolean visible) {
		// The indicator change runs through the scheduler rather than on the calling thread.
		mvcScheduler.post(new Runnable() {

			@Override
			public void run() {
				if (visible) {
					IndicatorManager.show(null);
				} else {
					IndicatorManager.hide();
				}
			}
		});
	}

	@Override
	public void start() {
		// Only the items are cleared, so getPackage returns null and checkReady fails until
		// downloadGame runs again.
		downloadItems.clear();
	}

	public void pauseDownloads() {
		if (downloadService != null) {
			downloadService.startAll();
		}
	}

	@Override
	public void cancel(final String gameId) {
		downloadService.resumeDownload(gameId, new Runnable() {
			@Override
			public void run() {
				setItemState(gameId, DownloadState.NEED_DOWNLOAD);
			}
		});
	}

	@Override
	public void stop() {
		gameListener = null;
		allDownloaded = false;
		if (downloadService != null) {
			// Releases the controller before disconnecting it.
			clearAll();
			downloadService.disconnect();
		}
	}

	public void resumeDownloads() {
		if (downloadService != null) {
			downloadService.stopAll();
		}
	}

	@Override
	public void verify(String gameId) {
		// cancel runs only for known games, because its callback looks the id up in downloadItems;
		// clearPackage runs either way. GameShell calls this right after construction, while the
		// table is still empty.
		if (downloadItems.get(gameId) != null) {
			cancel(gameId);
		}
		downloadService.clearPackage(gameId);
	}

	public void release() {
		if (downloadService != null) {
			downloadService.disconnect();
		}
		if (downloadObserver != null) {
			downloadObserver.removeStartable(this);
		}
		gameListener = null;
	}

	@Override
	public boolean isInstalled(String gameId) {
		return downloadService.isDownloaded(gameId);
	}

	@Override
	public boolean isBusy() {
		// True after sizes were recorded on a finished status.
		return allDownloaded;
	}

	@Override
	public boolean isDownloading(String gameId) {
		return downloadService.isPending(gameId);
	}

	@Override
	public void clearAll() {
		downloadService.release();
	}

	@Override
	public boolean isVerified(String gameId) {
		// Short-circuits: the controller's download is called only when there is no descriptor.
		return downloadService.hasDescriptor(gameId)
				|| downloadService.download(gameId);
	}

	@Override
	public void notifyChanged() {
		// Created on the first item, so with no items null is what gets passed to
		// applyPackageStates.
		Hashtable<String, Boolean> states = null;
		for (DownloadItem dItem : downloadItems.values()) {
			if (null == states) {
				states = new Hashtable<String, Boolean>();
			}

			boolean isDownloaded = true;
			if (!downloadService.hasDescriptor(dItem.get())
					&& !downloadService.download(dItem.get())) {
				isDownloaded = false;
			}

			boolean isAvailable = false;
			// A game counts as available only when it is not downloaded and removeDownload returns
			// true. For example, no descriptor, download false and removeDownload true give
			// NEED_UPDATE and true in the map, while a downloaded game maps to false.
			if (!isDownloaded && downloadService.removeDownload(dItem.get())) {
				isAvailable = true;
			}

			// A game that is neither downloaded nor available keeps its previous state.
			if (isDownloaded) {
				dItem.setState(DownloadState.READY_TO_PLAY);
			} else if (isAvailable) {
				dItem.setState(DownloadState.NEED_UPDATE);
			}

			states.put(dItem.get(), isAvailable);
		}
		PackageDownloadUtils.applyPackageStates(states);
	}

	@Override
	public boolean isReady(String gameId) {
		return downloadService.removeDownload(gameId);
	}

	@Override
	public DownloadNotifier getNotifier() {
		return null;
	}

	@Override
	public boolean isAvailable(String gameId) {
		return downloadService.hasDescriptor(gameId);
	}

	@Override
	public Integer getProgress(String gameId) {
		Integer ret = null;
		// Returns null when the handler is not ready, when offline, or when the controller aborts.
		if (checkReady(gameId) && checkNetwork(gameId)) {
			try {
				ret = downloadService.getStatus(gameId);
			} catch (DownloadAbortException e) {
			}
		}
		return ret;
	}

	@Override
	public int getSize(String gameId) {
		boolean isValid = false;
		try {
			int dSize = downloadService.getSize(gameId);
			if (0 < dSize) {
				isValid = true;
			}
		} catch (DownloadAbortException e) {
		}
		// Returns a flag, not a size: a reported size of 5 gives 1, while 0, a negative size or an
		// abort give 0.
		return isValid ? 1 : 0;
	}

	@Override
	public StringSource getPackage(String gameId) {
		StringSource ret = null;
		// Guarded because Hashtable.get throws on a null key.
		if (gameId != null) {
			ret = downloadItems.get(gameId);
		}
		return ret;
	}

	@Override
	public void onPackageReady(String bId) {
		if (gameListener != null) {
			gameListener.onComplete(bId);
		}
	}
}
