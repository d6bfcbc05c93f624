/*
 * Holds the device screen width, height and dpi. setSize writes width and height together in one
 * commit.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class DeviceModel extends Model {
	public DeviceModel(Storage storage) {
		super("device", storage);
		addKey("width", Integer.class);
		addKey("height", Integer.class);
		addKey("dpi", Integer.class);
	}

	public Integer getHeight() {
		return (Integer) getRaw("height");
	}

	public Integer getScreenWidth() {
		return (Integer) getRaw("width");
	}

	public void setSize(final Integer width, final Integer height) {
		builder().set("height", height).set("width", width).commit();
	}
}
