/*
 * Process-wide cache that loads drawable resources by name once and hands out their list index as
 * an image id. loadImage resolves the name to a drawable resource, records its intrinsic size, and
 * appends the entry. Later calls with the same name return the same index. Entries are never
 * removed, so ids stay valid.
 */
package com.rennonex.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.rennonex.core.log.android.Logger;

import java.util.Vector;

public class ImageCache {
	
	private static ImageCache instance = null;
	
	private class CacheEntry {
		public String name;
		public ImageSize size;
		public BitmapDrawable drawable;
	}
	
	Vector<CacheEntry> entries = new Vector<CacheEntry>();
	
	/**
	 * Linear scan by name; returns -1 when the name is absent, which loadImage treats as a miss.
	 */
	private int indexOf(String name) {
		int result = -1;
		for(int i = 0; i < entries.size(); ++i) {
			CacheEntry e = entries.get(i);
			if (e.name.equals(name)) {
				result = i;
				break;
			}
		}
		return result;
	}	
	
	public static ImageCache getInstance() {
		if (instance == null)
			instance = new ImageCache();
		return instance;
	}
	
	public int loadImage(String name, Context context) {
		int index = indexOf(name);
		if (index < 0) {
			int resById = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			BitmapDrawable drawable = null;
			try {
				drawable = (BitmapDrawable) context.getResources().getDrawable(resById);
			} catch (Resources.NotFoundException rnfe) {
				Logger.info("[ERROR] could not load image resource " + name);
				// The error is logged and then rethrown, so nothing is cached for a missing name.
				throw rnfe;
			}
			ImageSize size = new ImageSize();
			size.width = drawable.getIntrinsicWidth();
			size.height = drawable.getIntrinsicHeight();			
			
			CacheEntry entry = new CacheEntry();
			entry.name = name;
			entry.size = size;
			entry.drawable = drawable;
			
			entries.add(entry);
			
			// The new entry is last, so its index is the size minus one; e.g. the third distinct
			// name gets id 2.
			index = entries.size() - 1;
		}
		return index;
	}	
	
	public BitmapDrawable getDrawable2(int id) {
		// Out-of-range ids, including -1, give null instead of throwing.
		if (id < 0 || id >= entries.size())
			return null;
		return entries.get(id).drawable;
	}
		
	public ImageSize getImageSize(int id) {
		if (id < 0 || id >= entries.size())
			return null;		
		return entries.get(id).size;
	}		
	
}
