/*
 * Picks a font from an ordered array so the label text fits inside the inner area, and repeats the
 * search in relayout whenever a setting that affects layout changes. With word wrap on, each font
 * from startIndex onward is tested by building a trial label in fitsFont; with wrap off, each
 * explicit line is measured in fitsLines. When a font fails and compact mode is allowed, the same
 * font is tried again with spacing equal to its line height, via the useLastFont flag. The chosen
 * index, that flag and the fits flag stay as state that getFont, getSpacing and needsWrap read
 * afterwards.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

/**
 * This class implements the SpacedLabel in such a way that it automatically
 * fits the text to the label boundaries. The label inherits all the features of
 * SpacedLabel and for fitting an algorithm searches working font from provided
 * set. If none of fonts fit to the space a compact label is being used in brute
 * attempt to fit it into resizeable label frame.
 */
public class AutoFitLabel extends SpacedLabel
{
	public AutoFitLabel(Container parent, int x, int y, int width, int height, TextMeasurer[] fonts, ColorValue textColor)
	{
		this(parent, x, y, width, height, fonts, textColor, HAlign.LEFT, VAlign.TOP);
	}
	
	public AutoFitLabel(Container parent, int x, int y, int width, int height, TextMeasurer[] fonts, ColorValue textColor, HAlign hAlign, VAlign vAlign)
	{
		// The superclass gets the last font, so fonts must hold at least one entry or indexing
		// fails.
		super(parent, x, y, width, height, fonts[fonts.length - 1], textColor, hAlign, vAlign);
		
		this.fonts = fonts;
		setSpacing(fonts[0].getLineHeight()); // default spacing
		currentIndex = 0;
		startIndex = 0;
		allowCompact = true;
		wordWrap = true;
	}

	private boolean fitsLines(String[] lines, TextMeasurer font, int spacing)
	{
		// The total height is checked first; then each line's width plus the label width of the
		// font must stay within the inner width.
		if (getLabelHeight(lines.length, font, spacing) <= getInnerHeight())
		{
			for (int i = 0; i < lines.length; ++i)
			{
				if (getTextWidth(font, lines[i]) + getLabelWidth(font) > getInnerWidth())
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	private boolean isNarrow()
	{
		// For example, with a line height of 10 and an inner width of 100, 120 > 100, so the label
		// counts as narrow.
		return (fonts[0].getLineHeight()*12)>getInnerWidth();
	}
	
	private boolean fitsFont(TextMeasurer font, int spacing, boolean wordWrap)
	{
		TextLabel label = createLabel(font, spacing, wordWrap);
		// The trial label must still be alive and must fit both inner dimensions.
		return Widget.isAlive(label) &&
			label.getWidth() <= getInnerWidth() &&
			label.getHeight() <= getInnerHeight();
	}	
	
	private boolean isLastFont(int index)
	{
		return index == this.fonts.length - 1;
	}

	public void setAllowCompact(boolean allow)
	{
		if (allowCompact != allow)
		{
			allowCompact = allow;
			relayout();
		}
	}

	private TextMeasurer[] fonts;
	private boolean allowCompact;
	private boolean wordWrap;
	private int startIndex;
	private int currentIndex;
	private boolean fits;
	private int[] fontSizes;
	private boolean useLastFont;
		
	public final void setFontSizes(int[] fontSizes) { if (this.fontSizes!=fontSizes) { this.fontSizes=fontSizes; relayout(); }}
	@Override
	public TextMeasurer getFont () { return this.fonts[currentIndex]; }
	public void setWordWrap(boolean wrap) { if (wordWrap != wrap) { wordWrap = wrap; relayout(); }}
	public TextMeasurer[] getFonts() { return fonts; }		
	
	public final void setStartIndex(int start)
	{
		Check.check(start < fonts.length, "Trying to force a font search start index which is higher than the number of added fonts.");
		startIndex = Math.min(start, fonts.length);
		relayout();
	}

    @Override
    public int getSpacing()
    {
    	if (useLastFont)
    	{
    		return getFont().getLineHeight();
    	}
    	
    	int i = currentIndex;
    	// A positive per-index size overrides the inherited spacing; with fontSizes {0, 14}, index
    	// 0 uses super.getSpacing() and index 1 uses 14.
    	return (fontSizes == null || fontSizes.length == 0 || i < 0 || i >= fontSizes.length || fontSizes[i] <= 0) ? super.getSpacing() : fontSizes[i];
    }    	

	@Override
	protected void relayout()
	{
		// The height is read before the label is released so that a size change can be detected
		// after layout.
		int h = getHeight();
		releaseLabel();
		
		// Null text leaves the label released and keeps the previous index and flags.
		if (getText() == null) return;
		
		this.currentIndex = 0;
		this.useLastFont = false;
		this.fits = true;
		
		if (wordWrap)
		{
			boolean aFontFits = false;
			
			for (int i = startIndex; i < this.fonts.length; ++i)
			{
				this.currentIndex = i;

				// check whether a single word is wider than the label
				boolean needsWrap = false;				
				// The per-word check runs only for narrow labels: a font whose single word plus
				// label width already overflows is skipped without a trial layout.
				if (isNarrow())
				{
			    	String[] words = MiscUtil.splitOn(getText(), " \n", false);
					for (int j = 0; j < words.length; ++j)
					{
						if (getTextWidth(getFont(), words[j]) + getLabelWidth(getFont()) > getInnerWidth())
						{
							needsWrap = true;
							break;
						}
					}
				}
				
				if (needsWrap)
				{
					// If even the last font has an overflowing word, fits goes false and the loop
					// ends on that font.
					if (isLastFont(i))
					{
						this.fits = false;
					}
					continue;
				}
				
				aFontFits = fitsFont(getFont(), getSpacing(), wordWrap);
				if (aFontFits)
				{
					break;
				}
				
				// Compact retry: the same font is tried again, with getSpacing now returning its
				// line height.
				if (allowCompact)
				{
					this.useLastFont = true;
					
					aFontFits = fitsFont(getFont(), getSpacing(), wordWrap);
					if (aFontFits)
					{
						break;
					}
				}
				
				// When the last font fails, useLastFont keeps its value, so the layout below still
				// uses compact spacing if it was allowed; earlier fonts reset it before the next
				// try.
				if (isLastFont(i))
				{
					this.fits = false;
				}
				else
				{
					this.useLastFont = false;
				}
			}
			
			// Layout uses the font the loop stopped on: either the first that fit or the last one
			// tried.
			layoutText(null, getFont(), getSpacing(), wordWrap, aFontFits);
		}
		else
		{
			String[] lines = MiscUtil.split(getText(), "\n");
			
			for (int i = startIndex; i < this.fonts.length; ++i)
			{
				this.currentIndex = i;
				
				if (fitsLines(lines, getFont(), getSpacing()))
				{
					break;
				}						
				else if (allowCompact)
				{
					this.useLastFont = true;
					
					if (fitsLines(lines, getFont(), getSpacing()))
					{
						break;
					}
				}
				
				if (isLastFont(i))
				{
					this.fits = false;
				}
				else
				{
					this.useLastFont = false;
				}
			}
			
			boolean multiLined = getText().indexOf("\n") >= 0;
			
			// pass the multiline flag explicitly
			layoutText(null, getFont(), getSpacing(), multiLined);
		}
		
		// A changed height makes a FlowLayout parent re-place this label among its siblings.
		if (h != getHeight())
		{
			Container parent = getParent();
			
			if (parent instanceof FlowLayout)
			{
				((FlowLayout)parent).refresh(this);
			}
		}
		
		// The overlay is set again because the label was rebuilt.
		if (hasOverlay())
		{
			this.setOverlay(true);
		}
	}

	@Override
	public boolean needsWrap() { return this.fits; }
		
	@Override
	public String toString()
	{
		String msg = "used: " + this.currentIndex + " ";
		if (this.isNarrow()) msg += "[avoidWordWrap is TRUE] ";
		return msg + super.toString();
	}	
	
	public int getCurrentIndex() { return this.currentIndex; }
}
