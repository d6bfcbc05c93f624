package com.rennonex.slot.client.mayanmoons.gui;

import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Mayan Moons game view with overlay, moon and gamble layers.
 */
public class MayanMoonsFeatureScreen extends GameView {

    // component ids
    public static final int firstOverlayIndex = Widget.newId();
    public static final int secondOverlayIndex = Widget.newId();
    public static final int firstMoonLayerIndex = Widget.newId();
    public static final int secondMoonLayerIndex = Widget.newId();
    public static final int firstGambleLayerIndex = Widget.newId();
    public static final int secondGambleLayerIndex = Widget.newId();


    /**
     * Constructor
     */
    public MayanMoonsFeatureScreen(
            SpinState2 slotLogic,
            HandlerChain settings,
            Container gameCanvas,
            TimedTaskQueue display,
            GuiStateManager eventBus,
            SlotEventDispatcher eventTarget,
            PlaybackContext soundPlayer,
            NumberFormatter textProvider) {
        super(slotLogic, settings, gameCanvas, display, eventBus,
                eventTarget, soundPlayer, textProvider);
    }


    /**
     * Returns the first moon layer
     *
     * @return Container
     */
    public Container getFirstMoonLayer() {
        // The cast assumes the component registered under firstMoonLayerIndex is a Container; the
        // ids are taken once from Widget.nextId() when the class loads.
        return (Container)getComponents().findById(firstMoonLayerIndex);
    }


    /**
     * Returns the second moon layer
     *
     * @return Container
     */
    public Container getSecondMoonLayer() {
        return (Container)getComponents().findById(secondMoonLayerIndex);
    }


    /**
     * Return the container for the first gamble layer
     *
     * @return Container
     */
    public Container getFirstGambleLayer() {
        return (Container) getComponents().findById(firstGambleLayerIndex);
    }


    /**
     * Return the container for the second gamble layer
     *
     * @return Container
     */
    public Container getSecondGambleLayer() {
        return (Container) getComponents().findById(secondGambleLayerIndex);
    }


    /**
     * Remove all sprites from the two gamble layers and play the feature bonus sound
     */
    public void clearGambleLayers() {
        // Only the two gamble layers are emptied; the overlays and moon layers keep their
        // children.
        getFirstGambleLayer().removeAll();
        getSecondGambleLayer().removeAll();
        // Every clear also plays the feature bonus sound with a delay of 50, so
        // drawMoonCombination and clearBonusLayers play it too.
        playFeatureBonusSound(50);
    }


    /**
     * Clear the overlays, the first moon layer and the gamble layers
     */
    public void clearBonusLayers() {
        // The second moon layer is left untouched here; MoonTransformationState.onExit and
        // drawMoonTransforms empty it.
        getFirstOverlay().removeAll();
        getSecondOverlay().removeAll();
        getFirstMoonLayer().removeAll();
        clearGambleLayers();
    }


    /**
     * Create the text measurers for the moon text labels
     *
     * @return TextMeasurer[] the text measurers
     */
    public TextMeasurer[] createMoonPaths() {
        // Builds a new array on each call: five measurers of the same face, with the fifth
        // argument stepping down by 50 from 425 to 225, in that order.
        return new TextMeasurer[] {
                getSettings().getResourceManager().getFont(
                        FontFace.GLOUCESTER_MT_EXTRA_CONDENSED.getName(), false, false,
                        0, 425, 0),
                getSettings().getResourceManager().getFont(
                        FontFace.GLOUCESTER_MT_EXTRA_CONDENSED.getName(), false, false,
                        0, 375, 0),
                getSettings().getResourceManager().getFont(
                        FontFace.GLOUCESTER_MT_EXTRA_CONDENSED.getName(), false, false,
                        0, 325, 0),
                getSettings().getResourceManager().getFont(
                        FontFace.GLOUCESTER_MT_EXTRA_CONDENSED.getName(), false, false,
                        0, 275, 0),
                getSettings().getResourceManager().getFont(
                        FontFace.GLOUCESTER_MT_EXTRA_CONDENSED.getName(), false, false,
                        0, 225, 0)};
    }


    /**
     * Draw the sun moon symbols with their win values
     */
    public void drawMoonCombination() {
        // Clearing first keeps moons from piling up when this is called again for the same spin.
        clearGambleLayers();

        // Win values are taken from this filtered array in order, one per drawn moon.
        ReelPattern[] extraSymbols = getGame().filterXSymbols(getGameState().getWinArray());
        if(getGameState().getExtraPaylines() != null) {
            int index = 0;
            // Only the first label is read, and only when extra paylines exist; each character
            // stands for one cell.
            String pattern = getGameState().getLabelAt(0);
            for(int i = 0; i< pattern.length(); i++) {
                boolean isO = (pattern.charAt(i) == 'O');
                // Characters run reel by reel, rows per reel; with 3 rows, i = 7 gives reel 2,
                // cell 1.
                int r = (int)Math.floor(i/getLayout().step);
                int c = i%getLayout().step;
                // The stop position wraps around the strip; with stop 19, cell 2 and a strip
                // length of 20, the symbol comes from position 1.
                int spinPosition = (getGameState().getReelStops()[r] + c) % getGameState().getReelSet().reelLength(r);
                if(isO && getGameState().getReelSet().symbolAt(r, spinPosition) == 'S') {
                    // Cells beyond the number of extra symbols are skipped, so surplus 'O' cells
                    // holding 'S' get no moon.
                    if(index < extraSymbols.length){
                        double winCredits = extraSymbols[index++].cash;
                        //moon symbol
                        new ImageTile(getFirstGambleLayer(), getLayout().getAnchor(r), getLayout().getBoundary(c),
                                getLayout().offset, getLayout().margin,
                                getSettings().getResourceManager().getLoadedImage("symbols/sun_moon_combination.jpg"),
                                0, 0, true);
                        String value = getTextProvider().format(winCredits);
                        // With a MoneyFormat provider and at least 100 coins, the value is
                        // reformatted with POLICY_OMIT_ALWAYS; otherwise the plain format stays.
                        if(getTextProvider() instanceof MoneyFormat &&
                                getGameState().getCoinCount()>=100) {
                            value = ((MoneyFormat)getTextProvider()).formatValue(winCredits,
                                    MoneyFormat.POLICY_OMIT_ALWAYS, true);
                        }
                        // The label sits in a cell-sized container on the second gamble layer,
                        // above the tile's cell on the first.
                        Container container = new Container(getSecondGambleLayer(),
                                getLayout().getAnchor(r), getLayout().getBoundary(c),
                                getLayout().offset,
                                getLayout().margin);
                        AutoFitLabel moonLabel = new AutoFitLabel(container,
                                0, 0, getLayout().offset, getLayout().margin,
                                createMoonPaths(), getMoonRedColor(),
                                HAlign.CENTER, VAlign.CENTER);
                        moonLabel.setWordWrap(false);
                        moonLabel.setGap(3, getMoonYellowColor());
                        moonLabel.setOffset(4, 4, getMoonDarkColor());
                        moonLabel.setText(value);
                    }
                }
            }
        }
    }


    /**
     * Put crescent moon backs into all hit cells of the first overlay
     */
    public void drawAllCrescentBacks() {
        // The overlay is emptied first, so each hit cell holds exactly one crescent back
        // afterwards.
        getFirstOverlay().removeAll();
        for(int r =0; r<getLayout().count; r++) {
            for(int c =0; c<getLayout().step; c++) {
                if(getGame().isHitCell(getLayout(), r, c)) {
                    drawCrescentBack(getFirstOverlay(), r, c);
                }
            }
        }
    }


    /*
     * GUI state registration
     */
    @Override
    public void registerStates() {
        // The base view is initialized before the game's own states are registered.
        super.registerStates();
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.BeforeSpinState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.DecideGambleState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.FreeGamesEndState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.MoonTransformationState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.FreeGamesStartState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.GambleScreenOpeningState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.PaytableOpeningState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.ReelsSpinningState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.ReelsStoppingState(this));
        getEventBus().addState(new com.rennonex.slot.client.mayanmoons.guistates.WinAnimationsState(this));
    }


    /**
     * Play the feature bonus sound
     *
     * @param delay 0 plays the sound without delay
     */
    public void playFeatureBonusSound(int delay) {
        Sound sound = getSettings().getResourceManager().getSound("audio/feature_bonus.mp3");
        // A delay of 0 goes to the undelayed play overload; any other value is passed on as it is.
        if(delay == 0) {
            getSettings().getSoundPlayer().play(sound);
        } else {
            getDisplay().scheduleAfter(() -> getSettings().getSoundPlayer().play(sound), delay);
        }
    }


    /**
     * Put a crescent moon back into a cell
     *
     * @param container Container
     * @param indexX int
     * @param indexY int
     */
    public void drawCrescentBack(Container container, int indexX, int indexY) {
        new ImageTile(container,
                getLayout().getAnchor(indexX),
                getLayout().getBoundary(indexY),
                getSettings().getResourceManager().getLoadedImage("symbols/crescent_moon_back.jpg"));
    }


    /**
     * Draw all crescent backs of the selected grid into the given overlay.
     *
     * @param overlay Container
     * @param moonState boolean[][] flags for crescent moon positions.
     */
    public void drawCrescentBacks(Container overlay, boolean[][] moonState) {
        // A null grid draws nothing; otherwise the grid is indexed [column][row] and must cover
        // the whole layout.
        if(moonState != null) {
            for(int r =0; r<getLayout().count; r++) {
                for(int c =0; c<getLayout().step; c++) {
                    if(moonState[r][c]) {
                        drawCrescentBack(overlay, r, c);
                    }
                }
            }
        }
    }


    /**
     * Draw crescent moons at the positions of the special symbol
     *
     * @param slot MayanMoonsSlotLogic
     */
    public void drawMoonTransforms(MayanMoonsSlotLogic slot) {
        // Nothing is drawn unless the accumulator is only losing and a special symbol exists; only
        // then is the second moon layer emptied and refilled.
        if(slot.getAccumulator().isOnlyLosing()) {
            ReelPattern symbol = slot.findMoonSymbol();
            if(symbol != null) {
                // Positions come from the symbol grid at the current stops, with the reel setup's
                // substitutions applied.
                CellPositions moonPositions = symbol.getWinPositions(CellPositions.buildSymbolGrid(
                        slot.getReelStops(), slot.getReelSet(), slot.getReelSetup().getColumnCount()),
                            slot.getReelSetup().getCellPositions());
                getSecondMoonLayer().removeAll();
                for(int i = 0; i< moonPositions.size(); i++) {
                    int x = getLayout().getAnchor(moonPositions.getColumn(i));
                    int y = getLayout().getBoundary(moonPositions.getRow(i));
                    new ImageTile(getSecondMoonLayer(),
                            x, y,
                            getLayout().offset, getLayout().margin,
                            getSettings().getResourceManager().getLoadedImage("symbols/crescent_moon.jpg"),
                            0, 0, true);
                }
            }
        }
    }


    /**
     * Set the hidden state of the gamble layers
     *
     * @param hidden boolean
     */
    public void setGambleLayersHidden(boolean hidden) {
        getFirstGambleLayer().setHidden(hidden);
        getSecondGambleLayer().setHidden(hidden);
    }


    /**
     * Does the container hold a timeline node?
     *
     * @return boolean
     */
    public boolean hasSpecialSymbol(Container container) {
        // Only direct children are checked; an empty container gives false.
        boolean result = false;
        int count = 0;
        for(int i = 0; i<container.getChildCount(); i++) {
            if(container.getChild(i) instanceof TimelineNode) {
                count++;
            }
        }
        result = count>0;
        return result;
    }


    @Override
    protected ReelPattern[] insertExtraSymbols(ReelPattern[] winArray) {
        SpinState spinState = getGameState().getAccumulator();
        ReelPattern[] result;
        // The 'X' entries are dropped only when lines exist and the result is not only losing;
        // otherwise the array goes to the base class unchanged.
        if(spinState.hasLines() && !spinState.isOnlyLosing()) {
            int count = 0;
            int replacedIndex = -1;
            // If several 'N' entries qualify, the last one is marked for replacement.
            for(int i = 0; i< winArray.length; i++) {
                if(winArray[i].symbol != 'X') {
                    count++;
                    if(winArray[i].symbol == 'N') {
                        if(getGame().isMoonsTransformed() &&
                                getGame().isAllowRetrigger()) {
                            replacedIndex = i;
                        }
                    }
                }
            }
            // The copy keeps every non-'X' entry of winArray in its original order.
            ReelPattern[] array = new ReelPattern[count];
            int replacedTarget = -1;
            for(int i = 0, j = 0; i < winArray.length; i++) {
                if(winArray[i].symbol != 'X') {
                    if(i == replacedIndex) {
                        replacedTarget = j;
                    }
                    array[j++] = winArray[i];
                }
            }

            // The qualifying 'N' entry is rebuilt as symbol 'R' with every other field copied, and
            // only when it is a SpecialSymbol.
            if(replacedIndex>=0 && winArray[replacedIndex] instanceof SpecialSymbol)  {
                array[replacedTarget] = new SpecialSymbol('R', winArray[replacedIndex].startIndex,
                        winArray[replacedIndex].count, ((SpecialSymbol)winArray[replacedIndex]).consecutive,
                        winArray[replacedIndex].freeSpins, winArray[replacedIndex].multiplier,
                        winArray[replacedIndex].cash, winArray[replacedIndex].games);
            }

            result = super.insertExtraSymbols(array);
        } else {
            result = super.insertExtraSymbols(winArray);
        }
        return result;
    }


    /**
     * Returns the client logic
     *
     * @return MayanMoonsSlotLogic
     */
    MayanMoonsSlotLogic getGame() {
        // Throws ClassCastException unless the game state is a MayanMoonsSlotLogic.
        return (MayanMoonsSlotLogic)getGameState();
    }


    /**
     * Get the color for red moon
     *
     * @return ColorValue
     */
    public ColorValue getMoonRedColor() {
        // A new ColorValue is built on each call, here and in the other moon colour getters.
        return new ColorValue(194, 3, 43);
    }


    /**
     * Get the color for yellow moon
     *
     * @return ColorValue
     */
    public ColorValue getMoonYellowColor() {
        return new ColorValue(255, 238, 149);
    }


    /**
     * Get the color for dark moon
     *
     * @return ColorValue
     */
    public ColorValue getMoonDarkColor() {
        return new ColorValue(25, 8, 11);
    }


    /**
     * The long moon duration
     *
     * @return int in MS
     */
    public int getMoveDuration() {
        // The sequence uses this as the label delay, and the short duration as its move, so the
        // win counter runs for 2800 + 1250 = 4050 ms.
        return 2800;
    }


    /**
     * The short moon duration
     *
     * @return int in MS
     */
    public int getShortDuration() {
        return 1250;
    }


    /**
     * Get the first overlay
     *
     * @return Container
     */
    public Container getFirstOverlay() {
        return (Container)getComponents().findById(firstOverlayIndex);
    }


    /**
     * Get the second overlay
     *
     * @return Container
     */
    public Container getSecondOverlay() {
        return (Container)getComponents().findById(secondOverlayIndex);
    }
}
