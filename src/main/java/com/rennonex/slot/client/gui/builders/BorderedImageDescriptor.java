/*
 * Builds a ReelSelector widget from settings gathered through chained setters, each of which
 * returns this. load prepares the children and applies the source font through the playback
 * context's resource manager. createElement then constructs the widget, draws the children into
 * it, and applies the stored font, color, gap, margin and optional overrides. setSources has to be
 * called before load or createElement, because both use sourceImage without a null check.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.ReelSelector;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public class BorderedImageDescriptor extends BaseLayout
{

	
	private FontDescriptor sourceImage;
	private ColorDescriptor sourceColor;
	private int columns;
	private int rows;
	/**
	 * -1 marks gapX and gapY as unset; createElement applies either one only after a setter has
	 * replaced the -1.
	 */
	private int gapX = -1;
	private int gapY = -1;
	
	///////////////////////////////////////////////////////
	// construtor
	
	protected BorderedImageDescriptor()
	{
	}

	public static BorderedImageDescriptor create()
	{
		return new BorderedImageDescriptor();
	}
	
	
	@Override
	public Widget createElement( Container parent, PlaybackContext ctx )
	{
		ReelSelector retval = 
			new ReelSelector( parent, getWidth(), getHeight(), computeWidth( parent ), computeHeight( parent ), ctx.getTimer() );
		// Children are drawn into the new widget first; every setting below is then applied to
		// that same widget.
		drawAll( retval, ctx );
		
		// set source image
		retval.setPlaceholder( sourceImage.toFont( ctx.getResourceManager() ), sourceColor.getColor() );
		
		// border widths
		retval.setGap( columns );
		retval.setMargin( rows );
		if ( gapX != -1 )
			retval.setHeight( gapX );
		if ( gapY != -1 )
			retval.setY( gapY );
		
		return retval;
	}
	
	public BorderedImageDescriptor setSources( FontDescriptor sourceImage, ColorDescriptor sourceColor )
	{
		this.sourceImage = sourceImage;
		this.sourceColor = sourceColor;
		return this;
	}
	
	
	
	
	///////////////////////////////////////////////////////
	// preloading
	
	@Override
	public void load( PlaybackContext ctx )
	{
		initChildren( ctx );
		
		sourceImage.apply( ctx.getResourceManager() );
	}


	///////////////////////////////////////////////////////////////////////////////
	// setter
	
	public BorderedImageDescriptor setChild( Descriptor2 desc )
	{
		addChild( desc );
		return this;
	}
	
	public BorderedImageDescriptor setOrder( int order )
	{
		// The order is kept in the inherited angle field.
		this.angle = order;
		return this;
	}

	public BorderedImageDescriptor setColumns( int columns )
	{
		this.columns = columns;
		return this;
	}

	public BorderedImageDescriptor setOffsets( int offsetX, int offsetY )
	{
		setOffset( offsetX, offsetY );
		return this;
	}

	public BorderedImageDescriptor setRows( int rows )
	{
		this.rows = rows;
		return this;
	}

	public BorderedImageDescriptor setAnchor( int offsetX, int offsetY )
	{
		setSize( offsetX, offsetY );
		return this;
	}
	
	public BorderedImageDescriptor setGapX( int gapX )
	{
		this.gapX = gapX;
		return this;
	}
	
	public BorderedImageDescriptor setGapY( int gapY )
	{
		this.gapY = gapY;
		return this;
	}

}
