/*
 * Unpacks a zip archive into a destination folder, creating the folder on construction and any
 * directory or parent directory an entry needs. Each entry name is first resolved to a canonical
 * path, and an entry whose path falls outside the destination, such as ../x, is refused before
 * anything is written for it. unzip() streams each file entry through a 1 KB buffer and reports
 * one of three result codes instead of throwing.
 */
package com.rennonex.downloader;

import com.rennonex.core.log.android.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    /**
     * Result codes of unzip: resultOk after every entry was written, resultCancelled after an
     * IOException, and resultFailed after any other exception, such as a refused entry name.
     */
    public int resultOk = 1;
    public int resultFailed = 2;
    public int resultCancelled = 3;

    private final String zipPath;
    private final String destDir;

    /**
     * The destination is created right away through ensureDirectory with an empty name. The
     * constructor therefore throws IllegalArgumentException if a regular file already sits at that
     * path.
     */
    public ZipExtractor(String zipPath, String destDir) {
        super();
        this.zipPath = zipPath;
        this.destDir = destDir;

        ensureDirectory("");
    }

    /**
     * Resolves filename under destDir. An existing regular file there is an error, an existing
     * directory is left alone, and anything else is created along with all missing parents.
     */
    private void ensureDirectory(String filename) {
        File f = new File(destDir, filename);
        if (f.isFile()) {
            throw new IllegalArgumentException("trying to create a folder with the same path as an existing file");
        }
        if (!f.isDirectory()) {
            f.mkdirs(); // one call is sufficient to create multiple levels of hierarchy
        }
    }

    /**
     * Both paths are made canonical, so .. segments and symbolic links are resolved before the
     * comparison. A separator is appended to the prefix so a destination /data/out does not accept
     * /data/outside/x; the destination itself is allowed.
     */
    private File resolveEntry(String filename) throws IOException {
        File base = new File(destDir, "").getCanonicalFile();
        File f = new File(destDir, filename).getCanonicalFile();
        String basePath = base.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!f.equals(base) && !f.getPath().startsWith(prefix)) {
            throw new IllegalArgumentException("zip entry is outside of the target folder: " + filename);
        }
        return f;
    }

    /**
     * Creates the entry's parent folders, which also covers archives that list files without
     * separate directory entries.
     */
    private void ensureParentDir(String filename) {
        File f = new File(destDir, filename);
        if (!f.getParentFile().isDirectory()) {
            f.getParentFile().mkdirs();
        }
    }

    public int unzip() {
        int result;
        ZipInputStream zin = null;
        try {
            FileInputStream fin = new FileInputStream(zipPath);
            zin = new ZipInputStream(fin);
            ZipEntry ze = null;

            FileOutputStream fos;

            byte[] buffer = new byte[1024];

            while ((ze = zin.getNextEntry()) != null) {
                // The name is checked before any directory or file is created for it.
                File target = resolveEntry(ze.getName());
                if (ze.isDirectory()) {
                    ensureDirectory(ze.getName());
                }
                else {
                    ensureParentDir(ze.getName());

                    // An existing file at the target is overwritten, and the finally block closes
                    // it even if reading the entry fails.
                    fos = new FileOutputStream(target);
                    try {
                        int bytesRead;
                        while ((bytesRead = zin.read(buffer, 0, buffer.length)) != -1) {
                            fos.write(buffer, 0, bytesRead);
                        }
                        zin.closeEntry();
                    } finally {
                        fos.close();
                    }
                }
            }

            zin.close();

            result = resultOk;

        } catch (IOException e) {
            Logger.error("DOWNLOADER: Error unzipping");

            // An I/O error on any entry stops the whole extraction; files already written stay in
            // place.
            result = resultCancelled;

        } catch (Exception e) {
            result = resultFailed;
        } finally {
            // Closes the stream on the error paths, where the close inside the try was skipped.
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }
}
