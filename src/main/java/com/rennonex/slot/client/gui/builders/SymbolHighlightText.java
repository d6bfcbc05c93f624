package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.WinLineContainer;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;

import java.util.Hashtable;

/**
 * Defines an overlay effect which displays character sequences on the reel
 * geometry.
 * <p>
 * The characters are taken from the font specified via
 * {@link #setLabel(String, int)}. A dedicated
 * {@link #setImage(ColorDescriptor) color} can be specified to colorize all
 * labels.</p>
 */
public final class SymbolHighlightText extends SymbolHighlightTextBase {

    /**
     * These defaults repeat the base class's 200x100 box. They also give 6 characters per entry, 2
     * px spacing and 20 px lines. clipX and clipY stay 0 until setWidth sets them.
     */
    protected SymbolHighlightText() {
	overrideWidth = 200;
	overrideHeight = 100;
	count = 6;

	spacing = 2;
	lineHeight = 20;
	width = 0;
	offsetX = 0;
	offsetY = 0;
	normalColor = ColorValue.BLACK;
	highlightColor = ColorValue.WHITE;
	style = 0;
	alignment = 0;
	scale = 1.0;
	effect = FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160);
    }

    public static SymbolHighlightText create() {
	return new SymbolHighlightText();
    }

    @Override
    public Widget createElement(Container owner, PlaybackContext context) {
	ColorValue black = ColorValue.BLACK;
	ColorValue white = ColorValue.WHITE;
	// Arrays hold maxIndex + 1 slots, so every index from 0 to maxIndex has one. For example,
	// texts at 0 and 3 give length 4, with slots 1 and 2 null.
	String[] texts = new String[getMaxIndex() + 1];
	ColorValue[] inactiveImages = new ColorValue[getMaxIndex() + 1];
	ColorValue[] activeImages = new ColorValue[getMaxIndex() + 1];
	for (int i = 0; i < texts.length; i++) {
	    String key = Integer.toString(i);
	    texts[i] = (String) this.getTexts().get(key);
	    // Entries without putImages fall back to black inactive and white active colors.
	    // normalColor does not apply here.
	    ColorValue tmp = (ColorValue) normalImages.get(key);
	    if (tmp == null) {
		inactiveImages[i] = black;
		activeImages[i] = white;
	    }
	    else {
		inactiveImages[i] = tmp;
		// putImages always stores both colors under the same key, so a normal color here implies a
		// highlight color.
		activeImages[i] = (ColorValue) highlightImages.get(key);
	    }
	}
	// With no font name, a null image is passed to setImage.
	Texture is = null;
	if (fontName != null) {
	    is = context.getResourceManager().getLoadedImage(fontName);
	}
	// The layout must be set before this point. Width and clip values are passed through as
	// configured.
	WinLineContainer res = new WinLineContainer(owner, posX, posY, overrideWidth, overrideHeight,
	        this.getLayout().build(), lineHeight, alignment, count, spacing, offsetX, offsetY, width, clipX, clipY);
	if (effect != null) {
	    res.setFrameSource(effect.toFont(context.getResourceManager()));
	}
	res.setShowLineWinFrames(isFrameEnabled());
	res.setShowLineWinLabels(isTextEnabled());
	res.setShowScatterWinLabels(isCaptionEnabled());
	res.setShowScatterWinFrames(isBorderEnabled());
	res.setLineScale(scale);
	res.setDisplayLevel(style);
	res.setLineDefinitions(texts, inactiveImages, activeImages);
	res.setLineLayout(is);
	res.setScatterWin(normalColor, highlightColor);
	res.setTag(angle);
	return res;
    }
    
    public SymbolHighlightText setScale(double value) {
        this.scale = value;
        return this;
    }

    /**
     * The layer ends up in angle through setIndex and becomes the widget tag.
     */
    public SymbolHighlightText setLayer(int value) {
	this.setIndex(value);
	return this;
    }

    public SymbolHighlightText setPosition2(int x, int y) {
	this.setPosition(x, y);
	return this;
    }

    /**
     * Inserts the normal and highlight colors for the specified entry index.
     * 
     * @param index
     *            the index of the entry
     * @return this descriptor for further modification
     */
    public SymbolHighlightText putImages(int index, ColorDescriptor normal, ColorDescriptor highlight) {
	// Keys are the decimal string of the index, the same keys the texts use. A color-only entry
	// also raises maxIndex. Negative indices are stored but never read.
	String key = Integer.toString(index);
	normalImages.put(key, normal.getColor());
	highlightImages.put(key, highlight.getColor());
	updateMaxIndex(index);
	return this;
    }

    public SymbolHighlightText putText2(int index, String token) {
	putText(index, token);
	return this;
    }

    public SymbolHighlightText setImage(ColorDescriptor color) {
	normalColor = color.getColor();
	// The highlight color is derived from the normal color with a fixed transform. setImages sets
	// both colors directly, and whichever of the two is called last wins.
	highlightColor = new ColorTransform(75, 0).transform(normalColor);
	return this;
    }

    public SymbolHighlightText setImages(ColorDescriptor normal, ColorDescriptor highlight) {
	normalColor = normal.getColor();
	highlightColor = highlight.getColor();
	return this;
    }

    public SymbolHighlightText setLayout2(GridBuilder value) {
	this.setLayout(value);
	return this;
    }

    /**
     * Defines the font resource which contains the character sequences which
     * are displayed by the animation.
     * 
     * @param name
     *            the resource name of the font to load
     * @param index
     *            the size of each character
     * @return this descriptor for further modification
     */
    public SymbolHighlightText setLabel(String name, int index) {
	// index is stored as the character size, not as an entry index.
	fontName = name;
	fontSize = index;
	return this;
    }

    /**
     * createElement uses getLoadedImage and toFont on what is requested here, so load must run
     * first.
     */
    @Override
    public void load(PlaybackContext context) {
	if (fontName != null) {
	    // Requests the font image with twice the character size.
	    context.getResourceManager().getImage(fontName, 1, fontSize * 2, false);
	}
	if (effect != null) {
	    effect.apply(context.getResourceManager());
	}
    }

    public SymbolHighlightText setCount(int value) {
	count = value;
	return this;
    }

    public SymbolHighlightText setDefaultSize(int w, int h) {
	this.setSize(w, h);
	return this;
    }

    public SymbolHighlightText setSpacing(int value) {
	spacing = value;
	return this;
    }

    public SymbolHighlightText setOffset(int x, int y) {
	offsetX = x;
	offsetY = y;
	return this;
    }

    public SymbolHighlightText setLineHeight(int value) {
	lineHeight = value;
	return this;
    }

    public SymbolHighlightText setAlignment(int value) {
	alignment = value;
	return this;
    }

    /**
     * Setting a width also switches both clip values from 0 to -1.
     */
    public SymbolHighlightText setWidth(int value) {
	width = value;
	clipX = -1;
	clipY = -1;
	return this;
    }

    /** The repository of the colorizers per slot item. */
    private Hashtable normalImages = new Hashtable();
    /** The repository of the highlighters per slot item. */
    private Hashtable highlightImages = new Hashtable();
    /** The font to load. */
    private String fontName;
    /** The size of each character. */
    private int fontSize;
    /** The count of characters to display per entry. */
    private int count;
    /** The gap to keep between the letters. */
    private int spacing;
    /** The height of a character rectangle in pixels. */
    private int lineHeight;
    /** The alignment of the strings. */
    private int alignment;
    private int offsetX;
    private int offsetY;
    private int width;
    private ColorValue normalColor;
    private ColorValue highlightColor;
    private int style;
    private double scale;
    private FontDescriptor effect;
    private int clipY;
    private int clipX;
}
