/*
 * Declares access to amounts: a total, values by index and by key, amounts computed over an index
 * range, setters and a default.
 */
package com.rennonex.casinolobbymanager.client;

public interface ValueSource {
	double getTotal();

	double getAmountAt(int index);

	double computeAmount(int whichMinx, int whichMaxx, String fill,
			double increment);

	double computeAmountRounded(int whichMinx, int whichMaxx, String fill,
			double increment, boolean roundMin);

	double getAmountByKey(String key);

	void setAmount(double newValue);

	boolean setAmountByKey(String key, double newValue);

	double getDefault();
}
