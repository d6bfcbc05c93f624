/*
 * Draws a single- or multi-line string through a Renderer, with an optional shadow, offset outline
 * and background gradient. When a wrap width is set, wrapText splits the text at newlines and
 * wrapLine breaks each piece to fit that width, storing the result in lines. The label size is
 * derived from the wrap width or the text width, plus extents for shadow padding, leading and
 * offset. The setters for text, shadow, offset and spacing re-measure through updateSize while
 * keeping the anchor point reported by getLocalX and getLocalY. draw keeps one renderer handle per
 * line in glyphs, and removeAt releases them.
 */
package com.rennonex.ui.widget;

import java.util.Vector;

/**
 * A label with foreground color style.
 */
public class TextLabel extends Widget implements TextHolder, IntProperty {
	static String[] wrapText(final String text, final TextMeasurer font, final int maxWidth, final Widget src) {
		final Vector vec = new Vector();
		// Each newline ends a piece; every piece, including an empty one between two newlines, is
		// wrapped on its own, and the text after the last newline is wrapped at the end, so "a\nb"
		// yields "a" and "b".
		final int br = text.indexOf('\n');

		if (br >= 0) {
			int p0 = -1;
			int t = br;

			while (t >= 0) {
				int p1 = p0 + 1;

				int t2 = text.indexOf('\n', t + 1);
				wrapLine(text.substring(p1, t), vec, font, maxWidth, src);
				p0 = t;
				t = t2;
			}
			wrapLine(text.substring(p0 + 1), vec, font, maxWidth, src);
		} else {
			wrapLine(text, vec, font, maxWidth, src);
		}

		final String[] arr = new String[vec.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = (String) vec.elementAt(i);
		}
		return arr;

	}

	private static void wrapLine(String text, final Vector vec, final TextMeasurer font, final int maxWidth, final Widget src) {
		while (true) {
			int nn = text.length();
			// The loop ends by appending the rest once it is empty, has zero width, or already
			// fits.
			int mw = nn <= 0 ? 0 : src.getTextWidth(font, text);

			if (mw <= 0)
				break;

			if (mw <= maxWidth)
				break;

			// Estimates how many characters fit by proportion: maxWidth 100 with 40 characters
			// measuring 200 gives 20.
			nn = maxWidth * nn / mw;
			int dim = text.length();
			if (nn > dim)
				nn = dim;

			// Search backwards for a space or hyphen at which the line fits
			int ln = -1;
			boolean hyphen = false;
			// Scans back from the estimate for a space whose text before it fits, or a hyphen
			// whose text up to and including it fits.
			for (int i = nn; i > 0; i--) {
				if ((text.charAt(i) == ' ' && src.getTextWidth(font, text.substring(0, i)) <= maxWidth) || (text.charAt(i) == '-' && src.getTextWidth(font, text.substring(0, Math.min(i + 1, dim))) <= maxWidth)) {
					ln = i;
					hyphen = text.charAt(i) == '-';
					break;
				}
			}

			// Then scans forward past the estimate, taking later break points while they still fit
			// and stopping at the first one that does not.
			int i = nn + 1;
			while (i < dim) {
				if (text.charAt(i) == ' ' || text.charAt(i) == '-') {
					if (text.charAt(i) == '-') {
						if (src.getTextWidth(font, text.substring(0, Math.min(i + 1, dim))) > maxWidth)
							break;
						hyphen = true;
						ln = i;
					} else {
						if (src.getTextWidth(font, text.substring(0, i)) > maxWidth)
							break;
						hyphen = false;
						ln = i;
					}
				}
				i++;
			}

			int span = -1;
			if (ln > 0) {
				// A break at a space drops the space; a break at a hyphen keeps the hyphen at the
				// end of the line.
				if (!hyphen) {
					vec.addElement(text.substring(0, ln));
					// Skips the space that ends the line.
					span = ln + 1;
				} else {
					vec.addElement(text.substring(0, Math.min(ln + 1, dim)));
					span = ln + 1;
				}
			} else {
				// With no break point the text is cut at the longest prefix shorter than the scan
				// end that fits, and at least one character is always taken, so each pass shortens
				// the text.
				int end = Math.min(i, dim);
				int si = 1;
				i = 2;
				while (i < end) {
					if (src.getTextWidth(font, text.substring(0, i)) <= maxWidth)
						si = i;
					i++;
				}
				// A prefix that starts with a hyphen is reduced to that single character unless
				// the whole text ends with a hyphen.
				if (text.substring(0, si).startsWith("-") && !text.endsWith("-"))
					si = 1;
				vec.addElement(text.substring(0, si));
				span = si;
			}

			text = text.substring(span);
			// A forced cut that used up all the text returns without appending an empty line.
			if (ln <= 0 && text.length() == 0)
				return;
		}
		vec.addElement(text);
	}

	String text;
	int wrapWidth;
	TextMeasurer font;
	ColorValue color;
	Gradient background;
	int alpha;
	ColorValue shadow;
	ColorValue outline;
	int paddingX;
	int alignment;
	int lineSpacing;
	int offsetX, offsetY;
	String[] lines;
	NoOpAction[] glyphs;

	/**
	 * pw is the wrap width; zero or less keeps the text on one line and sizes the label to the
	 * text width.
	 */
	public TextLabel(final Container parent, final int x, final int y, final int pw, final int alignment, final String text, final TextMeasurer font, final ColorValue color) {
		super(parent, x, y, 0, 0);

		this.wrapWidth = pw;
		this.alignment = alignment;
		this.text = text;
		this.font = font;
		this.color = color;
		this.alpha = 255;
		this.paddingX = 0;
		this.shadow = null;
		this.offsetX = 0;
		this.offsetY = 0;
		this.outline = null;
		this.background = null;
		this.lines = null;
		// Line spacing defaults to the font line height and must be set before updateSize, which
		// reads it.
		this.lineSpacing = font.getLineHeight();
		if (wrapWidth > 0)
			lines = wrapText(text, font, wrapWidth, this);
		updateSize(x, y);
		// glyphs is created lazily by draw.
		glyphs = null;
	}
	
	public TextLabel(final Container parent, final int x, final int y, final int alignment, final String text, final TextMeasurer font, final ColorValue color) {
		this(parent, x, y, 0, alignment, text, font, color);
	}

	public TextLabel(final Container parent, final int x, final int y, final int alignment, final String text, final TextMeasurer font, final ColorValue color, final int shdx, final ColorValue shdc) {
		this(parent, x, y, 0, alignment, text, font, color);
		setShadow(shdx, shdc);
	}

	public TextLabel(final Container parent, final int x, final int y, final String text, final TextMeasurer font, final ColorValue color) {
		this(parent, x, y, 0, 0, text, font, color);
	}
	
	static public int getLeading(final TextMeasurer font) {
		// The leading is a quarter of the line height when the Renderer supports the font, and 1
		// otherwise.
		return Renderer.isSupported(font) ? font.getLineHeight() / 4 : 1;
	}
	
	private int getLeftExtent() {
		return paddingX + getLeading(font) + (offsetX < 0 ? -offsetX : 0);
	}
	
	private int getRightExtent() {
		return paddingX + getLeading(font) + (offsetX > 0 ? offsetX : 0);
	}

	private int getTopExtent() {
		return paddingX + (offsetY < 0 ? -offsetY : 0);
	}

	private int getBottomExtent() {
		return paddingX + (offsetY > 0 ? offsetY : 0);
	}

	private boolean updateSize(final int x, final int y) {
		int rw = 0, rh = 0;
		// Example: paddingX 1, leading 3 and offsetX 2 give a left extent of 4 and a right extent
		// of 6, so offw is 10.
		int offw = getLeftExtent() + getRightExtent();
		int offh = getTopExtent() + getBottomExtent();
		if (wrapWidth > 0) {
			rw = wrapWidth + offw;
		} else {
			rw = getTextWidth(font, text) + offw;
		}
		rh = font.getLineHeight() + offh;

		if (lines != null && lines.length > 0) {
			// Each line after the first adds lineSpacing: 3 lines, line height 12 and spacing 14
			// give 12 + 28 = 40, plus offh.
			rh += (lines.length - 1) * lineSpacing;
		}

		// Invalidating before and after the change repaints both the old and the new bounds. When
		// the size is unchanged, false is returned without repainting, so callers such as setText
		// invalidate for themselves.
		if (rw != width || rh != height) {
			invalidate();
			width = rw;
			height = rh;
			invalidate();
			setLocalPosition(x, y);

			return true;
		} else {
			return false;
		}
	}

	// Alignment bits: 1 centers horizontally, 2 aligns right, 4 centers vertically, 8 aligns bottom
	@Override
	public int getLocalX() {
		// Example: alignment 1, x 0, width 50 and extents 4 and 6 give 0 + (4 + 50 - 6) / 2 = 24,
		// the centre of the text area.
		if ((alignment & 1) != 0)
			return x + (getLeftExtent() + width - getRightExtent()) / 2;
		
		if ((alignment & 2) != 0)
			return x + width - getRightExtent();
		
		return x + getLeftExtent();
	}
	
	@Override
	public int getLocalY() {
		// The same rule applies vertically with the top and bottom extents and bits 4 and 8.
		if ((alignment & 4) != 0)
			return y + (getTopExtent() + height - getBottomExtent()) / 2;
		
		if ((alignment & 8) != 0)
			return y + height - getBottomExtent();
		
		return y + getTopExtent();
	}
	
	@Override
	public int getValue() {
		return alpha;
	}

	@Override
	public void setValue(final int alpha) {
		// Only a real change repaints.
		if (this.alpha != alpha) {
			this.alpha = alpha;
			invalidate();
		}
	}
	
	public void setOffset(final int dx, final int dy, final ColorValue oc) {
		// A change of outline colour alone only repaints; a change of offset re-measures around
		// the anchor taken before the change.
		if (offsetX != dx || offsetY != dy || outline != oc) {
			outline = oc;
			if (offsetX == dx && offsetY == dy) {
				invalidate();
			} else {
				int lx = getLocalX(), ly = getLocalY();
				offsetX = dx;
				offsetY = dy;
				updateSize(lx, ly);
			}
		}
	}
	
	public void setShadow(final int shdx, final ColorValue shdc) {
		// paddingX holds the shadow distance, so changing it resizes the label, while a colour
		// change alone only repaints.
		if (paddingX != shdx || shadow != shdc) {
			shadow = shdc;
			if (paddingX != shdx) {
				int lx = getLocalX(), ly = getLocalY();
				paddingX = shdx;
				updateSize(lx, ly);
			} else {
				invalidate();
			}
		}
	}

	public void setBackground(final Gradient gradient) {
		// A null gradient is ignored, so this method cannot clear the background.
		if (gradient != null && !gradient.equals(background)) {
			background = gradient;
			invalidate();
		}
	}
	
	public void setLineSpacing(final int lineSpacing) {
		if (this.lineSpacing != lineSpacing) {
			int lx = getLocalX(), ly = getLocalY();
			this.lineSpacing = lineSpacing;
			updateSize(lx, ly);
		}
	}

	@Override
	protected void removeAt(final int idx, final boolean unhook) {
		super.removeAt(idx, unhook);
		
		// Each stored renderer handle is executed once and the array is dropped, so the next draw
		// starts fresh.
		for (int i = 0; glyphs != null && i < glyphs.length; i++) {
			if (glyphs[i] != null)
				glyphs[i].execute();
		}
		glyphs = null;
	}

	@Override
	void draw(final Canvas2 cv, final int x, final int y, final ColorTransform ct, final Renderer df) {
		if (df != null) {
			// glyphs grows to the line count and keeps the existing handles; it never shrinks.
			int lineCount = lines == null ? 1 : Math.max(1, lines.length);
			if (glyphs == null || glyphs.length < lineCount) {
				final NoOpAction[] temp = new NoOpAction[lineCount];
				if (glyphs != null) System.arraycopy(glyphs, 0, temp, 0, glyphs.length);
				glyphs = temp;
			}
				
			final int leftExtent = getLeftExtent();
			final int rightExtent = getRightExtent();
			final int qx = x + leftExtent;
			final int qy = y + getTopExtent();
			// Only the horizontal alignment bits are passed to the renderer, since vertical
			// placement is already in qy.
			final int ah = alignment & 3;

			final int dy = font.getBaseline() + font.getLeadingOffset();

			if (lines == null) {
				glyphs[0] = df.drawText(cv, glyphs[0], text, qx, qy + dy, width - (leftExtent + rightExtent), ah, font, color, ct, alpha, paddingX, shadow, offsetX, offsetY, outline, background, getWidth());
			} else if (offsetY >= 0) {
				for (int i = 0; i < lines.length; i++) {
					glyphs[i] = df.drawText(cv, glyphs[i], lines[i], qx, qy + lineSpacing * i + dy, width - (leftExtent + rightExtent), ah, font, color, ct, alpha, paddingX, shadow, offsetX, offsetY, outline, background, getWidth());
				}
			} else {
				// With a negative vertical offset the lines are drawn from last to first, at the
				// same positions.
				for (int i = lines.length - 1; i >= 0; i--) {
					glyphs[i] = df.drawText(cv, glyphs[i], lines[i], qx, qy + lineSpacing * i + dy, width - (leftExtent + rightExtent), ah, font, color, ct, alpha, paddingX, shadow, offsetX, offsetY, outline, background, getWidth());
				}
			}
		}
	}

	@Override
	public void setText(String text) {
		// The anchor is read before the text changes, so a resized label keeps the same anchor
		// point.
		int px = getLocalX(), py = getLocalY();
		if (!text.equals(this.text)) {
			this.text = text;
			if (wrapWidth > 0) {
				lines = wrapText(text, font, wrapWidth, this);
			}
			// Even when the size is unchanged, new text still needs a repaint.
			if (!updateSize(px, py)) {
				invalidate();
			}
		}
	}

	@Override
	public String getText() {
		return text;
	}
}
