/*
 * Runs PackageDownloader under Robolectric against a CdnServer on a local port that serves a
 * manifest and each game's zip, with the subclass logging each zip request's Range header. setUp
 * resets the download database singleton, starts the CDN and builds a fresh downloader. Each test
 * first calls init with the manifest URL, then download, and asserts its result, the listener
 * events and the files under the storage root. The cases are a full install, resuming a partial
 * zip, pausing, failure reasons and a zip entry that climbs out of its folder.
 */
package com.rennonex.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixledor.standin.CdnServer;
import com.ixledor.standin.PlatformState;
import com.rennonex.android.base.storage.StorageManager;
import com.rennonex.android.download.PackageShellDownloader;
import com.rennonex.device.DeviceInfo;
import com.rennonex.downloader.Downloader.DownloadResult;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadError;
import com.rennonex.downloader.Downloader.DownloadResult.DownloadStatus;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game-package downloader against the stand-in CDN: manifest, resumable fetch, unzip and the package records. */
@RunWith(RobolectricTestRunner.class)
public class PackageDownloaderTest {

    /** The stand-in CDN, recording the Range header of each package request. */
    static class Cdn extends CdnServer {
        /**
         * Copy-on-write because the HTTP server's threads add entries while the test reads them.
         */
        final List<String> ranges = new CopyOnWriteArrayList<String>();

        Cdn() throws IOException {
            super(Arrays.asList(GAME), 0);
        }

        @Override
        protected void handle(HttpExchange ex) throws IOException {
            if (ex.getRequestURI().getPath().endsWith(".zip"))
                ranges.add(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            super.handle(ex);
        }
    }

    /**
     * The first game in the default list, lowercased, used for file and package names.
     */
    static final String GAME = PlatformState.defaultGames().get(0).mobileId.toLowerCase();

    final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * Each callback becomes a text entry in events; onAllowedChanged is ignored.
     */
    final Downloader.DownloadListener listener = new Downloader.DownloadListener() {
        public void onProgress(String game, int value) { events.add("progress " + value); }
        public void onError(String game, DownloadError error) { events.add("error " + error); }
        public void onCompleted(String game, boolean error) { events.add("completed " + error); }
        public void onAllowedChanged(boolean available) { }
        public void onFinished(String name) { events.add("finished " + name); }
    };

    Context ctx;
    Cdn cdn;
    PackageShellDownloader config;
    PackageDownloader downloader;
    File zip;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Clears the helper's static instance through reflection, so a helper built under an
        // earlier test's application is not reused.
        Field helper = DownloadDatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        new StorageManager(ctx);
        cdn = new Cdn();
        cdn.start();
        config = new PackageShellDownloader(ctx, null, null);
        downloader = new PackageDownloader(new DeviceInfo(ctx));
        // Where the archive is stored before unzipping; tests write partial files here.
        zip = new File(StorageManager.getRoot(), GAME + ".zip");
    }

    @After
    public void tearDown() {
        cdn.stop();
    }

    /**
     * A finished install means package.txt from the archive is in the game folder, the zip has
     * been deleted and isInstalled agrees.
     */
    void assertInstalled(DownloadResult r) throws IOException {
        assertEquals(DownloadStatus.FINISHED, r.status);
        File info = new File(StorageManager.getRoot(), GAME + "/package.txt");
        assertEquals("name=" + GAME + "\nversion=1\n", new String(Files.readAllBytes(info.toPath()), "UTF-8"));
        assertFalse(zip.exists());
        assertTrue(downloader.isInstalled(ctx, GAME));
    }

    /**
     * Writes the first length bytes of data as the local zip, replacing any earlier file.
     */
    void writePartial(byte[] data, int length) throws IOException {
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(data, 0, length);
        }
    }

    @Test
    public void downloadsAPackageListedInTheManifestAndRecordsItInstalled() throws Exception {
        downloader.init(cdn.getPackagesUrl(), config, listener);
        assertTrue(downloader.isRunning());
        CdnServer.Package pkg = cdn.getPackage(GAME);
        // With nothing local, getStatus equals the whole zip length, the bytes left to fetch; the
        // required space is the package's full size.
        assertEquals(pkg.zip.length, downloader.getStatus(ctx, GAME));
        assertEquals(pkg.fullSize, downloader.getRequiredSpace(ctx, GAME));

        assertInstalled(downloader.download(ctx, GAME, null));
        // progress rises to 100 (in as many steps as the package's size gives), then the package is finished
        assertEquals("finished null", events.get(0));
        assertEquals(Arrays.asList("progress 100", "finished " + GAME), events.subList(events.size() - 2, events.size()));
        // The stored hash must equal the one the CDN gives for the package.
        assertEquals(pkg.hash, GameDatabase.getHash(DownloadDatabaseHelper.getInstance(ctx, config), GAME));
        assertEquals(100, downloader.getInstalledVersion(ctx, GAME));
    }

    @Test
    public void aPartialFileResumesFromItsLengthUnlessThePackageChanged() throws Exception {
        downloader.init(cdn.getPackagesUrl(), config, null);
        byte[] data = cdn.getPackage(GAME).zip;
        // Half the archive on disk: for a 1000-byte zip, 500 bytes are kept, getStatus gives the
        // other 500, and the request carries Range bytes=500-.
        writePartial(data, data.length / 2);
        assertEquals(data.length - data.length / 2, downloader.getStatus(ctx, GAME));
        assertInstalled(downloader.download(ctx, GAME, null));
        assertEquals("bytes=" + data.length / 2 + "-", cdn.ranges.get(0));

        // a validator from another version of the file: the server sends it whole, the local bytes go
        GameDatabase.saveGame(DownloadDatabaseHelper.getInstance(ctx, config), GAME, "old", false, 0, "Mon, 01 Jan 2001 00:00:00 GMT");
        // Zeros stand in for the first half; kept, they would stop the archive from unpacking, so
        // a finished install shows the file was fetched again whole.
        writePartial(new byte[data.length], data.length / 2);
        assertInstalled(downloader.download(ctx, GAME, null));
    }

    @Test
    public void aPausedDownloadIsNotInstalledAndFinishesWhenStartedAgain() throws Exception {
        downloader.init(cdn.getPackagesUrl(), config, listener);
        // A stop state that always reports paused halts the download.
        DownloadResult paused = downloader.download(ctx, GAME, new Downloader.StopState() {
            public boolean isCancelled() { return false; }
            public boolean isPaused() { return true; }
        });
        assertEquals(DownloadStatus.PAUSED, paused.status);
        // A paused download reports onCompleted with true.
        assertTrue(events.contains("completed true"));
        assertFalse(downloader.isInstalled(ctx, GAME));

        assertInstalled(downloader.download(ctx, GAME, null));
    }

    @Test
    public void failuresAreReportedWithTheirReason() throws Exception {
        downloader.init(cdn.getPackagesUrl(), config, listener);
        // -1 is what getStatus gives for a name missing from the manifest.
        assertEquals(-1, downloader.getStatus(ctx, "nosuchgame"));
        assertEquals(DownloadError.PACKAGE_NOT_DEFINED, downloader.download(ctx, "nosuchgame", null).error);
        assertTrue(events.contains("error PACKAGE_NOT_DEFINED"));

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        // With no active network the download must fail as NETWORK_ERROR; the original network
        // info is restored after.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(DownloadError.NETWORK_ERROR, downloader.download(ctx, GAME, null).error);
        shadowOf(cm).setActiveNetworkInfo(mobile);

        // the CDN gone after its manifest came: the fetch fails as a network error and the game stays not installed
        cdn.stop();
        assertEquals(DownloadError.NETWORK_ERROR, downloader.download(ctx, GAME, null).error);
        assertFalse(downloader.isInstalled(ctx, GAME));

        // A downloader initialised while the CDN is down is not running, getStatus gives -3, and
        // download fails with UNKNOWN.
        PackageDownloader offline = new PackageDownloader(new DeviceInfo(ctx));
        offline.init(cdn.getPackagesUrl(), config, null);
        assertFalse(offline.isRunning());
        assertEquals(-3, offline.getStatus(ctx, GAME));
        assertEquals(DownloadError.UNKNOWN, offline.download(ctx, GAME, null).error);
    }

    @Test
    public void zipEntriesOutsideTheTargetFolderAreRefused() throws Exception {
        File dir = new File(ctx.getCacheDir(), "unzip");
        File archive = new File(ctx.getCacheDir(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // The "../" name would place the file in the cache dir beside the target folder.
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(1);
            out.closeEntry();
        }
        ZipExtractor extractor = new ZipExtractor(archive.getPath(), dir.getPath());
        // Unzip must report failure and write nothing outside dir.
        assertEquals(extractor.resultFailed, extractor.unzip());
        assertFalse(new File(ctx.getCacheDir(), "escaped.txt").exists());
        assertEquals(5, DownloadHelper.checkFile(archive, false));
    }
}
