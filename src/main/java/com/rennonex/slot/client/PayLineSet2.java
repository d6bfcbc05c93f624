/*
 * Holds an array of CellPositions taken from a Vector and derives, on demand, the grid size the
 * cells span. Width and height start at -1, meaning not computed yet. getWidth and getHeight scan
 * every cell on their first call and keep the result. setHeight presets the height, so the row
 * scan is then skipped.
 */
package com.rennonex.slot.client;

import com.rennonex.core.log.Check;

import java.util.Vector;

/**
 * A collection of cell position sets.
 */
public class PayLineSet2 {
	/**
	 * Each element must be a CellPositions. A null vector or any other element is reported through
	 * Check.fail.
	 */
	public static PayLineSet2 of(Vector v) {
		return new PayLineSet2(v, true);
	}

	/**
	 * @param v0
	 *            the position sets to use.
	 * @param deepCopy
	 *            not used
	 */
	private PayLineSet2(Vector v0, boolean deepCopy) {
		if (v0 == null) {
			Check.fail("Vector is null");
			this.positionSets = new CellPositions[0];
		} else {
			this.positionSets = new CellPositions[v0.size()];

			for (int i = 0; i < this.positionSets.length; ++i) {
				Object cp = v0.get(i);
				if (cp instanceof CellPositions)
					this.positionSets[i] = (CellPositions) cp;
				else
					Check.fail("Illegal element in Vector " + cp);
			}
		}
		width = height = -1;
	}

	private int width;
	private int height;
	private final CellPositions[] positionSets;

	private final void computeMaxColumn() {
		width = 0;
		for (int i = 0; i < positionSets.length; ++i) {
			CellPositions pos = positionSets[i];
			for (int k = 0; k < pos.size(); ++k) {
				if (pos.getColumn(k) > width)
					width = pos.getColumn(k);
			}
		}
		// Turns the highest column index into a count, so columns 0 to 3 give width 4. With no
		// cells, width ends as 1.
		++width;
	}

	private final void computeMaxRow() {
		height = 0;
		for (int i = 0; i < positionSets.length; ++i) {
			CellPositions pos = positionSets[i];
			for (int k = 0; k < pos.size(); ++k) {
				if (pos.getRow(k) > height)
					height = pos.getRow(k);
			}
		}
		++height;
	}

	public final void setHeight(int height2) {
		this.height = height2;
	}

	public final CellPositions[] toArray() {
		CellPositions[] cps = new CellPositions[positionSets.length];
		// A new array is returned, so callers cannot replace the stored entries, but the
		// CellPositions objects are shared.
		System.arraycopy(positionSets, 0, cps, 0, positionSets.length);
		return cps;
	}

	/**
	 * @return the highest column index used by any position, plus one.
	 */
	public final int getWidth() {
		if (width == -1)
			computeMaxColumn();
		return width;
	}

	/**
	 * @return the highest row index used by any position, plus one, unless
	 *         set explicitly.
	 */
	public final int getHeight() {
		if (height == -1)
			computeMaxRow();
		return height;
	}

	@Override
	public String toString() {
		// The first set is written without a separator, and each later one is prefixed with ", ".
		String toReturn = positionSets.length > 0 ? "[" + positionSets[0]
				: "[";
		for (int i = 1; i < positionSets.length; i++) {
			toReturn = toReturn + ", " + positionSets[i];
		}
		toReturn = toReturn + "]";
		return toReturn;
	}

}
