package com.rennonex.casinolobbymanager.client.modifiers;

/**
 * Holds an amount, 200000 unless one is given.
 */
public class Amount {

	/** the amount **/
	protected int amount;
	
	/**
	 * Default constructor for Amount.
	 */
	public Amount() { 
		// 200000 applies only here. The int constructor accepts any value, including zero or
		// negative.
		amount = 200000;
	}
	
	/**
	 * Constructor for Amount.
	 * @param amount the amount
	 */
	public Amount(int amount) {
		this.amount = amount;
	}
	
	/** @return the amount **/
	public int getAmount() {
		return amount;
	}
	
}
