package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.loader.NumberFormatter;

class PrefixedFormat extends NumberFormatter
{
	/**
	 * False by default, so zero is formatted normally.
	 */
	private boolean hideZero;

	private NumberFormatter formatter;

	private String prefix;

	private String suffix;

	private String unit;


	/**
	 * Creates a formatter that surrounds the formatted value with a prefix and a suffix.
	 *
	 * @param formatter  the underlying formatter
	 * @param prefixstring  the prepended string
	 * @param suffixstring  the appended string
	 */
	PrefixedFormat( NumberFormatter formatter, String prefixstring, String suffixstring )
	{
		this.formatter = formatter;
		this.prefix = prefixstring;
		this.suffix = suffixstring;
		// An empty unit lets an empty amount produce an empty result.
		this.unit = "";
	}


	@Override
	public String format( double value )
	{
		String amt;
		// Exact comparison; any nonzero value, however small, is formatted.
		if ( this.hideZero )
			if ( value == 0 )
				amt = "";
			else
				amt = this.formatter.format( value );
		else
			amt = this.formatter.format( value );

		// The output is empty only when both amount and unit are empty; hidden zero with prefix
		// "(" and suffix ")" gives "" rather than "()". unit must not be null here.
		return this.unit.length() == 0 && amt.length() == 0 ? "" : this.prefix + amt + this.unit + this.suffix;
	}


	public void setFormatter( NumberFormatter toFormatter )
	{
		this.formatter = toFormatter;
	}


	public void setPrefix( String toPrefix )
	{
		this.prefix = toPrefix;
	}


	/**
	 * Sets whether a zero amount is hidden.
	 * @param enabled {@code true} to suppress display, {@code false} otherwise. (Default is false.)
	 */
	public void setHideZero( boolean enabled )
	{
		this.hideZero = enabled;
	}


	/**
	 * Sets the suffix.
	 * @param toSuffix  the appended string
	 */
	public void setSuffix( String toSuffix )
	{
		this.suffix = toSuffix;
	}


	/**
	 * Sets the unit that follows the formatted value.
	 * @param toUnit  the unit
	 */
	public void setUnit( String toUnit )
	{
		this.unit = toUnit;
	}
}
