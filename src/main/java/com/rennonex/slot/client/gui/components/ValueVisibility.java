package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.Container;

/**
    <code>ValueVisibility</code> shows or hides itself depending on whether a
    value matches one of the registered values.
 */
public final class ValueVisibility extends Container
{

    private int[] values;

    public ValueVisibility( Container parent, int x, int y, int w, int h, int[] forValues )
    {
        super( parent, x, y, w, h );
        // The array is kept by reference; it must not be null, or both methods throw.
        this.values = forValues;
    }


	/**
	 * Hides this object if the value matches one of the registered values, shows it otherwise.
	 *
	 * @param value  the value to check
	 */
	public void updateVisibility( int value )
	{
		// A match shows this container; no match, including an empty array, hides it.
		for ( int i = 0; i < values.length; i++ )
			if ( values[i] == value )
			{
				this.setHidden( false );
				return;
			}

		this.setHidden( true );
	}


	/**
	    @param value  the input value
	    @return <code>true</code> if the value matches one of those registered in the constructor, false if it doesn't
	 */
	public boolean containsValue( int value )
	{
		boolean valueFound = false;

		for ( int i = 0; i < values.length; i++ )
			if ( values[i] == value )
			{
				valueFound = true;
				break;
			}

		return valueFound;
	}

}
