package com.rennonex.slot.client.theroyals;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;

/**
 * Per-entry symbols and values, plus an enabled flag. Both arrays are null until loadConfig
 * receives a non-empty array, and they are always replaced together.
 */
public class TheRoyalsGameData extends SpinState2 {

	/**
	 * Set by SpinStateHandler: it mirrors isActive() on entry and is cleared before each spin.
	 */
	private boolean enabled = false;

	private int[][] values = null;
	private char[][] symbols = null;

	public TheRoyalsGameData(SlotContext context) {
		super(context);
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	public int[][] getValues() {
		return values;
	}

	public char[][] getSymbols() {
		return symbols;
	}

	/**
	 * Returns 0 when nothing is loaded, so callers need not check for null.
	 */
	public int getValueCount() {
		return values == null ? 0 : values.length;
	}

	/**
	 * Parses the given entries. Each entry is split on ':' and every part is a
	 * symbol character followed by an integer value. A null or empty array clears the data.
	 * 
	 * @param listValues
	 *            the entries to parse
	 */
	public void loadConfig(String[] listValues) {
		if (listValues == null || listValues.length == 0) {
			this.values = null;
			this.symbols = null;
		}
		else {
			this.values = new int[listValues.length][];
			this.symbols = new char[listValues.length][];

			for (int i = 0; i < this.values.length; i++) {
				// For example, "K10:Q5" gives symbols {'K','Q'} and values {10,5}.
				String[] listSubValues = MiscUtil.splitOn(listValues[i], ":", false);
				int[] arrValues = new int[listSubValues.length];
				char[] arrSymbols = new char[listSubValues.length];

				for (int j = 0; j < listSubValues.length; j++) {
					// Every part needs at least a symbol character, since charAt(0) throws on an
					// empty part.
					arrSymbols[j] = listSubValues[j].charAt(0);
					arrValues[j] = IntParser.parse(listSubValues[j].substring(1, listSubValues[j].length()));
				}

				this.symbols[i] = arrSymbols;
				this.values[i] = arrValues;
			}
		}
	}

	public void setEnabled(boolean enable) {
		enabled = enable;
	}
}
