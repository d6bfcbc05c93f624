/*
 * Holds a file manifest parsed from XML: the file children of the first files element become
 * entries keyed by path, each with a hash, a size and an enabled flag set to true. Loading from
 * disk goes through XmlLoader, which reports parse failures to the given handler.
 */
package com.rennonex.downloader;

import android.os.Handler;

import java.io.File;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class FileManifest {
	public static class ManifestEntry {
		public String		path;
		public String		hash;
		public int			size;
		public boolean		enabled;

		@Override
		public boolean equals(Object val) {
			// Two entries match when their hash and size agree; path and enabled are not compared.
			if (val instanceof ManifestEntry) {
				ManifestEntry e = (ManifestEntry) val;
				return e.hash.equals(hash) && e.size == size;
			}
			return false;
		}
	}

	protected Hashtable<String, ManifestEntry> entries;

	public boolean loadFromFile(File index, Handler handler) {
		Document document = XmlLoader.parseFile(index, handler);

		return parseDocument(document);
	}

    public boolean parseDocument(Document document) {
        if (document == null)
            return false;

        // The table is replaced before the files element is checked, so a document without one
        // leaves an empty table and a false result.
        entries = new Hashtable<String, ManifestEntry>();

        NodeList filesList = document.getElementsByTagName("files");
        if (filesList.getLength() == 0)
            return false;

        Element files = (Element) filesList.item(0);

        NodeList fileList = files.getElementsByTagName("file");
        for (int i = 0, count = fileList.getLength(); i < count; i++) {
            Element file = (Element) fileList.item(i);

            ManifestEntry entry = new ManifestEntry();
            entry.path = file.getAttribute("path");
            entry.hash = file.getAttribute("hash");
            entry.enabled = true;

            // A missing or unparsable size leaves the size at 0.
            String size = file.getAttribute("size");
            if (size.length() > 0) {
                try {
                    entry.size = Integer.parseInt(size);
                } catch (NumberFormatException e) {
                    entry.size = 0;
                }
            }
            // A repeated path overwrites the earlier entry.
            entries.put(entry.path, entry);
        }

        return true;
    }

    public boolean hasEntries() {
        return entries != null && entries.size() > 0;
    }
}
