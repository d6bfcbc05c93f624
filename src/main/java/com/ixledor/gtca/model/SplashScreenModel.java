/*
 * Model named "splashScreens" holding one Integer, the total splash duration, which is read with
 * getRaw and written with setValue rather than a builder commit.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class SplashScreenModel extends Model {

	public SplashScreenModel(Storage parentStorage) {
		super("splashScreens", parentStorage);
		
		addKey("totalSplashDuration", Integer.class);
	}
	
	public Integer getTotalSplashDuration(){
		return (Integer)getRaw("totalSplashDuration");
	}
	
	public void setTotalSplashDuration(Integer duration){
		setValue("totalSplashDuration", duration);
	}
}
