/*
 * Parses symbol definition strings into reel patterns, collects them between onStart and onStop,
 * and then hands them to the game state as one SymbolSet. Field 0 picks the type: ':d' for details
 * only, 'm' for a single multiplier win, 'l' for a payline win, and any other code for a special
 * symbol. onStart clears the buffer, each setValue appends one entry, and onStop builds the set
 * and clears the buffer again.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import java.util.Vector;

/**
 * Parser for symbol types
 */
public final class SymbolDefinitionParser extends ParameterHandler {

    private final SpinState2 gameState;

    /**
     * Entries parsed since the last onStart, in arrival order; onStop builds the array in the same
     * order.
     */
    private final Vector entries;


    public SymbolDefinitionParser(SpinState2 gs) {
        gameState = gs;

        entries = new Vector();
    }


    /**
     * Counts commas plus one, so an empty string gives 1 and "a,b,,c" gives 4.
     */
    private int countFields(String str) {
        int count = 0;
        int l = str.length();
        for (int i = 0; i < l; i++) {
            char c = str.charAt(i);
            if (',' == c)
                count++;
        }
        return count + 1;
    }


    @Override
    public void setValue(String value) {
        String s = MiscUtil.csvField(value, 0);
        ReelPattern entry;

        if (":d".equals(s) == true) {
            entry = new DetailsOnlyWinSymbol(MiscUtil.csvField(value, 1));
        }
        // the following are win symbol types
        else if ("m".equals(s) == true) {
            double cash = MiscUtil.doubleCsvField(value, 1);
            int games = MiscUtil.intCsvField(value, 2);
            String label = null;
            // Field 3 is read only if present: "m,2.5,10" has three fields, so label stays null.
            if (countFields(value) > 3)
                label = MiscUtil.csvField(value, 3);
            entry = new SingleMultiplierWin(cash, games, label);
        } else if ("l".equals(s) == true) {
            char sl = MiscUtil.csvField(value, 1).charAt(0);

            int line = MiscUtil.intCsvField(value, 2);
            int start = MiscUtil.intCsvField(value, 3);
            int count = MiscUtil.intCsvField(value, 4);
            double payout = MiscUtil.doubleCsvField(value, 5);
            double bonus = MiscUtil.doubleCsvField(value, 6);
            int games = MiscUtil.intCsvField(value, 7);

            int id = MiscUtil.intCsvField(value, 8);

            String label = null;
            if (countFields(value) > 9)
                label = MiscUtil.csvField(value, 9);

            // The ninth argument is null here. onStop may rebuild the entry with the reel setup's
            // bonus features in that place.
            entry = new PaylineWin(sl, start, id, line, count, payout, bonus, games, null, label);
        } else {
            // c and o; o carries a start offset
            boolean offset = "o".equals(s) == true;

            char sl = MiscUtil.csvField(value, 1).charAt(0);
            int count = MiscUtil.intCsvField(value, 2);
            int id = MiscUtil.intCsvField(value, 3);
            double payout = MiscUtil.doubleCsvField(value, 4);
            double bonus = MiscUtil.doubleCsvField(value, 5);
            int games = MiscUtil.intCsvField(value, 6);
            // index points at the optional label: 7 for 'c', or 8 for 'o' once the start offset in
            // field 7 is read.
            int index = 7;

            int start = 0;
            if (offset == true) {
                start = MiscUtil.intCsvField(value, 7);
                index++;
            }

            // optional label
            String label = null;
            if (countFields(value) > index) {
                label = MiscUtil.csvField(value, index);
            }
            // The cell configuration sits one place past the label slot, so it is only read when a
            // label field is present as well. For example, "c,A,3,5,2.0,0.5,1,x,0;1;2;1" has nine
            // fields and yields the label "x" and the configuration "0;1;2;1".
            index++;

            CellPositions pat = null;
            // optional cell configuration
            if (countFields(value) > index) {
                String s1 = MiscUtil.csvField(value, index);

                String[] fields;
                // A value starting with a bracket is split with the separators ",[]", a value with
                // semicolons is split on ";", and any other value gives one digit per character,
                // as in "0121".
                if (s1.startsWith("[")) {
                    fields = MiscUtil.split(s1, ",[]");
                } else if (s1.indexOf(';') != -1) {
                    fields = MiscUtil.split(s1, ";");
                } else {
                    // no separator means one character per index
                    fields = new String[s1.length()];
                    for (int i = 0; i < fields.length; i++) {
                        fields[i] = s1.substring(i, i + 1);
                    }
                }

                // Values alternate column then row, so "0;1;2;1" gives columns 0 and 2 and rows 1
                // and 1. Integer halving leaves out an odd trailing value.
                int[] _colIndex = new int[fields.length / 2];
                int[] _rowIndex = new int[fields.length / 2];
                for (int i = 0; i < _colIndex.length; i++) {
                    _colIndex[i] = IntParser.parse(fields[i * 2]);
                    _rowIndex[i] = IntParser.parse(fields[i * 2 + 1]);
                }
                pat = new CellPositions(_colIndex, _rowIndex);
            }

            entry = new SpecialSymbol(sl, start, count, offset, id, payout, bonus, games, label, pat);
        }
        entries.addElement(entry);
    }


    @Override
    public String[] getValues() {
        return new String[]{"l", "c", "o", ":d", "m"};
    }


    @Override
    public void onStart() {
        // Empties the buffer so a new batch holds no entries from an earlier one.
        entries.setSize(0);
    }


    @Override
    public void onStop() {
        int c = entries.size();
        ReelPattern[] arr = new ReelPattern[c];

        for (int i = 0; i < c; i++) {
            ReelPattern ll = (ReelPattern) entries.elementAt(i);
            // Only payline wins are rebuilt, and only when the reel setup reports bonus features;
            // every other entry is passed on as parsed.
            if (gameState.getReelSetup().hasBonusFeatures() == true && ll instanceof PaylineWin) {
                arr[i] = new PaylineWin(ll.symbol, ((PaylineWin) ll).reelIndex, ll.startIndex, ll.count, ll.freeSpins, ll.multiplier, ll.cash, ll.games
                        , gameState.getReelSetup().getBonusFeatures(), ll.getLabel());
            } else {
                arr[i] = ll;
            }
        }
        gameState.setSymbolSet(new SymbolSet(arr));
        // The SymbolSet gets the new array, so clearing the vector leaves it unchanged.
        entries.setSize(0);
    }
}
