package com.rennonex.slot.client.rumpelwildspins.view.model;

/**
 * One cell of the reel grid, given by row and column (the column is the reel index).
 */
public class CellPosition {
  private final int row;
  private final int column;

  public CellPosition( int theRow, int theColumn ) {
    row = theRow;
    column = theColumn;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }
}
