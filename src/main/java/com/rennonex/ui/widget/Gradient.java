/*
 * Value object for a color gradient: paired colors and stop fractions plus an angle, checked at
 * construction for matching lengths and 2 to 15 stops. equals compares colors with their own
 * equals and compares fractions and angle with ==, and hashCode folds the same fields so equal
 * gradients hash alike.
 */
package com.rennonex.ui.widget;

import java.util.Arrays;

import com.rennonex.core.log.Check;

public class Gradient
{

    private ColorValue[] colors;

    private double[] fractions;
    private double angle;

    public Gradient(final ColorValue[] colors, final double[] fractions, final double angle)
    {
        super();

        Check.check(colors != null, "colors must not be null");
        Check.check(fractions != null, "fractions must not be null");
        // Three colors with two fractions fail here.
        Check.check(colors.length == fractions.length, "there must be a fraction to each color and vice versa");
        Check.check(colors.length >= 2 && colors.length <= 15, "the gradient requires at least 2 and 15 colors at max");

        // Arrays are kept as given, not copied, so a caller's later edits show up in equals and
        // hashCode.
        this.colors = colors;
        this.fractions = fractions;
        this.angle = angle;
    }

    @Override
    public boolean equals(final Object object)
    {
        boolean result = false;

        if (object != null && object instanceof Gradient)
        {
            final Gradient gradient = ((Gradient) object);
            if (colors.length == gradient.colors.length)
            {
                for (int i = 0; i < colors.length; i++)
                {
                    if (!colors[i].equals(gradient.colors[i]))
                    {
                        return result;
                    }
                }

                if (fractions.length == gradient.fractions.length)
                {
                    for (int i = 0; i < fractions.length; i++)
                    {
                        if (fractions[i] != gradient.fractions[i])
                        {
                            return result;
                        }
                    }

                    if (angle == gradient.angle)
                    {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Consistent with equals(): a zero fraction or angle hashes the same whatever its sign.
     */
    @Override
    public int hashCode()
    {
        int result = Arrays.hashCode(colors);
        for (int i = 0; i < fractions.length; i++)
        {
            result = 31 * result + hashOf(fractions[i]);
        }
        result = 31 * result + hashOf(angle);
        return result;
    }

    private static int hashOf(final double value)
    {
        // Adding 0.0 turns -0.0 into 0.0, so both zeros give the same bits.
        final long bits = Double.doubleToLongBits(value + 0.0);
        // Folds 64 bits to 32 by xoring the high half into the low half, as Double.hashCode does.
        return (int) (bits ^ (bits >>> 32));
    }
}
