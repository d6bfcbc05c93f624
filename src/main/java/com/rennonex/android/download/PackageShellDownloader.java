/*
 * Package-based downloader shell. initialize records the package names and imports the packages
 * into the game database when that database reports games. It then opens a
 * DownloaderServiceConnection with the normalized path, and this shell serves as both the
 * connection's owner and its download listener. The import first deletes storage, then registers
 * the path, hash and entry count of each located package whose descriptor has entries. download
 * and removeDownload pass readiness checks to DownloadHelper, and clearPackage deletes a package's
 * files, descriptor and database row.
 */
package com.rennonex.android.download;

import android.content.Context;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.device.DeviceInfo;
import com.rennonex.android.base.ExtendedTokens;
import com.rennonex.android.base.storage.StorageManager;
import com.rennonex.android.download.ShellDownloaderFactory.ShellController;
import com.rennonex.android.download.ShellDownloaderFactory.ShellHost;
import com.rennonex.android.download.ShellDownloaderFactory.ShellType;
import com.rennonex.android.named.StringSource;
import com.rennonex.core.log.android.Logger;
import com.rennonex.downloader.DownloadDatabaseHelper;
import com.rennonex.downloader.DownloadHelper;
import com.rennonex.downloader.Downloader;
import com.rennonex.downloader.GameDatabase;
import com.rennonex.downloader.PackageDownloader;
import com.rennonex.downloader.StreamReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PackageShellDownloader extends ShellDownloader implements ShellController {

    /**
     * Returned by getType; the factory creates this class for ShellType.PACKAGE.
     */
    private static final ShellType type = ShellType.PACKAGE;
    private ArrayList<String> packageNames;

    public PackageShellDownloader(Context context, ActivityProvider app, ShellHost host)
    {
        super(context, app, host);
    }

    /**
     * Manifest whose size counts its entries, treating a null entry list as zero.
     */
    private class PackageList extends com.rennonex.downloader.FileManifest {
        public PackageList()
        {
        }

        int size()
        {
            return (entries == null ? 0 : entries.size());
        }
    };


    private boolean importPackages(Context context)
    {
        boolean imported = false;

        // The import runs only when hasGames is true; otherwise nothing is deleted or registered
        // and the method returns false.
        if (GameDatabase.hasGames(DownloadDatabaseHelper.getInstance(context, this)))
        {
            StorageManager.deleteDirectory("");

            //check list of supported packages
            for (String packageName: packageNames)
            {
                StringSource packageLocator = host.getPackage(packageName);
                // Packages the host cannot locate, or whose locator yields null, are skipped.
                if (packageLocator != null && packageLocator.get() != null)
                {
                    //1) check for descriptor
                    PackageList pl = new PackageList();
                    // The descriptor sits beside the package path with an .xml suffix, so a
                    // locator value of games/slot1 reads games/slot1.xml.
                    File descriptor = new File(packageLocator.get() + ".xml");
                    pl.loadFromFile(descriptor, null);

                    //1.1) packages whose descriptor has no entries are skipped
                    if (pl.hasEntries())
                    {
                        //2) get the hash
                        String hash = null;
                        try {
                            hash = StreamReader.readString(AssetLoader.open(packageLocator.get() + ".hash", false));
                        }
                        catch (IOException e)
                        {
                            // A hash that cannot be read skips only this package; the loop goes on
                            // with the next one.
                            continue;
                        }
                        // Registers the package path, hash and entry count; the last argument is
                        // passed as null.
                        GameDatabase.registerGame(DownloadDatabaseHelper.getInstance(context, this), packageLocator.get(), hash, pl.size(), null);
                    }
                }
            }

            // True whenever the database reported games, even if no package was registered.
            imported = true;
        }
        return imported;
    }


    /**
     * Removes a trailing slash from the path; ExtendedTokens.value, if set, replaces the path.
     */
    private static String normalizePath (String path)
    {
        String normalizedPath = path;
        if (ExtendedTokens.value != null)
        {
            normalizedPath = ExtendedTokens.value;
        }
        else
        {
            if (path != null && path.endsWith("/"))
            {
                // For example "downloads/" becomes "downloads"; only one trailing slash is
                // removed.
                normalizedPath = path.substring(0, path.length() - 1);
            }
        }
        return normalizedPath;
    }

    @Override
    public void initialize(ArrayList<String> packageNames, String path)
    {
        // Null arguments leave the shell uninitialized, so isReady stays false.
        if (path == null || packageNames == null)
        {
            return;
        }

        // A call after a successful initialize is ignored, so the first package list and
        // connection are kept.
        if (isReady())
        {
            return;
        }

        Logger.info("[LOGINFLOW] PackageBasedShellDownloader.initialize()");
        this.packageNames = packageNames;
        Logger.info("[LOGINFLOW] ->checkForEmptyDB");

        // The import uses the host's current Activity as its context, while the connection below
        // uses the constructor's context.
        importPackages(appHost.getActivity());

        Logger.info("[LOGINFLOW]  ->creating service connection");
        // Because this shell is both owner and file listener, service callbacks reach
        // ShellDownloader's listener methods and go on to the host from there.
        connection = new DownloaderServiceConnection(context, appHost, this, this, packageNames, normalizePath(path));
        // Set only after the connection exists, so isReady never sees the flag without a
        // connection.
        initialized = true;
        Logger.info("[LOGINFLOW]  ... done");
    }



    @Override
    public boolean download(String packageName)
    {
        return DownloadHelper.isPackageReady(appHost.getActivity(), packageName, connection, this);
    }

    @Override
    public int getVersion()
    {
        return 1;
    }


    @Override
    public String getDbName()
    {
        return "gtgames.db";
    }

    @Override
    public boolean removeDownload(String packageName)
    {
        // Answers with DownloadHelper.isReady for the package; this method deletes nothing.
        return DownloadHelper.isReady(appHost.getActivity(), packageName, this);
    }

    @Override
    public ShellType getType()
    {
        return type;
    }

    @Override
    public void clearPackage(String packageName)
    {
        // A directory found for the package is deleted whole; only when none is found is a .zip of
        // that name looked for and deleted.
        String retval = StorageManager.findRelativePath(packageName);
        if (retval != null)
        {
            StorageManager.deleteDirectory(retval);
        }
        else
        {
            if (StorageManager.findRelativePath(packageName + ".zip") != null)
            {
                StorageManager.delete2(packageName + ".zip");
            }
        }

        // The package's descriptor goes with it: hasDescriptor reads it as the game being there.
        StorageManager.delete2(packageName + ".xml");

        // The database row is removed after the files.
        GameDatabase.deleteGame(DownloadDatabaseHelper.getInstance(appHost.getActivity(), this), packageName);
    }

    @Override
    public Downloader createDownloader() {
        // Each call builds a new PackageDownloader with new device info from the current Activity.
        return new PackageDownloader(new DeviceInfo(appHost.getActivity()));
    }
}
