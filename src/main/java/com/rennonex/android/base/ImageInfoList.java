/*
 * Builds a map from image path to size and render flags out of index files read through
 * AssetLoader. The first file fills this instance's entries; every later file goes into an
 * override map. The flags of each override are copied onto the matching entry, or the override is
 * added whole when no entry matches. The constructor also publishes that override map statically,
 * so that isLoaded turns true and applyOverrides can put the same flags on other image maps.
 */
package com.rennonex.android.base;

import com.rennonex.core.Pair2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The image index: one line per image, "path width height [flag...]". The second file holds
 * overrides whose flags replace those of the first.
 */
public class ImageInfoList {
    /**
     * Replaced by each constructor call, so applyOverrides uses the overrides of the list built
     * last; call it only once isLoaded is true.
     */
    private static Map<String, ImageInfo> overrides;

    private final Map<String, ImageInfo> entries = new HashMap<String, ImageInfo>();
    private final String dirName;

    public static class ImageInfo {
        public Pair2 size;
        /**
         * Defaults for a line with no flags: scaled, no clamping or trimming, and -1 for both
         * filters when none is given.
         */
        public boolean scale = true;
        public boolean tileClampX;
        public boolean tileClampY;
        public int filterMin = -1;
        public int filterMag = -1;
        public boolean halfPixelTrimX;
        public boolean halfPixelTrimY;

        /**
         * Flags: noscale, clampx, clampy, trimx, trimy, min=N, mag=N.
         */
        void setFlags(String[] fields, int from) {
            // Starts at from: the index passes 3 to skip path, width and height, and a sidecar
            // line passes 0. Unknown words are ignored; a non-integer min= or mag= value throws
            // NumberFormatException.
            for (int i = from; i < fields.length; i++) {
                String f = fields[i];
                if (f.equals("noscale")) scale = false;
                else if (f.equals("clampx")) tileClampX = true;
                else if (f.equals("clampy")) tileClampY = true;
                else if (f.equals("trimx")) halfPixelTrimX = true;
                else if (f.equals("trimy")) halfPixelTrimY = true;
                else if (f.startsWith("min=")) filterMin = Integer.parseInt(f.substring(4));
                else if (f.startsWith("mag=")) filterMag = Integer.parseInt(f.substring(4));
            }
        }

        /**
         * Copies every flag but not size, so an override keeps the index's dimensions.
         */
        void copyFlags(ImageInfo from) {
            scale = from.scale;
            tileClampX = from.tileClampX;
            tileClampY = from.tileClampY;
            filterMin = from.filterMin;
            filterMag = from.filterMag;
            halfPixelTrimX = from.halfPixelTrimX;
            halfPixelTrimY = from.halfPixelTrimY;
        }
    }

    /**
     * An empty file name is skipped.
     */
    public ImageInfoList(String[] files, String dirName) {
        this.dirName = dirName;
        Map<String, ImageInfo> override = new HashMap<String, ImageInfo>();
        for (int i = 0; i < files.length; i++) {
            // Index 0 is the base file even when it is empty and skipped; entries then start empty
            // and every override is added whole.
            if (!files[i].equals("")) {
                read(files[i], i == 0 ? entries : override);
            }
        }
        // Example: base "a.png 64 32" and override "a.png 10 10 noscale" leave a.png at 64x32 with
        // scale false.
        for (Map.Entry<String, ImageInfo> e : override.entrySet()) {
            ImageInfo base = entries.get(e.getKey());
            if (base != null) {
                base.copyFlags(e.getValue());
            } else {
                entries.put(e.getKey(), e.getValue());
            }
        }
        overrides = override;
    }

    private static void read(String file, Map<String, ImageInfo> into) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(AssetLoader.open(file, false)));
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits on runs of whitespace; blank lines and lines with fewer than three fields
                // are skipped.
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 3) {
                    continue;
                }
                ImageInfo info = new ImageInfo();
                // A non-numeric width or height throws NumberFormatException, which this method
                // does not catch.
                info.size = new Pair2(Integer.parseInt(fields[1]), Integer.parseInt(fields[2]));
                info.setFlags(fields, 3);
                // A repeated path replaces the earlier line, so the last override file read wins.
                into.put(fields[0], info);
            }
        } catch (IOException e) {
            // An unreadable file is logged; lines read before the failure stay in the map.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static String relative(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * Looks the path up as given, then under the game directory. Null when not indexed.
     */
    public ImageInfo getImageInfo(String path) {
        ImageInfo info = entries.get(relative(path));
        if (info == null && dirName != null) {
            // Example: with dirName "slots1", "/reel.png" is tried as "reel.png", then as
            // "slots1/reel.png".
            info = entries.get(dirName + "/" + relative(path));
        }
        return info;
    }

    public static boolean isLoaded() {
        return overrides != null;
    }

    /**
     * Gives each image the flags of its override entry, looked up as cacheName/file, then file.
     */
    public static void applyOverrides(String cacheName, Map<String, ImageInfo> images) {
        for (Map.Entry<String, ImageInfo> e : images.entrySet()) {
            String file = relative(e.getKey());
            // The cache-prefixed key wins over the bare file name; images mapped to null are left
            // alone.
            ImageInfo override = overrides.get(cacheName + "/" + file);
            if (override == null) {
                override = overrides.get(file);
            }
            if (override != null && e.getValue() != null) {
                e.getValue().copyFlags(override);
            }
        }
    }
}
