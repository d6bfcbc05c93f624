package com.rennonex.slot.client;

/**
 * A substitute rule from the server's ":j" line: a symbol that stands in for the listed symbols,
 * with the length offset it gives a win.
 */
public final class BonusFeature
{
	private final char symbol;
	private final int lengthOffset;
	private final String replaced;

	public BonusFeature(char symbol, int lengthOffset, int maxLength, String replaced)
	{
		this.symbol = symbol;
		this.lengthOffset = lengthOffset;
		this.replaced = replaced;
	}

	public char getSymbol()
	{
		return symbol;
	}

	/**
	 * @param includeSelf whether the substitute counts for its own symbol too
	 */
	public boolean canSubstitute(char other, boolean includeSelf)
	{
		return replaced.indexOf(other) >= 0 || (includeSelf && other == symbol);
	}

	public int getLengthOffset()
	{
		return lengthOffset;
	}
}
