package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core2.StringLookup;

/**
 * Reads a few skin options from a StringLookup and adds the matching modifiers to a LobbyContext.
 */
public class SkinOptions {
    /**
     * Flags only ever switch away from these defaults. Repeated or unknown skin tokens change
     * nothing further.
     */
    private boolean hasDeepWalletOrChartwell = false;
    private boolean showTopButtons = true;
    private boolean hasRecord;
    private boolean hideGameMenu;
    private boolean hidePayinButton;

    /**
     * Only parses the options; no context is modified here.
     */
    public SkinOptions(StringLookup s) {
      // Only null is tested, so either key present with any value, even empty, enables this.
      hasRecord = s.lookup("playrecord") != null || s.lookup("record") != null;
      hideGameMenu = false;
      hidePayinButton = false;
      String skin = s.lookup("skin");
      if (skin != null) {
        // Tokens are split on any of ",.:; " and compared ignoring case.
        String[] split = MiscUtil.split(skin, ",.:; ");
        for (int n = 0; n < split.length; ++n)
          if (MiscUtil.equalsIgnoreCase(split[n], "deepwalletuser") || MiscUtil.equalsIgnoreCase(split[n], "chartwell"))
            hasDeepWalletOrChartwell = true;
          else if (MiscUtil.equalsIgnoreCase(split[n], "notopbuttons"))
            showTopButtons = false;
          else if (MiscUtil.equalsIgnoreCase(split[n], "nogamemenu"))
            hideGameMenu = true;
          else if (MiscUtil.equalsIgnoreCase(split[n], "nopayinbutton"))
            hidePayinButton = true;
      }
    }
    
    /**
     * Adds the modifiers for the parsed options to the given context.
     */
    public void applyTo(LobbyContext ctx) {
      // The "deepwalletuser" / "chartwell" option and "notopbuttons" each add their own
      // MultiFilter(300000). When both are given, two instances are added.
      if (hasDeepWalletOrChartwell) {
        ctx.addRule(new MultiFilter(300000));
        ctx.addRule(new OffsetFilterA(300000));
      }
      if (!showTopButtons)
        ctx.addRule(new MultiFilter(300000));
      if (hidePayinButton)
        ctx.addRule(new EdgeFilter(300000));
      if (hasRecord)
        ctx.addRule(new ZeroOffsetFilter());
      if (hideGameMenu)
        ctx.addRule(new MaskFilter(300000));
    }
  }
