/*
 * Groups the types for game package downloads: the error codes, the listener a store reports
 * progress to, and the store interface itself. The class holds no state or code of its own.
 */
package com.rennonex.game;

/**
 * Types of the game package downloads.
 */
public final class PackageLoader
{
	public enum PackageError
	{
		UNKNOWN,
		NETWORK_ERROR,
		HASH_CHECK_FAILED,
		STORAGE_CHECK_FAILED,
		PACKAGE_NOT_DEFINED
	}

	public interface PackageListener
	{
		void onStart(String gameId);

		void onProgress(String gameId, int progress);

		void onComplete(String gameId);

		void onError(String gameId, PackageError error);
	}

	/**
	 * Store of game packages keyed by game id; downloadGame reports through the listener it is
	 * given.
	 */
	public interface PackageStore
	{
		void downloadGame(String gameId, PackageListener listener);

		void deleteGame(String gameId);

		void cancel(String gameId);

		void verify(String gameId);

		void clearAll();

		boolean isBusy();

		boolean isInstalled(String gameId);

		boolean isDownloading(String gameId);

		boolean isVerified(String gameId);

		boolean isReady(String gameId);

		boolean isAvailable(String gameId);

		Integer getProgress(String gameId);

		int getSize(String gameId);
	}
}
