/*
 * Receives the id of a selected menu tile through its single method.
 */
package com.ixledor.gtca.screens;

public interface Callback {

   public void onTileSelected( int tileID );

}
