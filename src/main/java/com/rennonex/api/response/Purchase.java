/*
 * Plain holder for one purchase entry parsed by TransactionsResponse.
 */
package com.rennonex.api.response;

public class Purchase {
	public int		purchaseId;
	public String	state;
	public String	identifier;
	public String	paymentId;
	public String	reference;
	public long		credits;
	public String	creditsFormatted;
}
