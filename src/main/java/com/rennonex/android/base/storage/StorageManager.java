package com.rennonex.android.base.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.rennonex.core.log.android.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A Generic access to internal and external storage for access local mounted files.
 * 
 */
public class StorageManager {
    /**
     * Static methods use the root of the most recently constructed instance; calling them before
     * any construction throws NullPointerException.
     */
    private static StorageManager instance;

    private File root;

    /**
     * Do not instantiate this class by yourself
     * 
     * @param ctx context to be used for initializing the manager. this object is intended to be used as a singleton
     */
    public StorageManager(Context ctx) {
        StorageManager.instance = this;

        checkStorage(ctx);
    }

    /**
     * Counts regular files recursively and does not count directories. The running count is passed
     * through the recursion, and a missing base returns it unchanged.
     */
    private static int countFilesIn(File base, int count) {
        if (base.exists()) {
            if (base.isDirectory()) {
                String[] children = base.list();
                if (children != null) {
                    for (String path : children) {
                        count = countFilesIn(new File(base, path), count);
                    }
                }
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * @return a {@link File} to the root directory for this context.
     */
    public static File getRoot() {
        if (StorageManager.instance.root == null) {
            throw new RuntimeException("You must init the storage system by calling checkStorage");
        }
        return StorageManager.instance.root;
    }

    public static File getFile(String path) {
        final File out = new File(StorageManager.instance.root, path);
        // A missing file yields null instead of a File object.
        return !out.exists() ? null : out;
    }

    /**
     * A direct child is checked first, then each subtree. When several subtrees contain the name,
     * the last match found is returned.
     */
    private static String findPathIn(File base, String fileName) {
        final File f = new File(base, fileName);
        String output = null;
        if (f.exists()) {
            // The +1 skips the separator after the root path: with root "/x/files",
            // "/x/files/a/b.png" gives "a/b.png". The file must lie under root.
            output = f.getPath().substring(instance.root.getPath().length() + 1);
            return output;
        }

        String[] children = base.list();
        if (children != null) {
            for (String path : children) {
                String ret = searchRelativePath(new File(base, path), fileName);
                if (ret != null) {
                    output = ret;
                }
            }
        }
        return output;
    }

    /**
     * Creates a directory and any missing parent directories.
     * 
     * @param dir the directory to create
     * @return <em>true</em> if the directory exists or all missing directories were created
     */
    private boolean ensureDir(File dir) {
        if (!dir.exists()) {
            return dir.mkdirs();
        } else {
            return true;
        }
    }

    public static long getAvailableBytes() {
        // This default of 100000000 bytes is returned when root is unset or StatFs fails.
        long ret = 100000000;

        try {
            String root = getRoot().toString();
            StatFs stats = new StatFs(root);
            stats.restat(root);
            long bs = stats.getAvailableBlocks();
            // bs is a long, so the product cannot overflow int: 4096 bytes times 1,000,000 blocks
            // is 4,096,000,000.
            ret = (bs * stats.getBlockSize());
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Depth-first search that descends only into directories and returns the first match, relative
     * to root.
     */
    private static String searchRelativePath(File base, String fileName) {
        File f = new File(base, fileName);

        if (f.exists()) {
            return f.getPath().substring(StorageManager.instance.root.getPath().length() + 1);
        }

        File[] children = base.listFiles();
        if (children != null) {
            for (File parent : children) {
                if (parent.isDirectory()) {
                    String ret = searchRelativePath(parent, fileName);
                    if (ret != null) {
                        return ret;
                    }
                }
            }
        }

        return null;
    }

    public static boolean exists2(String fileName) {
        final File f = new File(StorageManager.instance.root, fileName);
        return f.exists();
    }

    public static InputStream openInputStream(String relativePath) throws FileNotFoundException {
        FileInputStream input = null;

        File target = new File(StorageManager.instance.root, relativePath);
        input = new FileInputStream(target);

        return input;
    }

    /**
     * The stream owns the descriptor (getFD); the caller closes it once done with the descriptor.
     */
    public static FileInputStream openFileDescriptor(String relativePath) throws IOException {
        FileInputStream ret;

        File target = new File(StorageManager.instance.root, relativePath);
        ret = new FileInputStream(target);

        return ret;
    }

    public static boolean delete2(String fileName) {
        final File f = new File(StorageManager.instance.root, fileName);
        return f.delete();
    }

    public static String findRelativePath(String fileName) {
        return findPathIn(StorageManager.instance.root, fileName);
    }

    public static int countFiles(String rootDir) {
        return countFilesIn(new File(StorageManager.instance.root, rootDir), 0);
    }

    /**
     * rootDir is relative to root. The result covers files at this level and this directory's own
     * removal; a subdirectory left behind makes dir.delete() fail. A missing directory returns
     * true.
     */
    public static boolean deleteDirectory(String rootDir) {
        boolean result = true;
        File target = new File(rootDir);
        File dir = new File(StorageManager.instance.root, rootDir);
        String children[] = dir.list();
        if (children != null) {
            for (String path : children) {
                File subTarget = new File(target, path);
                File subDir = new File(dir, path);
                if (subDir.isDirectory()) {
                    deleteDirectory(subTarget.toString());
                } else {
                    result &= subDir.delete();
                }
            }
            // A directory must be empty before it can be deleted, so its children are removed
            // first.
            result &= dir.delete();
        }
        return result;
    }

    /**
     * Initialize StorageManager.
     * 
     * @param ctx context used for initializing
     * @return true only if the fallback directory on the external storage could be used.
     */
    public boolean checkStorage(Context ctx) {

        boolean bAccess = false;
        boolean mounted;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mounted = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // read-only media is not used
            mounted = false;
        } else {
            // Something else is wrong. It may be one of many other states,
            // but all we need to know is we can neither read nor write
            mounted = false;
        }

        if (mounted) {
            if (android.os.Build.VERSION.SDK_INT >= 8) {
                // getExternalFilesDir is available from API level 8
                root = ctx.getExternalFilesDir(null);
            }

            // When getExternalFilesDir is unavailable or returns null, the same layout is built by
            // hand: <external>/Android/data/<package>/files.
            if (root == null) {
                root = Environment.getExternalStorageDirectory();
                File androidDir = new File(new File(root, "Android/data"), ctx.getPackageName());
                root = new File(androidDir, "files");

                if (ensureDir(root)) {
                    // let's format root so we can use concatenation of absolute paths
                    if (!root.toString().endsWith("/")) {
                        root = new File(root, "/");
                    }
                    // This is the only place that sets true; it stays false when
                    // getExternalFilesDir succeeds or internal storage is used.
                    bAccess = true;
                }
            }
        } else {
            // Fall back on internal storage
            Logger.info("ERROR> SD CARD STATE: " + state);
            // getDir creates the directory if missing, private to this app, under the name
            // "app_files".
            root = ctx.getDir("files", Context.MODE_PRIVATE);
        }

        return (bAccess);
    }
}
