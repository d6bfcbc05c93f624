package com.rennonex.ui.widget;

/**
 * A TextHolder holds a modifiable text, which is set using setText() and read using getText().
 */
public interface TextHolder
{
	/** Changes the text of the object. */
	public void setText(String text);

	/** Returns the current text of this object. */
	public String getText();
}
