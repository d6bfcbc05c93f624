package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.AnimatedGroup;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.TextMeasurer;

import java.util.Vector;

/**
 * A Descriptor for text elements.
 * <pre>
 * TextDescriptor textDescriptor = TextDescriptor.create()
 * 		.setTextKey("points")
 * 		.addFont(font)
 * 		.setExplicitSize(100,100);
 * </pre>
 * 
 */
public final class TextDescriptor extends BaseLayout implements Applicable {

    protected int dropX;
    protected int dropY;
    protected ColorValue dropColor;
    /**
     * The background color.
     */
    private ColorValue backgroundColor;
    /**
     * The text.
     */
    private String text;
    /** The key label to this Text */
    private String labelKey;
    /** The key associated to this text */
    private String textKey;

    private Vector fonts;
    private boolean hasEnabledFlag;
    private boolean enabled;
    private boolean hasWrap;
    private boolean wrap;
    private int maxLength;
    private boolean hasMaskSet;
    private boolean hasTextKey;
    private boolean hasLabelKey;
    private HAlign horizontalAlign;
    private VAlign verticalAlign;
    private boolean hasFlipForRtl;
    private boolean flipForRtl;
    private int borderThickness;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int lineSpacing;
    private boolean localized;
    
    private boolean hasExplicitSize;
	private boolean hasPadding;
	private ColorValue borderColor;
	private double offsetX;
	private double offsetY;
	private double offsetZ;

	protected ColorValue gradientStart;
    protected ColorValue gradientEnd;
    private String firstKey;
    private String secondKey;
    
    private boolean hasGradient;
    private boolean hasDrop;
    private boolean hasMask;
	protected TextDescriptor() {
        overrideWidth = -1;
        overrideHeight = -1;
        // A value of -1 means unset for maxLength, borderThickness and lineSpacing, and applyTo
        // copies only values other than -1.
        this.maxLength = -1;
        this.borderThickness = -1;
        hasExplicitSize = false;
        hasPadding = false;
        hasMaskSet = false;
        // The default padding of 5, 5, 3, 3 is used even without setPadding, but applyTo passes
        // padding on only after setPadding.
        paddingLeft = 5;
        paddingTop = 5;
        paddingRight = 3;
        paddingBottom = 3;
        fonts = new Vector();
        hasEnabledFlag = false;
        enabled = true;
        hasWrap = false;
        wrap = true;
        hasTextKey = false;
        hasLabelKey = false;
        backgroundColor = null;
        horizontalAlign = null;
        verticalAlign = null;
        hasFlipForRtl = false;
        flipForRtl = true;
        lineSpacing = -1;
        // Text starts empty rather than null, so applyTo copies it onto the target even when it
        // was never set.
        this.text = "";
        // applyTo passes localized on only when it is false.
        localized = true;
    }

	/**
	 * @return a new instance
	 */
	public static TextDescriptor create() {
		return new TextDescriptor();
	}

	//////////////////////////////////////////////////////////////////////////////
	// setter
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Sets the padding around the displayed text.
	 * 
	 * @param paddingLeft
	 * @param paddingTop
	 * @param paddingRight
	 * @param paddingBottom
	 * @return this
	 */
	public TextDescriptor setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
	{
		hasPadding = true;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
		this.paddingRight = paddingRight;
		this.paddingBottom = paddingBottom;
		return this;
	}

    /**
     * Sets the border.
     * <ul>
     * <li>If color is null, the thickness is set to 0 and there will be no border</li>
     * </ul>
     * 
     * @param thickness
     * 				the number of the pixels of the border
     * @param color
     * 				the color of the border
     * @return this
     */
    public TextDescriptor setBorder(int thickness, ColorDescriptor color) {
        // A thickness of 1 or more needs a color. Without a color, the thickness is forced to 0,
        // which still counts as set for applyTo because it is not -1.
        this.borderThickness = thickness;
        Check.check(thickness < 1 || color != null, "tickness is greater than 0 but color is null");
        if (color != null) {
            borderColor = color.getColor();
        } else {
            this.borderThickness = 0;
        }
        return this;
    }

    /**
     * Sets the horizontal align.
     * 
     * @param horizontalAlign
     *            the horizontal align
     * @return the text descriptor
     */
    public TextDescriptor setHorizontalAlign(HAlign horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
        return this;
    }

    /**
     * Sets the vertical align.
     * 
     * @param verticalAlign
     *            the vertical align
     * @return the text descriptor
     */
    public TextDescriptor setVerticalAlign(VAlign verticalAlign) {
        this.verticalAlign = verticalAlign;
        return this;
    }

    /**
     * Sets the background color.
     * 
     * @param color
     *            the color
     * @return the text descriptor
     */
    public TextDescriptor setBackgroundColor(ColorDescriptor color) {
        if (color == null) {
            backgroundColor = null;
        } else {
            backgroundColor = color.getColor();
        }
        return this;
    }

    /**
     * Sets a font.
     * 
     * @param desc
     *            the descriptor of the font to add
     * @return the text descriptor
     */
    public TextDescriptor addFont(FontDescriptor desc) {
        Check.check(desc != null, "fontdescriptor is null");
        fonts.addElement(desc);
        return this;
    }

    /**
     * Sets the text.
     * 
     * @param text
     *            the new text
     */
    public TextDescriptor setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Set the fixed label text
     * @param labelKey
     * @return this
     */
    public TextDescriptor setLabelKey(String labelKey) {
    	this.labelKey = labelKey;
    	hasLabelKey = true;
    	return this;
	}

    /**
     * Set the bind text key and reset the anchor to zero.
     * @param textKey
     * @return this
     */
    public TextDescriptor setTextKey(String textKey) {
    	this.textKey = textKey;
    	hasTextKey = true;
    	// Binding a key always resets the anchor to 0, 0, 0; applyTo copies the offsets together
    	// with the key.
    	offsetX = offsetY = offsetZ =  0;
    	return this;
	}
    
    /**
     * @param b
     */
	public TextDescriptor setWrap(boolean b) {
		hasWrap = true;
		wrap = b;
		return this;
	}
	
	
	/**
	 * @param firstKey
	 * @param secondKey
	 * @return this
	 */
	public TextDescriptor setLinkKeys(String firstKey, String secondKey){
		this.firstKey = firstKey;
		this.secondKey = secondKey;
		return this;
	}
	
	/**
	 * Sets the angleValue.
	 * 
	 * @param id
	 *            the id
	 * @return the text descriptor
	 */
	public TextDescriptor setId(int id){
		// The id is stored in angle, becomes the tag of the created field, and is what removeChild
		// and replaceChild match on.
		angle = id;
		return this;
	}
	
	/**
	 * @param child
	 */
	public TextDescriptor setChild(Descriptor2 child) {
		// Replaces all children with at most one; null leaves none. It bypasses addChild, so
		// copyTo's child flags stay unchanged.
		children.setSize(0);
		if(child != null)
		children.addElement(child);
		return this;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// getter
	//////////////////////////////////////////////////////////////////////////////
	
	private Descriptor2 getFirstChild() {
		// Only this first child is created and loaded; any later entries are ignored.
		return children.size() > 0 ? (Descriptor2) children.elementAt(0) : null;
	}


	//////////////////////////////////////////////////////////////////////////////
	// implementations
	//////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Creates the text field for this descriptor.
	 * 
	 * @see com.rennonex.ui.descriptor.Descriptor2#createElement(com.rennonex.ui.widget.Container, com.rennonex.ui.widget.PlaybackContext)
	 */
	@Override
	public Widget createElement(Container container,
			PlaybackContext ctx) {		
		TextMeasurer[] l_fonts;
        // With no fonts set, Verdana at size 100 is used.
        if (fonts.size() == 0) {
            l_fonts = new TextMeasurer[] { 
        		FontDescriptor.create().setFont(FontFace.VERDANA).setSize(100).toFont(ctx.getResourceManager())};
        } else {
        	// insert fonts sorted by their line height (biggest first)
        	Vector all = new Vector();
            // Insertion sort, biggest line height first. A font goes before the first smaller one,
            // so line heights 10, 20, 20 end up as 20, 20, 10, and equal heights keep their order.
            all.add(((FontDescriptor) fonts.elementAt(0)).toFont(ctx.getResourceManager()));
            for (int i = 1; i < fonts.size(); i++) {
            	TextMeasurer f = ((FontDescriptor) fonts.elementAt(i)).toFont(ctx.getResourceManager());
                boolean inserted = false;
                for(int j = 0; j < all.size(); j++)
                {
                	if(((TextMeasurer)all.elementAt(j)).getLineHeight() < f.getLineHeight())
                	{
                		all.insertElementAt(f, j);
                		inserted = true;
                		break;
                	}
                }
                
                if(inserted == false)
	                all.add(f);
            }
            // convert fonts from Vector to Array
            l_fonts = new TextMeasurer[all.size()];
            for(int i = 0; i < l_fonts.length; i++)
            	l_fonts[i] = (TextMeasurer) all.elementAt(i);
        }
        				
        // Without an override, the field spans from posX to the container edge: width 500 with
        // posX 100 gives 400. Unlike computeWidth, the container scale is not divided out.
        int width = overrideWidth == -1 ? container.getWidth() - posX : overrideWidth;

        int height = overrideHeight == -1 ? container.getHeight() - posY : overrideHeight;
        
        // background
       	ColorValue bg = backgroundColor == null ? ColorValue.GRAY : backgroundColor;
            	
        // halign and valign
        HAlign hal = horizontalAlign == null ? HAlign.LEFT : horizontalAlign;
        // A null align defaults to LEFT or TOP before the RTL flip, so an unset horizontal align
        // becomes RIGHT in RTL.
        VAlign val = verticalAlign == null ? VAlign.TOP : verticalAlign;
        
        // flip
        if(flipForRtl && ctx.isRtl())
        {
        	// Only LEFT and RIGHT are swapped; CENTER stays as it is.
        	if(hal == HAlign.LEFT)
        		hal = HAlign.RIGHT;
        	else if(hal == HAlign.RIGHT)
        		hal = HAlign.LEFT;
        }

        AnimatedGroup gt = new AnimatedGroup(container, posX, posY, width, height, l_fonts, bg, hal, val, ctx.getTimer());

        // padding
        gt.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // default enabled and wrap
        gt.setAllowCompact(enabled);
        // With lineSpacing at -1, the field gets 0.
        gt.setWordWrap(wrap);
        // line spacing
        if(lineSpacing == -1)
        	gt.setDuration(0);
        else
	        gt.setDuration(lineSpacing);


        // any of the translation key and initial text
        if (textKey != null){
        	// The anchor is set right after the key is bound, using the offsets that setTextKey
        	// reset.
        	gt.setFromNode(ctx.getResourceManager().getSound(textKey), ctx.getSoundPlayer(), localized);
        	gt.setAnchor(offsetX, offsetY, offsetZ);
        }
        if(labelKey != null)
        	gt.setToNode(ctx.getResourceManager().getSound(labelKey), ctx.getSoundPlayer());

        
        if(maxLength != -1)
        	gt.isLastFont(maxLength);
        
        // optional gradient
        if(hasGradient)
			if(gradientStart != null && gradientEnd != null)
				gt.setGradientColors(gradientStart, gradientEnd);
        
        // child
        Descriptor2 firstChild = getFirstChild();
        if(firstChild != null){
        	// The child is built inside the field's content view and, if it listens, is given the
        	// field's width and height.
        	Widget guiObject = firstChild.createElement(gt.getContentView(), ctx);
            // pass the size of the text field to the child
            if(guiObject instanceof PositionListener) {
            	((PositionListener)guiObject).onPositionChanged(width, height);
            }
        }

        // Add the border
        if (borderThickness > 0) {
            // Both 0 and -1 mean no border.
            gt.setGap(borderThickness, borderColor);
        }
        
        // Set dropshadow
        if(hasDrop){
        	gt.setOffset(dropX, dropY, dropColor);
        }

        // Null text becomes empty; any other text goes through ctx.expand first.
        if(text == null)
            gt.setText("");
        else
        	gt.setText( ctx.expand(text));
        
        // Comparing from the literal also handles a missing property, and only the exact value "1"
        // turns the overlay on.
        if ("1".equals(ctx.getProperty("showtextborders"))) {
            gt.setOverlay(true);
        }
        gt.setAffixes(ctx.expand(firstKey), ctx.expand(secondKey));
        
        gt.setTag(angle); // inject angleValue here
        return gt;
    }

	@Override
	public void load(PlaybackContext ctx) {
        // Fonts are applied and both keys preloaded before the first child loads.
        TextMeasurer[] l_fonts = new TextMeasurer[fonts.size()];

        for (int i = 0; i < l_fonts.length; i++) {
            ((FontDescriptor) fonts.elementAt(i)).apply(ctx.getResourceManager());
        }

        if(textKey != null)
        	ctx.getResourceManager().getSound(textKey);
        
        if(labelKey != null)
        	ctx.getResourceManager().getSound(labelKey);
        
        Descriptor2 firstChild = getFirstChild();
        if(firstChild != null)
        	firstChild.load(ctx);
	}
	
	/**
	 * Copies only the settings marked on this descriptor onto another TextDescriptor. Non-empty
	 * font and child lists replace the target's lists and share their entries.
	 */
	@Override
	public void applyTo(Descriptor2 child) {
		
		boolean isValueFiled = child instanceof TextDescriptor;
		Check.check(isValueFiled, "Descriptor is no DValueField");
		
		// If Check returns for a target that is not a TextDescriptor, this guard leaves the target
		// unchanged.
		if(isValueFiled){
			TextDescriptor criteria = 	(TextDescriptor)child;
			
			if (this.overrideWidth != -1) {
				criteria.overrideWidth = this.overrideWidth;
	        }

	        if (this.overrideHeight != -1) {
	        	criteria.overrideHeight = this.overrideHeight;
	        }

	        if (hasExplicitSize) {
	        	criteria.posX = this.posX;
	        	criteria.posY = this.posY;
	        }
	        
			// set fonts
			if (fonts.size() != 0) {
				criteria.fonts.clear();
				for (int j = 0; j < fonts.size(); j++) {
					criteria.fonts.add(fonts.get(j));
				}
			}
			
			// set children
			if (children.size() != 0) {
				criteria.children.clear();
				for (int j = 0; j < children.size(); j++) {
					criteria.children.add(children.get(j));
				}
			}
			if (this.backgroundColor != null) {
				criteria.backgroundColor = this.backgroundColor;
	        }

			// set textlength
	        if (this.maxLength != -1) {
	        	criteria.maxLength = this.maxLength;
	        }
	        // set text (to be translated or not)
	        if (this.text != null) {
	        	criteria.text = this.text;
	        }
	        // alignment
	        if (this.horizontalAlign != null) {
	        	criteria.horizontalAlign = this.horizontalAlign;
	        }
	        if (this.verticalAlign != null) {
	        	criteria.verticalAlign = this.verticalAlign;
	        }
	        // optional border
	        if (this.borderThickness != -1) {
	        	criteria.borderThickness = this.borderThickness;
	        	criteria.borderColor = this.borderColor;
	        }
	        // padding
	        if (this.hasPadding) {
	        	criteria.hasPadding = true;
	        	criteria.paddingLeft = this.paddingLeft;
	        	criteria.paddingTop = this.paddingTop;
	        	criteria.paddingRight = this.paddingRight;
	        	criteria.paddingBottom = this.paddingBottom;
	        }
	        // gradient
	        if (this.hasGradient) {
	        	criteria.hasGradient = true;
	        	criteria.gradientStart = this.gradientStart;
	        	criteria.gradientEnd = this.gradientEnd;
	        }
	        // optional mask set
	        if (this.hasMaskSet) {
	        	// hasMask is copied only once hasMaskSet is true.
	        	criteria.hasMask = this.hasMask;
	        }
	        // set wrap
	        if (this.hasWrap) {
	        	criteria.wrap = this.wrap;
	        }
	        // bind setter
	        if(this.hasTextKey) {
	        	criteria.textKey = this.textKey;
	        	criteria.offsetX = this.offsetX;
	        	criteria.offsetY = this.offsetY;
	        	criteria.offsetZ = this.offsetZ;
	        }
	        // set a fixed label
	        if(this.hasLabelKey){
	        	criteria.labelKey = this.labelKey;
	        }
	        // enabled
	        if(this.hasEnabledFlag){
	        	criteria.enabled = this.enabled;
	        }
	        // line spacing
	        if (this.lineSpacing != -1) {
	        	criteria.lineSpacing = this.lineSpacing;
	        }
	        // insert link keys
	        if (firstKey != null || secondKey != null) {
	        	// The link keys are copied as a pair when either is set, so a null partner
	        	// overwrites the target's key.
	        	criteria.firstKey = this.firstKey;
	        	criteria.secondKey = this.secondKey;
	        }
	        // is localized
	        if(localized == false){
	        	criteria.localized = this.localized;
	        }
	        // has drop shadow
	        if(hasDrop){
	        	criteria.hasDrop = true;
	        	criteria.dropColor = this.dropColor;
	        	criteria.dropX = this.dropX;
	        	criteria.dropY = this.dropY;
	        }
	        // flip for right-to-left
	        if(hasFlipForRtl){
	        	criteria.flipForRtl = flipForRtl;
	        }
		}
		
	}
	
	public TextDescriptor setLineSpacing(int ms) {
		// The value is passed to setDuration on the field; -1 means 0 there.
		this.lineSpacing = ms;
		return this;
	}

	/**
	 * Set explicit boundary of the TextFiled.
	 * 
	 * @param width
	 * @param height
	 * @return this
	 */
	public TextDescriptor setExplicitSize(int width, int height) {
		// posX and posY hold the width and height here, and applyTo copies them only after this
		// call.
		hasExplicitSize = true;
		posX = width;
		posY = height;
		return this;
	}
	
	
	public TextDescriptor setOffset3(int x, int y) {
		// Writes the same overrides that createElement uses in place of the container-based width
		// and height.
		this.overrideWidth = x;
        this.overrideHeight = y;
		return this;
	}

}
