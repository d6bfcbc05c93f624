/*
 * Lets one descriptor write its set values onto another through applyTo.
 */
package com.rennonex.ui.descriptor;

public interface Applicable
{
	public void applyTo(Descriptor2 des);
}
