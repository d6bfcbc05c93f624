/*
 * Extends the spin state with wild-cell tracking on a 5-by-3 grid and builds reel strips that have
 * wild positions overwritten. buildReelStrips does this only when the extra payline count is 2: it
 * takes the current variant's strips and writes 'X' where payline label 1 has 'W'. With the shift
 * flag set, it also records each newly seen wild through gcd and skips cells already marked.
 * resetAll clears the grid and both cell lists, so wilds marked earlier stay marked until it runs.
 */
package com.rennonex.slot.client.rumpelwildspins;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.rumpelwildspins.view.model.CellPosition;

import java.util.Vector;

public class RumpelWildspinsState extends SpinState2 {

  /**
   * Holds cells marked since the last resetNewWildCells, while wildCells keeps every cell marked
   * since resetWildCells.
   */
  private Vector newWildCells;
  private Vector wildCells;

  /**
   * Indexed [row][col] over 5 rows and 3 columns, the same row and column that buildReelStrips
   * derives.
   */
  private boolean[][] wildGrid;

  public RumpelWildspinsState( SlotContext theCtxt ) {
    super(theCtxt);
    wildGrid = new boolean[5][3];
    wildCells = new Vector();
    newWildCells = new Vector();
  }

  public void resetWildGrid() {
    // Replaces only the grid and leaves both cell lists as they are; resetAll keeps all three
    // consistent.
    wildGrid = new boolean[5][3];
  }

  public Vector getWildCells() {
    return wildCells;
  }
  
  public void resetWildCells(){
    wildCells = new Vector();
  }
  
  public void resetNewWildCells(){
    newWildCells = new Vector();
  }
  
  public Vector getNewWildCells(){
    return newWildCells;
  }

  public void resetAll() {
    resetWildGrid();
    resetWildCells();
    resetNewWildCells();
    
  }

  public ReelSet buildReelStrips( boolean theShiftReels, ReelGeometry theCoords ) {
    ReelSet aSet;
    if (getExtraPaylineCount() == 2) {
      aSet = getReelSetup().getReel(getVariantIndex());
      // Sized by the layout count, but only the first reelCount entries are filled, so any further
      // entries stay null.
      char[][] aRealReelStrips = new char[theCoords.getCount()][];
      for (int i = 0; i < aSet.reelCount(); i++) {
        aRealReelStrips[i] = aSet.getReelSymbols(i);
      }
      int[] aRealReelStops = getReelStops();
      for (int i = 0; i < getPaylineLabel(1).length(); i++) {
        boolean aWildSymbol = (getPaylineLabel(1).charAt(i) == 'W');
        if (aWildSymbol) {
          // Label index i maps row-major onto the layout; with step 3, i = 7 gives row 2 and
          // column 1.
          int aRow = (int) Math.floor(i / theCoords.getStep());
          int aCol = i % theCoords.getStep();
          if (theShiftReels) {
            // With shifting on, a cell already marked keeps its strip symbol, and an unmarked cell
            // is recorded through gcd before it is overwritten.
            if (isWild(aRow, aCol)) {
              continue;
            } else {
              gcd(aRow, aCol);
            }
          }
          // Writes into the arrays returned by getReelSymbols, at the row's reel stop plus the
          // column offset.
          aRealReelStrips[aRow][aRealReelStops[aRow] + aCol] = 'X';
        }
      }
      aSet = new ReelSet(aRealReelStrips);
    } else {
      aSet = super.getReelSet();
    }
    return aSet;
  }

  public void gcd( int theRow, int theCol ) {
    // Adds the cell to both lists without checking; calling it twice for one cell leaves duplicate
    // entries, since only buildReelStrips checks isWild first.
    wildGrid[theRow][theCol] = true;
    wildCells.add(new CellPosition(theRow, theCol));
    newWildCells.add(new CellPosition(theRow, theCol));
  }

  public void applyWilds( boolean theShiftReels, ReelGeometry theCoords ) {
    // Discards the built ReelSet, so the call matters only for the cells that gcd records when
    // theShiftReels is true.
    buildReelStrips(theShiftReels, theCoords);
  }

  public boolean isWild( int theRow, int theCol ) {
    // Throws ArrayIndexOutOfBoundsException for a row outside 0 to 4 or a column outside 0 to 2.
    return wildGrid[theRow][theCol];
  }

}
