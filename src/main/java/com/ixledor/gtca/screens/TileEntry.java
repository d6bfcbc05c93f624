/*
 * Plain data entry of a tile: label, numeric id and tile colour.
 */
package com.ixledor.gtca.screens;

public class TileEntry {

   public String label;
   public int id;
   public MenuTile.TileColor color;

}
