/*
 * Plain data holder for a menu tile: colour, category, texts, entries, enabled state and a
 * Callback for selection, plus the colour and category enums.
 */
package com.ixledor.gtca.screens;

public class MenuTile {

   public TileColor color;
   public TileCategory category;
   public String title;
   public String subtitle;
   public TileEntry[] entries;
   Callback callback;
   public boolean enabled;

   public MenuTile() {
   }

   public static enum TileCategory {
      LADY, EXPLORER, COINS, IMAGE_COINS_PRESENTS
   }

   public static enum TileColor {
      RED, BLUE, BLUE_FULL_SCREEN, BLACK, GREY, GREEN, YELLOW, WHITE, FACEBOOK_BLUE, APP_STORE
   }

}
