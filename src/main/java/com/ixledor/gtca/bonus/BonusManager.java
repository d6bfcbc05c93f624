/*
 * Static helpers over the shared user model and the activity given to setProvider. They report
 * Facebook login and permission state, test the user's token and id, and clear them. setProvider
 * must run before isOpen, isLoaded or reset, because those dereference the stored provider.
 */
package com.ixledor.gtca.bonus;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;

/**
 * Manages the bonus
 *
 */
public class BonusManager {

	private static BaseGameActivity provider;

	public static void setProvider(BaseGameActivity value) {
		provider = value;
	}

	public static boolean isOpen() {
		return provider.getFacebookSession().isLoggedIn();
	}

	public static boolean isLoaded() {
		return provider.getFacebookSession().hasPermissions();
	}

	public static boolean hasUserName() {
		String name = ModelRegistry.getUser().getPlatogoToken();
		// A null token and an empty token both give false.
		return name != null && name.length() != 0;
	}

	public static boolean hasPoints() {
		Integer counter = ModelRegistry.getUser().getUserId();
		// Null and zero both give false, so resetCounter makes this return false.
		return counter != null && counter != 0;
	}

	public static void resetCounter() {
		ModelRegistry.getUser().setUserId(Integer.valueOf(0));
	}

	public static void resetState() {
		ModelRegistry.getUser().clearPlatogoToken();
	}

	public static void clearNames() {
		ModelRegistry.getUser().saveFacebookProfile("", "", "", "", "");
	}

	public static void reset() {
		provider.getEventCounter().resetCounter();
	}

}
