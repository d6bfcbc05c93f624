package com.ixledor.slots;

import com.ixledor.gtca.bonus.BonusInfo;

/**
 * Provides the keys of the lowest allowed and the newest available Android
 * version.
 *
 */
public class AndroidVersionConfig extends BonusInfo {

	/**
	 * Both getters return fixed key names, not version numbers.
	 */
	@Override
	public String getTitle() {
		return "android_lowest_version_allowed";
	}

	@Override
    public String getDescription() {
        return "android_newest_version_available";
    }
	
}
