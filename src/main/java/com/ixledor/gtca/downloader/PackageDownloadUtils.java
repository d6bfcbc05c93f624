package com.ixledor.gtca.downloader;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.game.PackageLoader;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.text.TextProvider;

import java.util.Hashtable;

/**
 * Offers the functionality to access the data from the current model.
 * Triggers notifications to send updates to the UI
 */
public class PackageDownloadUtils
{
	/**
	 * searches through a given package model and returns the selected entry for the given
	 * id. May take some cycles for real large arrays.
	 * 
	 * @param packageId Id of the package to look for
	 * @return The package model, or null if it was not found
	 */
	public static Game findPackage(String packageId)
	{
		// Linear scan; an id that matches no package or a missing package list gives null.
		Game[] packages = ModelRegistry.getSession().getGames();
		if (packages != null)
		{
			for (Game model : packages)
			{
				// Every package must have a non-null gameId.
				if (model.gameId.equals(packageId))
				{
					return model;
				}
			}
		}
		return null;
	}

	/**
	 * deliver a package size in formatted string. The size is in mb. For packages < 1mb
	 * we calculate the size in kb.
	 * 
	 * @param packageSize Size of the package
	 * @return Size of the package formatted with the metric in 1.1 / 10.2 / 8,0MB
	 */
	public static String formatByteSize(long packageSize)
	{
		// divide by 1024 threshold
		String mSize;
		// Only sizes above 1 MiB use MB, so exactly 1048576 bytes prints "1024.0 KB" and 1572864
		// prints "1.5 MB".
		if (packageSize > 1024 * 1024)
		{
			// String.format uses the default locale, so the decimal separator may be a comma; the
			// non-breaking space keeps the number and unit on one line.
			mSize = String.format("%.1f", (packageSize / (1024f * 1024f))) + "\u00a0MB";
		}
		else
		{
			mSize = String.format("%.1f", (packageSize / 1024f)) + "\u00a0KB";
		}

		return mSize;
	}

	/**
	 * sets the download progress of a package model. it triggers a notification
	 * POST about the changed values.
	 * 
	 * @param packageId Id of the package to look for
	 * @param progress the desired set download progress (0 - 100)
	 */
	public static void setPackageProgress(String packageId, int progress)
	{
		Game model = findPackage(packageId);
		if (model != null)
		{
			// set data outside. 
			Game[] models = ModelRegistry.getSession().getGames();
			// Changes the shared model in place; the posted runnable only tells the UI about it.
			model.downloadProgress = progress;

			// send POST silent notification (without RUNNING refresh)
			GtcApp.getInstance().getContext().getScheduler().post(new Runnable()
			{
				@Override
				public void run()
				{
					ModelRegistry.getSession().setGames(models, false);
				}
			});
		}
	}

	/**
	 * displays a download error in a message notification
	 * 
	 * @param packageId
	 * @param packageState
	 * @param callback
	 */
	public static void showDownloadError(String packageId, PackageLoader.PackageError packageState, final Integer callback)
	{
		String resourceId;
		switch (packageState)
		{
			case NETWORK_ERROR:
				// network failure
				resourceId = "gtca__downloader_network_error";
				break;
			case HASH_CHECK_FAILED:
				// hash check has failed
				resourceId = "gtca__downloader_hash_check_failed";
				break;
			case STORAGE_CHECK_FAILED:
				// storage check has failed
				resourceId = "gtca__downloader_storage_check_failed";
				break;
			case PACKAGE_NOT_DEFINED:
				// unknown gameId
				resourceId = "gtca__downloader_unknown_gameid";
				break;
			// Any other package error gets the generic message.
			default:
				// generic error
				resourceId = "gtca__downloader_unknown_error";
				break;
		}

		final GtcApp app = GtcApp.getInstance();
		final String finalres = resourceId;
		app.getContext().getScheduler().post(new Runnable()
		{
			@Override
			public void run()
			{
				final TextProvider textProvider = app.getInstance().getContext().getStrings();
				final Runnable onOk = new Runnable()
				{
					@Override
					public void run()
					{
						if (callback != null)
						{
							app.getStateManager().dispatchEvent(AppCommand.getCached(callback));
						}
					}
				};

				// A null button text is passed, so the alert's default button label is used.
				GtcApp.getInstance().getContext().showErrorDialog(textProvider.translateKey("gtca_error_title"),
						textProvider.translateKey(finalres),
						null,
						onOk);
			}
		});
	}

	/**
	 * generic visibility update on indicators for package list
	 * 
	 * @param packages is a dictionary, use packageId as key and a visibility boolean as value
	 */
	public static void applyPackageStates(Hashtable<String, Boolean> packages)
	{
		// if null, skip
		if (packages == null)
		{
			return;
		}

		// get packages from datamodel and do null check
		final Game[] models = ModelRegistry.getSession().getGames();
		if (models == null)
		{
			return;
		}

		boolean notifyModel = false;
		for (int i = 0; i < models.length; ++i)
		{
			// stop once all entries have been applied
			if (packages.size() == 0)
			{
				break;
			}

			// compare keys on registry
			Game model = models[i];
			if (packages.containsKey(model.gameId))
			{
				// set enabled state
				notifyModel |= setPackageEnabled(model, packages.get(model.gameId));
				packages.remove(model.gameId);

			}

		}

		// Listeners are notified only when at least one model really changed.
		if (notifyModel)
		{
			// send POST silent notification (without RUNNING refresh)
			GtcApp.getInstance().getContext().getScheduler().post(new Runnable()
			{
				@Override
				public void run()
				{
					ModelRegistry.getSession().setGames(models, false);
				}
			});
		}

	}

	/**
	 * updates the download progress of the given package model according to the package loader
	 * download status:
	 * - complete download -> 100%
	 * - not downloading -> 0%
	 * - else, keep the last progress
	 * 
	 * @param packageModel The package model to update
	 * @return True when a value has changed
	 */
	private static boolean refreshPackageProgress(Game packageModel)
	{
		boolean dataChanged = false;
		PackageLoader.PackageStore store = GtcApp.getInstance().getContext().getPackageStore();
		int oldProgress = packageModel.downloadProgress;
		// A verified package counts as done even when it is still being downloaded.
		if (store.isVerified(packageModel.gameId))
		{
			packageModel.downloadProgress = 100;
		}
		else if (!store.isDownloading(packageModel.gameId))
		{
			packageModel.downloadProgress = 0;
		}

		if (oldProgress != packageModel.downloadProgress)
		{
			dataChanged = true;
		}

		return dataChanged;
	}

	/**
	 * enables or disables an existing package model for download/display.
	 * 
	 * @param model The package model
	 * @param value True for visible, false for disabled
	 * @return true, when the model values have changed
	 */
	private static boolean setPackageEnabled(Game model, boolean value)
	{
		// store old values
		boolean uaBefore = model.updateAvailable;
		int dpBefore = model.downloadProgress;

		// set progress value
		model.downloadProgress = value ? 0 : dpBefore;
		model.updateAvailable = value;

		// compare
		return dpBefore != model.downloadProgress || uaBefore != model.updateAvailable;
	}

	/**
	 * refreshes the download progress for a given package
	 * 
	 * @param id A package id, can be null to refresh all packages.
	 */
	public static void refreshPackage(String id)
	{
		boolean notifyModel = false;
		final Game[] models = ModelRegistry.getSession().getGames();
		if (models != null)
		{
			for (Game model : models)
			{
				// With an id, only the first match is refreshed; with null, every package is.
				if (id != null)
				{
					// change / renew single package
					if (id.equals(model.gameId))
					{
						notifyModel |= refreshPackageProgress(model);
						break;
					}
				}
				else
				{
					// change all packages. don't break
					notifyModel |= refreshPackageProgress(model);
				}
			}

			if (notifyModel)
			{

				// send POST silent notification (without RUNNING refresh)
				GtcApp.getInstance().getContext().getScheduler().post(new Runnable()
				{
					@Override
					public void run()
					{
						ModelRegistry.getSession().setGames(models, false);
					}
				});
			}
		}
	}

	/**
	 * Returns the url of the package with the given name.
	 * 
	 * @param packageId
	 * @return The URL, or null, if the package does not exist.
	 */
	public static String getPackageUrl(String packageId)
	{
		Game model = findPackage(packageId);
		return (model != null) ? model.iconUrl : null;
	}

	/**
	 * Returns the package revision of a given package, or {@code -1}, if the package does
	 * not exist.
	 * 
	 * @param packageId
	 * @return
	 */
	public static int getPackageRevision(String packageId)
	{
		Game model = findPackage(packageId);
		return (model != null) ? model.externalId : -1;
	}

	/**
	 * @param packageId
	 * @return position index
	 */
	public static int findPackageIndex(String packageId)
	{
		int nr = 0;
		for (Game model : ModelRegistry.getSession().getGames())
		{
			nr++;
			if (model.gameId.equals(packageId))
			{
				break;
			}
		}
		return nr;
	}
}
