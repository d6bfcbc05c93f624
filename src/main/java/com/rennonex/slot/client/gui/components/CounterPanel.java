package com.rennonex.slot.client.gui.components;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TextHolder;

/**
 * Displays a credit value and a count, replacing placeholders in its
 * text fields and switching between the matching child containers.
 */
public final class CounterPanel extends Container
{
    /*
     * ----------------------------------------------------------------------------------------
     */

    /**
     * Id of the container shown for positive values.
     */
    public static final int positiveId = Widget.newId();

    /**
     * Id of the container shown for values that aren't positive.
     */
    public static final int negativeId = Widget.newId();

    /**
     * Id of the container shown for counts greater than 1.
     */
    public static final int singleId = Widget.newId();

    /**
     * Id of the container shown for counts up to 1.
     */
    public static final int pluralId = Widget.newId();

    /**
     * The assigned text formatter.
     */
    private NumberFormatter formatter;

    /**
     * The desired decimal resolution.
     */
    private int decimals;


    /*
     * ----------------------------------------------------------------------------------------
     */

    /**
     * Creates the panel.
     */
    public CounterPanel( Container parent, int x, int y, int w, int h )
    {
        super( parent, x, y, w, h );

        // Plain formatter by default; decimals are only used with a MoneyFormat.
        this.formatter = new NumberFormatter();
        this.decimals = MoneyFormat.POLICY_SHOW;
    }


	/*
     * ---------------------------------------------------------------------------
     */

    /**
     * Replaces the given part in the texts of all {@link TextHolder}s within the given container
     * and its child containers.
     */
    private void replaceTextIn( Container object, String id, String actual )
    {
       	final int count = object.getChildCount();
    	String text;

    	for ( int i = 0; i < count; i++ )
        {
    		// A child that is a TextHolder is never searched as a Container.
    		if ( object.getChild( i ) instanceof TextHolder )
            {
                text = ( ( TextHolder ) object.getChild( i ) ).getText();

    			// Only texts that still contain the placeholder are rewritten; null texts are
    			// skipped.
    			if ( text != null && text.indexOf( id ) >= 0 )
                {
                    text = MiscUtil.replaceFirstOf( text, id, actual );
    				( ( TextHolder ) object.getChild( i ) ).setText( text );
                }
            }
    		else
                if ( object.getChild( i ) instanceof Container )
    				this.replaceTextIn( ( Container ) object.getChild( i ), id, actual );
        }
    }


    /**
     * Displays the given credits and shows the matching container.
     *
     * @param credits the credits to display
     */
    public final void setValue( double credits )
    {
		// Either may be null when no such child exists.
		final Container positive = ( Container ) this.findById( positiveId );
		final Container negative = ( Container ) this.findById( negativeId );

        // A MoneyFormat gets the decimals through formatWithPolicy; other formatters ignore them.
        this.replaceText( "#0", ( formatter instanceof MoneyFormat ) ?
    	    ( ( MoneyFormat ) formatter ).format( credits, decimals ) :
            formatter.format( credits ) );

        // Containers are toggled only when both exist; 0 and negative credits show the negative
        // one.
        if ( positive != null && negative != null )
        	if ( credits > 0 )
        	{
            	positive.setHidden( false );
            	negative.setHidden( true );
        	}
            else
            {
            	positive.setHidden( true );
            	negative.setHidden( false );
            }
    }


    /**
     * Sets the decimals passed to a {@link MoneyFormat}.
     * @param newDecimals  the decimals
     */
    public final void setDecimals( int newDecimals )
    {
        this.decimals = newDecimals;
    }


    /**
     * Assigns a text formatter to use when displaying credits.
     * @param newFormat  the formatter
     */
    public final void setFormatter( NumberFormatter newFormat )
    {
        this.formatter = newFormat;
    }


    /**
     * Replaces the given part with the specified replacement in the texts of this panel.
     *
     * @param part  the placeholder, e.g. <code>#0</code>
     * @param value  the replacement
     */
    public final void replaceText( String part, String value )
    {
    	this.replaceTextIn( this, part, value );
    }


	/**
	 * Displays the given count at <code>#0</code> and shows the matching container.
	 *
	 * @param toValue  the count
	 */
	public final void setCount( int toValue )
	{
		final Container singular = ( Container ) this.findById( singleId );
		final Container plural = ( Container ) this.findById( pluralId );

		// Written as a plain decimal, without the formatter.
		this.replaceText( "#0", "" + toValue );

		// Counts above 1 show the plural container; 1, 0 and negative counts show the singular
		// one.
		if ( singular != null && plural != null )
			if ( toValue > 1 )
			{
				plural.setHidden( false );
				singular.setHidden( true );
			}
			else
			{
				plural.setHidden( true );
				singular.setHidden( false );
			}
	}


	/**
	 * Displays the given count at <code>#1</code> and shows the matching container.
	 *
	 * @param toPoints  the count
	 */
	public final void setTotal( int toPoints )
	{
		final Container singular = ( Container ) this.findById( singleId );
		final Container plural = ( Container ) this.findById( pluralId );

		// Uses the same containers as setCount, so the last of the two calls decides which one
		// shows.
		this.replaceText( "#1", "" + toPoints );

		if ( singular != null && plural != null )
			if ( toPoints > 1 )
			{
				plural.setHidden( false );
				singular.setHidden( true );
			}
			else
			{
				plural.setHidden( true );
				singular.setHidden( false );
			}
	}
}
