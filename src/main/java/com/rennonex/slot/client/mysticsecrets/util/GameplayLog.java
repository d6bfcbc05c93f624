package com.rennonex.slot.client.mysticsecrets.util;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/**
 * Shared "GAMEPLAY" logger; callers test log.logInfo before building messages.
 */
public class GameplayLog 
{
	public final static Logger log = Check.getChannel("GAMEPLAY");
}
