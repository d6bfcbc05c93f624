package com.ixledor.gtca.bonus;

/**
 * Title and description of a bonus.
 *
 */
public abstract class BonusInfo {
    
	/**
	 * Not the protocol response BonusInfo used by BonusList and the inbox views.
	 */
	abstract public String getTitle();
	
	abstract public String getDescription();
	
}
