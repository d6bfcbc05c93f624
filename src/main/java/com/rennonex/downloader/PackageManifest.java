/*
 * Reads an XML manifest from a URL into a table of packages, each listing the content variants
 * offered for different screen sizes and densities. The constructor derives the base URL once and
 * gives it to every ContentFile, so download URLs are built from it and each entry's path. Read
 * problems are sent to the optional Handler as message 2004. A null document leaves the table
 * null, and a document without packages gives an empty table; in both cases isLoaded returns
 * false. Lookups lowercase the requested name to match the lowercased keys.
 */
package com.rennonex.downloader;

import android.os.Handler;

import com.rennonex.device.DeviceInfo;
import com.rennonex.android.base.net.NetworkUtils;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PackageManifest {

    /**
     * One downloadable variant of a package: its relative path, hash, download size (size), the
     * value getRequiredSpace reports (fullSize), a file count, and the device filters it applies
     * to.
     */
    public static class ContentFile {
        public String path;
        public String hash;
        public String screenSize;
        public String dpi;
        public int size;
        public int fullSize;
        public int numFiles;

        private String baseUrl;

        public ContentFile(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        /**
         * Two entries are equal when hash and size match, with two null hashes counting as equal.
         * Path, filters and base URL are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ContentFile))
                return false;
            ContentFile other = (ContentFile) o;
            return ((other.hash == null) ? (hash == null) : other.hash.equals(hash)) && (other.size == size);
        }
    }

    public class PackageEntry {
        public String name;
        public ContentFile[] contents;

        /**
         * A null filter or "*" matches everything. Any other filter is a comma-separated list
         * compared item by item after trimming, case-sensitive. Example: "large, xlarge" matches
         * "xlarge" but not "XLarge".
         */
        private boolean matchesFilter(String value, String filter) {
            if ((filter == null) || (filter.equals("*")))
                return true;

            String[] f = filter.split(",");
            for (String s : f) {
                if (s.trim().equals(value))
                    return true;
            }

            return false;
        }

        /**
         * Returns the first variant in manifest order whose screen-size and density filters both
         * accept the device, or null if none does. A wildcard variant listed first therefore wins
         * over any later, more specific one.
         */
        public ContentFile findContent(DeviceInfo device) {
            for (ContentFile c : contents) {
                if (matchesFilter(device.getScreenSizeName(), c.screenSize) &&
                        matchesFilter(device.getDensityName(), c.dpi))
                    return c;
            }
            return null;
        }
    }

    /**
     * Keyed by lowercased package name; null when the manifest document could not be read.
     */
    private Hashtable<String, PackageEntry> packages;
    private String baseUrl;

    public PackageManifest(String url, Handler h) {
        baseUrl = NetworkUtils.getBaseUrl(url);
        packages = loadPackages(url, h);
    }

    /**
     * Returns the default for a missing or empty attribute, and also for text Integer.parseInt
     * rejects, since its NumberFormatException is an IllegalArgumentException. Example: size="abc"
     * gives 0.
     */
    private int getIntAttribute(Element e, String name, int defaultValue) {
        String attr = e.getAttribute(name);
        if ((attr != null) && (attr.length() > 0))
            try {
                defaultValue = Integer.parseInt(attr);
            } catch (IllegalArgumentException ex) {
            }
        return defaultValue;
    }

    private Hashtable<String, PackageEntry> loadPackages(String url, Handler h) {
        Document doc = XmlLoader.parseUrl(url, h);
        return parsePackages(doc, h);
    }

    private Hashtable<String, PackageEntry> parsePackages(Document doc, Handler h) {
        // 2004: manifest could not be read
        if (doc == null) {
            if (h != null)
                h.sendEmptyMessage(2004);
            return null;
        }

        Hashtable<String, PackageEntry> result = new Hashtable<String, PackageEntry>();

        NodeList packagesRoot = doc.getElementsByTagName("packages");
        if (packagesRoot.getLength() == 0) {
            if (h != null)
                h.sendEmptyMessage(2004);
            return result;
        }

        // Only the first packages element is read; every package element at any depth below it
        // becomes an entry.
        NodeList packages = ((Element) packagesRoot.item(0)).getElementsByTagName("package");
        int numPackages = packages.getLength();
        for (int i = 0; i < numPackages; i++) {
            Element p = (Element) packages.item(i);

            PackageEntry entry = new PackageEntry();
            // Names are stored lowercased, so a later package with the same name in any letter
            // case replaces an earlier one when put into the table.
            entry.name = p.getAttribute("name").toLowerCase();

            NodeList contents = p.getElementsByTagName("content");
            int numContents = contents.getLength();

            entry.contents = new ContentFile[numContents];
            for (int c = 0; c < numContents; c++) {
                ContentFile cf = new ContentFile(baseUrl);

                Element f = (Element) contents.item(c);
                cf.path = f.getAttribute("path");
                cf.hash = f.getAttribute("hash");
                cf.screenSize = f.getAttribute("screensize");
                // A missing screen size becomes "*" so it matches every screen.
                if ((cf.screenSize == null) || (cf.screenSize.equals("")))
                    cf.screenSize = "*";
                cf.dpi = f.getAttribute("dpi");
                if ((cf.dpi == null) || (cf.dpi.equals("")))
                    cf.dpi = "*";

                // Missing or non-numeric sizes and counts become 0.
                cf.size = getIntAttribute(f, "size", 0);
                cf.fullSize = getIntAttribute(f, "fullsize", 0);
                cf.numFiles = getIntAttribute(f, "numfiles", 0);
                entry.contents[c] = cf;
            }

            result.put(entry.name, entry);
        }

        return result;
    }

    public PackageEntry getPackage(String packageName) {
        String key = packageName.toLowerCase();
        return packages.containsKey(key) ? packages.get(key) : null;
    }

    /**
     * True only when at least one package was parsed.
     */
    public boolean isLoaded() {
        return (packages != null) && (packages.size() > 0);
    }
}
