package com.rennonex.game;

import com.rennonex.device.DeviceInfoSource;

/**
 * What a game state needs from the app that hosts it.
 */
public interface AppletContext
{
	GameSession getSession();

	DeviceInfoSource getDeviceInfo();
}
