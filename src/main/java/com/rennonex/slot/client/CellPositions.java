package com.rennonex.slot.client;

import com.rennonex.core.log.Check;

/**
 * Collection of cells, stored as two arrays of equal length holding the
 * column and the row of each cell.
 */
public class CellPositions {
	/**
	 * Builds the visible symbol grid: for each reel, <code>width</code>
	 * symbols starting at the reel's offset, wrapping around the reel.
	 */
	public static final char[][] buildSymbolGrid(int[] res,
			ReelSet stops, int width) {
		final ReelSet theSet = stops;
		// One row per reel, width symbols each; res needs an offset for every reel.
		final char[][] theResult = new char[theSet
				.reelCount()][width];
		for (int i = 0; i < theResult.length; i++)
			for (int j = 0; j < width; j++)
				theResult[i][j] = theSet.symbolAt(
						i,
						(res[i] + j)
								% theSet.reelLength(i));
		return theResult;
	}

	private int columns[];
	private int rows[];

	public CellPositions() {
		this(new int[0], new int[0]);
	}

	/**
	 * @param pos1
	 *            column of each cell.
	 * @param pos2
	 *            row of each cell; must have the length of pos1.
	 */
	public CellPositions(int[] pos1, int[] pos2) {
		// The arrays are stored as passed; a length mismatch is only reported.
		Check.check(pos1.length == pos2.length,
				"length of column and row not equal");
		this.columns = pos1;
		this.rows = pos2;
	}

	/**
	 *
	 * @return number of cells
	 */
	public final int size() {
		return rows.length;
	}

	public final int getColumn(int i) {
		return columns[i];
	}

	public final boolean contains(int c1, int r1) {
		for (int i = 0; i < columns.length; i++)
			if (columns[i] == c1 && rows[i] == r1)
				return true;
		return false;
	}

	public final int getRow(int i) {
		return rows[i];
	}

	public final boolean containsColumn(int c) {
		for (int i = 0; i < columns.length; i++)
			if (columns[i] == c)
				return true;
		return false;
	}

	/**
	 *
	 * @return a string such as [(0:0)(1:1)(2:2)].
	 */
	@Override
	public String toString() {
		String str = "[";
		for (int i = 0; i < columns.length; i++)
			str = str + "(" + columns[i] + ":" + rows[i] + ")";

		str = str + "]";
		return str;
	}
}
