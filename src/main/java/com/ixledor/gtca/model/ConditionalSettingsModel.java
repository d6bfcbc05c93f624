/*
 * Stores a string-to-string Hashtable of conditional settings and an asset download URL key.
 * Settings are read one key at a time. Writes add a single pair to the table, creating the table
 * on first use, and store the whole table back with one commit.
 */
package com.ixledor.gtca.model;

import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

import java.util.Hashtable;

public class ConditionalSettingsModel extends Model { 
	
	public ConditionalSettingsModel(Storage storageName) {
		super("conditionalsettings", storageName);
		addKey("conditionalSettings", Hashtable.class);
		addKey("assetDownloadUrlKey", String.class);
	}
	
	public String getAssetDownloadUrlKey() {
		return (String) getRaw("assetDownloadUrlKey");
	}
	
	public String getConditionalSetting(final String key) {
		
		String value = null;
		// A null key returns null without touching the table, since Hashtable.get throws on a null
		// key.
		if (key != null) {
		
			Hashtable conditionalSettings = (Hashtable) getRaw("conditionalSettings");
			
			// A null result also covers the case where no setting has ever been saved, so the
			// table key is still unset.
			if (conditionalSettings != null) {
				
				if (conditionalSettings.containsKey(key)) {
					
					value = (String) conditionalSettings.get(key);
				}
			}
		}
		return value;
	}
	
	public void setConditionalSetting(final String key, final String value) {
		
		// Hashtable rejects null keys and values, so a null in either one skips the write
		// entirely. The log lines below still run in that case.
		if (key != null && value != null) {
		
			Hashtable conditionalSettings = (Hashtable) getRaw("conditionalSettings");
			
			if (conditionalSettings == null) {
				
				// On the first save the table does not exist yet, so it is created here and then
				// stored by the commit below.
				conditionalSettings = new Hashtable();
			}
			conditionalSettings.put(key, value);
			
			// The whole table is set back under one key. A later read therefore sees every pair
			// saved so far.
			builder().set("conditionalSettings", conditionalSettings).commit();
		}
		
		Logger.info("[--------------------------------------------------]");
		Logger.info("[----- Saved Model saveConditionalSettings --------]");
		Logger.info("[----- KEY: " + key + " --------]");
		Logger.info("[----- VALUE: " + value + " --------]");
		Logger.info("[--------------------------------------------------]");
	}
	
	public void setAssetDownloadUrlKey(final String assets) {
		
		builder().set("assetDownloadUrlKey", assets).commit();
	}

}
