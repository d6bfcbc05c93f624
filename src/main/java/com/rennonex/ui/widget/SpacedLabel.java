/*
 * Shows its text through a single child TextLabel that is rebuilt whenever the spacing, the
 * preferred width or the fixed mode changes. relayout destroys the old label and, when there is
 * text, layoutText creates a new one from this widget's style (shadow, offset, gradient, alpha,
 * hidden flag) and then places it. In fixed mode the widget's own height is also shrunk to fit the
 * label, capped at maxWidth. If that changes the height and the parent is a FlowLayout, the parent
 * is asked to refresh this widget.
 */
package com.rennonex.ui.widget;

import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class SpacedLabel extends BaseWidget {

	private TextLabel label;
	private int position;
	private int spacing;
	private int preferredWidth;
	private int maxWidth;
	
	private boolean fixed;
	
	public SpacedLabel(Container parent, int x, int y, int pw, int ph, TextMeasurer font, ColorValue color, HAlign h, VAlign v) {
		super(parent, x, y, pw, ph, font, color, h, v);
		// The spacing starts at the font's line height, so lines stack with no extra gap until
		// setSpacing changes it.
		spacing = font.getLineHeight();
		fixed = false;
		// maxWidth holds a height: it caps the widget height in fixed mode and defines
		// getInnerHeight there.
		maxWidth = ph;
	}

	public SpacedLabel(Container parent, int x, int y, int pw, int ph, String text, TextMeasurer font, ColorValue color, HAlign h, VAlign v, int spacing) {
		this(parent, x, y, pw, ph, font, color, h, v);
		setText(text);
		setSpacing(spacing);
	}
	
	protected int getLabelHeight(int lines, TextMeasurer font, int spacing) {
		// The first line takes the full line height and each further line adds spacing; 3 lines,
		// spacing 14 and line height 12 give 14 * 3 - 14 + 12 = 40, before the padding for gap and
		// vertical offset.
		int value = lines == 1 ? font.getLineHeight() : lines * spacing - spacing + font.getLineHeight();
		return value + getHorizontalPadding(font);
	}

	protected int getLabelWidth(TextMeasurer font) {
		// The width reserved around the text: the gap on both sides, the size of the horizontal
		// offset, and the label's leading on both sides.
		return getGap() * 2 + (getOffsetX() < 0 ? -getOffsetX() : 0) + (getOffsetX() > 0 ? getOffsetX() : 0) + TextLabel.getLeading(font) * 2;
	}

	protected TextLabel createLabel(TextMeasurer font, int spacing, boolean fixed) {
		// The previous label is destroyed first, so this widget keeps only the label it creates
		// here.
		Widget.destroy(label);
		
		int wp = getLabelWidth(font);
		int ww = 0;
		
		int hx = VAlign.TOP.toFlags(getHAlign());
		// In fixed mode the label wraps at the inner width minus the reserved width; otherwise
		// width 0 lets it take the width of its text on one line.
		int tw = getInnerWidth() - wp;
		
		if (fixed) {
			ww = tw;
		}
		
		label = new TextLabel(this, 0, 0, ww, hx, "", font, getColor());
		label.setShadow(getGap(), getBorderColor());
		label.setLineSpacing(spacing);
		
		if (getOffsetX() != 0 || getOffsetY() != 0) {
			label.setOffset(getOffsetX(), getOffsetY(), getOffsetShadow());
		}
		
		if (getGradient() != null) {
			label.setBackground(getGradient());
		}

		// The text is set last, so the final size computation uses both the full text and the
		// shadow and offset already applied.
		label.setText(getText());
		
		label.setValue(alpha);
		// The label stays hidden while the widget is highlighted; setHighlight keeps the two in
		// step.
		label.setHidden(highlighted);
		
		return label;
	}
	
	@Override
	public void setValue(int value) {
		super.setValue(value);
		if (Widget.isAlive(label)) {
			label.setValue(value);
		}
 	}
	
	protected void fitToWidth(int w, TextMeasurer font) {
		// The needed height is the padding, the label height w, twice the passed-through gap and
		// the size of the vertical offset, capped at maxWidth.
		int sy = getPadTop() + w + getPadBottom() + passThroughGap(font, getGap()) * 2 + Math.abs(getOffsetY());
		int sh = Math.min(sy, maxWidth);
		
		int cy = getY();
		
		// Bottom and centre alignment move the top edge so the shrunk widget keeps its bottom or
		// centre inside the old bounds; top alignment keeps y.
		if (getVAlign() == VAlign.BOTTOM)
			cy = getY() + getHeight() - sh;
		else if (getVAlign() == VAlign.CENTER)
			cy = getY() + (getHeight() - sh + Math.abs(getOffsetY())) / 2;

		setPosition(x, cy);
		// Resizes to the new height and leaves the width unchanged.
		onPositionChanged(width, sh);
	}
	
	public void setFixed(boolean fixed, int height) {
		if (this.fixed != fixed || this.maxWidth != height) {
			this.fixed = fixed;
			this.maxWidth = height;
			relayout();
		}
	}
	
	protected void layoutText(String[] text, TextMeasurer font, int spacing, boolean sepLabel) {
		layoutText(text, font, spacing, sepLabel, false);
	}
		
	protected void layoutText(String[] text, TextMeasurer font, int spacing, boolean sepLabel, boolean preserveLabel) {
		// With preserveLabel the existing label is reused, so it must already exist, since
		// getLabel is read right after.
		if (!preserveLabel)
			createLabel(font, spacing, sepLabel);

		int ly = getLabel().getHeight();
		
		// The label height stored here is what needsWrap compares with the inner height.
		setPosition(ly);
		
		// fitToWidth runs before the offsets are computed, so they see the new height.
		if (fixed)
			fitToWidth(ly, font);
		
		int hx = computeVOffset();
		int hy = computeOffset(ly);

		// In fixed mode the label sits at the top padding; otherwise it sits at the computed
		// vertical offset.
		if (fixed)
			label.setLocalPosition(hx, getPadTop());
		else
			label.setLocalPosition(hx, hy);
	}

	protected int getHorizontalPadding(TextMeasurer font) {
		return getGap() * 2 + (getOffsetY() < 0 ? -getOffsetY() : 0) + (getOffsetY() > 0 ? getOffsetY() : 0);
	}

	public void setFixedWidth(boolean fixedWidth) {
		setFixed(fixedWidth, maxWidth);
	}
	
	@Override
	public void setHighlight(boolean highlight) {
		this.highlighted = highlight;
		if (Widget.isAlive(label)) {
			label.setHidden(highlight);
		}
	}

	public int getSpacing() {
		// A positive preferred width overrides spacing as the line spacing that relayout passes to
		// layoutText.
		return preferredWidth > 0 ? preferredWidth : spacing;
	}
	
	@Override
	protected void relayout() {
		// The height is taken before the rebuild to tell whether the parent flow needs a refresh.
		int px = getHeight();

		releaseLabel();
		if (getText() != null) {
			layoutText(null, getFont(), getSpacing(), true);
			
			if (px != getHeight()) {
				Container parent = getParent();
				
				if (parent instanceof FlowLayout)
					((FlowLayout) parent).refresh(this);
			}
		}
	}
	
	public void setSpacing(int lineSpacing) {
		if (this.spacing != lineSpacing) {
			this.spacing = lineSpacing;
			relayout();
		}
	}

	@Override
	public boolean needsWrap() {
		// In fixed mode the inner height comes from maxWidth, so this test depends on the fixed
		// state.
		return position < getInnerHeight();
	}

	public final void setPreferredWidth(int value) {
		if (this.preferredWidth != value) {
			this.preferredWidth = value;
			relayout();
		}
	}

	public boolean isFixed() {
		return fixed;
	}

	protected void releaseLabel() {
		Widget.destroy(label);
	}

	protected void setPosition(int height) {
		this.position = height;
	}

	protected TextLabel getLabel() {
		return label;
	}
	
	@Override
	public int getInnerHeight() {
		// In fixed mode the inner height comes from maxWidth instead of the current height.
		return fixed ? maxWidth - getPadTop() - getPadBottom() : super.getInnerHeight();
	}
	
	@Override
	public String toString() {
		return "[spacing: " + getSpacing() + "] " + super.toString();
	}
}
