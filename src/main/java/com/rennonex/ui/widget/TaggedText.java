/*
 * Lays out multi-line text in which each prefix-plus-index key is drawn as an image tile instead
 * of letters. setData and setPrefix store parallel Vectors indexed by tag number, rebuild the key
 * strings and relayout. When items is non-empty, layoutText takes the tag-aware path. That path
 * wraps with tag widths substituted, aligns the block, then splits each line into labels and tiles
 * kept in texts and imageViews. Keeping them there lets alpha, highlight and release reach every
 * piece.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import java.util.Vector;

public class TaggedText extends SpacedLabel
{
	/**
	 * items holds a Texture or null per tag number; widths, heights and the offset vectors hold
	 * Integer overrides or null and need an entry for each index that has a texture.
	 */
	Vector items;
	Vector widths;
	Vector heights;
	Vector offsetYs;
	Vector offsetXs;
	/**
	 * Pieces created by the last layout; releaseLabel detaches them and sets both vectors to null.
	 */
	Vector texts;
	Vector imageViews;
	String prefix;
	/**
	 * keys[i] is prefix + i for each non-null item and null otherwise; keyHeights[i] is
	 * getTagWidth(i) + 4, matching the advance drawText uses after an image.
	 */
	private String[] keys;
	private int[] keyHeights;
	boolean wrapping;

	public TaggedText(Container parent, int x, int y, int w, int h, TextMeasurer font, ColorValue color, HAlign hAlign, VAlign vAlign, boolean wrapping)
	{
		super(parent, x, y, w, h, font, color, hAlign, vAlign);
		this.wrapping = wrapping;
	}

	@Override
	public void setValue(int value)
	{
		// The inherited label gets the value first, then each attached tag label and tile.
		super.setValue(value);
		int i;
		if (texts != null)
		{
			for (i = 0; i < texts.size(); i++)
			{
				if (texts.elementAt(i) instanceof TextLabel)
				{
					TextLabel s = (TextLabel) texts.elementAt(i);
					if (s.isAttached())
					{
						s.setValue(value);
					}
				}
			}
		}

		if (imageViews != null)
		{
			for (i = 0; i < imageViews.size(); i++)
			{
				if (imageViews.elementAt(i) instanceof ImageTile)
				{
					ImageTile s = (ImageTile) imageViews.elementAt(i);
					if (s.isAttached())
					{
						s.setValue(value);
					}
				}
			}
		}
	}

	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
		rebuildKeys();
		relayout();
	}

	public void setData(Vector items, Vector widths, Vector heights, Vector offsetXs, Vector offsetYs)
	{
		this.items = items;
		this.widths = widths;
		this.heights = heights;
		this.offsetXs = offsetXs;
		this.offsetYs = offsetYs;
		rebuildKeys();
		relayout();
	}

	@Override
	public void setHighlight(boolean highlighted)
	{
		// Same propagation as setValue, for the hidden state.
		super.setHighlight(highlighted);
		int i;
		if (texts != null)
		{
			for (i = 0; i < texts.size(); i++)
			{
				if (texts.elementAt(i) instanceof TextLabel)
				{
					TextLabel s = (TextLabel) texts.elementAt(i);
					if (s.isAttached())
					{
						s.setHidden(highlighted);
					}
				}
			}
		}

		if (imageViews != null)
		{
			for (i = 0; i < imageViews.size(); i++)
			{
				if (imageViews.elementAt(i) instanceof ImageTile)
				{
					ImageTile s = (ImageTile) imageViews.elementAt(i);
					if (s.isAttached())
					{
						s.setHidden(highlighted);
					}
				}
			}
		}
	}

	protected int addImage(int xOffs, int y, int width, int height)
	{
		// width is used as the tag index; a null item adds nothing and returns 0. The tile is
		// centered on the line, so a tag 24 high on a 16-high line gives yOffs 4 and starts 4
		// above y.
		if (items.elementAt(width) != null)
		{
			Texture t = (Texture) items.elementAt(width);
			int yOffs = (getTagHeight(width) - height) / 2;
			ImageTile iv = new ImageTile(this, xOffs, y - yOffs, getTagWidth(width), getTagHeight(width), t, getTagOffsetX(width), getTagOffsetY(width), false);
			imageViews.add(iv);
			((ImageTile) imageViews.lastElement()).setValue(alpha);
			((ImageTile) imageViews.lastElement()).setHidden(highlighted);
			return iv.getWidth();
		}
		return 0;
	}

	protected int addText(int x, int offsetY, int maxWidth, String s, TextMeasurer font)
	{
		// The label copies color, gap, border, shadow offset, alpha and highlight from the widget;
		// its width is returned so the caller can advance x.
		TextLabel t = new TextLabel(this, x, offsetY, maxWidth, s, font, getColor(), getGap(), getBorderColor());
		if ((getOffsetX() != 0) || (getOffsetY() != 0))
		{
			t.setOffset(getOffsetX(), getOffsetY(), getOffsetShadow());
		}
		texts.add(t);
		((TextLabel) texts.lastElement()).setValue(alpha);
		((TextLabel) texts.lastElement()).setHidden(highlighted);
		return t.getWidth();
	}

	@Override
	protected void layoutText(String[] lines, TextMeasurer font, int gap, boolean wrapping)
	{
		// Incoming lines are discarded and rewrapped with tag widths when items exist.
		if (this.items != null && !this.items.isEmpty())
		{
			lines = wrapLines();
			layoutEntries(lines, font, gap, wrapping);
		}
		else
		{
			super.layoutText(lines, font, gap, wrapping);
		}
	}

	@Override
	protected void releaseLabel()
	{
		super.releaseLabel();
		int i;
		if (this.texts != null)
		{
			for (i = 0; i < this.texts.size(); i++)
			{
				if (this.texts.elementAt(i) instanceof TextLabel)
				{
					TextLabel s = (TextLabel) this.texts.elementAt(i);
					if (s.isAttached())
					{
						s.removeFromParent();
					}
				}
			}
			this.texts.clear();
			this.texts = null;
		}

		if (this.imageViews != null)
		{
			for (i = 0; i < this.imageViews.size(); i++)
			{
				if (this.imageViews.elementAt(i) instanceof ImageTile)
				{
					ImageTile s = (ImageTile) this.imageViews.elementAt(i);
					if (s.isAttached())
					{
						s.removeFromParent();
					}
				}
			}
			this.imageViews.clear();
			this.imageViews = null;
		}
	}

	protected void layoutEntries(String[] lines, TextMeasurer font, int originalGap, boolean wrapping)
	{
		// Old pieces are released before sizing and positioning, and fresh vectors exist before
		// drawText adds to them.
		releaseLabel();
		int baseFlags = VAlign.TOP.toFlags(getHAlign());
		int height = getLabelHeight(lines.length, font, originalGap);
		setPosition(height);
		if (isFixed())
		{
			fitToWidth(height, font);
		}

		int y = alignOffset(lines, height);
		texts = new Vector();
		imageViews = new Vector();

		for (int i = 0; i < lines.length; i++)
		{
			// Each line is measured with tags at their substitute widths, placed by computeX, then
			// drawn left-aligned from that x; y advances by originalGap per line.
			int lineWidth = measureTag(lines[i]);
			int offsetX = computeX(lineWidth);
			int viewFlags = VAlign.TOP.toFlags(HAlign.LEFT);
			drawText(lines[i], offsetX, y, viewFlags);
			y += originalGap;
		}

	}

	// Lays out one line piece by piece: a leading tag becomes an image, other text a label.
	private void drawText(String s, int offsetX, int offsetY, int flags)
	{
		int[] finds = findTag(s);
		String remaining;
		// A tag at the start becomes an image: a throwaway label supplies the line height, the
		// digits after the prefix pick the tile, and x advances by its width plus 4.
		if (finds[0] == 0)
		{
			TextLabel dummy = new TextLabel(this, 0, 0, "This is a dummy Text!", getFont(), ColorValue.WHITE);
			int height = dummy.getHeight();
			dummy.removeFromParent();

			String tag = s.substring(0, finds[1]);
			int num = parseWidth(tag);
			int imageWidth = addImage(offsetX, offsetY, num, height);
			offsetX += imageWidth + 4;
			remaining = s.substring(finds[1], s.length());
		}
		else
		{
			String text;
			// With no tag left, the whole rest is one label; otherwise only the text before the
			// next tag is.
			if (finds[0] == -1)
			{
				text = s.substring(0, s.length());
				remaining = "";
			}
			else
			{
				text = s.substring(0, finds[0]);
				remaining = s.substring(finds[0], s.length());
			}
			int imageWidth = addText(offsetX, offsetY, flags, text, getFont());
			offsetX += imageWidth;
		}

		// Recurses on the remainder with the advanced x, one call per piece.
		if (remaining.length() > 0)
		{
			drawText(remaining, offsetX, offsetY, flags);
		}
	}

	protected int alignOffset(String[] lines, int height)
	{
		// Starts at computeOffset, then adjusts for tags taller than a font line. TOP moves down
		// by half the excess on the first line, BOTTOM moves up by half the excess on the last
		// line, and CENTER applies a quarter of each. For TOP with line height 16 and a 24-high
		// tag, y grows by 4; maxTagHeight returns -1 without tags, so there is no shift.
		int y = computeOffset(height);
		int yHeight;
		if (getVAlign() == VAlign.TOP)
		{
			yHeight = maxTagHeight(lines[0]);
			if (yHeight > getFont().getLineHeight())
			{
				y += (yHeight - getFont().getLineHeight()) / 2;
			}
		}
		else if (getVAlign() == VAlign.BOTTOM)
		{
			yHeight = maxTagHeight(lines[lines.length - 1]);
			if (yHeight > getFont().getLineHeight())
			{
				y -= (yHeight - getFont().getLineHeight()) / 2;
			}
		}
		else if (getVAlign() == VAlign.CENTER)
		{
			yHeight = maxTagHeight(lines[lines.length - 1]);
			if (yHeight > getFont().getLineHeight())
			{
				y -= (yHeight - getFont().getLineHeight()) / 4;
			}

			yHeight = maxTagHeight(lines[0]);
			if (yHeight > getFont().getLineHeight())
			{
				y += (yHeight - getFont().getLineHeight()) / 4;
			}
		}

		return y;
	}

	protected boolean isDigit(char c)
	{
		// ASCII '0' to '9' only.
		return (c >= 48) && (c <= 57);
	}

	protected int measureTag(String text)
	{
		return TextWrapper.measureWithSubstitutions(this, getFont(), text, this.keys, this.keyHeights);
	}

	private void rebuildKeys()
	{
		// With items null or empty, the previous keys stay as they were.
		if (this.items != null && this.items.size() > 0)
		{
			this.keys = new String[this.items.size()];
			this.keyHeights = new int[this.items.size()];

			for (int i = 0; i < this.items.size(); i++)
			{
				if (this.items.elementAt(i) != null)
				{
					this.keys[i] = this.prefix + i;
					this.keyHeights[i] = this.getTagWidth(i) + 4;
				}
			}
		}

	}

	private int maxTagHeight(String text)
	{
		int height = -1;

		for (int i = 0; i < this.keys.length; i++)
		{
			if (this.keys[i] != null)
			{
				// parseWidth reads every digit after the prefix, so a shorter key found inside
				// prefix followed by 12 resolves to tag 12.
				int pos = text.indexOf(this.keys[i]);
				if (pos != -1)
				{
					int imageWidth = this.parseWidth(text.substring(pos));
					int height1 = this.getTagHeight(imageWidth);
					if (height1 > height)
					{
						height = height1;
					}
				}
			}
		}

		return height;
	}

	// Returns the position of the earliest tag in text (-1 if none) and that tag's length.
	private int[] findTag(String text)
	{
		int i = Integer.MAX_VALUE;
		int len = 0;
		boolean found = false;

		// Scans from the highest index down and replaces only on a strictly earlier position, so
		// ties go to the higher index: with prefix # and text #12x, keys #1 and #12 both match at
		// 0 and the result is {0, 3}.
		for (int i2 = this.keys.length - 1; i2 >= 0; i2 += -1)
		{
			if (this.keys[i2] != null)
			{
				int pos = text.indexOf(this.keys[i2]);
				if (pos != -1 && pos < i)
				{
					i = pos;
					len = this.keys[i2].length();
					found = true;
				}
			}
		}

		return new int[] { found ? i : -1, len };
	}

	protected String[] wrapLines()
	{
		if (this.items != null && !this.items.isEmpty())
		{
			this.rebuildKeys();
			// Available width is inner width minus the gap on both sides and the absolute offsetX,
			// for example 100 - 2 * 2 - 3 = 93.
			int width = this.getInnerWidth() - this.passThrough(this.getFont(), this.getGap()) * 2 - Math.abs(this.getOffsetX());
			return TextWrapper.wrapTextSubst(this, this.getText(), "", this.getFont(), width, this.keys, this.keyHeights);
		}
		else
		{
			return TextWrapper.wrapText(this, this.getText(), "", this.getFont(), this.getInnerWidth() - this.passThrough(this.getFont(), this.getGap()) * 2 - Math.abs(this.getOffsetX()), true);
		}
	}

	protected int computeX(int lineWidth)
	{
		// RIGHT gives inner width minus line width; CENTER gives padLeft plus half the leftover,
		// e.g. 4 + (100 - 60) / 2 = 24; LEFT gives gap plus padLeft.
		int pt = this.passThrough(this.getFont(), this.getGap());
		if (this.getHAlign() == HAlign.RIGHT)
		{
			return this.getInnerWidth() - lineWidth;
		}
		else if (this.getHAlign() == HAlign.CENTER)
		{
			return this.getPadLeft() + (this.getInnerWidth() - lineWidth) / 2;
		}
		else
		{
			return pt + this.getPadLeft();
		}
	}

	protected int parseWidth(String tag)
	{
		// Expects tag to begin with prefix; collects the run of digits after it and parses only
		// those digits.
		String buffer = this.prefix;
		int i = this.prefix.length();

		while (i < tag.length() && this.isDigit(tag.charAt(i)))
		{
			buffer = buffer + tag.substring(i, i + 1);
			++i;
		}

		buffer = MiscUtil.replaceFirstOf(buffer, this.prefix, "");
		return IntParser.parse(buffer);
	}

	protected int getTagWidth(int tag)
	{
		// Texture width unless widths holds an override; 0 for an index past items or a null item.
		if (tag < this.items.size() && this.items.elementAt(tag) != null)
		{
			int w = ((Texture) this.items.elementAt(tag)).getWidth();
			if (this.widths.elementAt(tag) != null)
			{
				w = (Integer) this.widths.elementAt(tag);
			}

			return w;
		}
		else
		{
			return 0;
		}
	}

	protected int getTagHeight(int tag)
	{
		// Texture height unless heights holds an override; 0 for an index past items or a null
		// item.
		if (tag < this.items.size() && this.items.elementAt(tag) != null)
		{
			int w = ((Texture) this.items.elementAt(tag)).getHeight();
			if (this.heights.elementAt(tag) != null)
			{
				w = (Integer) this.heights.elementAt(tag);
			}

			return w;
		}
		else
		{
			return 0;
		}
	}

	protected int getTagOffsetX(int tag)
	{
		// Override from offsetXs or 0; getTagOffsetY reads offsetYs the same way.
		return tag < this.items.size() && this.items.elementAt(tag) != null ? (this.offsetXs.elementAt(tag) != null ? (Integer) this.offsetXs.elementAt(tag) : 0) : 0;
	}

	protected int getTagOffsetY(int tag)
	{
		return tag < this.items.size() && this.items.elementAt(tag) != null ? (this.offsetYs.elementAt(tag) != null ? (Integer) this.offsetYs.elementAt(tag) : 0) : 0;
	}
}
