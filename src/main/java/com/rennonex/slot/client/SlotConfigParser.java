package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import java.util.Vector;

/** Handles the initialization of a slot from parsed ':x' strings. */
public final class SlotConfigParser extends ParameterHandler
{
	private final GameMode slot;
	/** Receives the free spins total and the symbols; also handed to every {@link PayLine}. */
	private final WinStats view;

	//Transient storage
	/** Sequence of {@link CellPositions} parsed from ':l' entries */
	private Vector layouts;
	/** Vector of Integers denoting the base indices. */
	private Vector indices;
	private int seedIndex;

	/** Values of the ':f' entry, converted to the row map */
	private String[] symbolNames;
	/** Values of the ':m' entry, converted to the alternative indices */
	private String[] symbolLabels;
	/** Sequence of Vectors storing char[], one Vector per reel strip */
	private Vector stripSymbols;
	/** Sequence of {@link PayLine} entries */
	private Vector winRules;

	/** Vector of {@link BonusFeature} entries. */
	private Vector payTable;

	public SlotConfigParser(final GameMode slot, final WinStats view)
	{
		this.slot = slot;
		this.view = view;
		this.seedIndex = -1;
	}

	/**
	 * Decodes a coded layout string into positions and their codes; a digit 1-9 advances the following positions
	 * without producing an entry of its own.
	 * @param spec Coded layout string.
	 * @return The parsed positions and codes.
	 */
	static CellPositions parseLayout(final String spec)
	{
		// A digit 1-9 advances the position of every later character without giving an entry of
		// its own. Example: "a2b" gives positions [0, 3] and codes [0, 1]. Characters matched by
		// no case, such as 'y' or '0', still give an entry with code 0.
		final int[] pos = new int[spec.length()];
		final int[] dsv = new int[spec.length()];
		int dsc = 0;
		int p = 0;

		for (int i = 0; i < pos.length; i++)
		{
			// The position is taken before this character's own digit is added to p, so a digit
			// shifts only the characters after it.
			pos[i] = i + p;
			switch (spec.charAt(i))
			{
			case '^':
				dsv[i] = 0;
				break;
			case '_':
				dsv[i] = 2;
				break;
			case 'V':
				dsv[i] = 3;
				break;
			case '-':
				dsv[i] = 1;
				break;
			case '*':
				dsv[i] = 4;
				break;
			default:
				final int letter = spec.charAt(i);
				if (letter >= '1' && letter <= '9')
				{
					dsv[i] = -1;
					// A digit n adds n - 1, because the loop index already moves on by one.
					p += ((letter - '0') - 1);
					dsc++;
					break;
				}
				if (letter >= 'a' && letter <= 'x')
					dsv[i] = letter - 'a';
				break;
			}
		}

		int[] dps;
		int[] dpi;
		// Without digits every character gave an entry, so the working arrays are returned
		// unchanged.
		if (dsc > 0)
		{
			dps = new int[pos.length - dsc];
			dpi = new int[dps.length];
			int j = 0;
			for (int i = 0; i < pos.length; i++)
			{
				if (dsv[i] != -1)
				{
					dps[j] = pos[i];
					dpi[j] = dsv[i];
					j++;
				}
			}
		}
		else
		{
			dps = pos;
			dpi = dsv;
		}
		return new CellPositions(dps, dpi);
	}

	/**
	 * Converts a String of symbols into a char[] of its same length.
	 */
	private char[] toChars(final String symbols)
	{
		final char[] ret = new char[symbols.length()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = symbols.charAt(i);
		return ret;
	}

	@Override
	public void setValue(final String k)
	{
		// The type letter is the second character, as in ":n"; shorter keys are ignored.
		if (k == null || k.length() < 2)
			return;

		switch (k.charAt(1))
		{
		case 'n':
			slot.setName(MiscUtil.csvField(k, 1));
			System.out.println("Initialization of slot: " + slot.getName());
			break;
		case 'v':
			seedIndex = IntParser.parseInt(MiscUtil.csvField(k, 1));
			break;
		case 'l':
			// The vectors are created only in onStart, so the 'l', 'i', 'r', 'w' and 'j' entries
			// need onStart to have run first.
			layouts.addElement(parseLayout(MiscUtil.csvField(k, 1)));
			break;
		case 'i':
			indices.addElement(new Integer(MiscUtil.intCsvField(k, 1)));
			break;
		case 'r':
		{
			final int id = MiscUtil.intCsvField(k, 1);

			// Strip ids may arrive in any order. setSize pads with nulls until the missing ids
			// arrive, and onStop reads every slot from 0 to the highest id.
			if (id >= stripSymbols.size())
			{
				stripSymbols.setSize(id + 1);
			}
			if (stripSymbols.elementAt(id) == null)
			{
				stripSymbols.setElementAt(new Vector<Object>(), id);
			}
			((Vector) stripSymbols.elementAt(id)).addElement(toChars(MiscUtil
					.csvField(k, 2)));
		}
			break;
		case 's':
		{
			final int total = MiscUtil.intCsvField(k, 1);
			slot.setFreeSpinsCount(total);
			view.setSpinsTotal(total);
		}
			break;
		case 'w':
		{
			final char sym = MiscUtil.csvField(k, 1).charAt(0);
			final int nmul = MiscUtil.intCsvField(k, 2);
			int lseq = MiscUtil.intCsvField(k, 3);
			final double base = MiscUtil.doubleCsvField(k, 4);
			final double mult = MiscUtil.doubleCsvField(k, 5);
			boolean ltr = false;
			// A negative count sets the left-to-right flag and keeps its magnitude as the count.
			// Example: -3 gives ltr true and lseq 3.
			if (lseq < 0)
			{
				ltr = true;
				lseq *= -1;
			}

			PayLine entry = new PayLine(sym, nmul, lseq, base, ltr, view, mult);

			winRules.addElement(entry);

		}
			break;
		case 'u':
		{
			String symbols = MiscUtil.csvField(k, 1);
			char[] sym = new char[symbols.length()];
			for (int i = 0; i < sym.length; i++)
				sym[i] = symbols.charAt(i);
			slot.setSymbols(sym);
			view.setSymbols(sym);
		}
			break;
		case 'j':
		{
			final char icon = MiscUtil.csvField(k, 1).charAt(0);
			final int min = MiscUtil.intCsvField(k, 2);
			final int max = MiscUtil.intCsvField(k, 3);
			final String list = MiscUtil.csvField(k, 4);

			final BonusFeature entry = new BonusFeature(icon, min, max, list);
			payTable.addElement(entry);
		}
			break;
		case 'o':
		{
			// The value is everything after the three-character prefix, as in ":o,"; it is not
			// split on commas.
			slot.setTitle(k.substring(3));
		}
			break;
		case 'a':
		{
			slot.setRows(MiscUtil.intCsvField(k, 1));
			slot.setRowsOverride(MiscUtil.intCsvField(k, 2));
		}
			break;
		case 'g':
		{
			slot.setVariant(MiscUtil.intCsvField(k, 1));
			slot.setWays(MiscUtil.intCsvField(k, 2));
			slot.setLines(MiscUtil.intCsvField(k, 3));
		}
			break;
		case 'f':
		{
			// The list is split here and parsed to ints only in onStop.
			symbolNames = MiscUtil.split(k.substring(3, k.length()), ",");
		}
			break;
		case 'm':
		{
			symbolLabels = MiscUtil.split(k.substring(3, k.length()), ",");
		}
			break;
		case 'b':
		{
			final int len = MiscUtil.intCsvField(k, 1);
			int[] idx = new int[len];
			for (int i = 0; i < idx.length; i++)
				idx[i] = MiscUtil.intCsvField(k, 2 + i);
			// A count of zero clears the display indices instead of setting an empty array.
			if (idx.length != 0)
				slot.setDisplayIndices(new IntArray(idx));
			else
				slot.setDisplayIndices(null);
		}
			break;
		default:
			System.err
					.println("Attempting to decode an unsupported String "
							+ k);
			break;
		}
	}

	@Override
	public String[] getValues()
	{
		// The keys this handler receives; setValue has a case for each.
		final String[] ret = { ":n", ":l", ":i", ":m", ":f", ":j", ":r", ":u", ":v", ":w", ":s", ":b", ":a",
				":g", ":o" };
		return ret;
	}

	@Override
	public void onStart()
	{
		layouts = new Vector();
		indices = new Vector();
		symbolNames = null;
		stripSymbols = new Vector();
		winRules = new Vector();
		payTable = new Vector();
		symbolLabels = null;
		seedIndex = -1;
	}

	@Override
	public void onStop()
	{
		// The seed is applied only together with a reel set. seedIndex is reset to -1 in onStart, so
		// a value from an earlier run does not carry over.
		if (layouts.size() > 0)
		{
			slot.setReelSet(PayLineSet2.of(layouts));
			slot.selectReelSet(seedIndex);
		}
		if (indices.size() > 0)
		{
			slot.setBaseIndices(IntArray.fromVector(indices));
		}
		if (symbolNames != null)
		{
			int[] rowIds = new int[symbolNames.length];
			for (int i = 0; i < rowIds.length; i++)
				rowIds[i] = IntParser.parseInt(symbolNames[i]);
			slot.setRowMap(new IntArray(rowIds));
		}
		if (symbolLabels != null)
		{
			int[] altWins = new int[symbolLabels.length];
			for (int i = 0; i < altWins.length; i++)
				altWins[i] = IntParser.parseInt(symbolLabels[i]);
			slot.setAltIndices(new IntArray(altWins));
		}
		if (stripSymbols.size() > 0)
		{
			char[][][] reels = new char[stripSymbols.size()][][];
			for (int i = 0; i < reels.length; i++)
			{
				Vector src = (Vector) stripSymbols.elementAt(i);
				reels[i] = new char[src.size()][];
				for (int j = 0; j < src.size(); j++)
				{
					reels[i][j] = (char[]) src.elementAt(j);
				}
			}
			slot.setReelStrips(reels);
		}
		if (winRules.size() > 0)
		{
			slot.setPaytable(PayLineSet.fromVector(winRules));
		}
		if (payTable.size() > 0)
		{
			final BonusFeature[] records = new BonusFeature[payTable.size()];
			for (int i = 0; i < records.length; i++)
				records[i] = (BonusFeature) payTable.elementAt(i);

			slot.setBonusFeatures(records);
		}
		// The transient vectors are dropped here and recreated in onStart; symbolNames and
		// symbolLabels are reset there instead.
		layouts = null;
		indices = null;
		stripSymbols = null;
		winRules = null;
		payTable = null;
	}
}
