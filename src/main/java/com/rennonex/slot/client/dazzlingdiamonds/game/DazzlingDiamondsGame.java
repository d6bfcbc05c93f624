/*
 * Adds two things to the game view. Win sounds are picked by the ratio of payout to bet, and a
 * blinking two-image banner appears when every visible cell on the five reels matches reel 0's
 * stop symbol. The constructor and the field initializers load seven sets of nine short clips,
 * seven full clips, one extra clip and two images through the settings' resource manager.
 * registerStates adds this game's states to the event bus, and several of them call showLuckyWin
 * or hideLuckyWin when entered. findCoverageAt keeps a clip counter in symbolIndex between calls,
 * so each sequence has to start with a call at ndx 0.
 */
package com.rennonex.slot.client.dazzlingdiamonds.game;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.dazzlingdiamonds.states.HideLuckyWinState;
import com.rennonex.slot.client.dazzlingdiamonds.states.HideWinAnimationState;
import com.rennonex.slot.client.dazzlingdiamonds.states.ShowLuckyWinState;
import com.rennonex.slot.client.dazzlingdiamonds.states.ShowWinAnimationState;
import com.rennonex.slot.client.dazzlingdiamonds.states.ShowWinPanelState;
import com.rennonex.slot.client.dazzlingdiamonds.states.StopSoundsAltState;
import com.rennonex.slot.client.dazzlingdiamonds.states.StopSoundsState;
import com.rennonex.slot.client.dazzlingdiamonds.states.StopSpinSoundState;
import com.rennonex.slot.client.dazzlingdiamonds.states.WinAnimationsState;
import com.rennonex.slot.client.dazzlingdiamonds.states.WinPanelState;
import com.rennonex.slot.client.dazzlingdiamonds.timer.LuckyWinBlinker;
import com.rennonex.slot.client.dazzlingdiamonds.skin.DazzlingDiamondsDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;

public class DazzlingDiamondsGame extends GameView {

    /**
     * Nine short clips per payout tier, from A for the lowest tier to G for the highest. Array
     * slot i holds the clip file numbered i + 1, and findCoverageAt indexes it with symbolIndex.
     */
    private Sound[] shortSoundsA = new Sound[9];
    private Sound[] shortSoundsB = new Sound[9];
    private Sound[] shortSoundsC = new Sound[9];
    private Sound[] shortSoundsD = new Sound[9];
    private Sound[] shortSoundsE = new Sound[9];
    private Sound[] shortSoundsF = new Sound[9];
    private Sound[] shortSoundsG = new Sound[9];
    /**
     * Index of the next short clip within the current tier. It is reset to 0 at ndx 0, raised
     * after each short clip, and wrapped into 0..8 before each later use.
     */
    private int symbolIndex;
    /**
     * The larger image is placed on the left tile and the smaller one on the right tile.
     */
    private Texture luckyWinImage;
    private Texture luckyWinSmallImage;
    /**
     * The current blinker pair, kept so that hideLuckyWin can hide and finish it. It is null until
     * the first lucky win is shown.
     */
    private LuckyWinBlinker leftLuckyWin, rightLuckyWin;
    /**
     * Full clips, one per tier from A to G, returned only for the last entry of a sequence. Field
     * initializers run after the superclass constructor returns, so getSettings() is called after
     * super(...).
     */
    private Sound fullSoundA = getSettings().getResourceManager().getSound("sound/jj_full_a.mp3");
    private Sound fullSoundB = getSettings().getResourceManager().getSound("sound/jj_full_b_v2.mp3");
    private Sound fullSoundC = getSettings().getResourceManager().getSound("sound/jj_full_c.mp3");
    private Sound fullSoundD = getSettings().getResourceManager().getSound("sound/jj_full_d_v2.mp3");
    private Sound fullSoundE = getSettings().getResourceManager().getSound("sound/jj_full_e.mp3");
    private Sound fullSoundF = getSettings().getResourceManager().getSound("sound/jj_full_f.mp3");
    private Sound fullSoundG = getSettings().getResourceManager().getSound("sound/jj_full_g.mp3");
    /**
     * Used in place of fullSoundG for the last entry in the top tier when that entry's symbol is
     * 'C'. Its path starts with a slash, unlike the other clip paths.
     */
    private Sound clouSound = getSettings().getResourceManager().getSound("/com/rennonex/slot/client/res/novo/clou.mp3");

    /**
     * construct GUI object.
     *
     * @param aSlot    associated engine object
     * @param aSkin    visual configuration
     * @param layer    a container to house the GUI
     * @param tasks    a scheduler to time GUI actions
     * @param settings some shared objects from core GUI classes
     */
    public DazzlingDiamondsGame(SpinState2 aSlot, HandlerChain aSkin, Container layer, TimedTaskQueue tasks,
                                GuiStateManager manager, SlotEventDispatcher eventbus, PlaybackContext settings,
                                NumberFormatter formatter) {
        super(aSlot, aSkin, layer, tasks, manager, eventbus, settings, formatter);
        // File numbers run from 1 to 9, so slot 0 loads the clip ending in _1.
        for (int i = 0; i < 9; i++) {
            shortSoundsA[i] = getSettings().getResourceManager().getSound("sound/jj_short_a_" + (i + 1) + ".mp3");
            shortSoundsB[i] = getSettings().getResourceManager().getSound("sound/jj_short_b_" + (i + 1) + ".mp3");
            shortSoundsC[i] = getSettings().getResourceManager().getSound("sound/jj_short_c_" + (i + 1) + ".mp3");
            shortSoundsD[i] = getSettings().getResourceManager().getSound("sound/jj_short_d_" + (i + 1) + ".mp3");
            shortSoundsE[i] = getSettings().getResourceManager().getSound("sound/jj_short_e_" + (i + 1) + ".mp3");
            shortSoundsF[i] = getSettings().getResourceManager().getSound("sound/jj_short_f_" + (i + 1) + ".mp3");
            shortSoundsG[i] = getSettings().getResourceManager().getSound("sound/jj_short_g_" + (i + 1) + ".mp3");
        }
        luckyWinImage = getSettings().getResourceManager().getLoadedImage("game/luckywin.png");
        luckyWinSmallImage = getSettings().getResourceManager().getLoadedImage("game/luckywin-small.png");
    }

    /* (non-Javadoc)
     * @see com.rennonex.slot.client.gui.GameView#init()
     */
    @Override
    public void registerStates() {
        super.registerStates();
        getEventBus().addState(new ShowWinAnimationState(this));
        getEventBus().addState(new WinAnimationsState(this));
        getEventBus().addState(new WinPanelState(this));
        getEventBus().addState(new HideWinAnimationState(this));
        getEventBus().addState(new HideLuckyWinState(this));
        getEventBus().addState(new ShowWinPanelState(this));
        getEventBus().addState(new ShowLuckyWinState(this));
        getEventBus().addState(new StopSpinSoundState(this));
        getEventBus().addState(new StopSoundsState(this));
        getEventBus().addState(new StopSoundsAltState(this));
    }

    /* (non-Javadoc)
     * @see com.rennonex.slot.client.gui.GameView#findCoverageAt(com.rennonex.slot.client.ReelPattern[], int)
     */
    @Override
    protected Sound findCoverageAt(ReelPattern[] sequence, int ndx) {
        // the sound set depends on the ratio of payout to bet
        boolean finalHit = ndx == sequence.length - 1;
        // The win and the bet are read again on every call, so each clip choice uses the current
        // totals.
        double win = getGameState().getTotalPayout(false);
        double bet = getGameState().getTotalBet();
        // Each sequence starts with clip 1. Later calls wrap the counter with modulo 9, so a tenth
        // short clip plays slot 0 again.
        if (ndx == 0) symbolIndex = 0;
        else symbolIndex %= 9;
        // Tiers by win / bet: below 2 gives A, below 5 B, below 10 C, below 20 D, below 50 E,
        // below 100 F, otherwise G. Example: with bet 1 and win 7 the tier is C. A non-final entry
        // returns shortSoundsC[symbolIndex] and then raises the counter. The final entry returns
        // fullSoundC and leaves the counter as it is.
        return win < (bet * 2) ? finalHit ? fullSoundA : shortSoundsA[symbolIndex++] : win < (bet * 5) ? finalHit ? fullSoundB : shortSoundsB[symbolIndex++] : win < (bet * 10) ? finalHit ? fullSoundC : shortSoundsC[symbolIndex++] : win < (bet * 20) ? finalHit ? fullSoundD : shortSoundsD[symbolIndex++] : win < (bet * 50) ? finalHit ? fullSoundE : shortSoundsE[symbolIndex++] : win < (bet * 100) ? finalHit ? fullSoundF : shortSoundsF[symbolIndex++] : finalHit ? (sequence[ndx].symbol == 'C' ? clouSound : fullSoundG) : shortSoundsG[symbolIndex++];
    }

    /**
     * Shows the lucky win only if every visible row on all five reels holds the same symbol as
     * reel 0 at its stop. Rows past the end of a strip wrap to its start, and the
     * first mismatch returns without showing anything.
     */
    public void showLuckyWin() {
        // Nothing is checked or shown unless the game state reports at least one active symbol.
        if (getGameState().getActiveSymbolCount() > 0) {
            ReelSet rs = getGameState().getReelSet();
            int[] stops = getGameState().getReelStops();
            // The target is reel 0's symbol at its stop, so the first cell checked always matches.
            char wild = rs.getReelSymbols(0)[stops[0]];
            // Checks reels 0 to 4 at rows stop, stop + 1 and stop + 2. For example, stop 19 on a
            // 20-symbol strip checks indices 19, 0 and 1.
            for (int i = 0; i < 5; i++) {
                char[] syms = rs.getReelSymbols(i);
                for (int j = stops[i]; j < stops[i] + 3; j++) {
                    if (syms[j % syms.length] != wild) return;
                }
            }
            // Both tiles are created on the decorator's extra layer at fixed pixel positions, and
            // the layer is shown only at the end.
            Container layer = (Container) getComponents().findById(DazzlingDiamondsDecorator.extraLayerId);
            ImageTile leftLuckyWinImage = new ImageTile(layer, 368, 272, luckyWinImage);
            ImageTile rightLuckyWinImage = new ImageTile(layer, 468, 290, luckyWinSmallImage);

            // Both tiles toggle on a shared 1100-unit cycle tied to the display clock. In the
            // first half of the cycle the left tile starts hidden, otherwise the right one does,
            // so the two alternate. Example: at now = 1700, 1700 % 1100 = 600, so the right tile
            // is hidden, and initialDelay = 550 - 1700 % 550 = 500, which lands the first toggle
            // on the next 550 boundary.
            int now = getDisplay().currentTime();
            boolean first = now % 1100 < 550;
            if (first) leftLuckyWinImage.setHidden(true);
            else rightLuckyWinImage.setHidden(true);
            int initialDelay = 550 - now % 550;

            // Runs before the fields are reassigned, because after that the old blinkers could no
            // longer be reached to hide and finish them.
            hideLuckyWin();
            leftLuckyWin = new LuckyWinBlinker(getDisplay(), leftLuckyWinImage, initialDelay, 550);
            rightLuckyWin = new LuckyWinBlinker(getDisplay(), rightLuckyWinImage, initialDelay, 550);
            leftLuckyWin.start();
            rightLuckyWin.start();
            layer.setHidden(false);
        }
    }

    /**
     * Hides each blinker's tile while it is still attached, then finishes that blinker. A blinker
     * that was never created is skipped. The fields are not cleared, so later calls finish the
     * same blinkers again.
     */
    public void hideLuckyWin() {
        if (leftLuckyWin != null) {
            if (leftLuckyWin.step() != null && leftLuckyWin.step().isAttached())
                leftLuckyWin.step().setHidden(true);
            leftLuckyWin.finish();
        }
        if (rightLuckyWin != null) {
            if (rightLuckyWin.step() != null && rightLuckyWin.step().isAttached())
                rightLuckyWin.step().setHidden(true);
            rightLuckyWin.finish();
        }
    }

}
