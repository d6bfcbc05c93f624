/*
 * Stores a single MenuTile under "setup", with one getter and one setter.
 */
package com.ixledor.gtca.model;

import com.ixledor.gtca.screens.MenuTile;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class MessageBoxModel extends Model {

	public MessageBoxModel(Storage storageName) {
		super("messagebox", storageName);
		addKey("setup", MenuTile.class);
	}

	public MenuTile getSetup() {
		return (MenuTile) getRaw("setup");
	}
	
	public void setSetup(MenuTile menuTileData) {
		builder().set("setup", menuTileData).commit();
	}
		
}
