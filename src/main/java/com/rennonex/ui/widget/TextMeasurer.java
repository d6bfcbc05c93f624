/*
 * Measures text width, line height and baseline for one TextStyle using Android paint objects.
 * Widths at scale 1 are cached in a map shared by all instances and keyed by text and measurer;
 * any other scale is measured again on each call.
 */
package com.rennonex.ui.widget;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.rennonex.core.TextStyle;

import java.util.HashMap;

public class TextMeasurer
{
	TextStyle style;
	TextPaint textPaint;
	Paint paint;
	Rect bounds = new Rect();
	/**
	 * The map is private and created lazily on first measurement, and nothing in this class
	 * removes entries. TextMeasurer does not override equals, so two instances never share
	 * entries, even for the same style.
	 */
	private static HashMap<TextMeasureKey, Integer> measureCache = null;

	public TextMeasurer (TextStyle style_)
	{
		super();
		style = style_;

		textPaint = new TextPaint();
		paint = new Paint();

		textPaint.setTypeface(style.getTypeface());
		textPaint.setTextSize(style.getSize());
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
	}

	public int getLineHeight()
	{
		// ascent is negative, so negating it and adding descent gives the full height; for
		// example, ascent -11.2 and descent 2.9 give ceil(14.1)+1 = 16.
		return ((int)Math.ceil((-textPaint.ascent()+textPaint.descent()))+1);
	}

	/** Die gezeigte Breite des Textes */
	public int measureWidth(String text)
	{
		return measureWidthScaled(text, 1);
	}

	/** Die gezeigte Breite des Textes, gemessen mit um scale vergrößerter oder verkleinerter Schrift und zurückgerechnet */
	public int measureWidthScaled(String text, float scale)
	{
		int result = 0;
		float fontSize = style.getSize();

		// A zero font size, null text or empty text returns 0 without touching the cache.
		if( fontSize != 0.0f && text != null && !"".equals(text) )
		{
			// Von Cache lesen
			TextMeasureKey key = new TextMeasureKey(text, this);
			if( measureCache == null)
			{
				measureCache = new HashMap<TextMeasureKey, Integer>();
			}

			// Only scale 1 reads or writes the cache, because the key holds no scale.
			if( scale == 1 && measureCache.containsKey(key) )
			{
				result = measureCache.get(key);
			}
			else
			{
				// Nicht im Cache, berechnen:
				bounds.setEmpty();
				textPaint.getTextBounds(text, 0, text.length(), bounds);

				paint.setTypeface(style.getTypeface());
				// paint is configured on every call, so the scaled size never changes textPaint.
				// Dividing by scale maps the width back: 41 px at scale 2 gives 20.5, which
				// truncates to 20.
				paint.setTextSize(fontSize*scale);
				float width = paint.measureText(text)/scale;

				if( scale == 1 )
				{
					measureCache.put(key, (int)width);
				}
				result = (int)width;
			}
		}

		return result;
	}

	/** Abstand vom oberen Rand (=0) bis zur Grundlinie */
	public int getBaseline()
	{
		// Uses the same negated ascent as getLineHeight, but truncates it instead of rounding up.
		return (int)(-textPaint.ascent());
	}

	/** Versatz zur Grundlinie, immer 0 */
	public int getLeadingOffset()
	{
		return (int)0;
	}

	public TextStyle getStyle()
	{
		return style;
	}

	@Override
	public String toString()
	{
		return style.toString();
	}

	/** Key für Cache */
	public static class TextMeasureKey
	{
		public String text;
		public TextMeasurer measurer;
		/** The zoom the text is rasterized at; 0 where the key serves the measure cache. */
		public float zoom;

		public TextMeasureKey()
		{

		}

		public TextMeasureKey(String text, TextMeasurer measurer)
		{
			super();

			this.set(text, measurer);
		}

		public void set(String text, TextMeasurer measurer)
		{
			this.text 		= text;
			this.measurer 	= measurer;
		}

		@Override
		public boolean equals (Object obj)
		{
			boolean equal = false;

			if (obj instanceof TextMeasureKey)
			{
				TextMeasureKey other = (TextMeasureKey)obj;
				// Needs non-null text and measurer on this key and an equal zoom; keys built by
				// measureWidthScaled leave zoom at 0.
				equal = (this.text != null && this.text.equals(other.text) && this.measurer != null && this.measurer.equals(other.measurer) && this.zoom == other.zoom);
			}

			return equal;
		}

		@Override
		public int hashCode ()
		{
			// zoom is left out, and equal keys still hash alike; text and measurer must not be
			// null here.
			int hash = 17;
			hash = hash * 37 + text.hashCode();
			hash = hash * 37 + measurer.hashCode();
			return hash;
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			if( text != null )
			{
				sb.append(text);
			}
			sb.append("::");
			if( measurer != null )
			{
				sb.append(measurer.toString());
			}

			return sb.toString();
		}
	}
}
