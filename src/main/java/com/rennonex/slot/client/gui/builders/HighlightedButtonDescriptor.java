/*
 * Configures and builds an AnimatedComponent button in one of two modes. With no child descriptor,
 * it is a fixed-size button tiled from a single image, with one tile per state. With a text-area
 * child, the child is instantiated once per state: inside a per-state tile sized from the image,
 * or directly in the component, which then fits itself to its children. load must run first,
 * because it sets the image's tiling to the state count and loads the image and the child. applyTo
 * copies only the values that were set onto another instance, and equals compares the
 * configuration fields.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.slot.client.gui.components.AnimatedComponent;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.Texture;

public final class HighlightedButtonDescriptor extends ButtonDescriptor
{
	private ImageArrayDescriptor styles;
	protected PolygonDescriptor frame;
	private ImageDescriptor image;
	private String text;
	private int highlightIndex;
	private int highlightX;
	private int highlightY;
	private int highlightHeight;
	private ColorValue normalColor;
	private ColorValue highlightColor;
	private boolean enabledSet;
	private boolean enabled;
	private boolean itemsSet;
	/**
	 * Number of states used when no style array is set; the public factory passes 4.
	 */
	private final int defaultStateCount;
	
	///////////////////////////////////////////////////////
	// construtor
	
	protected HighlightedButtonDescriptor()
	{
		// Delegates for the state count, then sets the defaults: -1 means no highlight clip, and
		// null colors mean the label's own color is kept.
		this( 4 );
		this.highlightIndex = -1;
		this.normalColor = null;
		this.highlightColor = null;
		this.enabledSet = false;
		this.enabled = true;
		this.itemsSet = false;
	}
	
	protected HighlightedButtonDescriptor( int defaultStateCount )
	{
		this.defaultStateCount = defaultStateCount;
	}

	public static ButtonDescriptor create()
	{
		return new HighlightedButtonDescriptor();
	}
	
	
	///////////////////////////////////////////////////////
	// setter
	
	@Override
	public ButtonDescriptor setImages( ImageArrayDescriptor styles )
	{
		this.styles = styles;
		return this;
	}
	
	@Override
	public ButtonDescriptor setColors( ColorDescriptor normalColor, ColorDescriptor highlightColor )
	{
		this.normalColor = normalColor.getColor();
		this.highlightColor = highlightColor.getColor();
		return this;
	}
	
	@Override
	public ButtonDescriptor setButtonImage( ImageDescriptor image )
	{
		this.image = image;
		return this;
	}
	
	@Override
	public ButtonDescriptor setAction( PolygonDescriptor frame )
	{
		this.frame = frame;
		return this;
	}
	
	@Override
	public ButtonDescriptor setImageFile( String fname )
	{
		// A null name is rejected by Check before an ImageDescriptor is built; the result replaces
		// any image given to setButtonImage.
		Check.check( fname != null, "file is null" );
		this.image = ImageDescriptor.create().setFileName( fname );
		return this;
	}

	
	
	///////////////////////////////////////////////////////
	// factory interface

	@Override
	public Widget createElement( Container parent, PlaybackContext ctx )
	{
		LayoutKind[] styles = ( this.styles != null ? this.styles.getImages() : null );
		// A style array overrides the default count; for example, three styles give three states
		// even when defaultStateCount is 4.
		int stateCount = ( styles == null ? this.defaultStateCount : styles.length );
		Texture buttonImage = ( this.image != null ? this.image.load( ctx.getResourceManager() ) : null );
		
		AnimatedComponent component = 
			new AnimatedComponent( parent, this.posX, this.posY, ctx.getTimer() );
		if ( this.text != null )
		{
			component.setText( this.text );
		}
		// -1 means no highlight was configured; otherwise the component is animated and clipped
		// with the stored index, x, y and height.
		if ( this.highlightIndex != -1 )
		{
			component.setAnimated( true );
			component.setClipRect( this.highlightIndex, this.highlightX, this.highlightY, this.highlightHeight );
		}
		if ( this.frame != null )
		{
			component.setLayout( this.frame.toPolygon() );
		}
		
		Descriptor2 childDesc = getChild();
		// No child means a purely image-based button, and having neither a child nor an image is
		// treated as a configuration error.
		if ( childDesc == null )
		{
			if ( buttonImage != null )
			{
				//////////////////////////////////////////////
				// fixed size button
				Check.check( buttonImage.hasImage(), "image " + this.image + " wasn't loaded" );
				// Without styles, the image's own tile set defines the states; with styles, each
				// tile is bound to the matching LayoutKind.
				if ( styles == null )
				{
					component.addTilesFromSet( buttonImage );
				}
				else
				{
					component.addTilesWithStates( buttonImage, styles );
				}
			}
			else
			{
				Check.fail( "no image and no text set for the button" );
			}
		}
		else
		{
			//////////////////////////////////////////////
			// textadapting button
			Check.check( childDesc instanceof TextAreaDescriptor || childDesc instanceof DynamicTextAreaDescriptor, "text must be of type DTextArea oder DDynamicTextArea" );
			
			// With an image, the child is positioned at the size of one state tile with zero
			// bounds, and the component gets one tile per state to host the child instances
			// created below.
			if ( buttonImage != null )
			{
				Check.check( buttonImage.hasImage(), "image " + this.image + " wasn't loaded" );
				
				////////////////////////////////////////////////////////////////
				// size based on texture | dynamic button, only background texture
				int w = buttonImage.getWidth();
				// One state's height: the states are stacked in rows (setTiling(1, states)). Integer
				// division truncates, so a height of 200 with 4 rows gives h = 50.
				int h = buttonImage.getHeight() / buttonImage.getScaleY();
				if ( childDesc instanceof TextAreaDescriptor )
				{
					((TextAreaDescriptor)childDesc).setPosition2( w, h );
					((TextAreaDescriptor)childDesc).setSize6( 0, 0 );
				}
				else
				{
					((DynamicTextAreaDescriptor)childDesc).setPosition( w, h );
					((DynamicTextAreaDescriptor)childDesc).setBounds( 0, 0 );
				}
				component.onPositionChanged( w, h );
				
				component.addTiles( w, h, stateCount );
			}
			
			//////////////////////////////////////////////
			// add children
			SpacedLabel label = null;
			// One label is created per state; with styles, state index i is bound to styles[i]
			// before its label is created.
			for ( int i = 0; i < stateCount; ++i )
			{
				// label
				if ( styles != null )
					component.setStateIndex( styles[i], i );
				
				if ( buttonImage != null )
				{
					// With an image, each state's label goes into that state's tile container;
					// without one, every label is added to the component itself.
					label = (SpacedLabel) childDesc.createElement( (Container) component.getChild( i ), ctx );
				}
				else
				{
					label = (SpacedLabel) childDesc.createElement( component, ctx );
				}
				
				// colors only apply to the default state
				if ( 
						( styles == null && i == LayoutKind.ZERO.getValue() ) || 
						( styles != null && styles[i] == LayoutKind.ZERO ) )
				{
					if ( normalColor != null )
						label.setColor( normalColor );
					if ( highlightColor != null )
						label.setGradientColors( label.getColor(), highlightColor );
				}
				
				// background tile of this state
				if ( buttonImage != null )
				{
					ImageDescriptor2
						.create()
							.setImage( image )
							.setRepeat( 0, i )
							.createElement( label.getContentView(), ctx );
				}
			}
			// label holds the last state's label here, or null when stateCount is 0; its text
			// becomes the component's label.
			if ( label != null )
			{
				component.setLabel( label.getText() );
			}
			
			////////////////////////////////////////////////////////////////
			// size based  on text | dynamic button, only text as content
			if ( buttonImage == null )
			{
				// Without an image there is no tile size to use, so the component takes its size
				// from the labels.
				component.fitToChildren();
			}
		}
		
		// state
		component.setEnabled( enabled );
		// The order given to setOrder is stored in angle and handed to the widget as its tag.
		component.setTag( this.angle );
		return component;
	}

	
	///////////////////////////////////////////////////////
	// (pre)loading

	@Override
	public void load( PlaybackContext ctx )
	{
		Descriptor2 desc = getChild();
		LayoutKind[] styles = ( this.styles != null ? this.styles.getImages() : null );

		if ( image != null )
		{
			// load and createElement derive the state count the same way; if the styles changed
			// between the two calls, the tiling here would no longer match the per-state height
			// computed there.
			image.setTiling( 1, styles == null ? this.defaultStateCount : styles.length );
			image.draw( ctx.getResourceManager() );
		}
		if ( desc != null )
		{
			desc.load( ctx );
		}
	}
	

	
	
	///////////////////////////////////////////////////////
	// more setter
	
	@Override
	public ButtonDescriptor setChildren( Descriptor2 children )
	{
		// Marks the children as explicitly set so that applyTo will propagate them; any earlier
		// child is replaced.
		this.itemsSet = true;
		this.children.clear();
		this.children.addElement( children );
		return this;
	}
	
	@Override
	public ButtonDescriptor setText( String text )
	{
		this.text = text;
		return this;
	}
	
	@Override
	public ButtonDescriptor setOrder( int order )
	{
		this.angle = order;
		return this;
	}
	
	
	@Override
	public void applyTo( Descriptor2 desc )
	{
		// Shared ButtonDescriptor attributes are copied first, then this type's own fields; only
		// values set here, whether non-null or flagged, override the target's.
		if ( desc instanceof ButtonDescriptor )
		{
			this.copyTo( (ButtonDescriptor) desc );
		}
		
		boolean ok = desc instanceof HighlightedButtonDescriptor;
		Check.check( ok, "Descriptor is no DHighlightedButton" );
		if ( ok )
		{
			HighlightedButtonDescriptor tmp = (HighlightedButtonDescriptor) desc;
			if ( this.text != null )
				tmp.text = this.text;		
			if ( this.image != null )
				tmp.image = this.image;		
			if ( this.normalColor != null )
				tmp.normalColor = this.normalColor;
			if ( this.highlightColor != null )
				tmp.highlightColor = this.highlightColor;
			if ( this.styles != null )
				tmp.styles = this.styles;
			if ( this.enabledSet )
				tmp.enabled = this.enabled;
			// Only the first child is transferred, and it replaces the target's children; without
			// an earlier setChildren call nothing is copied, even if children exist.
			if ( this.itemsSet && !this.children.isEmpty() )
			{
				tmp.children.clear();
				tmp.children.addElement( this.children.firstElement() );
			}
		}
	}


	@Override
	public ButtonDescriptor setOffset4( int offsetX, int offsetY )
	{
		setSize( offsetX, offsetY );
		return this;
	}
	

	
	@Override
	public boolean equals( Object obj )
	{
		// Starts true for the identity case. Differences in styles, image, text or colors return
		// false at once, while the int and boolean fields clear bln0 instead.
		boolean bln0 = true;
		if ( this != obj )
		{
			bln0 = super.equals( obj );
			if ( !bln0 )
			{
				bln0 = false;
			}
			else if ( !( obj instanceof HighlightedButtonDescriptor ) )
			{
				bln0 = false;
			}
			else
			{
				HighlightedButtonDescriptor tmp = (HighlightedButtonDescriptor)obj;
				if ( this.styles == null )
				{
					if ( tmp.styles != null )
					{
						return false;
					}
				}
				else if ( !( this.styles.equals( tmp.styles ) ) )
				{
					return false;
				}
				if ( this.image == null )
				{
					if ( tmp.image != null )
					{
						return false;
					}
				}
				else if ( !( this.image.equals( tmp.image ) ) )
				{
					return false;
				}
				if ( this.text == null )
				{
					if ( tmp.text != null )
					{
						return false;
					}
				}
				else if ( !( this.text.equals( tmp.text ) ) )
				{
					return false;
				}
				// The highlight fields are compared before the colors, so any mismatch here skips
				// the color, enabled and state-count checks.
				if ( this.highlightHeight != tmp.highlightHeight )
				{
					bln0 = false;
				}
				else if ( this.highlightY != tmp.highlightY )
				{
					bln0 = false;
				}
				else if ( this.highlightIndex != tmp.highlightIndex )
				{
					bln0 = false;
				}
				else if ( this.highlightX != tmp.highlightX )
				{
					bln0 = false;
				}
				else
				{
					if ( this.normalColor == null )
					{
						if ( tmp.normalColor != null )
						{
							return false;
						}
					}
					else if ( !( this.normalColor.equals( tmp.normalColor ) ) )
					{
						return false;
					}
					if ( this.highlightColor == null )
					{
						if ( tmp.highlightColor != null )
						{
							return false;
						}
					}
					else if ( !( this.highlightColor.equals( tmp.highlightColor ) ) )
					{
						return false;
					}
					if ( this.enabled != tmp.enabled )
					{
						bln0 = false;
					}
					else if ( this.defaultStateCount != tmp.defaultStateCount )
						bln0 = false;
				}
			}
		}
		
		return bln0;
	}
}
