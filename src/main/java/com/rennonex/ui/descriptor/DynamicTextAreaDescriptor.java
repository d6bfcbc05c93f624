/*
 * Describes an auto-fitting text label and builds it as an AutoFitLabel. Fonts are ordered by line
 * height, the size falls back to the parent's space from the position onward, and alignments flip
 * in right-to-left contexts. Margins, wrap flags, outline, shadow, gradient, first child and
 * expanded text are then applied. Sentinels and set flags let applyTo and copy pass on only the
 * options a caller set.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Gradient;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.TextMeasurer;

import java.util.Vector;

public final class DynamicTextAreaDescriptor extends BaseLayout implements
		Applicable {
	/**
	 * Margins default to 5, 5, 3 and 3 and are passed to setPadding in left, top, right, bottom
	 * order.
	 */
	protected int marginLeft;
	protected int marginTop;
	protected int marginRight;
	protected int marginBottom;
	protected Gradient richTextSpec;
	private boolean richTextEnabled;
	private boolean marginSet = false;
	protected boolean multilineSet;
	protected boolean autoSizeSet;
	protected boolean wrap;
	protected boolean wrapSet;
	/**
	 * -1 means no outline. createElement draws one only when the width is above 0, while applyTo
	 * copies any value other than -1, including 0.
	 */
	protected int outlineWidth;
	protected ColorValue borderColor;
	protected ColorValue textColor;
	/**
	 * Kept in the order the fonts were added; createElement sorts working copies and leaves this
	 * vector as it is.
	 */
	protected final Vector fontDescriptors;
	protected HAlign horizontalAlign;
	protected VAlign verticalAlign;
	private boolean alignmentSet;

	/**
	 * -1 marks unset sizes and line count, and null marks an unset colour, alignment or text. The
	 * set flags start false, so applyTo copies nothing for those options until a setter runs.
	 */
	protected DynamicTextAreaDescriptor() {
		overrideWidth = -1;
		overrideHeight = -1;
		maxLines = -1;
		marginSet = false;
		marginLeft = 5;
		marginTop = 5;
		marginRight = 3;
		marginBottom = 3;
		fontDescriptors = new Vector();
		outlineWidth = -1;
		wrapSet = false;
		wrap = true;
		multilineSet = false;
		multiline = false;
		autoSizeSet = false;
		autoSize = true;
		text = null;
		textColor = null;
		horizontalAlign = null;
		verticalAlign = null;
		enabledSet = false;
		enabled = true;
		richTextEnabled = false;
		alpha = 255;
	}

	public static DynamicTextAreaDescriptor create() {
		return new DynamicTextAreaDescriptor();
	}

	/**
	 * Only this first child is built by createElement and loaded by load, and setChild keeps the
	 * vector at most one long.
	 */
	private Descriptor2 getFirstChild() {
		return children.size() > 0 ? (Descriptor2) children.elementAt(0) : null;
	}

	/**
	 * 
	 * @param x the left margin
	 * @param y the top margin
	 * @param width the right margin
	 * @param height the bottom margin
	 * @return this
	 */
	public DynamicTextAreaDescriptor setMargins(int x, int y, int width,
			int height) {
		marginSet = true;
		this.marginLeft = x;
		this.marginTop = y;
		this.marginRight = width;
		this.marginBottom = height;
		return this;
	}

	private boolean shadowEnabled;

	protected int shadowX, shadowY;
	protected ColorValue shadowColor;

	/**
	 * 
	 * @param x the x shadow position
	 * @param y the y shadow position
	 * @param color the shadow color
	 * @return this
	 */
	public DynamicTextAreaDescriptor setShadow(int x, int y, ColorDescriptor color) {
		shadowEnabled = true;
		this.shadowX = x;
		this.shadowY = y;
		// With a null colour the offsets reset to 0, while shadowEnabled stays true and
		// shadowColor keeps its previous value, which starts as null.
		if (color != null)
			this.shadowColor = color.getColor();
		else
		{
			this.shadowX = 0;
			this.shadowY = 0;
		}
		return this;
	}

	/**
	 * 
	 * @param outlineWidth the border width
	 * @param color the border color
	 * @return this
	 */
	public DynamicTextAreaDescriptor setOutline(int outlineWidth, ColorDescriptor color) {
		this.outlineWidth = outlineWidth;
		Check.check(this.outlineWidth < 1 || color != null,
				"tickness is greater than 0 but color is null");

		// A null colour turns the outline off by forcing -1, e.g. setOutline(2, null) leaves
		// outlineWidth at -1 and nothing is drawn.
		if (color != null)
			this.borderColor = color.getColor();
		else
			this.outlineWidth = -1;
		return this;
	}

	/**
	 * 
	 * @param align1 the horizontal alignment
	 * @return this
	 */
	public DynamicTextAreaDescriptor setHorizontalAlign(HAlign align1) {
		this.horizontalAlign = align1;
		return this;
	}

	/**
	 * 
	 * @param align1 the vertical text alignment
	 * @return this
	 */
	public DynamicTextAreaDescriptor setVerticalAlign(VAlign align1) {
		this.verticalAlign = align1;
		return this;
	}

	/**
	 * 
	 * @param c2 the text color
	 * @return this
	 */
	public DynamicTextAreaDescriptor setColor(ColorDescriptor c2) {
		// null is allowed here and means GRAY when the widget is built.
		if (c2 == null)
			textColor = null;
		else
			textColor = c2.getColor();
		return this;
	}

	/**
	 * 
	 * @param font1 one of possibly many fonts used by this descriptor
	 * @return this
	 */
	public DynamicTextAreaDescriptor addFont(FontDescriptor font1) {
		Check.check(font1 != null, "fontdescriptor is null");
		fontDescriptors.addElement(font1);
		return this;
	}

	/**
	 * 
	 * @param value the alpha value used to draw the text with
	 * @return this
	 */
	public DynamicTextAreaDescriptor setAlpha(AlphaDescriptor value) {
		// value must not be null, because getAlpha is called on it directly; alpha starts at 255.
		this.alpha = value.getAlpha();
		return this;
	}

	protected boolean enabledSet;
	protected boolean enabled;
	private int alpha;

	protected String text;

	/**
	 * 
	 * @param text the text to be draw
	 * @return this
	 */
	public DynamicTextAreaDescriptor setText(String text) {
		this.text = text;
		return this;
	}

	@Override
	public Widget createElement(Container parent, PlaybackContext ctx) {
		TextMeasurer[] measurer;
		int[] fontSizes;
		// With no added fonts, a VERDANA size-100 font is used and its own line height fills the
		// single size entry. Added fonts contribute their spacing values instead.
		if (fontDescriptors.size() == 0) {
			measurer = new TextMeasurer[] { FontDescriptor.create()
					.setFont(FontFace.VERDANA).setSize(100)
					.toFont(ctx.getResourceManager()) };
			fontSizes = new int[] { measurer[0].getLineHeight() };
		} else {

			FontDescriptor fontDescriptor1 = (FontDescriptor) fontDescriptors
					.elementAt(0);
			Vector tempMeasurer = new Vector();
			tempMeasurer.add(fontDescriptor1.toFont(ctx.getResourceManager()));
			Vector tempSizes = new Vector();
			tempSizes.add(new Integer(fontDescriptor1.spacing));
			// Insertion sort by descending line height. Each font goes before the first entry with
			// a smaller line height, or at the end, and its spacing moves in step in tempSizes.
			// E.g. line heights 12, 20, 16 give [12], then [20, 12], then [20, 16, 12]; equal
			// heights keep the order they were added in.
			for (int i = 1; i < fontDescriptors.size(); i++) {
				FontDescriptor fontDescriptor = (FontDescriptor) fontDescriptors
						.elementAt(i);
				TextMeasurer m = fontDescriptor.toFont(ctx.getResourceManager());
				boolean ok = false;
				for (int j = 0; j < tempMeasurer.size(); j++) {
					TextMeasurer textMeasurer = (TextMeasurer) tempMeasurer
							.elementAt(j);
					if (textMeasurer.getLineHeight() < m.getLineHeight()) {
						tempMeasurer.insertElementAt(m, j);
						tempSizes.insertElementAt(new Integer(
								fontDescriptor.spacing), j);
						ok = true;
						break;
					}
				}
				if (!ok) {
					tempMeasurer.add(m);
					tempSizes.add(new Integer(fontDescriptor.spacing));
				}
			}
			measurer = new TextMeasurer[tempMeasurer.size()];
			fontSizes = new int[tempSizes.size()];
			for (int i = 0; i < measurer.length; i++) {
				measurer[i] = (TextMeasurer) tempMeasurer.elementAt(i);
				fontSizes[i] = ((Integer) tempSizes.elementAt(i)).intValue();
			}
		}

		// Without an override the label fills the parent from its position onward, e.g. a parent
		// width of 400 and posX of 50 give 350.
		int realWidth = (overrideWidth == -1 ? parent.getWidth() - posX
				: overrideWidth);
		int realHeight = (overrideHeight == -1 ? parent.getHeight() - posY
				: overrideHeight);
		ColorValue textColorValue = (this.textColor == null ? ColorValue.GRAY
				: this.textColor);
		HAlign horizontalAlign_ = (this.horizontalAlign == null ? HAlign.LEFT
				: this.horizontalAlign);
		VAlign verticalAlign_ = (this.verticalAlign == null ? VAlign.TOP
				: this.verticalAlign);
		// In a right-to-left context LEFT and RIGHT swap, but only while enabled is true; other
		// alignments are kept.
		if (this.enabled && ctx.isRtl()) {
			if (horizontalAlign_ == HAlign.LEFT) {
				horizontalAlign_ = HAlign.RIGHT;
			} else if (horizontalAlign_ == HAlign.RIGHT) {
				horizontalAlign_ = HAlign.LEFT;
			}
		}
		AutoFitLabel object;
		object = new AutoFitLabel(parent, posX, posY, realWidth, realHeight,
				measurer, textColorValue, horizontalAlign_, verticalAlign_);
		object.setPadding(marginLeft, marginTop, marginRight, marginBottom);
		// The wrap flag goes to setAllowCompact, autoSize goes to setWordWrap and multiline goes
		// to setFixedWidth.
		object.setAllowCompact(wrap);
		object.setWordWrap(autoSize);
		object.setFixedWidth(multiline);
		if (fontSizes.length > 0)
			object.setFontSizes(fontSizes);
		if (maxLines != -1) {
			object.setSpacing(maxLines);
		}
		// The child is built inside the label's content view. If it listens for positions, it is
		// given the label's full width and height.
		Descriptor2 child = getFirstChild();
		if (child != null) {
			Widget child2 = child
					.createElement(object.getContentView(), ctx);
			if (child2 instanceof PositionListener)
				((PositionListener) child2).onPositionChanged(realWidth,
						realHeight);
		}
		if (outlineWidth > 0) {
			object.setGap(outlineWidth, borderColor);
		}
		// Shadow
		if (shadowEnabled)
			object.setOffset(shadowX, shadowY, shadowColor);

		if (richTextEnabled)
			object.setGradient(richTextSpec);

		// A null text is shown as an empty string; any other text passes through ctx.expand first.
		if (text == null) {
			object.setText("");
		} else {
			object.setText(ctx.expand(text));
		}
		// Only the exact property value "1" turns on the overlay; any other value, or null, leaves
		// it off.
		String property = ctx.getProperty("showtextborders");
		boolean contains = "1".equals(property);
		if (contains) {
			object.setOverlay(true);
		}
		object.setValue(alpha);
		object.setHidden(hidden);
		object.setTag(angle);
		return object;
	}

	@Override
	public void load(PlaybackContext ctx) {
		// Matches createElement's default: the VERDANA size-100 font is applied when no font was
		// added, otherwise every added font is applied.
		if (fontDescriptors.size() == 0)
			FontDescriptor.create().setFont(FontFace.VERDANA).setSize(100)
					.apply(ctx.getResourceManager());
		for (int i = 0; i < fontDescriptors.size(); i++) {
			FontDescriptor fontDescriptor = (FontDescriptor) fontDescriptors
					.elementAt(i);
			fontDescriptor.apply(ctx.getResourceManager());
		}
		Descriptor2 child = getFirstChild();
		if (child != null)
			child.load(ctx);

	}

	/**
	 * 
	 * @param child the first child of this container descriptor
	 * @return this 
	 */
	public DynamicTextAreaDescriptor setChild(Descriptor2 child) {
		// setSize(0) empties the vector first, so a null argument leaves no child at all.
		children.setSize(0);
		if (child != null)
			children.addElement(child);

		return this;
	}

	/**
	 * -1 means unset; createElement then skips setSpacing, and applyTo leaves desc's value alone.
	 */
	protected int maxLines;

	/**
	 * 
	 * @param layer define the layer this descriptor will be drawn on
	 * @return this
	 */
	public DynamicTextAreaDescriptor setLayer(int layer) {
		this.angle = layer;
		return this;
	}

	private boolean sizeSet = false;

	public DynamicTextAreaDescriptor setBounds(int width, int x) {
		sizeSet = true;
		this.posX = width;
		this.posY = x;
		return this;
	}

	/**
	 * Stores the value into hidden and sets alignmentSet, the flag applyTo checks before copying
	 * hidden.
	 */
	public DynamicTextAreaDescriptor setMirrored(boolean x) {
		this.hidden = x;
		this.alignmentSet = true;
		return this;
	}

	protected boolean autoSize;

	@Override
	public void applyTo(Descriptor2 other) {
		boolean hasDefaultType = other instanceof DynamicTextAreaDescriptor;
		Check.check(hasDefaultType, "Descriptor is no DDynamicTextArea");
		if (hasDefaultType) {
			DynamicTextAreaDescriptor desc = (DynamicTextAreaDescriptor) other;
			if (overrideWidth != -1)
				desc.overrideWidth = overrideWidth;
			if (overrideHeight != -1)
				desc.overrideHeight = overrideHeight;
			if (sizeSet) {
				desc.posX = this.posX;
				desc.posY = this.posY;
			}
			// Fonts and children replace desc's lists only when this descriptor has some. The
			// element objects are shared, not cloned, so a change to a shared FontDescriptor shows
			// in both descriptors.
			if (fontDescriptors.size() != 0) {
				desc.fontDescriptors.clear();
				for (int i = 0; i < fontDescriptors.size(); i++) {
					desc.fontDescriptors.add(fontDescriptors.get(i));
				}
			}
			if (children.size() != 0) {
				desc.children.clear();
				for (int i = 0; i < children.size(); i++) {
					desc.children.add(children.get(i));
				}
			}
			if (textColor != null) {
				desc.textColor = this.textColor;
			}
			if (maxLines != -1) {
				desc.maxLines = this.maxLines;
			}
			if (text != null) {
				desc.text = this.text;
			}
			if (horizontalAlign != null) {
				desc.horizontalAlign = this.horizontalAlign;
			}
			if (verticalAlign != null) {
				desc.verticalAlign = this.verticalAlign;
			}
			if (outlineWidth != -1) {
				desc.outlineWidth = outlineWidth;
				desc.borderColor = this.borderColor;
			}
			// desc's marginSet, wrapSet, richTextEnabled and shadowEnabled are set as well. Its
			// multilineSet, autoSizeSet, alignmentSet, enabledSet and sizeSet keep their own
			// values. As a result, a later applyTo from desc does not pass on those five options
			// unless desc set them itself.
			if (marginSet) {
				desc.marginSet = true;
				desc.marginLeft = marginLeft;
				desc.marginTop = marginTop;
				desc.marginRight = marginRight;
				desc.marginBottom = marginBottom;
			}
			if (richTextEnabled) {
				desc.richTextEnabled = true;
				desc.richTextSpec = richTextSpec;
			}
			if (multilineSet) {
				desc.multiline = multiline;
			}
			if (wrapSet) {
				desc.wrapSet = true;
				desc.wrap = wrap;
			}

			if (autoSizeSet)
				desc.autoSize = this.autoSize;

			if (alignmentSet) {
				desc.hidden = hidden;
			}
			if (shadowEnabled) {
				desc.shadowEnabled = shadowEnabled;
				desc.shadowColor = shadowColor;
				desc.shadowX = shadowX;
				desc.shadowY = shadowY;
			}
			if (enabledSet) {
				desc.enabled = enabled;
			}
		}
	}

	/**
	 * 
	 * @param maxlines maximum number of line texts are drawn on
	 * @return this
	 */
	public DynamicTextAreaDescriptor setMaxLines(int maxlines) {
		this.maxLines = maxlines;
		return this;
	}

	protected boolean multiline;

	/**
	 * 
	 * @param x the width of the element
	 * @param y the height of the element
	 * @return this
	 */
	public DynamicTextAreaDescriptor setPosition(int x, int y) {
		// Stores the values into overrideWidth and overrideHeight; -1 on either axis makes
		// createElement use the parent's remaining space.
		overrideWidth = (int) x;
		overrideHeight = (int) y;
		return this;
	}

	/**
	 * 
	 * @param b should multiline text be automatically broken up into several line
	 * @return this
	 */
	public DynamicTextAreaDescriptor setWrap(boolean b) {
		this.wrapSet = true;
		this.wrap = b;
		return this;
	}

	public DynamicTextAreaDescriptor clearFonts() {
		fontDescriptors.clear();
		return this;
	}

	public DynamicTextAreaDescriptor setAutoSize(boolean multiline) {
		this.autoSizeSet = true;
		this.autoSize = multiline;
		return this;
	}

	/**
	 * 
	 * @param multiline defines whether more than one line of text is allowed
	 * @return this
	 */
	public DynamicTextAreaDescriptor setMultiline(boolean multiline) {
		this.multilineSet = true;
		this.multiline = multiline;
		return this;
	}
	/** A new descriptor carrying the settings of this one (see applyTo). */
	public DynamicTextAreaDescriptor copy() {
		// Options that have neither a value nor a set flag on this descriptor keep the defaults of
		// create() in the copy.
		DynamicTextAreaDescriptor d = create();
		applyTo(d);
		return d;
	}
}
