/*
 * Holds the image paths of the five multiplier pictures, x2 to x20, in rising order.
 */
package com.rennonex.slot.client.secretelixir.feature;

public class MultiplierImages
{

	public static final String[] PATHS =
	{ "feature/multiplier_x2.png", //
	  "feature/multiplier_x3.png", //
	  "feature/multiplier_x5.png", //
	  "feature/multiplier_x10.png", //
	  "feature/multiplier_x20.png", //
	};

}
