/*
 * Describes a PayTable widget and either builds a new one or draws a page into an existing one.
 * load prepares the children, the optional font-source image, and the two sounds named by the
 * first and second labels. buildComponent creates the PayTable with those sounds and draws the
 * requested child. Only on first creation does it also draw the min-bet children and push the text
 * templates, overrides, animation and font settings into the widget. applyTo copies the explicitly
 * set attributes to another instance, and hasMatchingMetrics supports a check that every entry
 * label shares one font set.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.gui.ViewHandler;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;

import java.util.Hashtable;

public final class PaytableDescriptor extends BaseLayout
	implements Applicable
{

	private ImageDescriptor fontSource;
	private int fontSize;
	/**
	 * The has and Set flags record which values were set explicitly, so applyTo can tell an unset
	 * value from one that equals its default.
	 */
	private boolean colorSet;
	private boolean centered;
	private boolean centeredSet;
	private String firstLabel;
	private boolean hasFirstLabel;
	private String secondLabel;
	private boolean hasSecondLabel;
	private String headerText;
	private boolean hasHeader;
	private String footerText;
	private boolean hasFooter;
	private String subtitle;
	private boolean hasSubtitle;
	private String caption;
	private boolean hasCaption;
	private String note;
	private boolean hasNote;
	private String leftText;
	private boolean hasLabels;
	private String centerText;
	private String rightText;
	private String extraText;
	/**
	 * Value overrides, handed as a whole to the PayTable.
	 */
	private Hashtable entries = new Hashtable();
	/**
	 * -1 means no limit was set; buildComponent then passes 0 as the animation duration.
	 */
	private int rowLimit = -1;
	private int columnWidth = 250;
	private int maxWidth = 600;
	private int padding = 0;
	private int color = MoneyFormat.POLICY_SHOW;
	private boolean autoSize = false;
	/**
	 * Replaced by an AlphaDescriptor's alpha in setFontStyle and passed, together with the
	 * font-source texture and size, to setVisualization.
	 */
	private int fontStyle = 0xff;
	private boolean linkFonts = false;
	
	
	///////////////////////////////////////////////////////
	// construtor
	
	protected PaytableDescriptor()
	{
	}

	public static PaytableDescriptor create()
	{
		return new PaytableDescriptor();
	}
	
	
	

	/**
	 * Returns true if all paytable entries contain the same set of metrics or if the metrics
	 * are the same for comparison.
	 * Otherwise false is returned.
	 */
	private boolean hasMatchingMetrics( Container parent, TextMeasurer[] compare )
	{
		// Depth-first walk of the widget tree: the first AutoFitLabel found becomes the reference,
		// and every later one must have the same number of fonts, equal element by element.
		for ( int i = 0; i < parent.getChildCount(); ++i )
		{
			// ViewHandler children are not descended into; only those that are also AutoFitLabel
			// are compared.
			if ( parent.getChild( i ) instanceof ViewHandler )
			{
				if ( parent.getChild( i ) instanceof AutoFitLabel )
				{
					AutoFitLabel entry = (AutoFitLabel) parent.getChild( i );
					TextMeasurer[] metrics = entry.getFonts();
					if ( compare != null )
					{
						if ( metrics.length == compare.length )
						{
							for ( int j = 0; j < metrics.length; ++j )
								if ( !compare[ j ].equals( metrics[ j ] ) )
									return false;
						}
						else
							return false;
					}
					else
						compare = metrics;
				}
				continue;
			}
			else if ( parent.getChild( i ) instanceof Container )
			{
				// Container
				if ( !hasMatchingMetrics( (Container) parent.getChild( i ), compare ) )
					return false;
			}
		}
		return true;
	}
	
	@Override
	public Widget createElement( Container parent, PlaybackContext ctx )
	{
		// A null previous table with position -1 creates and fully configures a new PayTable.
		return buildComponent( parent, ctx, null, -1 );
	}

	public Widget buildComponent( Container parent, PlaybackContext ctx, PayTable prev, int position )
	{
		// Recorded before prev is replaced, so the configuration block below runs only for a table
		// created in this call.
		boolean isnew = ( prev == null );
		
		//////////////////////////////////
		// size & location
		if ( prev == null )
		{
			// A sound is looked up only when its label name is set; a null name gives a null
			// sound.
			Sound firstSound = 
				( this.firstLabel != null ? 
					ctx.getResourceManager().getSound( this.firstLabel ) : null 
				);
			Sound secondSound = 
				( this.secondLabel != null ? 
					ctx.getResourceManager().getSound( this.secondLabel ) : null 
				);
			prev = new PayTable( 
					parent, getWidth(), getHeight(), computeWidth( parent ), computeHeight( parent ), ctx.getTimer(), 
					firstSound, secondSound 
			);
		}
		
		// paytable plus its pages
		draw( prev, ctx, position );
		
		// Reusing an existing table only draws the page at position; the settings below were
		// already pushed when that table was created.
		if ( isnew )
		{
			for ( int i = 0; i < children.size(); ++i )
			{
				// Besides the page at position, every BaseLayout child whose id equals
				// PayTable.TYPE_MIN_BET is drawn into a new table.
				if ( children.elementAt( i ) instanceof BaseLayout )
					if ( getChildId( i ) == PayTable.TYPE_MIN_BET )
						draw( prev, ctx, i );
			}
			
			prev.setAnimationDuration( this.rowLimit == -1 ? 0 : rowLimit );
			// columnWidth and maxWidth default to 250 and 600 and feed the table's x and y
			// offsets, while padding selects the page-change animation type.
			prev.setOffsetX( this.columnWidth );
			prev.setOffsetY( this.maxWidth );
			prev.setPageChangeAnimationType( this.padding );
			
			// Each text template is expanded by the playback context and passed to the table only
			// when it is set.
			if ( this.headerText != null )
				prev.setMaxRoundFormat( ctx.expand( this.headerText ) );
			
			if ( this.footerText != null )
				prev.setRtpLabel( ctx.expand( this.footerText ) );
			
			if ( this.subtitle != null )
				prev.setExplanation( ctx.expand( this.subtitle ) );
			
			if ( this.caption != null )
				prev.setMinBetFormat( ctx.expand( this.caption ) );

			if ( this.note != null )
				prev.setMaxRoundLabel( ctx.expand( this.note ) );

			// limit labels
			prev.setLimitTemplates( 
					ctx.expand( this.leftText ), ctx.expand( this.centerText ), 
					ctx.expand( this.rightText ), ctx.expand( this.extraText ) );
			
			// overrides
			prev.setValueOverrides( this.entries );
			
			prev.animatePageChange( this.centered );
			
			// denominate
			prev.setDenomination( this.color );
			
			// prepare pages
			prev.getNextAvailablePage( this.autoSize );
			
			// With linked fonts, all entry labels must share identical font metrics; the check
			// runs on the fully drawn table before linking is applied.
			if ( this.linkFonts )
			{
				Check.check( hasMatchingMetrics( prev, null ), "when using .linkPaytableEntryFonts all paytable entries must have the same font metrics set" );
			}
			prev.getPreviousAvailablePage( this.linkFonts );
			
			// The font source is loaded from the resource manager here as well; load only drew it
			// in advance.
			if ( this.fontSource != null )
			{
				Texture tex = this.fontSource.load( ctx.getResourceManager() );
				prev.setVisualization( tex, this.fontSize, this.fontStyle );
			}
		}
		return prev;
	}

	///////////////////////////////////////////////////////
	// assets
	
	public PaytableDescriptor setFontSource( ImageDescriptor path )
	{
		this.fontSource = path;
		return this;
	}
	
	public PaytableDescriptor setFontStyle( AlphaDescriptor style )
	{
		// A null style keeps the current value, which is 0xff unless it was set before.
		if ( style != null )
			this.fontStyle = style.getAlpha();
		return this;
	}
	
	public PaytableDescriptor setFirstLabel( String label )
	{
		this.hasFirstLabel = true;
		this.firstLabel = label;
		return this;
	}
	
	/**
	 * All four templates are replaced together and marked for applyTo; buildComponent passes them
	 * to setLimitTemplates.
	 */
	public PaytableDescriptor setLabels( String padLeft, String padCenter, String padRight, String padExtra )
	{
		this.hasLabels = true;
		this.leftText = padLeft;
		this.centerText = padCenter;
		this.rightText = padRight;
		this.extraText = padExtra;
		return this;
	}
	
	
	
	///////////////////////////////////////////////////////
	// (pre)loading
	
	/** loads resources */
	@Override
	public void load( PlaybackContext ctx )
	{
		// Children are initialized first, then the font-source image and both sounds are requested
		// from the resource manager, and buildComponent requests the sounds again.
		initChildren( ctx );
		
		// set source image
		if ( this.fontSource != null )
		{
			this.fontSource.draw( ctx.getResourceManager() );
		}
		if ( this.firstLabel != null )
		{
			ctx.getResourceManager().getSound( this.firstLabel );
		}
		if ( this.secondLabel != null )
		{
			ctx.getResourceManager().getSound( this.secondLabel );
		}
	}

	
	
	///////////////////////////////////////////////////////
	// assets
	
	public PaytableDescriptor setItemAt( int i, Applicable item )
	{
		return (PaytableDescriptor) applyModifierById( i, item );
	}
	
	public PaytableDescriptor setDescriptorAt( int i, Descriptor2 descriptor )
	{
		return (PaytableDescriptor) replaceChild( i, descriptor );
	}
	
	public PaytableDescriptor addDescriptor( Descriptor2 item )
	{
		addChild( item );
		return this;
	}
	
	public PaytableDescriptor setSecondLabel( String label )
	{
		this.hasSecondLabel = true;
		this.secondLabel = label;
		return this;
	}
	
	public PaytableDescriptor setBackground( int order )
	{
		this.angle = order;
		return this;
	}
	
	public PaytableDescriptor setHeaderText( String headerText )
	{
		this.hasHeader = true;
		this.headerText = headerText;
		return this;
	}
	
	public PaytableDescriptor setCentered( boolean centered )
	{
		this.centeredSet = true;
		this.centered = centered;
		return this;
	}

	/** (interface Applicable) */
	@Override
	public void applyTo( Descriptor2 d )
	{
		// Base-layout attributes are copied through copyTo before the fields of this type.
		boolean ok = d instanceof PaytableDescriptor;
		Check.check( ok, "Descriptor is no DPaytable" );
		if ( ok )
		{
			//////////////////////////////////
			// base layout attributes
			copyTo( (PaytableDescriptor) d );
			
			//////////////////////////////////
			// guiobject attributes
			PaytableDescriptor t = (PaytableDescriptor) d;
			
			// labels
			if ( this.hasFirstLabel )
				t.firstLabel = this.firstLabel;
			if ( this.hasSecondLabel )
				t.secondLabel = this.secondLabel;
			if ( this.hasHeader )
				t.headerText = this.headerText;
			if ( this.hasFooter )
				t.footerText = this.footerText;
			if ( this.hasSubtitle )
				t.subtitle = this.subtitle;
			if ( this.hasCaption )
				t.caption = this.caption;
			if ( this.hasNote )
				t.note = this.note;
			if ( this.hasLabels )
			{
				t.leftText = this.leftText;
				t.centerText = this.centerText;
				t.rightText = this.rightText;
				t.extraText = this.extraText;
			}
			
			// properties
			if ( this.entries.size() > 0 )
				t.entries = this.entries;
			// rowLimit is copied only when it is not -1. The entries table just above is assigned
			// rather than copied, so later changes to it affect both descriptors.
			if ( this.rowLimit != -1 )
				t.rowLimit = this.rowLimit;
			if ( this.centeredSet )
				t.centered = this.centered;
			if ( this.colorSet )
				t.color = this.color;
			// applyTo can only turn autoSize on: a false value here never overrides a target's
			// true.
			if ( this.autoSize )
				t.autoSize = this.autoSize;
			
			// Size and style are copied with the font source so that the target renders it with
			// this descriptor's settings.
			if ( this.fontSource != null )
			{
				t.fontSource = this.fontSource;
				t.fontSize = this.fontSize;
				t.fontStyle = this.fontStyle;
			}
		}
	}
	
	public PaytableDescriptor setRowLimit( int rowLimit )
	{
		this.rowLimit = rowLimit;
		return this;
	}

	public PaytableDescriptor setCellSize( int offsetX, int offsetY )
	{
		setSize( offsetX, offsetY );
		return this;
	}
	
	public PaytableDescriptor setFooterText( String footerText )
	{
		this.hasFooter = true;
		this.footerText = footerText;
		return this;
	}
	
	public PaytableDescriptor setAutoSize( boolean autoSize )
	{
		this.autoSize = autoSize;
		return this;
	}
	
	/** 
	 * Returns the number of child descriptors. 
	 */
	public int getEntryCount()
	{
		// A null children vector counts as zero entries.
		return ( this.children == null ? 0 : this.children.size() );
	}
	
	public PaytableDescriptor setFontSize( int fontSize )
	{
		this.fontSize = fontSize;
		return this;
	}
	
	public PaytableDescriptor setGridOrigin( int offsetX, int offsetY )
	{
		setOffset( offsetX, offsetY );
		return this;
	}
	
	public PaytableDescriptor setSubtitle( String subtitle )
	{
		this.hasSubtitle = true;
		this.subtitle = subtitle;
		return this;
	}

	public PaytableDescriptor setPadding( int offset )
	{
		this.padding = offset;
		return this;
	}
	
	public PaytableDescriptor setSpacing( int offsetx, int offsety )
	{
		// The spacing values are stored as the layout's override size.
		setOverrideSize( offsetx, offsety );
		return this;
	}
	
	public PaytableDescriptor setCaption( String caption )
	{
		this.hasCaption = true;
		this.caption = caption;
		return this;
	}
	
	/**
	 * Stored as the denomination value passed to setDenomination; it defaults to
	 * MoneyFormat.POLICY_SHOW, and the flag lets applyTo propagate it.
	 */
	public PaytableDescriptor setColor( int color )
	{
		this.colorSet = true;
		this.color = color;
		return this;
	}

	public PaytableDescriptor setNote( String note )
	{
		this.hasNote = true;
		this.note = note;
		return this;
	}
	
	public PaytableDescriptor setColumnWidth( int width )
	{
		this.columnWidth = width;
		return this;
	}

	public PaytableDescriptor selectItem( int tag )
	{
		return (PaytableDescriptor) removeChild( tag );
	}
}
