/*
 * Game screen that registers the game's GUI states, picks the win sound for each step of a win
 * presentation, and shows or hides a blinking lucky win overlay. Win sounds fall into seven tiers,
 * chosen by the ratio of total payout to total bet. Each tier has nine short sounds, played in
 * turn for intermediate steps, and one full sound for the last step. The lucky win overlay pairs
 * two image tiles, each driven by its own GambleGame, and hideLuckyWin ends an earlier pair before
 * showLuckyWin starts a new one.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.justjewelsdeluxe.screen.animation.GambleGame;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateGambleShowLost;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateCheckSound;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateDecideGamble;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStatePaytableOpen;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateChangeBet;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateBeforeSpin;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStatePaytableOpening;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateInit;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateReelsSpinning;
import com.rennonex.slot.client.justjewelsdeluxe.screen.states.GuiStateWinAnimations;
import com.rennonex.slot.client.justjewelsdeluxe.skin.JustJewelsDeluxeDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.loader.NumberFormatter;

/**
 * Custom screen implementation.
 * 
 */
public class JustJewelsDeluxeGameScreen extends GameView {
    /**
     * Index of the next short sound within a tier; findCoverageAt resets it at step 0 and wraps it
     * modulo 9.
     */
    private int symbolIndex;
    /**
     * Set by showLuckyWin and ended by hideLuckyWin; stays null until the first lucky win is
     * shown.
     */
    private GambleGame luckyWinAnimLarge;
    private GambleGame luckyWinAnimSmall;
    /**
     * Each tier, A to G, holds nine short sounds, loaded in the constructor.
     */
    private Sound[] shortSoundsA = new Sound[9];
    private Sound[] shortSoundsB = new Sound[9];
    private Sound[] shortSoundsC = new Sound[9];
    private Sound[] shortSoundsD = new Sound[9];
    private Sound[] shortSoundsE = new Sound[9];
    private Sound[] shortSoundsF = new Sound[9];
    private Sound[] shortSoundsG = new Sound[9];
    /**
     * These initializers run after the GameView constructor returns, so getSettings must already
     * work by then.
     */
    private Sound fullSoundA = getSettings().getResourceManager().getSound("sound/jj_full_a.mp3");
    private Sound fullSoundB = getSettings().getResourceManager().getSound("sound/jj_full_b_v2.mp3");
    private Sound fullSoundC = getSettings().getResourceManager().getSound("sound/jj_full_c.mp3");
    private Sound fullSoundD = getSettings().getResourceManager().getSound("sound/jj_full_d_v2.mp3");
    private Sound fullSoundE = getSettings().getResourceManager().getSound("sound/jj_full_e.mp3");
    private Sound fullSoundF = getSettings().getResourceManager().getSound("sound/jj_full_f.mp3");
    private Sound fullSoundG = getSettings().getResourceManager().getSound("sound/jj_full_g.mp3");
    /**
     * Played in place of the top tier's full sound when the last step's symbol is 'C'.
     */
    private Sound bonusSound = getSettings().getResourceManager().getSound("/com/rennonex/slot/client/res/novo/clou.mp3");

    private Texture luckyWinImage;
    private Texture luckyWinSmallImage;

    public JustJewelsDeluxeGameScreen(SpinState2 spinState, HandlerChain chain, Container root,
            TimedTaskQueue slowTaskQueue, GuiStateManager guiSM, SlotEventDispatcher eventDispatcher,
            PlaybackContext settings, NumberFormatter numberFormatter) {
        super(spinState, chain, root, slowTaskQueue, guiSM, eventDispatcher, settings, numberFormatter);

        // Files are numbered 1 to 9, so index 0 holds the file ending in _1.
        for (int i = 0; i < 9; i++) {
            shortSoundsA[i] = getSettings().getResourceManager().getSound("sound/jj_short_a_" + (i + 1) + ".mp3");
            shortSoundsB[i] = getSettings().getResourceManager().getSound("sound/jj_short_b_" + (i + 1) + ".mp3");
            shortSoundsC[i] = getSettings().getResourceManager().getSound("sound/jj_short_c_" + (i + 1) + ".mp3");
            shortSoundsD[i] = getSettings().getResourceManager().getSound("sound/jj_short_d_" + (i + 1) + ".mp3");
            shortSoundsE[i] = getSettings().getResourceManager().getSound("sound/jj_short_e_" + (i + 1) + ".mp3");
            shortSoundsF[i] = getSettings().getResourceManager().getSound("sound/jj_short_f_" + (i + 1) + ".mp3");
            shortSoundsG[i] = getSettings().getResourceManager().getSound("sound/jj_short_g_" + (i + 1) + ".mp3");
        }

        // Both lucky win textures are loaded once here and reused by every showLuckyWin call.
        luckyWinImage = getSettings().getResourceManager().getLoadedImage("game/luckywin.png");
        luckyWinSmallImage = getSettings().getResourceManager().getLoadedImage("game/luckywin-small.png");
    }

    @Override
    protected WinStep createPresenter(ReelPattern[] rp, int i, boolean lastF) {
        // Delegates unchanged to GameView.
        return super.createPresenter(rp, i, lastF);
    }

    @Override
    public void registerStates() {
        // The base states are registered first, then the ten game states, in this order.
        super.registerStates();

        getEventBus().addState(new GuiStateBeforeSpin(this));
        getEventBus().addState(new GuiStateWinAnimations(this));
        getEventBus().addState(new GuiStateReelsSpinning(this));
        getEventBus().addState(new GuiStatePaytableOpening(this));
        getEventBus().addState(new GuiStateInit(this));
        getEventBus().addState(new GuiStateChangeBet(this));
        getEventBus().addState(new GuiStatePaytableOpen(this));
        getEventBus().addState(new GuiStateCheckSound(this));
        getEventBus().addState(new GuiStateDecideGamble(this));
        getEventBus().addState(new GuiStateGambleShowLost(this));
    }

    /**
     * Picks the win sound by the ratio of payout to bet: short sounds for the intermediate steps, a full sound for
     * the last step.
     */
    @Override
    protected Sound findCoverageAt(ReelPattern[] rp, int i) {
        // The tier depends only on the total payout and total bet, so every step of one
        // presentation gets the same tier; only the last step plays a full sound.
        boolean last = i == rp.length - 1;
        double coinWin = getGameState().getTotalPayout(false);
        double coinBet = getGameState().getTotalBet();

        // After nine short sounds the index is 9, and the modulo brings it back to 0. A
        // presentation with one step is also its last, so it plays a full sound and leaves the
        // index unchanged.
        if (i == 0) {
            symbolIndex = 0;
        } else {
            symbolIndex %= 9;
        }

        // The tiers are ratios below 2, 5, 10, 20, 50 and 100 times the bet, with G for anything
        // higher. For example, a bet of 10 and a win of 35 fail the first two checks and fall into
        // tier C, since 35 < 100. With a bet of 0 and a win of 0, every check 0 < 0 fails, so tier
        // G is used.
        if (coinWin < coinBet * 2) {
            return last ? fullSoundA : shortSoundsA[symbolIndex++];
        } else if (coinWin < coinBet * 5) {
            return last ? fullSoundB : shortSoundsB[symbolIndex++];
        } else if (coinWin < coinBet * 10) {
            return last ? fullSoundC : shortSoundsC[symbolIndex++];
        } else if (coinWin < coinBet * 20) {
            return last ? fullSoundD : shortSoundsD[symbolIndex++];
        } else if (coinWin < coinBet * 50) {
            return last ? fullSoundE : shortSoundsE[symbolIndex++];
        } else if (coinWin < coinBet * 100) {
            return last ? fullSoundF : shortSoundsF[symbolIndex++];
        } else {
            // Only the last step of the top tier looks at the symbol: 'C' plays the bonus sound,
            // and any other symbol plays fullSoundG.
            return last ? (rp[i].symbol != 'C' ? fullSoundG : bonusSound) : shortSoundsG[symbolIndex++];
        }
    }

    /**
     * Shows the blinking lucky win images when the visible symbols of all five reels are the same.
     */
    public void showLuckyWin() {
        // Nothing happens when there are no active symbols.
        if (getGameState().getActiveSymbolCount() > 0) {
            ReelSet rs = getGameState().getReelSet();
            int[] stops = getGameState().getReelStops();

            // The reference symbol is reel 0's symbol at its stop, and every other checked
            // position must equal it.
            char wildChar = rs.getReelSymbols(0)[stops[0]];

            // The reel count of 5 is fixed here.
            for (int i = 0; i < 5; i++) {
                char[] symbols = rs.getReelSymbols(i);
                // Checks three rows from each stop. Positions past the reel's end wrap to its
                // start: with a reel of length 20 and stop 19, indices 19, 0 and 1 are checked.
                // Any mismatch returns without showing anything.
                for (int k = stops[i]; k < stops[i] + 3; k++) {
                    if (!(symbols[k % symbols.length] == wildChar)) {
                        return;
                    }
                }
            }

            // The overlay container is looked up by the id JustJewelsDeluxeDecorator.rowCount and
            // cast to Container.
            Container container = (Container)getComponents().findById(JustJewelsDeluxeDecorator.rowCount);
            ImageTile luckyWinImageTile = new ImageTile(container, 368, 272, luckyWinImage);
            ImageTile luckyWinSmallImageTile = new ImageTile(container, 468, 290, luckyWinSmallImage);

            int time = getDisplay().currentTime();
            // The phase is chosen from a 1100 cycle. For example, at time 1300, 1300 % 1100 = 200
            // < 550, so the large tile starts hidden and the small one shown; the offset is then
            // 550 - 1300 % 550 = 350.
            boolean large = time % 1100 < 550;
            if (large) {
                luckyWinImageTile.setHidden(true);
            } else {
                luckyWinSmallImageTile.setHidden(true);
            }

            int offset = 550 - time % 550;

            // Any earlier animation pair is finished before the fields are replaced, so only the
            // new pair stays referenced.
            hideLuckyWin();

            // Both animations get the same offset and the period 550.
            luckyWinAnimLarge = new GambleGame(getDisplay(), luckyWinImageTile, offset, 550);
            luckyWinAnimSmall = new GambleGame(getDisplay(), luckyWinSmallImageTile, offset, 550);
            luckyWinAnimLarge.start();
            luckyWinAnimSmall.start();

            // The container is unhidden only after both animations have started.
            container.setHidden(false);
        }
    }

    /**
     * Safe to call before the first lucky win, since null animations are skipped. The fields are
     * not cleared afterwards, so a repeated call hides and finishes the same animations again.
     * Each animation's current step component is hidden only while attached.
     */
    public void hideLuckyWin() {
        if (luckyWinAnimLarge != null) {
            if (luckyWinAnimLarge.step() != null && luckyWinAnimLarge.step().isAttached()) {
                luckyWinAnimLarge.step().setHidden(true);
            }
            luckyWinAnimLarge.finish();
        }
        if (luckyWinAnimSmall != null) {
            if (luckyWinAnimSmall.step() != null && luckyWinAnimSmall.step().isAttached()) {
                luckyWinAnimSmall.step().setHidden(true);
            }
            luckyWinAnimSmall.finish();
        }
    }
}
