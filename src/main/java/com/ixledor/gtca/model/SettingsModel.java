/*
 * Model named "settings" that holds sound and animation preferences plus tutorial data; sound and
 * showAnimations default to true right after registration.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class SettingsModel extends Model {

	public SettingsModel(Storage storage) {
		super("settings", storage);
		addPersistentKey("sound", Boolean.class);
		// Set right away so the unboxing getters below do not meet null; writing a null Boolean
		// through setShowAnimations would make isShowAnimations throw.
		setValue("sound", true);
		addPersistentKey("showAnimations", Boolean.class);
		setValue("showAnimations", true);
		addPersistentKey("showtutorial", Boolean.class);
		addKey("tutorials", Object.class);
	}

	public void setShowAnimations(Boolean showAnimations){
        this.builder().set("showAnimations", showAnimations).commit();
		
	}
	
	public boolean isSound() {
		return (Boolean) getRaw("sound");
	}
	
	public boolean isShowAnimations() {
		return (Boolean) getRaw("showAnimations");
	}
	
	
}
