package com.rennonex.slot.client.gui.components;

import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.ui.loader.NumberFormatter;

/**
 * A <code>NumberFormatter</code> that formats multiplied values.
 */
class ScaledFormat extends NumberFormatter
{
	/*
	 * ----------------------------------------------------------------------------------------
	 */

	/**
	 * Underlying formatter.  A {@link MoneyFormat} additionally receives
	 * the decimals and the compact flag.
	 */
	private NumberFormatter formatter;

	/**
	 * The display resolution.
	 *
	 * @see #getDecimals
	 */
	private int decimals;

	/**
	 * Flag passed on to a {@link MoneyFormat}.
	 */
	private boolean compact;

	/**
	 * The multiplier to apply.
	 */
	private int scale;


	/*
	 * ----------------------------------------------------------------------------------------
	 */

	/**
	 * Creates a scaling formatter.
	 * @param format  the {@link NumberFormatter}
	 *   to which the scaled values will be passed
	 * @param decimals  the maximum resolution (accuracy)
	 *   of the display (the number of digits after the
	 *   decimal point)
	 */
	ScaledFormat( NumberFormatter format, int decimals )
	{
		this.formatter = format;
		this.decimals = decimals;
		this.compact = true;
		// Unscaled by default; compact starts as true.
		this.scale = 1;
	}


	/*
	 * ---------------------------------------------------------------------------
	 */

	/**
	 * Returns the display resolution.
	 */
	int getDecimals()
	{
		return this.decimals;
	}


	/**
	 * The value is multiplied first: scale 100 and value 1.5 pass 150.0 on. Only a MoneyFormat
	 * receives decimals and compact.
	 */
	@Override
	public String format( double value )
	{
		if ( formatter instanceof MoneyFormat )
			return ( ( MoneyFormat ) formatter ).formatValue( scale * value, decimals, compact );
		else
			return formatter.format( scale * value );
	}


	/**
	 * Only affects output through a MoneyFormat.
	 */
	public void setDecimals( int confDecimals )
	{
		this.decimals = confDecimals;
	}


	public void setCompact( boolean enabled )
	{
		this.compact = enabled;
	}


	public void setFormatter( NumberFormatter toFormatter )
	{
		this.formatter = toFormatter;
	}


	/**
	 * Not validated; 0 makes every value format as zero.
	 */
	public void setScale( int multiplier )
	{
		this.scale = multiplier;
	}
}
