/*
 * Reel view for this game. It registers the game's GUI states and builds a special win animation
 * for scatter ('#') results. It gives scatter specials a random value, shows free-games start and
 * end panels, and runs a short scatter blink. All randomness comes from one ThrottleTimer, which
 * randomIndex wraps. startScatterBlink puts an ImageTile over one visible scatter and schedules a
 * BlinkTask. That task later calls onBlinkTimeout to play a sound and detach the tile.
 * highlightWins sends patterns through insertExtraSymbols before the base highlighting runs.
 */
package com.rennonex.slot.client.beetlemania.gui;

import com.rennonex.core.log.Check;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.beetlemania.state.BeetleManiaGuiStateBeforeSpin;
import com.rennonex.slot.client.beetlemania.state.BeetleManiaGuiStateFreeGamesEnd;
import com.rennonex.slot.client.beetlemania.state.BeetleManiaGuiStateFreeGamesStart;
import com.rennonex.slot.client.beetlemania.state.BeetleManiaGuiStateIdle;
import com.rennonex.slot.client.beetlemania.state.BeetleManiaGuiStateReelsSpinning;
import com.rennonex.slot.client.beetlemania.state.BeetleManiaGuiStateReelsStopping;
import com.rennonex.slot.client.beetlemania.wins.BeetleManiaReelsWinAnimator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.GambleInfoPresenter;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

public class BeetleManiaReels extends GameView {
    /**
     * Field initializers run after the GameView constructor returns, so getDisplay() is read once
     * the base has finished. The timer is seeded from the display's current time.
     */
    private ThrottleTimer throttleTimer = new ThrottleTimer(this.getDisplay().currentTime());
    /**
     * Holds the most recent blink tile so a new blink can detach it before replacing it.
     */
    private ImageTile blink;

    public BeetleManiaReels(SpinState2 spinState2, HandlerChain handlerChain, Container screen, TimedTaskQueue timedTaskQueue, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher, PlaybackContext playbackContext, NumberFormatter numberFormatter) {
        super(spinState2, handlerChain, screen, timedTaskQueue, guiStateManager, slotEventDispatcher, playbackContext, numberFormatter);
    }

    public int randomIndex(int max) {
        // This is the only random source in the view. insertExtraSymbols and startScatterBlink
        // draw from the same sequence, so an extra call in one shifts the values seen by the
        // other.
        return this.throttleTimer.nextBelow(max);
    }

    @Override
    protected WinStep createPresenter(ReelPattern[] patterns, int reel, boolean isLast) {
        SymbolGrid grid = (SymbolGrid) this.getComponents().findById(BeetleManiaDecorator.layerId);
        // The overlay grid is cleared before each win step so highlights from an earlier step do
        // not remain.
        grid.reset();
        WinStep winStep;
        // The custom animator is used only on the last step, when patterns[reel] is a scatter and
        // the accumulator has lines and reports all winning. Every other case uses the base
        // presenter.
        if (isLast && patterns[reel].symbol == '#' && this.getGameState().getAccumulator().hasLines() && this.getGameState().getAccumulator().isAllWinning()) {
            AbstractLineContainer lineContainer = (AbstractLineContainer) this.getComponents().findById(GameView.componentIdWinLabel);
            Sound sound = this.findCoverage(patterns[reel]);
            // The animation length is the coverage sound's length cast to int, so the visual
            // follows the sound's duration.
            BeetleManiaReelsWinAnimator winAnim = new BeetleManiaReelsWinAnimator(this.getDisplay(), lineContainer, sound, this.getSettings().getSoundPlayer(), (int) sound.getLength(), this.getTextProvider(), (SymbolGrid) this.getComponents().findById(BeetleManiaDecorator.layerId));
            winStep = winAnim;
            if (winAnim != null) {
                // Hands the game state's win stats to the animator before it is returned.
                winAnim.setSymbolInfo(this.getGameState().getWinStats());
            }
        } else {
            winStep = super.createPresenter(patterns, reel, isLast);
        }

        return winStep;
    }

    @Override
    public void registerStates() {
        // Base states are registered first, then the six game states, in this fixed order.
        super.registerStates();
        this.getEventBus().addState(new BeetleManiaGuiStateBeforeSpin(this));
        this.getEventBus().addState(new BeetleManiaGuiStateFreeGamesStart(this));
        this.getEventBus().addState(new BeetleManiaGuiStateFreeGamesEnd(this));
        this.getEventBus().addState(new BeetleManiaGuiStateReelsStopping(this));
        this.getEventBus().addState(new BeetleManiaGuiStateReelsSpinning(this));
        this.getEventBus().addState(new BeetleManiaGuiStateIdle(this));
    }

    public void onBlinkTimeout(ImageTile animation) {
        // The blink sound plays only while the view is not active. Whatever the state, the tile is
        // detached only if it is still attached, so a tile already removed is left alone.
        if (!this.isActive()) {
            this.getSettings().getSoundPlayer().play(this.getSettings().getResourceManager().getLoadedSound("sounds/bmd_blink.mp3"));
        }

        if (animation != null && animation.isAttached()) {
            animation.removeFromParent();
        }

    }

    public void showFreeGamesIntro(boolean isStart, boolean skipAnimation) {
        // The panel is created inside this container. The container then takes the panel's size
        // and position, and the panel moves to the container's local origin.
        Container container = (Container) this.getComponents().findById(GameView.componentIdEleven);
        Check.check(this.getSkin().buildFreeSpinsWonOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
        CounterPanel counterPanel;
        if (isStart) {
            counterPanel = (CounterPanel) this.getSkin().buildFreeSpinsWonOverlay().createElement(container, this.getSettings());
            // At the start, the panel shows the accumulator's total lines. At the end, it shows
            // that total plus the payout, using the text provider as formatter.
            counterPanel.setCount(this.getGameState().getAccumulator().getTotalLines());
        } else {
            counterPanel = (CounterPanel) this.getSkin().buildFreeSpinsEndOverlay().createElement(container, this.getSettings());
            counterPanel.setFormatter(this.getTextProvider());
            counterPanel.setTotal(this.getGameState().getAccumulator().getTotalLines());
            counterPanel.setValue(this.getGameState().getAccumulator().getPayout());
        }

        // The panel's size and position are read here while they still hold the values from
        // createElement. That is why this step must come before the panel is moved to (0,0).
        container.onPositionChanged(counterPanel.getWidth(), counterPanel.getHeight());
        container.setPosition(counterPanel.getX(), counterPanel.getY());
        PositionAnimator animator;
        if (!skipAnimation) {
            // Slide the panel in from the left edge
            counterPanel.setPosition(-counterPanel.getWidth(), 0);
            // The panel starts one width to the left and animates to (0,0) over 500. For example,
            // a panel 300 wide goes from x=-300 to x=0.
            animator = new PositionAnimator(this.getDisplay(), counterPanel, 0, 0, 500, false);
            animator.setUpdateEveryFrame(true);
            animator.start();
        } else {
            // When skipping the animation, the panel is placed directly at its final position.
            counterPanel.setPosition(0, 0);
        }

    }

    @Override
    protected ReelPattern[] insertExtraSymbols(ReelPattern[] patterns) {
        // The base inserts its extras first. Then each SpecialSymbol that is a scatter is replaced
        // in the returned array by a copy whose third constructor value is randomIndex(5)+1. All
        // other fields are copied unchanged. For example, a draw of 2 gives 3.
        ReelPattern[] reelPattern = super.insertExtraSymbols(patterns);

        for (int i = 0; i < reelPattern.length; ++i) {
            // Scatter patterns that are not SpecialSymbol are left as they are.
            if (reelPattern[i] instanceof SpecialSymbol && reelPattern[i].symbol == '#') {
                SpecialSymbol special = (SpecialSymbol) reelPattern[i];
                reelPattern[i] = new SpecialSymbol(special.symbol, special.startIndex, this.randomIndex(5) + 1, special.consecutive, special.freeSpins, special.multiplier, special.cash, special.games, special.getLabel(), special.getCannedPositions());
            }
        }

        return reelPattern;
    }

    @Override
    public GambleInfoPresenter createPaytablePresenter(ReelPattern reelPattern) {
        SymbolGrid symbolGrid = (SymbolGrid) this.getComponents().findById(BeetleManiaDecorator.layerId);
        // The overlay grid is cleared before the paytable presenter is built, as it is for win
        // steps.
        symbolGrid.reset();
        return super.createPaytablePresenter(reelPattern);
    }

    public void startScatterBlink() {
        // Runs only when no symbol is active and the result is not ready. Otherwise nothing
        // happens.
        if (this.getGameState().getActiveSymbolCount() <= 0 && !this.getGameState().isResultReady()) {
            int[] reelStops = this.getGameState().getReelStops();
            ReelSet reelSet = this.getGameState().getReelSet();
            Vector vec = null;

            // Collect every visible scatter position on the 5x3 grid
            for (int i = 0; i < 5; ++i) {
                for (int j = 0; j < 3; ++j) {
                    // Row j of reel i maps to strip index (stop + j) modulo the reel length, which
                    // wraps around the strip. For example, stop 18 on a reel of length 20 shows
                    // indices 18, 19 and 0.
                    if (reelSet.symbolAt(i, (reelStops[i] + j) % reelSet.reelLength(i)) == '#') {
                        // The vector is created only on the first hit, so nothing is allocated
                        // when no scatter is visible.
                        if (vec == null) {
                            vec = new Vector<int[]>();
                        }

                        vec.add(new int[]{i, j});
                    }
                }
            }

            if (vec != null && vec.size() > 0) {
                // A single hit takes index 0 without drawing from the timer. Two or more hits pick
                // one through randomIndex.
                int[] position = (int[]) vec.get(vec.size() > 1 ? this.randomIndex(vec.size()) : 0);
                ReelGrid grid = (ReelGrid) this.getComponents().findById(GameView.componentIdCounters);
                Widget guiObject = grid.getCell(position[0], position[1]);
                // The previous tile is detached so only one blink tile is attached at a time.
                if (this.blink != null && this.blink.isAttached()) {
                    this.blink.removeFromParent();
                }

                this.blink = new ImageTile(grid, guiObject.getX(), guiObject.getY(), this.getSettings().getResourceManager().getLoadedImage("game/symbols/sym_scatter_blink.png"));
                // The task receives this exact tile, so it detaches that tile even if blink has
                // been reassigned before the 300 delay ends.
                this.getDisplay().scheduleAfter(new BlinkTask(this, this.blink), 300);
            }

        }
    }

    @Override
    public void highlightWins(ReelPattern[] pattern) {
        // Patterns go through insertExtraSymbols first, so scatter specials get a new random value
        // on each call.
        super.highlightWins(this.insertExtraSymbols(pattern));
    }
}
