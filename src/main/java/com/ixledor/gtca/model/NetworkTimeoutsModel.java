/*
 * Holds the minimum and maximum network delay in milliseconds. This class has no setters, and each
 * getter returns null while its key is unset.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class NetworkTimeoutsModel extends Model {
	public NetworkTimeoutsModel(Storage storage) {
		super("networktimeouts", storage);
		addKey("minimumdelayms", Integer.class);
		addKey("maximumdelayms", Integer.class);
	}

	public Integer getMinimumDelayMs() {
		return (Integer) getRaw("minimumdelayms");
	}

	public Integer getMaximumDelayMs() {
		return (Integer) getRaw("maximumdelayms");
	}
}
