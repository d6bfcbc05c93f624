/*
 * Menu tile type that adds nothing to MenuTile.
 */
package com.ixledor.gtca.screens;

public class DefaultMenuTile extends MenuTile {

}
