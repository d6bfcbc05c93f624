/*
 * Reads thin-client settings by key from a StringLookup and registers matching lobby panel rules,
 * screen geometry modifiers and slot decorators. The three public methods are called separately,
 * and each re-reads its own keys. They share one precedence: a non-zero buttonpanel, then the look
 * (blank becomes oldgreentube), then the dynScreens flag. The private readers trim each value and
 * fall back to the given default when a key is absent or blank.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.MultiFilter;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core2.StringLookup;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.widget.IntRect;

public class ThinClientSkinSetup
 {

    /**
     * A missing or whitespace-only value returns defaultValue. Otherwise the trimmed text is
     * parsed, so " 0.5 " gives 0.5.
     */
    private static double readDouble(final StringLookup stringLookup, final String s, double defaultValue) {
        final String value = stringLookup.lookup(s);
        if (value != null) {
            final String trim = value.trim();
            if (trim.length() > 0) {
                defaultValue = IntParser.parseDouble(trim);
            }
        }
        return defaultValue;
    }
    
    /**
     * Uses the same absent-or-blank handling as readDouble, so a buttonpanel key with no value
     * counts as 0.
     */
    private static int readInt(final StringLookup stringLookup, final String s, int defaultValue) {
        final String value = stringLookup.lookup(s);
        if (value != null) {
            final String trim = value.trim();
            if (trim.length() > 0) {
                defaultValue = IntParser.parseInt(trim);
            }
        }
        return defaultValue;
    }
    
    /**
     * MultiFilter and PlayerBarSkin are always added first, followed by at most one panel layout.
     */
    public static void addLobbySkins(final LobbyContext lobbyContext, final StringLookup stringLookup, final boolean dynScreens, final IntRect bounds) {
        String look = stringLookup.lookup("look");
        if (look == null || look.equals("")) {
            look = "oldgreentube";
        }
        lobbyContext.addRule(new MultiFilter());
        lobbyContext.addRule(new PlayerBarSkin());
        // With buttonpanel 0 and on-screen buttons on, dynamic screens get ThinClientPanelLayout,
        // tc2014 or plurius2015 get TC2014PanelLayout, and any other look gets no panel rule. Any
        // non-zero buttonpanel, or noonscreenbuttons=true, gets NoOnScreenPanelLayout.
        if (readInt(stringLookup, "buttonpanel", 0) == 0 && !readBoolean(stringLookup, "noonscreenbuttons", false)) {
            if (dynScreens) {
                lobbyContext.addRule(new ThinClientPanelLayout());
            }
            else if (look.equals("tc2014") || look.equals("plurius2015")) {
                lobbyContext.addRule(new TC2014PanelLayout());
            }
        }
        else {
            lobbyContext.addRule(new NoOnScreenPanelLayout());
        }
    }
    
    /**
     * Adds exactly one screen geometry modifier. screens defaults to 2, so doubleScreen is true
     * unless another count is set; screens=1 gives false.
     */
    public static void addScreenSkins(final LobbyContext2 lobbyContext2, final StringLookup stringLookup, final boolean dynScreens) {
        final boolean doubleScreen = readInt(stringLookup, "screens", 2) == 2;
        final int buttonPanel = readInt(stringLookup, "buttonpanel", 0);
        String look = stringLookup.lookup("look");
        if (look == null || look.equals("")) {
            look = "oldgreentube";
        }
        // noonscreenbuttons replaces whatever look was configured, so the tc2014 geometry applies
        // unless buttonpanel is non-zero.
        if (readBoolean(stringLookup, "noonscreenbuttons", false)) {
            look = "tc2014";
        }
        // A non-zero buttonpanel wins over the look, and the look wins over dynScreens. For
        // example, look=oldgreentube with dynScreens true and screens=1 yields
        // CompactScreenLayout(false), whose extra left passes its input through.
        if (buttonPanel != 0) {
            lobbyContext2.addModifier(new TC2014PanelScreenLayout());
        }
        else if (look.equals("tc2014") || look.equals("plurius2015")) {
            lobbyContext2.addModifier(new TC2014ScreenLayout());
        }
        else if (dynScreens) {
            lobbyContext2.addModifier(new CompactScreenLayout(doubleScreen));
        }
        else {
            lobbyContext2.addModifier(new DefaultScreenLayout(doubleScreen));
        }
    }
    
    /**
     * Every key is read before any handler is added. Console and screen decorators for the look
     * come first, then the optional reel-run, blurred-symbol and payout decorators.
     */
    public static void addSlotDecorators(final HandlerChain chain, final StringLookup stringLookup, final boolean dynScreens, final IntRect bounds) {
        final boolean doubleScreen = readInt(stringLookup, "screens", 2) == 2;
        final int buttonPanel = readInt(stringLookup, "buttonpanel", 0);
        final boolean goMobile = readBoolean(stringLookup, "gomobile", false);
        final boolean disablePayout = readBoolean(stringLookup, "disablepayout", false);
        final boolean logoOnTopScreen = readBoolean(stringLookup, "logoontopscreen", false);
        final int reelRunSymbolsPerSecond = readInt(stringLookup, "reelrunsymbolspersecond", 0);
        final int reelRunFirstReelStopDelay = readInt(stringLookup, "reelrunfirstreelstopdelay", 0);
        final int reelRunStopDelayBetweenReels = readInt(stringLookup, "reelrunstopdelaybetweenreels", 0);
        // -1.0 marks the value as unset. Only a configured value of 0 or more enables reel-run
        // through this setting.
        final double reelRunBounceSoftness = readDouble(stringLookup, "reelrunbouncesoftness", -1.0);
        // Defaults to true, so blurred symbols stay unless the key holds a non-blank value other
        // than 1 or true.
        final boolean showBlurredSymbols = readBoolean(stringLookup, "reelrunshowblurredsymbols", true);
        String look = stringLookup.lookup("look");
        if (look == null || look.equals("")) {
            look = "oldgreentube";
        }
        if (readBoolean(stringLookup, "noonscreenbuttons", false)) {
            look = "tc2014";
        }
        final boolean emergencyButtons = readBoolean(stringLookup, "emergencybuttons", false);
        // Entered for any non-zero buttonpanel or the tc2014 look. A plurius2015 look with a
        // button panel lands here and gets the Novo2013 console, not the plurius2015 one.
        if (buttonPanel != 0 || look.equals("tc2014")) {
            if (look.equals("tc2014")) {
                chain.addHandler(new DecoratorThinClientButtonPanelConsoleTC2014(bounds));
                // buttonpanel 2 adds the high panel on top of the tc2014 panel, while 1 adds only
                // the base panel.
                if (buttonPanel == 2) {
                    chain.addHandler(new DecoratorThinClientHighButtonPanelConsoleTC2014(bounds));
                }
            }
            else {
                chain.addHandler(new DecoratorThinClientButtonPanelConsoleNovo2013(bounds));
            }
            // buttonpanel 0 reaches this point only through the tc2014 look, so the slim console
            // and the optional emergency buttons apply to tc2014 alone.
            if (buttonPanel == 0) {
                chain.addHandler(new DecoratorThinClientSlimConsoleTC2014(bounds));
                if (emergencyButtons) {
                    chain.addHandler(new DecoratorThinClientSlimConsoleEmergencyTC2014());
                }
            }
            if (logoOnTopScreen) {
                chain.addHandler(new DecoratorThinClientLogoAndPaytableOnTopScreen(bounds));
            }
            else {
                chain.addHandler(new DecoratorThinClientNoOnScreenButtons(bounds));
            }
            if (dynScreens) {
                chain.addHandler(new DecoratorThinClientButtonPanelConsoleTC2014DynScreens());
                if (buttonPanel == 0) {
                    chain.addHandler(new DecoratorThinClientSlimConsoleTC2014DynScreens());
                }
            }
            if (!goMobile) {
                if (look.equals("tc2014")) {
                    chain.addHandler(new DecoratorThinClientButtonPanelConsoleNoGoMobileTC2014());
                }
                else {
                    chain.addHandler(new DecoratorThinClientButtonPanelConsoleGoMobileNovo2013());
                }
            }
        }
        else if (look.equals("plurius2015")) {
            if (logoOnTopScreen) {
                chain.addHandler(new DecoratorThinClientLogoAndPaytableOnTopScreen(bounds));
            }
            else {
                chain.addHandler(new DecoratorThinClientNoOnScreenButtons(bounds));
            }
            chain.addHandler(new DecoratorThinClientSlimConsolePlurius2015());
            if (dynScreens) {
                chain.addHandler(new DecoratorThinClientSlimConsolePlurius2015DynScreens());
            }
        }
        else if (doubleScreen) {
            if (dynScreens) {
                chain.addHandler(new DecoratorThinClientSimpleConsoleDynScreens());
                chain.addHandler(new DecoratorThinClientDoubleScreenDynScreens(bounds));
            }
            else {
                chain.addHandler(new DecoratorThinClientSimpleConsole());
                chain.addHandler(new DecoratorThinClientDoubleScreen(bounds));
            }
        }
        else if (dynScreens) {
            chain.addHandler(new DecoratorThinClientConsoleDynScreens());
            chain.addHandler(new DecoratorThinClientSingleScreenDynScreens());
        }
        else {
            chain.addHandler(new DecoratorThinClientConsole());
            chain.addHandler(new DecoratorThinClientSingleScreen());
        }
        // Added once when any reel-run setting is configured. For example,
        // reelrunsymbolspersecond=20 with the rest absent passes 20, 0, 0 and -1.0.
        if (reelRunSymbolsPerSecond > 0 || reelRunFirstReelStopDelay > 0 || reelRunStopDelayBetweenReels > 0 || reelRunBounceSoftness >= 0.0) {
            chain.addHandler(new DecoratorThinClientReelRun(reelRunSymbolsPerSecond, reelRunFirstReelStopDelay, reelRunStopDelayBetweenReels, reelRunBounceSoftness));
        }
        if (!showBlurredSymbols) {
            chain.addHandler(new DecoratorThinClientNoBlurredSymbols());
        }
        if (disablePayout) {
            chain.addHandler(new DecoratorThinClientDisablePayoutButton());
        }
    }
    
    // "1" and "true" count as true, any other non-blank value as false
    private static boolean readBoolean(final StringLookup stringLookup, final String s, boolean defaultValue) {
        // An absent or whitespace-only value keeps defaultValue, so a default of true is cleared
        // only by a non-blank value such as 0.
        final String value = stringLookup.lookup(s);
        if (value != null) {
            final String trim = value.trim();
            if (trim.length() > 0) {
                if (MiscUtil.equalsIgnoreCase(trim, "1")) {
                    defaultValue = true;
                }
                else if (MiscUtil.equalsIgnoreCase(trim, "true")) {
                    defaultValue = true;
                }
                else {
                    defaultValue = false;
                }
            }
        }
        return defaultValue;
    }
}
