/*
 * Describes an image file with its tiling into columns and rows, an optional tile offset and a
 * flipped flag. parseSpec fills all of these from one text such as "name[4/2][3]!". draw passes
 * them to the ResourceProvider, while load fetches the image back by file name only.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;

public final class ImageDescriptor extends AbstractDescriptor
{
	/**
	 * The defaults describe one untiled image with no offset.
	 */
	private int		rows		= 1;
	private int		columns		= 1;
	private int		tileOffsetX	= -1;
	private int		tileOffsetY	= -1;
	private String	fileName;
	private boolean	flipped		= false;

protected ImageDescriptor()
{}

//-----------------------------------------------------------------------------

public static ImageDescriptor create()
{
	return new ImageDescriptor();
}

//-----------------------------------------------------------------------------

public ImageDescriptor parseSpec(String specification)
{
	// These values are used when the text has no '[': one column and one row, each with offset -1.
	int[] columnSpec = { 1, -1 };
	int[] rowSpec = { 1, -1 };

	// Everything from the first '[' on is the tiling part, and the rest is the file name. For
	// "img[4/2][3]" the name is "img", with 4 columns at offset 2 and 3 rows at offset -1.
	int tileDefStart = specification.indexOf('[');

	if (tileDefStart >= 0)
	{
		String tileSpec = specification.substring(tileDefStart);
		specification = specification.substring(0, tileDefStart);

		columnSpec = parseTileSpec(tileSpec, 0);
		rowSpec = parseTileSpec(tileSpec, 1);
	}

	// a trailing '!' sets the flag and is removed from the name
	boolean opaque = false;

	// Requiring a length above 1 keeps a lone "!" as the file name.
	if (specification.length() > 1 && specification.endsWith("!"))
	{
		specification = specification.substring(0, specification.length() - 1);
		opaque = true;
	}

	setFileName(specification);
	setTiling(columnSpec[0], rowSpec[0]);
	setTileOffset(columnSpec[1], rowSpec[1]);

	// The trailing '!' ends up in the flipped flag.
	setFlipped(opaque);

	return this;
}

//-----------------------------------------------------------------------------

private static int[] parseTileSpec(String tileSpec, int grids)
{
	// Returns bracket pair number grids, counting from 0. Each step with grids above 0 drops the
	// text up to the first ']' and recurses. A missing '[' or ']' yields {1, -1}.
	int start = tileSpec.indexOf('[');

	int[] result = { 1, -1 };

	if (start < 0)
		return result;

	int end = tileSpec.indexOf(']', start + 1);

	if (end < 0)
		return result;

	if (grids > 0)
		return parseTileSpec(tileSpec.substring(end + 1), --grids);

	String spec = tileSpec.substring(start + 1, end).trim();

	int offset = spec.indexOf('/');

	// "[n]" gives n with no offset, and "[n/m]" gives n with offset m. Only the text inside the
	// brackets is trimmed as a whole.
	if (offset < 0)
	{
		result[0] = IntParser.parseInt(spec);
		result[1] = -1;
	}
	else
	{
		result = new int[2];

		result[0] = IntParser.parseInt(spec.substring(0, offset));
		result[1] = IntParser.parseInt(spec.substring(offset + 1));
	}

	return result;
}

//-----------------------------------------------------------------------------

public ImageDescriptor setTiling(int columns, int rows)
{
	// Both counts must be positive, so a bracket such as "[0]" from parseSpec fails here.
	Check.check(columns > 0, "columns in imagetiling must be >0");
	Check.check(rows > 0, "rows in imagetiling must be >0");

	this.columns = columns;
	this.rows = rows;

	return this;
}

//-----------------------------------------------------------------------------

public ImageDescriptor setTileOffset(int columnOffset, int rowOffset)
{
	tileOffsetX = columnOffset;
	tileOffsetY = rowOffset;

	return this;
}

//-----------------------------------------------------------------------------

public ImageDescriptor setFileName(String name)
{
	fileName = name;
	return this;
}

//-----------------------------------------------------------------------------

public ImageDescriptor setFlipped(boolean flipped)
{
	this.flipped = flipped;
	return this;
}

//-----------------------------------------------------------------------------

public void draw(ResourceProvider provider)
{
	// Offsets of -1 are passed through unchanged.
	provider.getImage(fileName, columns, rows, flipped, tileOffsetX, tileOffsetY);
}

//-----------------------------------------------------------------------------

public Texture load(ResourceProvider provider)
{
	return provider.getLoadedImage(fileName);
}

//-----------------------------------------------------------------------------

@Override
public String toString()
{
	// Debug text such as PImage:img[4(2)x3(-1)]; the flipped flag is not shown.
	return "PImage:" + fileName + "[" + columns + "(" + tileOffsetX + ")x" + rows + "(" + tileOffsetY + ")]";
}
}
