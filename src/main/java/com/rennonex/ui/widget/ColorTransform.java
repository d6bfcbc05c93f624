/*
 * Maps a color's red, green and blue channels through an immutable 3×4 integer matrix whose
 * coefficients are percentages and whose fourth column is an offset. Each output channel is the
 * weighted sum of the three input channels divided by 100, plus the offset, then clamped to
 * 0..255. transform and transformRgb apply the matrix to a ColorValue, and compose chains two
 * matrices into one. isSameAs and equalsTransform compare all twelve entries.
 */
package com.rennonex.ui.widget;

public class ColorTransform
{
	/**
	 * Factor 120 with offset 30 on every channel: a channel value of 100 becomes 120*100/100+30 =
	 * 150, while 200 becomes 270 and is clamped to 255.
	 */
	public static final ColorTransform CONTRAST_BRIGHT = new ColorTransform (120, 30);
	/**
	 * Each output channel is 33 percent of the sum of all three inputs, so white (255,255,255)
	 * gives 765*33/100 = 252 on every channel.
	 */
	public static final ColorTransform GRAYSCALE = new ColorTransform (33, 33, 33, 0, 33, 33, 33, 0, 33, 33, 33, 0);
	public static final ColorTransform SEPIA = new ColorTransform (41,40,27,25, 34,33,22,25, 30,29,20,20);

	/**
	 * Each name gives the output channel and the input channel it weighs, in percent; the Offset
	 * fields are added after the division by 100.
	 */
	final int redFromRed;
	final int redFromGreen;
	final int redFromBlue;
	final int redOffset;
	final int greenFromRed;
	final int greenFromGreen;
	final int greenFromBlue;
	final int greenOffset;
	final int blueFromRed;
	final int blueFromGreen;
	final int blueFromBlue;
	final int blueOffset;

	/**
	 * Scales each channel by factor percent with no offset and no mixing between channels, so a
	 * factor of 50 halves every channel.
	 */
	public ColorTransform (int factor)
	{
		this (factor, 0, factor, 0, factor, 0);
	}

	public ColorTransform (int factor, int offset)
	{
		this (factor, offset, factor, offset, factor, offset);
	}

	/**
	 * Every cross-channel coefficient is set to zero, so each output channel depends only on its
	 * own input.
	 */
	public ColorTransform (int redFromRed, int redOffset, int greenFromGreen, int greenOffset, int blueFromBlue, int blueOffset)
	{
		this.redFromRed=redFromRed;
		redFromGreen=0;
		redFromBlue=0;
		this.redOffset=redOffset;
		greenFromRed=0;
		this.greenFromGreen=greenFromGreen;
		greenFromBlue=0;
		this.greenOffset=greenOffset;
		blueFromRed=0;
		blueFromGreen=0;
		this.blueFromBlue=blueFromBlue;
		this.blueOffset=blueOffset;
	}

    public ColorTransform(int redFromRed, int redFromGreen, int redFromBlue, int redOffset, int greenFromRed, int greenFromGreen, int greenFromBlue, int greenOffset, int blueFromRed, int blueFromGreen, int blueFromBlue, int blueOffset)
    {
        super();
        this.redFromRed = redFromRed;
        this.redFromGreen = redFromGreen;
        this.redFromBlue = redFromBlue;
        this.redOffset = redOffset;
        this.greenFromRed = greenFromRed;
        this.greenFromGreen = greenFromGreen;
        this.greenFromBlue = greenFromBlue;
        this.greenOffset = greenOffset;
        this.blueFromRed = blueFromRed;
        this.blueFromGreen = blueFromGreen;
        this.blueFromBlue = blueFromBlue;
        this.blueOffset = blueOffset;
    }

    public int getRedFromRed()
	{
		return redFromRed;
	}

	/**
	 * The int from transformRgb has no alpha bits, so the returned ColorValue has alpha 0.
	 */
	public ColorValue transform (ColorValue color)
	{
		return new ColorValue (transformRgb (color));
	}

	/**
	 * Returns true for the same instance and false for null; otherwise it returns true only when
	 * all twelve entries match.
	 */
	boolean isSameAs (ColorTransform transform)
	{
		boolean result = true;
		if (transform != this)
		{
		if (transform == null)
		{
			result = false;
		} else
		{
			if ((transform.redFromRed != redFromRed) || (transform.redFromGreen != redFromGreen) || (transform.redFromBlue != redFromBlue) || (transform.redOffset != redOffset))
			{
				result = false;
			}
			if ((transform.greenFromRed != greenFromRed) || (transform.greenFromGreen != greenFromGreen) || (transform.greenFromBlue != greenFromBlue) || (transform.greenOffset != greenOffset))
			{
				result = false;
			}
			if ((transform.blueFromRed != blueFromRed) || (transform.blueFromGreen != blueFromGreen) || (transform.blueFromBlue != blueFromBlue) || (transform.blueOffset != blueOffset))
			{
				result = false;
			}
		}
		}
		return result;
	}

	public int getRedFromGreen()
	{
		return redFromGreen;
	}

	/**
	 * Integer division truncates before the offset is added, so a coefficient of 33 on an input of
	 * 1 contributes 0.
	 */
	public int transformRgb (ColorValue curInColor)
	{
        int r = curInColor.getRed();
        int g = curInColor.getGreen();
        int b = curInColor.getBlue();

        int outColorRed=(redFromRed*r+redFromGreen*g+redFromBlue*b)/100+redOffset;
        int outColorGreen=(greenFromRed*r+greenFromGreen*g+greenFromBlue*b)/100+greenOffset;
        int outColorBlue=(blueFromRed*r+blueFromGreen*g+blueFromBlue*b)/100+blueOffset;

        if (outColorRed<0)
        {
        	outColorRed = 0;
        } else if (outColorRed>255)
        {
        	outColorRed = 255;
        }
        // Red moves into bits 16..23 here, green is shifted into bits 8..15 in the final sum, and
        // blue stays in the low byte.
        outColorRed=outColorRed << 16;

        if (outColorGreen<0)
        {
        	outColorGreen = 0;
        } else if (outColorGreen>255)
        {
        	outColorGreen = 255;
        }

        if (outColorBlue<0)
        {
        	outColorBlue = 0;
        } else if (outColorBlue>255)
        {
        	outColorBlue = 255;
        }

        return outColorRed+(outColorGreen << 8) + outColorBlue;
	}

	/**
	 * Returns one matrix that applies this transform first and then the argument, which must not
	 * be null. Each entry is a row of the argument times a column of this transform, divided by
	 * 100. This transform's offsets pass through the argument's row before the argument's own
	 * offset is added. Example: GRAYSCALE.compose(CONTRAST_BRIGHT) gives red-from-red 120*33/100 =
	 * 39 and red offset 30. Entries are truncated and nothing is clamped between the two steps, so
	 * results can differ from calling transformRgb twice.
	 */
	public ColorTransform compose(ColorTransform transform)
	{

        // m1 values come from this transform and m2 values from the argument; x, y, z and d hold
        // the red row, a, b, c the green row, and e, f, g the blue row.
        int m1_x=this.redFromRed;
        int m2_x=transform.redFromRed;
        int m1_y=this.redFromGreen;
        int m2_y=transform.redFromGreen;
        int m1_z=this.redFromBlue;
        int m2_z=transform.redFromBlue;
        int d1_x=this.redOffset;
        int d2_x=transform.redOffset;

        int m1_a=this.greenFromRed;
        int m2_a=transform.greenFromRed;
        int m1_b=this.greenFromGreen;
        int m2_b=transform.greenFromGreen;
        int m1_c=this.greenFromBlue;
        int m2_c=transform.greenFromBlue;
        int d1_a=this.greenOffset;
        int d2_a=transform.greenOffset;

        int m1_e=this.blueFromRed;
        int m2_e=transform.blueFromRed;
        int m1_f=this.blueFromGreen;
        int m2_f=transform.blueFromGreen;
        int m1_g=this.blueFromBlue;
        int m2_g=transform.blueFromBlue;
        int d1_e=this.blueOffset;
        int d2_e=transform.blueOffset;

        // resultaterrechnung
        return new ColorTransform(
      (m2_x*m1_x+m2_y*m1_a+m2_z*m1_e)/100,
      (m2_x*m1_y+m2_y*m1_b+m2_z*m1_f)/100,
      (m2_x*m1_z+m2_y*m1_c+m2_z*m1_g)/100,
      (m2_x*d1_x+m2_y*d1_a+m2_z*d1_e)/100+d2_x,
      (m2_a*m1_x+m2_b*m1_a+m2_c*m1_e)/100,
       (m2_a*m1_y+m2_b*m1_b+m2_c*m1_f)/100,
       (m2_b*m1_c+m2_a*m1_z+m2_c*m1_g)/100,
       (m2_a*d1_x+m2_b*d1_a+m2_c*d1_e)/100+d2_a
        ,(m2_e*m1_x+m2_f*m1_a+m2_g*m1_e)/100,
       (m2_e*m1_y+m2_f*m1_b+m2_g*m1_f)/100,
       (m2_e*m1_z+m2_f*m1_c+m2_g*m1_g)/100,
       (m2_e*d1_x+m2_f*d1_a+m2_g*d1_e)/100+d2_e);
	}

	public int getGreenFromRed()
	{
		return greenFromRed;
	}

	/**
	 * Uses the same checks as isSameAs: the same instance gives true, null gives false, and
	 * otherwise all twelve entries must match.
	 */
	public boolean equalsTransform (ColorTransform transform)
	{
		boolean result = true;
		if (transform != this)
		{
		if (transform == null)
		{
			result = false;
		} else
		{
			if ((this.redFromRed != transform.redFromRed) || (this.redFromGreen != transform.redFromGreen) || (this.redFromBlue != transform.redFromBlue) || (this.redOffset != transform.redOffset))
			{
				result = false;
			}
			if ((this.greenFromRed != transform.greenFromRed) || (this.greenFromGreen != transform.greenFromGreen) || (this.greenFromBlue != transform.greenFromBlue) || (this.greenOffset != transform.greenOffset))
			{
				result = false;
			}
			if ((this.blueFromRed != transform.blueFromRed) || (this.blueFromGreen != transform.blueFromGreen) || (this.blueFromBlue != transform.blueFromBlue) || (this.blueOffset != transform.blueOffset))
			{
				result = false;
			}
		}
		}
		return result;
	}

	public int getRedFromBlue()
	{
		return redFromBlue;
	}

	public int getRedOffset()
	{
		return redOffset;
	}

	public int getGreenFromGreen()
	{
		return greenFromGreen;
	}

	public int getGreenFromBlue()
	{
		return greenFromBlue;
	}

	public int getGreenOffset()
	{
		return greenOffset;
	}

	public int getBlueFromRed()
	{
		return blueFromRed;
	}

	public int getBlueFromGreen()
	{
		return blueFromGreen;
	}

	public int getBlueFromBlue()
	{
		return blueFromBlue;
	}

	public int getBlueOffset()
	{
		return blueOffset;
	}

	@Override
	public String toString()
	{
		// Prints the rows in the order red, green, blue, each as from-red, from-green, from-blue,
		// offset.
		return "ColorTransformation: R["+redFromRed+","+redFromGreen+","+redFromBlue+","+redOffset+"] G["+greenFromRed+","+greenFromGreen+","+greenFromBlue+","+greenOffset +"] B["+blueFromRed+","+blueFromGreen+","+blueFromBlue+","+blueOffset+"]";
	}
}
