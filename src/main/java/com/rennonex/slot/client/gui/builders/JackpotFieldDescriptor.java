/*
 * Describes a JackpotField text widget and builds it on demand. Fonts added with addItem are
 * applied by load and, at build time, turned into measurers ordered from the tallest to the
 * shortest line height; with none, a Verdana font of size 100 is used in both places.
 * createElement sizes the field from explicit values or from the space left in the parent, applies
 * padding, decimals, border and prefix, and instantiates an optional first child inside the
 * field's content view. applyTo copies only the explicitly set attributes onto another instance of
 * this type.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.components.JackpotField;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.TextMeasurer;

import java.util.Vector;

public final class JackpotFieldDescriptor extends BaseLayout 
	implements Applicable
{
	
	/////////////////////////////////////////////////////////////////////////////
	// attributes
	
	private ColorValue fillColor;
	private ColorValue borderColor;
	private char separator;
	private boolean hasWrap;
	private int decimals;
	private boolean hasMargins;
	private int marginLeft;
	private int marginTop;
	private int marginRight;
	private int marginBottom;
	private int borderWidth;
	private boolean hasSeparator;
	private HAlign format;
	private VAlign labelStyle;
	private boolean hasPosition;
	/**
	 * FontDescriptor entries in the order they were added; the build sorts a separate vector of
	 * their measurers and leaves this one unchanged.
	 */
	private final Vector items;
	private boolean hasItems;
	private int spacing;
	private String text;
	private int textOffset;
	private boolean wrap;
	
	/////////////////////////////////////////////////////////////////////////////
	// logic
	
	protected JackpotFieldDescriptor()
	{
		// -1 marks a value as unset: the size is then computed from the parent, decimals and
		// border are not applied, and applyTo does not copy any of them.
		this.overrideWidth = -1;
		this.overrideHeight = -1;
		this.decimals = -1;
		this.hasMargins = false;
		this.marginLeft = 0;
		this.marginTop = 0;
		this.marginRight = 0;
		this.marginBottom = 0;
		this.borderWidth = -1;
		this.hasSeparator = false;
		this.format = null;
		this.labelStyle = null;
		this.hasPosition = false;
		this.items = new Vector();
		this.hasItems = false;
		this.spacing = -1;
		this.text = "";
		this.textOffset = 0;
		this.wrap = true;
	}
	
	public static JackpotFieldDescriptor create()
	{
		return new JackpotFieldDescriptor();
	}
	
	private Descriptor2 getChild()
	{
		// Only the first child is used; createElement and load ignore any further children.
		return this.children.size() > 0 ? (Descriptor2)this.children.elementAt( 0 ) : null;
	}
	
	@Override
	public Widget createElement( Container parent, PlaybackContext ctx )
	{
		//////////////////////////////////////////////////
		//
		TextMeasurer[] fonts;
		if ( this.items.size() == 0 )
		{
			fonts = new TextMeasurer[] { 
				FontDescriptor.create().setFont( FontFace.VERDANA ).setSize( 100 ).toFont( ctx.getResourceManager() ) };
		}
		else
		{
			// sort fonts by height
			Vector tmp = new Vector();
			tmp.add( ( (FontDescriptor)this.items.elementAt( 0 ) ).toFont( ctx.getResourceManager() ) );
			// Insertion sort by descending line height: heights 20, 40 and 30 become [40, 30, 20].
			// A font whose height equals existing ones goes after them, so ties keep their
			// insertion order.
			for ( int i = 1; i < this.items.size(); ++i )
			{
				TextMeasurer m = ( (FontDescriptor) this.items.elementAt( i ) ).toFont( ctx.getResourceManager() );
				boolean ok = false;
				for ( int j = 0; j < tmp.size(); ++j )
				{
					if ( ( (TextMeasurer) tmp.elementAt( j ) ).getLineHeight() < m.getLineHeight() )
					{
						tmp.insertElementAt( m, j );
						ok = true;
						break;
					}
				}
				if ( !ok )
				{
					tmp.add( m );
				}
			}
			
			// insert sorted fonts into array
			fonts = new TextMeasurer[tmp.size()];
			for ( int i = 0; i < fonts.length; ++i )
			{
				fonts[ i ] = (TextMeasurer) tmp.elementAt( i );
			}
		}
		
		//////////////////////////////////////////////////
		//
		int w = this.overrideWidth;
		// -1 fills the parent from the field's origin; for example, a parent 800 wide with posX
		// 100 gives w = 700.
		if ( this.overrideWidth == -1 )
		{
			w = parent.getWidth() - this.posX;
		}
		int h = this.overrideHeight;
		if ( this.overrideHeight == -1 )
		{
			h = parent.getHeight() - this.posY;
		}
		
		//
		JackpotField retval = new JackpotField(
				parent, this.posX, this.posY, w, h, this.separator, this.spacing, fonts, this.fillColor,
				this.format, this.labelStyle
		);
		
		//
		retval.setPadding( this.marginLeft, this.marginTop, this.marginRight, this.marginBottom );
		// Decimals are set only when configured; after that, the overlay is switched on only when
		// the context property showtextborders equals "1".
		if ( this.decimals != -1 )
			retval.setDecimals( this.decimals );
		
		//
		if ( "1".equals( ctx.getProperty( "showtextborders" ) ) )
			retval.setOverlay( true );
		
		// The child is built inside the field's content view, and if it implements
		// PositionListener it receives the computed w and h, which may be the parent-derived
		// values.
		Descriptor2 child = getChild();
		if ( child != null )
		{
			Widget tmp = child.createElement( retval.getContentView(), ctx );
			
			// pass the field size to the child
			if ( tmp instanceof PositionListener )
			{
				((PositionListener)tmp).onPositionChanged( w, h );
			}
		}
		// Only a positive width draws a border; 0 or -1 leaves the field without one.
		if ( this.borderWidth > 0 )
		{
			retval.setGap( this.borderWidth, this.borderColor );
		}
		
		retval.setPrefix( this.text );
		retval.isLastFont( this.textOffset );
		retval.setFormatted( this.wrap );
		retval.setTag( this.angle );
		
		return retval;
	}


	///////////////////////////////////////////////////////////////////////////
	// setter
	
	public JackpotFieldDescriptor setSeparator( char separator )
	{
		this.hasSeparator = true;
		this.separator = separator;
		return this;
	}
	
	public JackpotFieldDescriptor setBorder( int tickness, ColorDescriptor color )
	{
		this.borderWidth = tickness;
		// A positive thickness requires a color. A null color always resets the width to -1, so
		// any call with a null color disables the border.
		Check.check( tickness < 1 || color != null, "tickness is greater than 0 but color is null" );
		if ( color != null )
		{
			this.borderColor = color.getColor();
		}
		else
		{
			// reset, if color is null
			this.borderWidth = -1;
		}
		return this;
	}
	
	public JackpotFieldDescriptor setFormat( HAlign format )
	{
		this.format = format;
		return this;
	}
	
	public JackpotFieldDescriptor setStyle( VAlign labelStyle )
	{
		this.labelStyle = labelStyle;
		return this;
	}
	
	public JackpotFieldDescriptor setColor( ColorDescriptor fillColor )
	{
		this.fillColor = fillColor.getColor();
		return this;
	}
	
	public JackpotFieldDescriptor addItem( FontDescriptor font )
	{
		this.items.addElement( font );
		this.hasItems = true;
		return this;
	}
	
	@Override
	public void load( PlaybackContext ctx )
	{
		// With no fonts added, a Verdana font of size 100 is applied.
		if ( this.items.size() == 0 )
			FontDescriptor.create().setFont( FontFace.VERDANA ).setSize( 100 ).apply( ctx.getResourceManager() );
		for ( int i = 0; i < this.items.size(); ++i )
		{
			((FontDescriptor)this.items.elementAt( i )).apply( ctx.getResourceManager() );
		}
		Descriptor2 item = getChild();
		if ( item != null )
		{
			item.load( ctx );
		}
	}
	
	public JackpotFieldDescriptor setSpacing( int spacing )
	{
		this.spacing = spacing;
		return this;
	}
	
	@Override
	public void applyTo( Descriptor2 desc )
	{
		boolean ok = desc instanceof JackpotFieldDescriptor;
		Check.check( ok, "Descriptor is no DJackpotField" );
		if ( ok )
		{
			JackpotFieldDescriptor tmp = (JackpotFieldDescriptor) desc;
			// Each attribute is copied only when it is set on this descriptor, so a partial
			// template overrides only what it specifies.
			if ( this.overrideWidth != -1 )
				tmp.overrideWidth = this.overrideWidth;
			
			if ( this.overrideHeight != -1 )
				tmp.overrideHeight = this.overrideHeight;
			
			if ( this.hasPosition )
			{
				tmp.posX = this.posX;
				tmp.posY = this.posY;
			}
			
			
			// The font list and the children replace the target's lists wholesale, so the same
			// FontDescriptor and child objects end up shared by both descriptors.
			if ( this.hasItems )
			{
				tmp.items.clear();
				for ( int i = 0; i < this.items.size(); ++i )
				  tmp.items.add( this.items.get( i ) );
			}
			
			if ( this.children.size() != 0 )
			{
				tmp.children.clear();
				for ( int i = 0; i < this.children.size(); ++i )
				  tmp.children.add( this.children.get( i ) );
			}
			
			if ( this.fillColor != null )
				tmp.fillColor = this.fillColor;
			if ( this.decimals != -1 )
				tmp.decimals = this.decimals;
			if ( this.format != null )
				tmp.format = this.format;
			if ( this.labelStyle != null )
				tmp.labelStyle = this.labelStyle;
			// The border color is copied together with the width so that the pair stays
			// consistent.
			if ( this.borderWidth != -1 )
			{
				tmp.borderWidth = this.borderWidth;
				tmp.borderColor = this.borderColor;
			}
			if ( this.hasMargins )
			{
				tmp.marginLeft = this.marginLeft;
				tmp.marginTop = this.marginTop;
				tmp.marginRight = this.marginRight;
				tmp.marginBottom = this.marginBottom;
			}
			if ( this.hasSeparator )
				tmp.separator = this.separator;
			if ( this.spacing != -1 )
				tmp.spacing = this.spacing;
			if ( this.hasWrap )
				tmp.wrap = this.wrap;
		}
	}

	/**
	 * Marks the position as set so applyTo copies it; otherwise posX and posY stay local to this
	 * descriptor.
	 */
	public JackpotFieldDescriptor setFieldPosition( int offsetX, int offsetY )
	{
		this.hasPosition = true;
		this.posX = offsetX;
		this.posY = offsetY;
		return this;
	}
	
	public JackpotFieldDescriptor setPosition( int x, int y )
	{
		// Stored as the override width and height; passing -1 for either makes createElement
		// derive that dimension from the parent again.
		this.overrideWidth = x;
		this.overrideHeight = y;
		return this;
	}
}
