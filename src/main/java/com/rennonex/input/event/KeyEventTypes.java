package com.rennonex.input.event;

import com.rennonex.core2.MiscUtil;

/**
 * Key event type constants
 */
public class KeyEventTypes
    extends KeyEvent2
{
	/* key type */
    public static final int		KEY_TYPE_1		= MiscUtil.nextId();
    /**
     * Declares only id constants, taken from MiscUtil.nextId.
     */
    public static final int		KEY_TYPE_2		= MiscUtil.nextId();

}
