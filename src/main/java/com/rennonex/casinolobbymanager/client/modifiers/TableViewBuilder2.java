/*
 * Collects lobby table settings through chained setters that each return this, then turns them
 * into a TableLobbyView. load asks the context's resource manager for every named image and
 * applies every font descriptor. createElement then fetches the same images with getLoadedImage,
 * converts the fonts, and derives width and height from the parent when the overrides are -1. It
 * passes everything, in constructor order, to TableLobbyView. hidePayoutInLobby can be set by
 * hidePayout or by a context property, and equals compares most of these settings field by field.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.casinolobbymanager.client.TableLobbyView;
import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;

import java.util.Vector;

/**
 * Builder for the lobby table view.
 */
public class TableViewBuilder2 extends Descriptor2 {

    /**
     * Clip rectangle, passed unchanged to TableLobbyView; every value stays zero until setClip is
     * called.
     */
    private int		clipX, clipY, clipWidth, clipHeight;
    /**
     * Names resolved to textures in createElement; imageTableName must be set or the check there
     * fails, while imageOverlayName may stay null and yields a null texture.
     */
    private String	imageTableName, imageOverlayName;
	private int 	gapX, gapY;
    /**
     * Cell size defaults to 157 by 157 and is changed by setFontSize; rowCount defaults to 7 and
     * columnSpacing to 10.
     */
    private int		shadowX, shadowY, leftPadding, topPadding, cellWidth, cellHeight, columnSpacing, rowCount;
    /**
     * Three names each, kept in the order given to setPlayingImages and setExtraImages;
     * createElement requires the playing set, and the extra set is optional.
     */
    private String []playingImageNames = null,
			extraImageNames = null;
    private int		firstRow = 0, rowLimit = 0, pivotX = 0, pivotY = 0;
	private boolean	hidePayoutInLobby = false, compact = false;
    /**
     * -1 unless setSelectedIndex changes it; passed as is to TableLobbyView.
     */
    private int		selectedIndex = -1;
    private FontDescriptor backgroundAnimation;
    private Vector  overlays;
    private ColorValue fontStyle =  null, bonusStyle;
    private ColorValue	highlightStyle;
    /**
     * The highlight is applied only when this is above zero and highlightStyle is non-null, so the
     * default 0 leaves it off.
     */
    private int		highlightIndex = 0;
	private ColorTransform layout;
	/**
	 * Passed as the third argument of getImage for the overlay image in load; 6 unless
	 * setImageIndex changes it.
	 */
	private int		imageIndex;
    
    /**
     * Sets every default explicitly. overrideWidth and overrideHeight of -1 make createElement
     * size the view from the parent. The default background font is a bold size-50 Arial
     * descriptor.
     */
    protected TableViewBuilder2 ( ) {
        super();
        overrideWidth = -1;
        overrideHeight = -1;
        leftPadding = 0;
        topPadding = 0;
        cellWidth = 157;
        cellHeight = 157;
        columnSpacing = 10;
        rowCount = 7;
        playingImageNames = null;
        firstRow = 0;
        rowLimit = 0;
        pivotX = 0;
        pivotY = 0;
		hidePayoutInLobby = false;
		compact = false;
        selectedIndex = -1;
        backgroundAnimation = FontDescriptor.create().setFont ( FontFace.ARIAL ).setSize ( 50 ).setBold();
        overlays = new Vector ( );
        fontStyle = ColorValue.WHITE;
        highlightStyle = null;
        highlightIndex = 0;
        bonusStyle = ColorValue.YELLOW;
		layout = ColorTransform.CONTRAST_BRIGHT;
		imageIndex = 6;
    }
    
    /**
     * The constructor is protected, so callers outside the package and its subclasses obtain
     * builders here.
     */
    public static TableViewBuilder2 create ( ) {
        return new TableViewBuilder2 ( );
    }

    public TableViewBuilder2 setRowCount ( int rowCount ) {
        this.rowCount = rowCount;
        return this;
    }
    /**
     * Stores w and h into posX and posY, which createElement passes as the view's position and
     * subtracts from the parent's size; explicit width and height come from setOffset instead.
     */
    public TableViewBuilder2 setSize ( int w, int h ) {
        this.posX = w; this.posY = h; return this;
    }
    public TableViewBuilder2 setClip ( int cx, int cy, int cw, int ch ) {
        clipX = cx; clipY = cy; clipWidth = cw; clipHeight = ch; return this;
    }
    /**
     * A null style clears highlightStyle, and that alone turns the highlight off whatever the
     * index.
     */
    public TableViewBuilder2 setHighlight ( int index, ColorDescriptor style ) {
        this.highlightIndex = index;
        if ( style != null ) {
            this.highlightStyle = style.getColor();
        } else {
            this.highlightStyle = null;
        }
        return this;
    }
    /**
     * A null style stores null, which createElement passes on to TableLobbyView as is.
     */
    public TableViewBuilder2 setFontStyle ( ColorDescriptor style ) {
        if ( style != null ) {
            this.fontStyle = style.getColor();
        } else {
            this.fontStyle = null;
        }
        return this;
    }
	/**
	 * A null descriptor stores null instead of restoring the default CONTRAST_BRIGHT transform.
	 */
	public TableViewBuilder2 setLayout ( TransformDescriptor trans ) {
		
		if ( trans != null ) {
			layout = trans.getTransform ();
		} else {
			layout = null;
		}
		return this;
	}
    /**
     * Null is accepted; createElement then passes a null font and load skips applying it.
     */
    public TableViewBuilder2 setBackground ( FontDescriptor backgroundAnimation ) {
        this.backgroundAnimation = backgroundAnimation;
        return this;
    }
    public TableViewBuilder2 setImageTable ( String imageTableName ) {
        this.imageTableName = imageTableName;
        return this;
    }
    
    /**
     * Replaces any earlier set with a new three-element array in the given order.
     */
    public TableViewBuilder2 setPlayingImages ( String disconnected, String playing, String running ) {
        this.playingImageNames = new String [] {disconnected, playing, running};
        return this;
    }
    /**
     * Resolves every stored name to a texture, works out the view size and constructs the
     * TableLobbyView; the highlight is applied afterwards through setScroll rather than through
     * the constructor.
     */
    @Override
	public Widget createElement ( Container parent, PlaybackContext context ) {
        Texture imageTable = null, imageOverlay = null;
        Texture [] image = null, extra = null;
        if ( imageTableName != null ) {
            imageTable = context.getResourceManager ().getLoadedImage(imageTableName);
        }
        if ( imageOverlayName != null ) {
            imageOverlay = context.getResourceManager ().getLoadedImage(imageOverlayName);
        }
        // Each playing name maps to the texture at the same index, so the order from
        // setPlayingImages is kept.
        if ( playingImageNames != null ) {
            image = new Texture [playingImageNames.length];
            for ( int i=0; i<playingImageNames.length; i++ ) {
                image[i] = context.getResourceManager ().getLoadedImage(playingImageNames[i]);
            }
        }
        if ( extraImageNames != null ) {
            extra = new Texture [extraImageNames.length];
            for ( int i=0; i<extraImageNames.length; i++ ) {
                extra[i] = context.getResourceManager ().getLoadedImage(extraImageNames[i]);
            }
        }
        // Only the table image and the playing images are checked here; the overlay image and the
        // extra images may remain null.
        Check.check( imageTable != null, "imageTable not set for TableView" );
        Check.check( image != null, "imageUserPlaying not set for TableView" );
        // Example: with overrideWidth -1, a parent width of 1280 and posX 100, the width is 1180;
        // any other override value is used unchanged.
        int width = overrideWidth, height = overrideHeight;
        if ( overrideWidth == -1 ) {
            width = parent.getWidth () - this.posX;
        }
        if ( overrideHeight == -1 ) {
            height = parent.getHeight () - this.posY;
        }
        // Any non-empty property whose first character is not NUL turns the flag on. An absent or
        // empty property leaves the flag as it was, and nothing here sets it back to false.
        String hideP = context.getProperty("hidepayoutinlobby");
        if ( hideP != null && hideP.length() > 0 && hideP.charAt(0) != 0 ) {
            this.hidePayoutInLobby = true;
        }
        
        // Converts each overlay descriptor to a text measurer in insertion order; with no overlays
        // the array is empty rather than null.
        TextMeasurer overlaysFont[] = new TextMeasurer [overlays.size()];
        for ( int i=0; i< overlays.size (); i++ ) {
            overlaysFont[i] = ((FontDescriptor)overlays.elementAt(i)).toFont( context.getResourceManager() );
        }
        // The arguments must follow the TableLobbyView constructor's parameter order; the
        // background font is converted only when a descriptor is set.
        TableLobbyView t = new TableLobbyView( parent, this.posX, this.posY, width, height, 
        		context.getTimer (), leftPadding, topPadding, cellWidth, cellHeight, rowCount, columnSpacing, imageTable, 
        		imageOverlay, image, extra, layout, firstRow, rowLimit, backgroundAnimation != null ? backgroundAnimation.toFont(
                context.getResourceManager()) : null,
                fontStyle, pivotX,
                pivotY, overlaysFont, bonusStyle, gapX, gapY, shadowX, shadowY, clipX, clipY, clipWidth, clipHeight, 
				hidePayoutInLobby, compact, selectedIndex );
        // Same rule as in equals: a zero or negative index, or a null style, leaves the view
        // without a highlight.
        if ( highlightIndex > 0 && highlightStyle != null ) {
            t.setScroll( highlightIndex, highlightStyle );
        }
        return t;
    }
    
    /**
     * Requests each image named in this builder and applies each font descriptor through the
     * resource manager, covering the names that createElement later looks up. The overlay image is
     * requested with imageIndex as the third argument, where the others pass 1.
     */
    @Override
	public void load ( PlaybackContext context ) {

        if ( imageTableName != null )    {
            context.getResourceManager ().getImage(imageTableName, 1, 1, false);
        }
        if ( imageOverlayName != null ) {
            context.getResourceManager ().getImage(imageOverlayName, 1, imageIndex, false);
        }
        if ( backgroundAnimation != null ) {
            backgroundAnimation.apply(context.getResourceManager());
        }
        for ( int i=0; i< overlays.size (); i++ ) {
            ((FontDescriptor)overlays.elementAt(i)).apply( context.getResourceManager() );
        }
        if ( playingImageNames != null ) {
            for ( int i=0; i<playingImageNames.length; i++ ) {
                context.getResourceManager ().getImage(playingImageNames[i], 1, 1, false);
            }
        }
        if ( extraImageNames != null ) {
            for ( int i=0; i<extraImageNames.length; i++ ) {
                context.getResourceManager ().getImage(extraImageNames[i], 1, 1, false);
            }
        }
        
    }
    
    
	/**
	 * Once set, no method of this builder clears the flag.
	 */
	public TableViewBuilder2 hidePayout ( ) {
		hidePayoutInLobby = true;
		return this;
	}
    /**
     * @param index selected index, -1 by default
     */
    public TableViewBuilder2 setSelectedIndex ( int index ) {
        this.selectedIndex = index; return this;
    }
    /**
     * @param style bonus style, may be null
     */
    public TableViewBuilder2 setBonusStyle ( ColorDescriptor style ) {
        if ( style != null ) {
            bonusStyle = style.getColor(); 
        } else {
            bonusStyle = null;
        }
        return this;
    }
    /**
     * Overlays accumulate, one per call, and none are removed; load applies them and createElement
     * converts them in the same order.
     */
    public TableViewBuilder2 addOverlay ( FontDescriptor overlay ) {
        overlays.addElement(overlay); return this;
    }
    public TableViewBuilder2 setImageOverlay ( String imageOverlayName ) {
        this.imageOverlayName = imageOverlayName; return this;
    }
    /**
     * Replaces any earlier set; the three names keep the given order in the array.
     */
    public TableViewBuilder2 setExtraImages ( String liked, String followed, String like ) {
        this.extraImageNames = new String [] {liked, followed, like};
        return this;
    }
	public TableViewBuilder2 setCompact() {
		compact = true; return this;
	}

	public TableViewBuilder2 setImageIndex(int ii) {
		imageIndex = ii; return this;
	}
	/**
	 * Overrides the width and height; -1 derives them from the parent.
	 */
    public TableViewBuilder2 setOffset ( int ox, int oy ) {
        this.overrideWidth = ox;
        this.overrideHeight = oy;
        return this;
    }
    /**
     * Sets cellWidth and cellHeight, which are passed to TableLobbyView and compared in equals.
     */
    public TableViewBuilder2 setFontSize ( int w, int h ) {
        this.cellWidth = w;
        this.cellHeight = h;
        return this;
    }
    public TableViewBuilder2 setPivot ( int px, int py ) {
        this.pivotX = px;
        this.pivotY = py;
        return this;
    }
    public TableViewBuilder2 setGap ( int px, int py ) {
        this.gapX = px;
        this.gapY = py;
        return this;
    }
    public TableViewBuilder2 setShadow ( int px, int py ) {
        this.shadowX = px;
        this.shadowY = py;
        return this;
    }
    /**
     * Both values are passed on unchanged and default to 0.
     */
    public TableViewBuilder2 setRowRange ( int firstRow, int rowlimit ) {
        this.firstRow = firstRow;
        this.rowLimit = rowlimit;
        return this;
    }
    /**
     * Equal when super.equals holds and the settings listed below match, with string arrays
     * compared element by element; overlays, leftPadding, topPadding and columnSpacing are not
     * compared here. Any disabled highlight (null style or index at most 0) matches any other
     * disabled highlight, so index 0 with a style equals index 3 with a null style.
     */
    @Override
    public boolean equals ( Object obj ) {
    	boolean re = false;
    	
        if ( this == obj ) {
        	re = true;
        } else if ( super.equals ( obj ) && obj instanceof TableViewBuilder2 ) {
        	TableViewBuilder2 d = (TableViewBuilder2) obj;
        	if ( selectedIndex == d.selectedIndex && firstRow == d.firstRow && rowLimit == d.rowLimit &&
        			( fontStyle == null ? d.fontStyle == null : fontStyle.equals ( d.fontStyle )) &&
        			( highlightStyle == null || highlightIndex <= 0 ? (d.highlightStyle == null || d.highlightIndex <= 0) : 
        				highlightStyle.equals ( d.highlightStyle ) && highlightIndex == d.highlightIndex ) 
        			&&
        			( bonusStyle == null ? d.bonusStyle == null : bonusStyle.equals ( d.bonusStyle )) &&
        			pivotX == d.pivotX && pivotY == d.pivotY && (backgroundAnimation == null ? d.backgroundAnimation == null : backgroundAnimation.equals(d.backgroundAnimation)) &&
        			imageIndex == d.imageIndex && clipHeight == d.clipHeight && clipWidth == d.clipWidth && clipX == d.clipX &&
        			clipY == d.clipY && shadowX == d.shadowX && shadowY == d.shadowY && gapX == d.gapX && gapY == d.gapY &&
        			compact == d.compact && hidePayoutInLobby == d.hidePayoutInLobby &&
        			playingImageNames.length == d.playingImageNames.length
        			) {
        		
        		// The first differing playing image name returns false at once.
        		for ( int i=0; i<playingImageNames.length; i++ ) {
        			if ( !playingImageNames[i].equals ( d.playingImageNames[i] )) {
	                    return re;
	                }
        		}
	            // The extra names must be both null, or both non-null with equal length; otherwise
	            // re stays false.
	            if ( extraImageNames == null ? d.extraImageNames == null :
	            		d.extraImageNames != null && extraImageNames.length == d.extraImageNames.length ) {
	                for ( int i=0; extraImageNames != null && i<extraImageNames.length; i++ ) {
	                    if ( !extraImageNames[i].equals ( d.extraImageNames[i] )) {
		                    return re;
		                }
	                }
	                // Last group: table and overlay names and layout are compared null-safely,
	                // then the cell size and row count.
	                if ( 	!( imageTableName == null ? d.imageTableName != null : !imageTableName.equals (d.imageTableName)) &&
	                		!( imageOverlayName == null ? d.imageOverlayName != null : !imageOverlayName.equals (d.imageOverlayName)) &&
	        			cellWidth == d.cellWidth && cellHeight == d.cellHeight && 
	        			!( layout == null ? d.layout != null : !layout.equals (d.layout)) &&
	        			rowCount == d.rowCount				
	        			) {
	        	
		        			re = true;
	                }
	            }
        	}
        }        
        return re;
    }
}
