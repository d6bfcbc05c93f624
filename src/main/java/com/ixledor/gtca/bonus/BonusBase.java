package com.ixledor.gtca.bonus;

/**
 * Base class for a bonus value.
 *
 */
public abstract class BonusBase {

	public abstract long getValue();
	
	public abstract void setValue(long value);
	
	/**
	 * @param value		value to set
	 * @param label		text representation of bonus
	 */
	protected abstract void setValueWithLabel(long value, String label);
	
	/**
	 * Boxed, so unlike getValue this can return null.
	 */
	public abstract Long getOptionalValue();
	
}
