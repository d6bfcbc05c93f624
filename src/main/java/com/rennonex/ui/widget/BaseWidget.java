/*
 * Draws one string inside a padded box, and most setters call relayout only when the stored value
 * actually changes. relayout destroys the previous label and clipping container, then builds a new
 * label. When the text fits, the label sits directly at an aligned position; when it does not, it
 * sits at the origin of a clipping container sized to the inner area. Alpha, highlight, shadow
 * offset and gradient live in fields and are reapplied to each new label, so they survive
 * rebuilds. A content container, an effect group and an overlay hang off the widget and are
 * created on demand.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.MiscUtil;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

/**
 * Single-text widget with padding, alignment, shadow offset, gradient and alpha. Each setter that
 * changes state rebuilds the text through relayout.
 */
public class BaseWidget extends Container implements TextHolder, IntProperty
{
	/**
	 * Tag stamped on each overlay container built by setOverlay; taken once per class load from
	 * MiscUtil.nextId.
	 */
	public static final int defaultId = MiscUtil.nextId();
	private String text;
	/**
	 * Replaced on every relayout, so a reference held elsewhere goes stale after any layout
	 * change.
	 */
	private TextLabel textView;
	private Container contentView;
	private Container overlay;
	/**
	 * Holds the label only when the text does not fit; relayout destroys it before each rebuild.
	 */
	private Container shadowView;
	protected boolean highlighted;
	private StatefulGroup effectView;
	/**
	 * setOffset keeps these three fields normalized: either a nonzero offset with a color, or 0, 0
	 * and null.
	 */
	private int offsetX3;
	private int offsetY3;
	private ColorValue offsetShadow;
	private HAlign hAlign;
	private VAlign vAlign;
	private TextMeasurer font;
	private ColorValue color;
	private boolean autoShow;
	private Gradient gradient;
	private int padLeft;
	private int padTop;
	private int padRight;
	private int padBottom;
	private int gap;
	private ColorValue borderColor;
	/**
	 * Opacity reapplied to each rebuilt label and pushed to content children; starts at 255 and is
	 * not range-checked here.
	 */
	protected int alpha;

	public BaseWidget(Container parent, int x, int y, int w, int h, TextMeasurer font, ColorValue color, HAlign hAlign, VAlign vAlign)
	{
		// This overload turns autoShow on.
		this(parent, x, y, w, h, font, color, hAlign, vAlign, true);
	}

	public BaseWidget(Container parent, int x, int y, int w, int h, TextMeasurer font, ColorValue color, HAlign hAlign, VAlign vAlign, boolean autoShow)
	{
		super(parent, x, y, w, h);
		this.hAlign = hAlign;
		this.vAlign = vAlign;
		this.font = font;
		this.color = color;
		this.autoShow = autoShow;
		// Defaults are padding 4, 4, 2, 2, no gap, no border and full opacity; text is still null
		// here, so this relayout builds no label.
		this.gradient = null;
		this.padLeft = 4;
		this.padTop = 4;
		this.padRight = 2;
		this.padBottom = 2;
		this.gap = 0;
		this.borderColor = null;
		this.alpha = 255;
		this.relayout();
	}

	/**
	 * Returns gap unchanged and ignores the font; the horizontal layout adds it once per side of
	 * the text.
	 */
	protected static int passThrough(TextMeasurer font, int gap)
	{
		return gap;
	}

	/**
	 * Same as passThrough, used for vertical spacing: computeOffset adds it once and relayout
	 * twice to the line height.
	 */
	protected static int passThroughGap(TextMeasurer font, int gap)
	{
		return gap;
	}

	@Override
	public int getLocalX()
	{
		// Anchor point follows alignment: left edge, middle or right edge; for x 10 and width 100
		// that is 10, 60 or 110.
		return this.hAlign == HAlign.LEFT ? this.getX() : (this.hAlign == HAlign.CENTER ? this.getX() + this.getWidth() / 2 : this.getX() + this.getWidth());
	}

	@Override
	public int getLocalY()
	{
		// Same as getLocalX for the vertical axis: top edge, middle or bottom edge.
		return this.vAlign == VAlign.TOP ? this.getY() : (this.vAlign == VAlign.CENTER ? this.getY() + this.getHeight() / 2 : this.getY() + this.getHeight());
	}

	public HAlign getHAlign()
	{
		return this.hAlign;
	}

	@Override
	public int getValue()
	{
		return this.alpha;
	}

	@Override
	public void setValue(int value)
	{
		// Stored first so the next relayout gives the new label the same alpha; only attached
		// content children that implement IntProperty receive it.
		this.alpha = value;
		if (Widget.isAlive(this.textView))
		{
			this.textView.setValue(value);
		}

		if (this.contentView != null && this.contentView.isAttached())
		{
			for (int i = 0; i < this.contentView.getChildCount(); ++i)
			{
				Widget kid = this.contentView.getChild(i);
				if (kid instanceof IntProperty)
				{
					((IntProperty) kid).setValue(value);
				}
			}
		}

	}

	public void setOffset(int x, int y, ColorValue color)
	{
		// Compares the raw arguments with the stored, already normalized values; any difference
		// leads to a relayout.
		if (this.offsetX3 != x || this.offsetY3 != y || !MiscUtil.equalsNullSafe(this.offsetShadow, color))
		{
			this.offsetX3 = x;
			this.offsetY3 = y;
			this.offsetShadow = color;
			// A 0, 0 offset drops the color and a null color zeroes the offset, so (3, 0, null) is
			// stored as (0, 0, null).
			if (this.offsetX3 == 0 && this.offsetY3 == 0)
			{
				this.offsetShadow = null;
			}

			if (this.offsetShadow == null)
			{
				this.offsetX3 = 0;
				this.offsetY3 = 0;
			}

			this.relayout();
		}
	}

	public void setGap(int gap, ColorValue border)
	{
		if (this.gap != gap || !MiscUtil.equalsNullSafe(this.borderColor, border))
		{
			this.gap = gap;
			this.borderColor = border;
			this.relayout();
		}
	}

	public void setHAlign(HAlign hAlign)
	{
		if (this.hAlign != hAlign)
		{
			this.hAlign = hAlign;
			this.relayout();
		}
	}

	public void setVAlign(VAlign vAlign)
	{
		if (this.vAlign != vAlign)
		{
			this.vAlign = vAlign;
			this.relayout();
		}
	}

	public void setGradient(Gradient gradient)
	{
		// A null argument is ignored and leaves the current gradient in place; an equal gradient
		// causes no relayout.
		if (gradient != null && !gradient.equals(this.gradient))
		{
			this.gradient = gradient;
			this.relayout();
		}
	}

	public void setColor(ColorValue color)
	{
		if (!MiscUtil.equalsNullSafe(this.color, color))
		{
			this.color = color;
			this.relayout();
		}
	}

	public void setGradientColors(ColorValue topColor, ColorValue bottomColor)
	{
		// Two colors with fixed weights and a fixed angle argument; setGradient then relayouts
		// only if the result is unequal to the current gradient.
		ColorValue[] colors = new ColorValue[] { topColor, bottomColor };
		double[] weights = new double[] { 0.18823529411764706D, 0.8117647058823529D };
		this.setGradient(new Gradient(colors, weights, 1.5707963267948966D));
	}

	public VAlign getVAlign()
	{
		return this.vAlign;
	}

	protected int computeVOffset() {
		// Uses the current hAlign.
		return computeVOffset(this.hAlign);
	}

	private int computeVOffset(HAlign vAlign)
	{
		// Returns the label's x. LEFT is gap plus padLeft, pushed right by the size of a negative
		// offsetX; for gap 0, padLeft 4 and offsetX -3 that gives 7. RIGHT is width minus padTop
		// and gap, pulled left by a positive offsetX. CENTER is half of getInnerWidth plus
		// padLeft.
		int x;
		if (vAlign == HAlign.RIGHT)
		{
			x = this.getWidth() - this.padTop - BaseWidget.passThrough(this.getFont(), this.getGap());
			if (this.offsetX3 > 0)
			{
				x -= this.offsetX3;
			}
		}
		else if (vAlign == HAlign.CENTER)
		{
			x = this.getInnerWidth() / 2 + this.padLeft;
		}
		else
		{
			x = BaseWidget.passThrough(this.getFont(), this.getGap()) + this.padLeft;
			if (this.offsetX3 < 0)
			{
				x -= this.offsetX3;
			}
		}
		return x;
	}


	public int getInnerWidth()
	{
		return this.getWidth() - this.padLeft - this.padTop;
	}

	protected void updateStretch()
	{
		// Resizes the content container to the widget, and forwards the size to its child when it
		// has exactly one child that listens for position changes.
		if (this.contentView != null)
		{
			this.contentView.onPositionChanged(this.width, this.height);
			if ((this.contentView.getChildCount() == 1) && (this.contentView.getChild(0) instanceof PositionListener))
			{
				((PositionListener) this.contentView.getChild(0)).onPositionChanged(this.width, this.height);
			}
		}
	}

	public Container getContentView()
	{
		// Built on first use and again whenever detached; it covers the whole widget, is not kept
		// on top, and a relayout follows.
		if (this.contentView == null || !this.contentView.isAttached())
		{
			this.contentView = new Container(this, 0, 0, this.getWidth(), this.getHeight());
			this.contentView.setOnTop(false);
			if (this.contentView instanceof IntProperty)
			{
				((IntProperty) this.contentView).setValue(this.alpha);
			}

			this.relayout();
		}

		return this.contentView;
	}

	protected boolean hasOverlay()
	{
		return this.overlay != null && this.overlay.isAttached();
	}

	public int getTextWidth()
	{
		return this.getTextWidth(this.font, this.text);
	}

	public void updateEffect()
	{
		// The effect group exists only while autoShow is on and needsWrap is true; otherwise any
		// existing one is detached and forgotten.
		if (this.autoShow && !this.needsWrap())
		{
			this.startEffect();
		}
		else if (this.effectView != null)
		{
			if (this.effectView.isAttached())
			{
				this.effectView.removeFromParent();
			}

			this.effectView = null;
		}

	}

	public void startEffect()
	{
		// An attached group is reused and only its label is updated; otherwise a new group
		// covering the widget is built and configured.
		if (this.effectView != null && this.effectView.isAttached())
		{
			this.effectView.setLabel(this.text);
		}
		else
		{
			this.effectView = new StatefulGroup(this, 0, 0, this.getWidth(), this.getHeight());
			this.effectView.setPressed(true, false, 0, 0);
			this.effectView.setClipRect(0, 0, 0, 0);
			this.effectView.setDisplayActive(false);
			this.effectView.setFocused(true);
			this.effectView.setLabel(this.text);
		}

	}

	public TextMeasurer getFont()
	{
		return this.font;
	}

	@Override
	public void setText(String text)
	{
		// Compares references, so an equal but distinct string still relayouts; null leaves the
		// widget with no label after relayout.
		if (text != this.text)
		{
			this.text = text;
			this.relayout();
		}

	}

	public void setPadding(int left, int top, int right, int bottom)
	{
		// Relayouts only when at least one of the four values changes.
		if (this.padLeft != left || this.padTop != top || this.padRight != right || this.padBottom != bottom)
		{
			this.padLeft = left;
			this.padTop = top;
			this.padRight = right;
			this.padBottom = bottom;
			this.relayout();
		}

	}

	public void setHighlight(boolean highlight)
	{
		// Stored so relayout can reapply it to the next label; the label is hidden while
		// highlighted.
		this.highlighted = highlight;
		if (Widget.isAlive(this.textView))
		{
			this.textView.setHidden(highlight);
		}

	}

	public void setOverlay(boolean active)
	{
		if (active)
		{
			// The old overlay is destroyed before a new one is built in the content container,
			// which is created if needed. The layers are a gray backdrop at value 200, a white
			// inner box at 150, and a black label showing toString at 100.
			Widget.destroy(this.overlay);
			this.overlay = new Container(this.getContentView());
			this.overlay.setTag(BaseWidget.defaultId);
			ColorBox bg = new ColorBox(this.overlay, 0, 0, this.getWidth(), this.getHeight(), ColorValue.GRAY);
			bg.setValue(200);
			bg = new ColorBox(this.overlay, this.padLeft, this.padRight, this.getInnerWidth(), this.getInnerHeight(), ColorValue.WHITE);
			bg.setValue(150);
			TextLabel label = new TextLabel(this.overlay, 0, 0, 0, this.toString(), this.font, ColorValue.BLACK);
			label.setValue(100);
			this.overlay.setOnTop(true);
		}
		else if (this.overlay != null)
		{
			// Turning the overlay off detaches it and drops the reference.
			this.overlay.removeFromParent();
			this.overlay = null;
		}

	}

	protected void relayout()
	{
		// Clearing the old label and clipping container first keeps repeated relayouts from
		// stacking labels.
		Widget.destroy(this.textView);
		Widget.destroy(this.shadowView);
		if (this.text != null)
		{
			// Fitting text keeps hAlign; text that does not fit is left-aligned from the clipping
			// container origin.
			int align = VAlign.TOP.toFlags(this.needsWrap() ? this.hAlign : HAlign.LEFT);
			int x = this.needsWrap() ? this.computeVOffset() : this.computeVOffset(HAlign.LEFT);
			// Vertical placement uses the line height plus the gap above and below; x is used only
			// in the fitting branch.
			int y = this.computeOffset(this.font.getLineHeight() + BaseWidget.passThroughGap(this.font, this.gap) * 2);
			if (!this.needsWrap())
			{
				// Text too wide for the widget: place it in a clipping container.
				this.shadowView = new Container(this, this.padLeft, this.padRight, this.getInnerWidth(), this.getInnerHeight());
				this.textView = new TextLabel(this.shadowView, 0, 0, align, this.text, this.font, this.color, this.gap, this.borderColor);
			}
			else
			{
				this.textView = new TextLabel(this, x, y, align, this.text, this.font, this.color, this.gap, this.borderColor);
			}

			// The new label starts without offset, alpha, highlight or gradient, so each is
			// reapplied here.
			if (this.offsetX3 != 0 || this.offsetY3 != 0)
			{
				this.textView.setOffset(this.offsetX3, this.offsetY3, this.offsetShadow);
			}

			this.textView.setValue(this.alpha);
			this.textView.setHidden(this.highlighted);
			if (this.gradient != null)
			{
				this.textView.setBackground(this.gradient);
			}

			// The effect follows the rebuilt label, and the overlay is rebuilt only if one is
			// currently attached.
			this.updateEffect();
			if (this.hasOverlay())
			{
				this.setOverlay(true);
			}

		}
	}

	@Override
	public void onPositionChanged(int newWidth, int newHeight)
	{
		// Calls that keep the size are ignored; super runs first, then the content container is
		// resized and the text rebuilt.
		if (this.width != newWidth || this.height != newHeight)
		{
			super.onPositionChanged(newWidth, newHeight);
			this.updateStretch();
			this.relayout();
		}
	}

	public void setAutoShow(boolean autoShow)
	{
		this.autoShow = autoShow;
		this.updateEffect();
	}

	@Override
	public String getText()
	{
		return this.text;
	}

	public boolean needsWrap()
	{
		// True when text is null, or when its width plus the gap on both sides is strictly less
		// than inner width plus the absolute offsetX. For width 80, gap 2, inner 94 and offset 0,
		// 84 < 94 gives true; a total of exactly 94 gives false.
		return this.text == null || this.getTextWidth() + BaseWidget.passThrough(this.font, this.gap) * 2 < this.getInnerWidth() + Math.abs(this.offsetX3);
	}

	public int getInnerHeight()
	{
		return this.getHeight() - this.padRight - this.padBottom;
	}

	public int getGap()
	{
		return this.gap;
	}

	public ColorValue getBorderColor()
	{
		return this.borderColor;
	}

	protected int computeOffset(int textHeight)
	{
		// Returns the y for a block textHeight tall. BOTTOM is height minus textHeight minus
		// padBottom, raised by a positive offsetY. CENTER splits the leftover inner height evenly
		// after getPadTop. TOP is getPadTop, lowered by a negative offsetY. The gap is added last,
		// so TOP with getPadTop 2, offsetY -3 and gap 1 gives 6.
		int y;
		if (this.getVAlign() == VAlign.BOTTOM)
		{
			y = this.getHeight() - textHeight - this.getPadBottom();
			if (this.offsetY3 > 0)
			{
				y -= this.offsetY3;
			}
		}
		else if (this.getVAlign() == VAlign.CENTER)
		{
			y = (this.getInnerHeight() - textHeight) / 2 + this.getPadTop();
		}
		else
		{
			y = this.getPadTop();
			if (this.offsetY3 < 0)
			{
				y -= this.offsetY3;
			}
		}

		return y + BaseWidget.passThroughGap(this.getFont(), this.getGap());
	}

	public int getOffsetX()
	{
		return this.offsetX3;
	}

	public int getOffsetY()
	{
		return this.offsetY3;
	}

	public ColorValue getOffsetShadow()
	{
		return this.offsetShadow;
	}

	public ColorValue getColor()
	{
		return this.color;
	}

	public Gradient getGradient()
	{
		return this.gradient;
	}

	public final int getPadLeft()
	{
		return this.padLeft;
	}

	public final int getPadTop()
	{
		return this.padRight;
	}

	public final int getPadBottom()
	{
		return this.padBottom;
	}

	@Override
	public String toString()
	{
		// Bounds string; setOverlay shows it as the overlay label.
		return "[x: " + this.getX() + ", y: " + this.getY() + ", w: " + this.getWidth() + ", h: " + this.getHeight() + "]";
	}
}
