/*
 * Widget that draws a string in one font and colour, either as a single line or, when wrapWidth is
 * positive, as lines rewrapped by TextLabel.wrapText whenever the text changes. Its integer value
 * is the alpha handed to the renderer. Each line keeps the NoOpAction returned by
 * renderer.drawText and passes it back on the next draw, and removeAt executes them all and drops
 * them. The inherited TransformNode translation and matrix position the text.
 */
package com.rennonex.ui.widget;

public class TextNode extends TransformNode implements TextHolder, IntProperty {
	String text;
	TextMeasurer font;
	ColorValue color;
	int wrapWidth;
	int offsetX;
	int offsetY;
	int alpha;
	String[] lines;
	int baseHeight;
	/**
	 * A positive value replaces the font line height as the distance between wrapped lines, as
	 * getLineSpacing shows.
	 */
	int lineHeightOverride;
	int lineSpacing;
	NoOpAction[] lineDrawables;
	ColorValue shadowColor;
	int shadowWidth;
	int gravity;
	ColorValue outlineColor;
	Gradient style;
	
	public TextNode(Container parent, int x, int y, int width,
			int height, String text, TextMeasurer font, ColorValue color, int ox,
			int oy) {
		// Delegates with wrapWidth 0, giving single-line text.
		this(parent, x, y, width, height, text, font, color, ox, oy, 0);
	}
	
	/**
	 * @param wrapWidth 0 when there is no wrapping.
	 */
	public TextNode(Container parent, int x, int y, int width,
			int height, String text, TextMeasurer font, ColorValue color, int ox,
			int oy, int wrapWidth) {
		super(parent, x, y, width, height);
		this.wrapWidth = wrapWidth;
		this.text = text;
		this.font = font;
		this.color = color;
		this.offsetX = ox;
		this.offsetY = oy;
		this.alpha = 255;
		this.lineSpacing = 0;
		this.shadowColor = null;
		this.shadowWidth = 0;
		this.gravity = 0;
		this.outlineColor = null;
		this.style = null;
		this.lines = null;
		// Line height is read from the font once, at construction.
		this.baseHeight = font.getLineHeight();
		if (this.wrapWidth > 0) {
			lines = TextLabel.wrapText(text, this.font, this.wrapWidth, this);
		}
		this.lineDrawables = null;
	}
	
	@Override
	public int getValue() {
		return alpha;
	}
	
	@Override
	public void setValue(int alpha) {
		if (alpha != this.alpha) {
			this.alpha = alpha;
			if (!hidden) {
				invalidate();
			}
		}
	}
	
	@Override
	protected void removeAt(int index, boolean deleteChild) {
		super.removeAt(index, deleteChild);
		for (int i = 0; lineDrawables != null && i < lineDrawables.length; i++) {
			if (lineDrawables[i] != null) {
				lineDrawables[i].execute();
			}
		}
		this.lineDrawables = null;
	}

	@Override
	void draw(Canvas2 canvas, int offsetx, int offsety,
			ColorTransform color, Renderer renderer) {
		int lineCount = (lines == null) ? 1 : lines.length;
		// The per-line array only grows, copying earlier actions across, so a shorter rewrap keeps
		// its extra entries.
		if (lineDrawables == null || lineDrawables.length < lineCount) {
			NoOpAction[] oldDrawables = lineDrawables;
			lineDrawables = new NoOpAction[lineCount];
			if (oldDrawables != null) {
				System.arraycopy(oldDrawables, 0, lineDrawables, 0, oldDrawables.length);
			}
		}
		
		double[] m = getMatrix();
		int baseline = font.getBaseline() + font.getLeadingOffset();
		Object old = renderer.pushScaled(canvas, 1.0, 1.0, getTranslateX() + offsetx, getTranslateY() + offsety);
		Object old3 = null;
		if (m != null) {
			old3 = renderer.pushState(canvas, m);
		}
		if (lines == null) {
			lineDrawables[0] = renderer.drawText(canvas, lineDrawables[0], text, -offsetX, -offsetY + baseline, 0, 0, font, this.color, color, alpha, this.lineSpacing, 
					this.shadowColor, this.shadowWidth, this.gravity, this.outlineColor, this.style, getWidth());
		} else {
			int x = -offsetX;
			// Wrapped text is centred vertically; e.g. line height 20 and three lines give h = 20
			// + 2 * 20 = 60, so the block is raised by 30.
			int y = -offsetY + baseline; 
			int h = font.getLineHeight() + (lines.length-1) * getLineSpacing();
			y -= h / 2;
			// Negative gravity only reverses the drawing order, since each line's position depends
			// on its index alone; every line's box is centred horizontally on the offset point.
			if (this.gravity >= 0) {
				for (int i = 0; i < lines.length; i++) {
					lineDrawables[i] = renderer.drawText(canvas, lineDrawables[i], lines[i], x - wrapWidth / 2, y + getLineSpacing() * i, wrapWidth,
							1, font, this.color, color, alpha,
							this.lineSpacing, this.shadowColor, this.shadowWidth, this.gravity, this.outlineColor, this.style, getWidth());
				}
			} else {
				for (int i = lines.length-1; i >= 0; i--) {
					lineDrawables[i] = renderer.drawText(canvas, lineDrawables[i], lines[i], x - wrapWidth / 2, y + getLineSpacing() * i, wrapWidth,
							1, font, this.color, color, alpha,
							this.lineSpacing, this.shadowColor, this.shadowWidth, this.gravity, this.outlineColor, this.style, getWidth());
				}
			}
		}
		if (m != null) {
			renderer.restoreState(canvas, old3);
		}
		renderer.restoreState(canvas, old);
	}
	
	public void setColor(ColorValue newColor) {
		// equals is called on the current colour, so it must not be null; the same holds for text
		// in setText.
		if (!color.equals(newColor)) {
			this.color = newColor;
			invalidate();
		}
	}

	@Override
	public void setText(String newText) {
		if (!text.equals(newText)) {
			text = newText;
			if (wrapWidth > 0) {
				lines = TextLabel.wrapText(text, this.font, this.wrapWidth, this);
			}
			invalidate();	
		}
	}
	
	public final int getLineSpacing() {
		return lineHeightOverride > 0 ? lineHeightOverride : baseHeight;
	}

	@Override
	public String getText() {
		return text;
	}
	
}
