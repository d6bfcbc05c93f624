package com.rennonex.slot.client;

import java.util.Vector;

import com.rennonex.core2.IntArray;
import com.rennonex.core.log.Check;

public final class GameMode {
	
	/**
	 * Creates a game mode with no reels and no bonus features.
	 * The setters fill in the data.
	 */
	public GameMode(SlotContext payLines2) {
		this.payLines = payLines2;
		reels = new ReelSet[0];
		freeSpinsCount = 0;
		maxPayLines = 0;
		// An empty array, not null, so hasBonusFeatures and getBonusFeatures work before
		// setBonusFeatures. Index arrays, reelSet and paytable stay null until set.
		bonusFeatures = new BonusFeature[0];
		title = null;
		description = null;
	}

	/**
	 * Name of the mode.
	 */
	private String name;
			
	/**
	 * Display name of the mode.
	 */
	private String displayName;
	
	/**
	 * Title of the mode.
	 */
	private String title;
	
	/**
	 * Description of the mode.
	 */
	private String description;
	
	/**
	 * Base indices of this mode, unfiltered.
	 */
	private IntArray baseIndices;
	
	/**
	 * Alternative indices of this mode, unfiltered, parallel to baseIndices.
	 */
	private IntArray altIndices;
	
	/**
	 * Indices used for display.
	 */
	private IntArray displayIndices;
	
	/**
	 * Row mapping; inverseRowMap holds its inverse, with -1 for unmapped rows.
	 */
	private IntArray rowMap;
	private IntArray inverseRowMap;
	
	/**
	 * Filter values that occur in the base indices, or the base indices themselves if there is no filter.
	 */
	private IntArray baseStops;
	
	/**
	 * Alternative indices matching baseStops.
	 */
	private IntArray altStops;
	
	/**
	 * Number of winning lines for the mode
	 */
	private int lines;
	
	/**
	 * Variant number of the mode
	 */
	private int variant;
	
	/**
	 * Number of ways for the mode
	 */
	private int ways;
	
	/**
	 * Values of the base indices to keep.
	 */
	private IntArray filter;

	private final SlotContext payLines;

	/**
	 * reel strips for this mode
	 */
	private ReelSet[] reels;

	private char[] symbols;
	
	/**
	 * Number of free spins.
	 */
	private int freeSpinsCount;
	
	/**
	 * Maximum number of pay lines.
	 */
	private int maxPayLines;

	private PayLineSet paytable;
	
	/**
	 * Optional transformer applied to the data of the mode.
	 */
	private ModeTransformer modeTransform;

	private PayLineSet2 reelSet;

	private BonusFeature[] bonusFeatures;

	private int rows;

	private int rowsOverride;

	public ReelSet getReel(int i) {
		// reels[i] is read before mapping, so i must index the stored reels even if getReelCount
		// reports another count.
		if (modeTransform != null)
			return modeTransform.mapReel(i, reels[i]);
		return reels[i];
	}

	public int getRowCount() {
		// Needs setReelSet first, or a NullPointerException is thrown. The same holds for
		// getColumnCount.
		return reelSet.getHeight();
	}

	public int getReelCount() {
		if (modeTransform != null)
			return modeTransform.mapInt(reels.length);
		return reels.length;
	}

	public CellPositions[] getCellPositions() {
		PayLineSet2 rs;
		if (modeTransform != null)
			rs = modeTransform.mapReelSet(reelSet);
		else
			rs = reelSet;
		// Returns null, not an empty array, when there is no reel set.
		return rs == null ? null : rs.toArray();
	}

	public int getColumnCount() {
		return reelSet.getWidth();
	}

	public boolean hasBonusFeatures() {
		return (bonusFeatures.length > 0);
	}
	
	public BonusFeature[] getBonusFeatures() {
		// Copies the array so callers cannot replace stored entries. The features themselves are
		// shared.
		BonusFeature[] features = new BonusFeature[bonusFeatures.length];
		for (int i=0; i<bonusFeatures.length; i++)
			features[i] = bonusFeatures[i];
		return features;
	}

	public PayLine[] getPaytableEntries() {
		return getPaytable() != null ? getPaytable().toArray() : null;
	}
	
	public PayLineSet getPaytable() {
		if (modeTransform != null)
			modeTransform.mapPaytable(this.paytable);
		return this.paytable;
	}
	
	public final boolean isFinite()
    {
        boolean finite = true;
        // A non-negative line count decides. Otherwise ways does. Only Integer.MAX_VALUE counts as
        // infinite; for example, lines -1 with ways at MAX_VALUE gives false.
        if (lines >= 0)
        {
            if (lines >= Integer.MAX_VALUE)
                finite = false;
        }
        else
        {
            if (ways >= Integer.MAX_VALUE)
                finite = false;
        }
        return finite;
    }
	
	private void recomputeStops() {
		// Every index setter calls this, so setFilter, setBaseIndices and setAltIndices may come
		// in any order. The filter's order is kept, and a repeated filter value is kept each time.
		// For example, filter [5,1,3] with base [1,3] gives [1,3]. With a filter but no base
		// indices, stops keep their earlier values.
		if (filter == null) {
			baseStops = baseIndices;
			altStops = altIndices;
		} else if (baseIndices != null) {
			Vector newStops = new Vector();
			Vector altStops2 = new Vector();
			for (int i=0; i<filter.size(); i++) {
				int value = filter.get(i);
				loop: for (int j=0; j<baseIndices.size(); j++) {
					if (value == baseIndices.get(j)) {
						newStops.add(new Integer(value));
						if (altIndices != null)
							altStops2.add(new Integer(altIndices.get(j)));
						break loop;
					}
				}
			}
			baseStops = IntArray.fromVector(newStops);
			if (altIndices != null)
				this.altStops = IntArray.fromVector(altStops2);
		}
	}
	
	public com.rennonex.core2.IntArray getBaseStops() {
		return modeTransform != null ? modeTransform.mapBaseStops(baseStops) : baseStops;
	}
	
	public com.rennonex.core2.IntArray getRowMapping() {
		IntArray map = rowMap;
		// With no row map, the identity over the base stops is used; for example, 3 stops give
		// [0,1,2].
		if (rowMap == null) {
			Vector v = new Vector();
			for (int i=0; i<this.getBaseStops().size(); i++)
				v.addElement(new Integer(i));
			map = IntArray.fromVector(v);
		}
		if (modeTransform != null)
			return modeTransform.mapAltStops(map);
		else
			return map;
	}

    public com.rennonex.core2.IntArray getDisplayStops() {
		if (modeTransform != null) {
			com.rennonex.core2.IntArray map = modeTransform.mapDisplayStops(displayIndices);
			// Compared by reference. Only when mapDisplayStops returns the same array does
			// mapRowMap get a turn.
			return map == displayIndices ? modeTransform.mapRowMap(displayIndices) : map;
		} else 
			return displayIndices;
	}
    
	public com.rennonex.core2.IntArray getAltStops() {
		if (modeTransform != null) {
			com.rennonex.core2.IntArray map = modeTransform.mapStops(altStops);
			// Falls back to the base stops when there are no alt stops.
			return map != null ? map : getBaseStops();
		} else {
			return altStops == null ? getBaseStops() : altStops;
		}
	}

	void selectReelSet(int index) {
		reelSet.setHeight(index);
	}

	void setReelSet(PayLineSet2 reelSet) {
		this.reelSet = reelSet;
	}

	void setName(String name) {
		this.name = name;
	}

	void setReelStrips(char[][][] strips) {
		reels = new ReelSet[strips.length];
		for (int i=0; i<strips.length; i++)
			reels[i] = new ReelSet(strips[i]);
	}

	void setSymbols(char[] symbols) {
		this.symbols = symbols;
	}

	void setFilter(IntArray filter) {
		this.filter = filter;
		recomputeStops();
	}

	void setBaseIndices(IntArray indices) {
		this.baseIndices = indices;
		recomputeStops();
	}

	void setAltIndices(IntArray xIndices) {
		this.altIndices = xIndices;
		recomputeStops();
	}

	void setDisplayIndices(IntArray indices) {
		this.displayIndices = indices;
	}

	void setRows(int rows) {
		this.rows = rows;
	}

	void setRowsOverride(int rows) {
		this.rowsOverride = rows;
	}

	public int getRows() {
		return rows;
	}

	/**
	 * Returns the row override if it is positive, else the row count.
	 */
	public int getEffectiveRows() {
		return rowsOverride <= 0 ? rows : rowsOverride;
	}

	void setFreeSpinsCount(int freeSpinsCount) {
		this.freeSpinsCount = freeSpinsCount;
	}

	void setMaxPayLines(int maxPayLines) {
		this.maxPayLines = maxPayLines;
	}

	public int getFreeSpinsCount() {
		return freeSpinsCount;
	}

	public int getMaxPayLines() {
		return maxPayLines;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	void setDisplayName(String config) {
		this.displayName = config;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Returns the first match in baseIndices, translated through rowMap when present, or -1. Needs
	 * baseIndices set.
	 */
	public int findIndexOfValue(int value) {
		int index = -1;
		loop: for (int i=0; i<baseIndices.size(); i++) {
			if (baseIndices.get(i) == value ) {
				index = i;
				break loop;
			}
		}
		if (rowMap != null && index != -1)
			index = rowMap.get(index);
		return index;
	}

	void setBonusFeatures(BonusFeature[] features) {
		this.bonusFeatures = features;
	}

	/**
	 * Smallest product of an alternative stop and a display stop that reaches the line count.
	 */
	public int getMinPayout() {
		IntArray stops = getAltStops();
		IntArray rowStops = getDisplayStops();
		// Falls back to the line count when either stop list is missing. If no product reaches the
		// line count, it returns Integer.MAX_VALUE. For example, alt [1,2] and display [5,10] with
		// 10 lines give products 5, 10, 10 and 20, so 10.
		if (rowStops == null || stops == null)
			return payLines.getLineCount();
		int minimum = Integer.MAX_VALUE;
		for (int i=0; i<stops.size(); i++) {
			for (int j=0; j<rowStops.size(); j++) {
				int product = stops.get(i) * rowStops.get(j);
				if (product >= payLines.getLineCount() && product < minimum)
					minimum = product;
			}
		}
		return minimum;
	}

	/**
	 * Largest product of an alternative stop and a display stop, the counterpart of getMinPayout
	 * (inferred from InitState, which sizes the meter with it); 0 when either stop list is missing.
	 */
	public int getMaxWin() {
		IntArray stops = getAltStops();
		IntArray rowStops = getDisplayStops();
		int maximum = 0;
		if (rowStops == null || stops == null)
			return maximum;
		for (int i=0; i<stops.size(); i++)
			for (int j=0; j<rowStops.size(); j++)
				maximum = Math.max(maximum, stops.get(i) * rowStops.get(j));
		return maximum;
	}

	void setTitle(String name) {
		this.title = name;
	}

	void setPaytable(PayLineSet paylines) {
		this.paytable = paylines;
	}

	void setLines(int lines) {
		this.lines = lines;
	}

	public int getLines() {
		return lines;
	}

	public int getVariant() {
		return variant;
	}

	void setVariant(int variant) {
		this.variant = variant;
	}

	public int getWays() {
		return ways;
	}

	void setWays(int ways) {
		this.ways = ways;
	}

	public int getModeValue(int mode) {
		if (inverseRowMap != null) {
			// mode is a mapped row. Rows that no index maps to give 1.
			int index = inverseRowMap.get(mode);
			if (index == -1) {
				Check.debug("Mode not supported " + mode);
				return 1;
			}
			return baseIndices.get(index);
		}
		// Without a row map, mode indexes baseIndices directly.
		return baseIndices.get(mode);
	}

	public int getAltValue(int mode) {
		if (altIndices != null) {
			if (inverseRowMap != null) {
				int index = inverseRowMap.get(mode);
				if (index == -1) {
					Check.debug("Mode not supported " + mode);
					return 1;
				}
				return altIndices.get(index);
			}
			return altIndices.get(mode);
		} else {
			// Without alt indices, the base value is used.
			return getModeValue(mode);
		}
	}
	
	void setRowMap(IntArray rowMap) {
		this.rowMap = rowMap;
		if (rowMap == null) {
			inverseRowMap = null;
		} else {
			// Builds the inverse with -1 for gaps; for example, [2,0] gives [1,-1,0]. If two
			// indices map to one row, the later index wins.
			Vector v = new Vector();
			for (int i=0; i<rowMap.size(); i++) {
				int row = rowMap.get(i);
				// Grows first so set() at row stays in bounds.
				if (v.size() <= row)
					v.setSize(row + 1);
				v.set(row, new Integer(i));
			}
			for (int i=0; i<v.size(); i++)
				if (v.get(i) == null)
					v.set(i, new Integer(-1));
			inverseRowMap = IntArray.fromVector(v);
		}
	}
	
	public String getName() {
		return name;
	}

}
