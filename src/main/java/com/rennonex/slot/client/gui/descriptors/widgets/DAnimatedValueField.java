/*
 * Describes an animated value field and builds a SideButtonPair panel from it. createElement sorts
 * the configured fonts, resolves size, color and alignment defaults, and applies padding, sounds,
 * border, highlight, gradient, text and limit images. It also builds the first child descriptor
 * inside the panel's content view. load prepares fonts, sounds, the child and the two limit images
 * through the resource manager. applyTo overlays the values set on this descriptor onto another
 * field, leaving the target's own values where this one still has its defaults.
 */
package com.rennonex.slot.client.gui.descriptors.widgets;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.components.animated.SideButtonPair;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.TextMeasurer;

import java.util.Vector;

public final class DAnimatedValueField extends BaseLayout implements Applicable
{
	private String labelKey;
	private String tooltipKey;
	private double shadowX;
	private double shadowY;
	private double shadowBlur;
	private String titleKey;
	private String subtitleKey;
	private ImageDescriptor fromValue;
	
	private ImageDescriptor toValue;
	private int animationSteps;

	protected int highlightX;
	protected int highlightY;
	
	protected ColorValue highlightColor;
	protected ColorValue gradientStart;
	protected ColorValue gradientEnd;
	
	private ColorValue outlineColor;
	private boolean hasHighlight, hasGradient;
	private boolean clipped;
	private int rotation;
	private int outlineWidth;

	private boolean sizeSet, paddingSet, clippedSet;
	private int paddingTop, paddingRight, paddingBottom, paddingLeft;

	private final Vector fonts;
	private boolean fadeSet;
	private boolean wrapText;
	private boolean boldSet;
	private boolean bold;
	private boolean shadowSet;
	private boolean tooltipSet;
	private ColorValue textColor;
	private HAlign hAlign;
	private VAlign vAlign;
	private boolean mirrorSet;
	private boolean mirrorForRtl;
	private int maxLines;
	private String text;
	private boolean textWrap;

	/**
	 * Sentinels: -1 for size, rotation, border width and maxLines means not set, and null
	 * alignments and text color fall back to left, top and gray in createElement.
	 */
	protected DAnimatedValueField()
	{
		overrideWidth = overrideHeight = -1;
		rotation = -1;
		outlineWidth = -1; // -1 == not set
		sizeSet = false;
		paddingSet = false;
		clippedSet = false;
		paddingTop = 5;
		paddingRight = 5;
		paddingBottom = 3;
		paddingLeft = 3;
		fonts = new Vector();
		fadeSet = false;
		wrapText = true;
		boldSet = false;
		bold = true;
		shadowSet = false;
		tooltipSet = false;
		textColor = null;
		hAlign = null;
		vAlign = null;
		mirrorSet = false;
		mirrorForRtl = true;
		maxLines = -1;
		text = "";
		textWrap = true;
	}

	public static DAnimatedValueField create()
	{
		return new DAnimatedValueField();
	}

	/**
	 * Only the first child is used; createElement and load ignore any further children.
	 */
	private Descriptor2 firstChild()
	{
		return children.size() > 0 ? (Descriptor2) children.elementAt(0) : null;
	}

	@Override
	public Widget createElement(Container parent, PlaybackContext context)
	{
		TextMeasurer[] sortedFonts;
		// With no fonts configured, a single Verdana font of size 100 is used.
		if (fonts.size() == 0) {
			sortedFonts = new TextMeasurer[] { FontDescriptor.create().setFont(FontFace.VERDANA).setSize(100).toFont(context.getResourceManager()) };
		} else {
			// Insertion sort by descending line height: each new font goes in front of the first
			// font with a smaller line height, otherwise at the end. Line heights 20, 30, 10 end
			// as 30, 20, 10, and a font of equal height goes after those already present.
			Vector tempList = new Vector();
			tempList.add(((FontDescriptor) fonts.elementAt(0)).toFont(context.getResourceManager()));
			for (int i = 1; i < fonts.size(); ++i) {
				TextMeasurer newFont = ((FontDescriptor) fonts.elementAt(i)).toFont(context.getResourceManager());
				boolean added = false;
				for (int j = 0; j < tempList.size(); ++j) {
					if (((TextMeasurer) tempList.elementAt(j)).getLineHeight() < newFont.getLineHeight()) {
						tempList.insertElementAt(newFont, j);
						added = true;
						break;
					}
				}
				if (!added) {
					tempList.add(newFont);
				}
			}
			sortedFonts = new TextMeasurer[tempList.size()];
			for (int i = 0; i < sortedFonts.length; ++i) {
				sortedFonts[i] = (TextMeasurer) tempList.elementAt(i);
			}
		}
		// An unset size fills the parent from the position onward; for example, a parent width of
		// 800 and a posX of 100 give a width of 700.
		int tempWidth = overrideWidth;
		int tempHeight = overrideHeight;
		if (overrideWidth == -1) {
			tempWidth = parent.getWidth() - posX;
		}
		if (overrideHeight == -1) {
			tempHeight = parent.getHeight() - posY;
		}
		ColorValue color = textColor == null ? ColorValue.GRAY : textColor;
		HAlign hAlign = this.hAlign == null ? HAlign.LEFT : this.hAlign;
		VAlign vAlign = this.vAlign == null ? VAlign.TOP : this.vAlign;
		// mirror the horizontal alignment for right-to-left layouts
		if (mirrorForRtl && context.isRtl()) {
			// Only LEFT and RIGHT swap; any other alignment stays as it is.
			if (hAlign == HAlign.LEFT) hAlign = HAlign.RIGHT;
			else if (hAlign == HAlign.RIGHT) hAlign = HAlign.LEFT;
		}
		SideButtonPair resultPanel = new SideButtonPair(parent, posX, posY, tempWidth, tempHeight, sortedFonts, color, hAlign,
				vAlign, context.getTimer());
		resultPanel.setPadding(paddingTop, paddingRight, paddingBottom, paddingLeft);
		resultPanel.setWordWrap(wrapText);
		resultPanel.setAllowCompact(bold);
		// maxLines -1 (unset) is passed to the panel as 0.
		if (maxLines == -1) {
			resultPanel.setDuration(0);
		} else {
			resultPanel.setDuration(maxLines);
		}
		// The label sound and the three anchor values are applied together, and only when labelKey
		// is set.
		if (labelKey != null) {
			resultPanel.setFromNode(context.getResourceManager().getSound(labelKey), context.getSoundPlayer(), textWrap);
			resultPanel.setAnchor(shadowX, shadowY, shadowBlur);
		}
		if (tooltipKey != null) {
			resultPanel.setToNode(context.getResourceManager().getSound(tooltipKey), context.getSoundPlayer());
		}
		// rotation -1 means unset, so the call is skipped.
		if (rotation != -1) {
			resultPanel.isLastFont(rotation);
		}
		// A gradient needs the flag and both colors; if either color is null, no gradient is set.
		if (hasGradient && gradientStart != null && gradientEnd != null) {
			resultPanel.setGradientColors(gradientStart, gradientEnd);
		}
		// The child widget is created inside the panel's content view and, if it listens for
		// positions, is given the panel's resolved width and height.
		Descriptor2 child = (Descriptor2) firstChild();
		if (child != null) {
			Widget contentLabel = child.createElement(resultPanel.getContentView(), context);
			if (contentLabel instanceof PositionListener) {
				((PositionListener) contentLabel).onPositionChanged(tempWidth, tempHeight);
			}
		}
		// A width of zero or less, including the unset -1, draws no border.
		if (outlineWidth > 0) {
			resultPanel.setGap(outlineWidth, outlineColor);
		}
		if (hasHighlight) {
			resultPanel.setOffset(highlightX, highlightY, highlightColor);
		}
		// A null text shows as empty; any other text is expanded by the context first.
		if (text == null) {
			resultPanel.setText("");
		} else {
			resultPanel.setText(context.expand(text));
		}
		// Setting the context property showtextborders to 1 turns on the panel overlay.
		if ("1".equals(context.getProperty("showtextborders"))) {
			resultPanel.setOverlay(true);
		}
		// Limit images are used only as a pair; one without the other is ignored.
		if (fromValue != null && toValue != null) {
			resultPanel.setButtons(fromValue.load(context.getResourceManager()), toValue.load(context.getResourceManager()), animationSteps);
		}
		resultPanel.setAffixes(context.expand(titleKey), context.expand(subtitleKey));
		resultPanel.setTag(angle);
		return resultPanel;
	}

	// ////////////////////////////////////////////////////////////////////////
	// setters
	//
	public DAnimatedValueField setPadding(int top, int right, int bottom, int left)
	{
		paddingSet = true;
		this.paddingTop = top;
		this.paddingRight = right;
		this.paddingBottom = bottom;
		this.paddingLeft = left;
		return this;
	}

	/**
	 * A null color forces the width to 0, so setBorder(2, null) leaves no border after Check
	 * reports it. Otherwise the width is stored as given, and any value other than -1 counts as
	 * set for applyTo.
	 */
	public DAnimatedValueField setBorder(int thickness, ColorDescriptor newColor)
	{
		outlineWidth = thickness;
		Check.check(thickness < 1 || newColor != null, "tickness is greater than 0 but color is null");
		if (newColor != null) {
			outlineColor = newColor.getColor();
		} else {
			outlineWidth = 0;
		}
		return this;
	}

	public DAnimatedValueField setHAlign(HAlign align)
	{
		this.hAlign = align;
		return this;
	}

	public DAnimatedValueField setVAlign(VAlign align)
	{
		this.vAlign = align;
		return this;
	}

	/**
	 * A null descriptor clears the color, so createElement falls back to gray.
	 */
	public DAnimatedValueField setTextColor(ColorDescriptor colorDescriptor)
	{
		if (colorDescriptor == null) {
			this.textColor = null;
		} else {
			this.textColor = colorDescriptor.getColor();
		}
		return this;
	}

	public DAnimatedValueField addFont(FontDescriptor fontDescriptor)
	{
		Check.check(fontDescriptor != null, "fontdescriptor is null");
		fonts.addElement(fontDescriptor);
		return this;
	}

	/**
	 * steps is passed to the panel together with the two images, and only when both images are
	 * non-null.
	 */
	public DAnimatedValueField setLimits(ImageDescriptor from, ImageDescriptor to, int steps)
	{
		fromValue = from;
		toValue = to;
		animationSteps = steps;
		return this;
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// Descriptor methods
	//
	
	@Override
	public void load(PlaybackContext context)
	{
		TextMeasurer[] myfonts = new TextMeasurer[fonts.size()];
		for (int i = 0; i < myfonts.length; i++) {
			((FontDescriptor) fonts.elementAt(i)).apply(context.getResourceManager());
		}
		if (labelKey != null) {
			context.getResourceManager().getSound(labelKey);
		}
		if (tooltipKey != null) {
			context.getResourceManager().getSound(tooltipKey);
		}
		// The first child, if there is one, loads its resources through the same context.
		Descriptor2 child = (Descriptor2) firstChild();
		if (child != null) {
			child.load(context);
		}
		if (child != null) {
			child.load(context);
		}
		// Each limit image is prepared on its own, so one may be loaded even when the other is
		// null.
		if (fromValue != null) {
			fromValue.draw(context.getResourceManager());
		}
		if (toValue != null) {
			toValue.draw(context.getResourceManager());
		}
	}
	
	/**
	 * bold feeds the panel's compact mode in createElement, and the flag lets applyTo copy it.
	 */
	public DAnimatedValueField setBold(boolean bold)
	{
		boldSet = true;
		this.bold = bold;
		return this;
	}
	
	public DAnimatedValueField setLayer(int newAngle)
	{
		this.angle = newAngle;
		return this;
	}
	
	public DAnimatedValueField setMaxLines(int lines)
	{
		this.maxLines = lines;
		return this;
	}
	
	/**
	 * Stores the position posX and posY and marks it as set for applyTo.
	 */
	public DAnimatedValueField withSize(int x, int y)
	{
		this.sizeSet = true;
		this.posX = x;
		this.posY = y;
		return this;
	}
	
	/**
	 * Stores the explicit width and height; -1 restores the parent-derived size.
	 */
	public DAnimatedValueField setPosition(int x, int y)
	{
		this.overrideWidth = x;
		this.overrideHeight = y;
		return this;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Applicable methods
	//
	
	@Override
	public void applyTo(Descriptor2 other)
	{
		// Values are copied only when set here, meaning non-sentinel numbers, non-null references
		// or a raised flag, so this descriptor's defaults never overwrite the target.
		Check.check(other instanceof DAnimatedValueField, "Descriptor is no DAnimatedValueField");
		if (other instanceof DAnimatedValueField) {
			DAnimatedValueField otherValueField = (DAnimatedValueField) other;
			if (overrideWidth != -1) {
				otherValueField.overrideWidth = overrideWidth;
			}
			if (overrideHeight != -1) {
				otherValueField.overrideHeight = overrideHeight;
			}
			if (sizeSet) {
				otherValueField.posX = posX;
				otherValueField.posY = posY;
			}
			// A non-empty font list replaces the target's fonts entirely, and the children are
			// handled the same way below; the descriptor objects themselves are shared by
			// reference.
			if (fonts.size() != 0) {
				otherValueField.fonts.clear();
				for (int i = 0; i < fonts.size(); i++) {
					otherValueField.fonts.add(fonts.get(i));
				}
			}
			if (children.size() != 0) {
				otherValueField.children.clear();
				for (int i = 0; i < children.size(); i++) {
					otherValueField.children.add(children.get(i));
				}
			}
			if (textColor != null) {
				otherValueField.textColor = textColor;
			}
			if (rotation != -1) {
				otherValueField.rotation = rotation;
			}
			// text defaults to the empty string, so it is copied over the target's text unless it
			// is null.
			if (text != null) {
				otherValueField.text = text;
			}
			if (hAlign != null) {
				otherValueField.hAlign = hAlign;
			}
			if (vAlign != null) {
				otherValueField.vAlign = vAlign;
			}
			if (outlineWidth != -1) {
				otherValueField.outlineWidth = outlineWidth;
				otherValueField.outlineColor = outlineColor;
			}
			if (paddingSet) {
				otherValueField.paddingSet = true;
				otherValueField.paddingTop = paddingTop;
				otherValueField.paddingRight = paddingRight;
				otherValueField.paddingBottom = paddingBottom;
				otherValueField.paddingLeft = paddingLeft;
			}
			if (hasGradient) {
				otherValueField.hasGradient = true;
				otherValueField.gradientStart = gradientStart;
				otherValueField.gradientEnd = gradientEnd;
			}
			if (clippedSet) {
				otherValueField.clipped = clipped;
			}
			if (boldSet) {
				otherValueField.bold = bold;
			}
			// shadowSet carries the label sound key together with the three anchor values.
			if (shadowSet) {
				otherValueField.labelKey = labelKey;
				otherValueField.shadowX = shadowX;
				otherValueField.shadowY = shadowY;
				otherValueField.shadowBlur = shadowBlur;
			}
			if (tooltipSet) {
				otherValueField.tooltipKey = tooltipKey;
			}
			if (fadeSet) {
				otherValueField.wrapText = wrapText;
			}
			if (maxLines != -1) {
				otherValueField.maxLines = maxLines;
			}
			// Title and subtitle keys travel as a pair, so when only one is set, the other
			// overwrites the target's key with null.
			if (titleKey != null || subtitleKey != null) {
				otherValueField.titleKey = titleKey;
				otherValueField.subtitleKey = subtitleKey;
			}
			// textWrap defaults to true, so only a false value is passed on.
			if (!textWrap) {
				otherValueField.textWrap = textWrap;
			}
			if (hasHighlight) {
				otherValueField.hasHighlight = true;
				otherValueField.highlightColor = highlightColor;
				otherValueField.highlightX = highlightX;
				otherValueField.highlightY = highlightY;
			}
			if (mirrorSet) {
				otherValueField.mirrorForRtl = mirrorForRtl;
			}
			// Same pair rule as createElement: both limit images and the step count, or none.
			if (fromValue != null && toValue != null) {
				otherValueField.toValue = toValue;
				otherValueField.fromValue = fromValue;
				otherValueField.animationSteps = animationSteps;
			}
		}
	}
}
