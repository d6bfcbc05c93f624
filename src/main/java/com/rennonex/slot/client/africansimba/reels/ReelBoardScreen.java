/*
 * Builds the African Simba reel screen on top of GameView. It registers the game's GUI states,
 * maps symbol characters to textures, rewrites the win list before the base class sees it, and
 * lays image tiles onto layers that it looks up by fixed ids through getComponents().findById on
 * every call. The paylines and info panels are created on first request and tagged, so later
 * lookups return the same widget. multiplierForCount turns the game state's line count into a
 * small number. That number is passed to the win evaluators, sets how many leading reels
 * updateCells hides and sets how many reels placeScatterSymbols skips.
 */
package com.rennonex.slot.client.africansimba.reels;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.Label;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.GameMode;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.africansimba.AfricanSimbaClient;
import com.rennonex.slot.client.africansimba.LimitedWaysEvaluator;
import com.rennonex.slot.client.africansimba.WaysEvaluator;
import com.rennonex.slot.client.africansimba.reels.cells.SymbolCell;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateBeforeSpin;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateChangeBet;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateDecideGamble;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateFreeGamesEnd;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateFreeGamesStart;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateGambleShowLost;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateInit;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStatePaytableNext;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStatePaytableOpening;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateReelsSpinning;
import com.rennonex.slot.client.africansimba.states.AfricanSimbaGuiStateWinAnimations;
import com.rennonex.slot.client.africansimba.winways.WinwaysButtonPanel;
import com.rennonex.slot.client.africansimba.winways.WinwaysFeature;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;

public class ReelBoardScreen extends GameView {
    /**
     * Each id is taken from Widget.nextId() once when the class loads, and is the tag findById
     * looks up later.
     */
    public static final int reelsLayerId = Widget.newId();
    public static final int winLayerId = Widget.newId();
    public static final int linesLayerId = Widget.newId();
    public static final int frameLayerId = Widget.newId();
    public static final int overlayLayerId = Widget.newId();
    public static final int paylinesViewId = Widget.newId();
    public static final int stateViewId = Widget.newId();
    public static final int infoPanelId = Widget.newId();

    public ReelBoardScreen(SpinState2 gameState, HandlerChain skin, Container parent,
            TimedTaskQueue taskqueue, GuiStateManager guiManager, SlotEventDispatcher dispatcher,
            PlaybackContext actioner, NumberFormatter formatter) {
        super(gameState, skin, parent, taskqueue, guiManager, dispatcher, actioner, formatter);
    }

    /**
     * Maps exactly 3, 7, 15 or 25 to 2, 3, 4 and 5. Every other count, including 0, negatives and
     * values between those keys, gives 1. Example: 7 returns 3, while 8 returns 1.
     */
    public static int multiplierForCount(int freeGamesCount) {
        switch (freeGamesCount) {
            case 3:
                return 2;
            case 7:
                return 3;
            case 15:
                return 4;
            case 25:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Looks up the preloaded texture for a symbol character; '1' selects the ten image. An unknown
     * character is only logged, so path stays null and that null is what reaches getLoadedImage.
     */
    protected Texture getSymbolImage2(char id) {
        String path = null;
        switch (id) {
            case 'A':
                path = "symbols/ace.jpg";
                break;
            case 'K':
                path = "symbols/king.jpg";
                break;
            case 'Q':
                path = "symbols/queen.jpg";
                break;
            case 'J':
                path = "symbols/jack.jpg";
                break;
            case '1':
                path = "symbols/ten.jpg";
                break;
            case '9':
                path = "symbols/nine.jpg";
                break;
            case 'L':
                path = "symbols/lion.jpg";
                break;
            case 'M':
                path = "symbols/meerkat.jpg";
                break;
            case 'G':
                path = "symbols/giraffe.jpg";
                break;
            case 'B':
                path = "symbols/buffalo.jpg";
                break;
            case 'F':
                path = "symbols/flamingo.jpg";
                break;
            case 'I':
                path = "symbols/kilimanjaro.jpg";
                break;
            default:
                Check.debug("Invalid symbol delivered as parameter in " + this.toString()
                        + " -> getSymbolImage(char symbol)");
                break;
        }
        return getSettings().getResourceManager().getLoadedImage(path);
    }

    /**
     * A non-null item is cast to SpecialSymbol, so it must be one. Its symbol, start index, count
     * and consecutive flag go into a LimitedWaysEvaluator together with 'L', the line-count
     * multiplier and 0. A null item becomes Label(0, 0) instead.
     */
    @Override
    protected ReelPattern convertWinItem(ReelPattern current) {
        return current != null
                ? new LimitedWaysEvaluator(((SpecialSymbol) current).symbol, ((SpecialSymbol) current).startIndex,
                        ((SpecialSymbol) current).count, ((SpecialSymbol) current).consecutive, 'L',
                        multiplierForCount(getGameState().getLineCount()), 0)
                : new Label(0, 0);
    }

    @Override
    public void registerStates() {
        super.registerStates();
        this.getEventBus().addState(new AfricanSimbaGuiStateBeforeSpin(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateChangeBet(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateDecideGamble(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateFreeGamesEnd(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateFreeGamesStart(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateGambleShowLost(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateInit(this));
        this.getEventBus().addState(new AfricanSimbaGuiStatePaytableNext(this));
        this.getEventBus().addState(new AfricanSimbaGuiStatePaytableOpening(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateReelsSpinning(this));
        this.getEventBus().addState(new AfricanSimbaGuiStateWinAnimations(this));
    }

    /**
     * Puts the kilimanjaro image in a new container on the lines layer at the given reel column
     * and row, with a ColorTransform built from AfricanSimbaClient.defaultDelay. Because it adds a
     * child to the lines layer, placeScatterSymbols no longer sees a new game afterwards.
     */
    void drawEmptySymbol(int reel, int row) {
        Container c = new Container(getLinesLayer(), this.getLayout().getAnchor(reel),
                this.getLayout().getBoundary(row), this.getLayout().offset, this.getLayout().margin);
        new ImageTile(c, 0, 0,
                getSettings().getResourceManager().getLoadedImage("symbols/kilimanjaro.jpg"));
        c.setBackground(new ColorTransform(AfricanSimbaClient.defaultDelay));
    }

    /**
     * Acts only when the overlay layer holds more than one child beyond the reel group's child
     * count. It walks down from index count-2 to 0 and destroys SymbolCell children, so the last
     * overlay child is never examined. Example: 8 overlay children against 5 reels start the loop
     * at index 6.
     */
    void removeStaleCells(MeterComponent reelGroup) {
        if (getOverlayLayer().getChildCount() > reelGroup.getChildCount() + 1) {
            for (int index = getOverlayLayer().getChildCount() - 2; index >= 0; index--) {
                if (getOverlayLayer().getChild(index) instanceof SymbolCell) {
                    Widget.destroy(getOverlayLayer().getChild(index));
                }
            }
        }
    }

    @Override
    protected ReelPattern[] insertExtraSymbols(ReelPattern[] overlay) {
        for (int i = 0; i < overlay.length; i++) {
            Check.debug("wins[" + i + "] => " + overlay[i].count + "x" + overlay[i].symbol);
        }
        ReelPattern winwaysEvaluatorPattern = null;
        ReelPattern[] newOverlay = new ReelPattern[overlay.length];
        // Counts how many consecutive-flagged wins in a row share the previous flagged win's
        // symbol, and resets to 0 on a different symbol. Entries without the flag neither advance
        // nor reset it. Example: flagged symbols L, L, L, M give 0, 1, 2, 0.
        int consecutiveStripCount = 0;
        for (int i = 0; i < overlay.length; i++) {
            newOverlay[i] = overlay[i];
            if (overlay[i] instanceof SpecialSymbol && ((SpecialSymbol) overlay[i]).consecutive) {
                if (winwaysEvaluatorPattern != null) {
                    if (overlay[i].symbol == winwaysEvaluatorPattern.symbol) {
                        consecutiveStripCount++;
                    } else {
                        consecutiveStripCount = 0;
                    }
                }
                newOverlay[i] = new WaysEvaluator(overlay[i].symbol, overlay[i].startIndex, overlay[i].count,
                        ((SpecialSymbol) overlay[i]).consecutive, overlay[i].freeSpins, overlay[i].multiplier, overlay[i].cash,
                        overlay[i].games, 'L', multiplierForCount(getGameState().getLineCount()),
                        consecutiveStripCount);
                winwaysEvaluatorPattern = newOverlay[i];
            }
        }
        return super.insertExtraSymbols(newOverlay);
    }

    /**
     * Each layer getter does a fresh lookup and cast, yielding null if no widget carries that id.
     */
    public Container getReelsLayer() {
        return (Container) getComponents().findById(reelsLayerId);
    }

    public Container getWinLayer() {
        return (Container) getComponents().findById(winLayerId);
    }

    public Container getLinesLayer() {
        return (Container) getComponents().findById(linesLayerId);
    }

    /**
     * The first call builds the panel on the overlay layer from the base reel stops and tags it
     * with paylinesViewId. Every later call then finds and returns that same widget.
     */
    public WinwaysButtonPanel getPaylinesView() {
        WinwaysButtonPanel panel = (WinwaysButtonPanel) getComponents().findById(paylinesViewId);
        if (panel == null) {
            panel = new WinwaysButtonPanel(getOverlayLayer(), getLayout(),
                    getGameState().getReelSetup().getBaseStops(), getEventQueue());
            panel.setTag(paylinesViewId);
        }
        return panel;
    }

    public boolean hasPopup() {
        return (PayTable) getComponents().findById(componentIdMeter) != null;
    }

    /**
     * Created lazily like the paylines panel, but inside the frame layer and with the line count
     * current at that moment. Later line-count changes don't rebuild it.
     */
    public WinwaysFeature getInfoPanel() {
        WinwaysFeature infoPanel = (WinwaysFeature) getComponents().findById(
                infoPanelId);
        if (infoPanel == null) {
            Container frame = (Container) getComponents().findById(
                    frameLayerId);
            infoPanel = new WinwaysFeature(frame, getGameState()
                    .getLineCount(), getSettings());
            infoPanel.setTag(infoPanelId);
        }
        return infoPanel;
    }

    /**
     * While the state view is shown, existing info-panel reels are hidden. If none are alive, they
     * are created inside the state view from the first base reel stops. When the state view is
     * hidden, the reels are made visible. A widget tagged stateViewId must exist, because
     * stateView is dereferenced without a check.
     */
    public void updateWinState() {
        WinwaysFeature infoPanel = getInfoPanel();
        Container stateView = (Container) getComponents().findById(stateViewId);
        if (!stateView.isHidden()) {
            if (infoPanel.areReelsAlive()) {
                infoPanel.setReelsVisible(false);
            } else {
                infoPanel.createReels(
                        stateView,
                        getGameState().getReelSetup().getBaseStops()
                        .get(0), getSettings(), getDisplay());
            }
        } else {
            infoPanel.setReelsVisible(true);
        }
    }

    /**
     * Runs only while the reels layer is empty, so once tiles are placed later calls add nothing.
     * For each rewritten win it rebuilds the symbol grid from the current stops and reel set and
     * asks the win for its positions. It then puts a symbol tile on each grid cell those positions
     * contain.
     */
    public void placeSymbols() {
        if (getReelsLayer().getChildCount() == 0) {
            ReelPattern[] wins = insertExtraSymbols(getGameState().getWinArray());
                for (int i = 0; i < wins.length; i++) {
                    GameMode setup = getGameState().getReelSetup();
                    char[][] symbols = CellPositions.buildSymbolGrid(getGameState()
                            .getReelStops(), getGameState().getReelSet(), setup.getRowCount());
                    CellPositions pos = wins[i].getWinPositions(symbols,
                            setup.getCellPositions());
                    
                    for (int j = 0; j < pos.size(); j++) {
                        // y is the reel column and x the row, matching symbols[y][x] and the
                        // anchor and boundary calls.
                        for (int y = 0; y < setup.getColumnCount(); y++) {
                            for (int x = 0; x < setup.getRowCount(); x++) {
                                if (pos.contains(y, x)) {
                                    new ImageTile(getReelsLayer(), this.getLayout().getAnchor(y),
                                            this.getLayout().getBoundary(x), getSymbolImage2((symbols[y][x])));
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Gives each SpinReel in the reel group, found by componentIdFourteen, a SymbolCell as its
     * finish task when it has none. It then hides the cell of every reel whose child index is
     * below the line-count multiplier. Example: a line count of 15 gives 4, so the cells at
     * indexes 0 to 3 are hidden and the rest are shown.
     */
    public void updateCells() {
        MeterComponent reelGroup = (MeterComponent) getComponents()
                .findById(componentIdFourteen);
        for (int i = 0; i < reelGroup.getChildCount(); i++) {
            if (reelGroup.getChild(i) instanceof SpinReel) {
                SpinReel reel = (SpinReel) reelGroup.getChild(i);
                if (reel.getFinishTask() == null) {
                    reel.setFinishTask(new SymbolCell(getOverlayLayer(), reel,
                            getSettings().getResourceManager(), this.getLayout(), i));

                    // The stale-cell sweep runs at most once per pass, right after the reel at
                    // index 0 gets a new cell.
                    if (i == 0) {
                        removeStaleCells(reelGroup);
                    }
                }

                boolean isHidden = i < multiplierForCount(getGameState().getLineCount());
                SymbolCell sequence = (SymbolCell) reel.getFinishTask();
                sequence.setHidden(isHidden);
            }
        }
    }

    /**
     * Draws the kilimanjaro image over 'I' symbols only on a fresh board: there must be at least
     * one win, the lines layer must still be empty and the accumulator payout must be 0. Reels
     * below the line-count multiplier are skipped. Each remaining reel is checked at its stop for
     * row 0, and step-1 positions further for the last row.
     */
    public void placeScatterSymbols() {
        boolean hasWinnings = getGameState().getWinArray().length > 0;
        boolean newGame = getLinesLayer().getChildCount() == 0;

        if (hasWinnings && newGame && getGameState().getAccumulator().getPayout() == 0) {
            int stripCount = this.getLayout().count;
            for (int i = multiplierForCount(getGameState().getLineCount()); i < stripCount; i++) {
                int reelStop = getGameState().getReelStops()[i];
                if (getGameState().getReelSet().symbolAt(i,
                        reelStop) == 'I') {
                    drawEmptySymbol(i, 0);
                }
                // stop index of the bottom visible row, wrapped around the strip
                reelStop = (getGameState().getReelStops()[i]
                        + this.getLayout().step - 1)
                        % getGameState().getReelSet().reelLength(i);
                // Example: stop 30, step 3 and a 32-symbol strip give (30 + 2) % 32 = 0, wrapping
                // to the strip's start.
                if (getGameState().getReelSet().symbolAt(i,
                        reelStop) == 'I') {
                    drawEmptySymbol(i, this.getLayout().step - 1);
                }

            }
        }

    }

    /**
     * Looked up again on every call, including inside the loops of updateCells and
     * removeStaleCells.
     */
    public Container getOverlayLayer() {
        return ((Container) getComponents().findById(overlayLayerId));
    }
}
