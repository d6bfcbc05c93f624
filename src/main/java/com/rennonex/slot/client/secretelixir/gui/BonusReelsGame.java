/*
 * Works out the multiplier hidden in each line win by matching paytable amounts and gives such
 * wins one extra cell through a wrap pattern. It then builds the win presentation for one pattern,
 * with a multiplier image overlay and a sound tier picked from that multiplier. insertExtraSymbols
 * produces the extended patterns. createPresenter shrinks them back for the paytable lookups but
 * passes the original pattern to buildMultiplierOverlay. Two overlay layers are built lazily under
 * the reel-area component and found again by their tag ids. buildSymbolGrid copies the reel set
 * with embossed symbols replaced by plain ones.
 */
package com.rennonex.slot.client.secretelixir.gui;

import com.rennonex.core.log.Check;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PayLine;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.secretelixir.SecretElixirWrapPattern;
import com.rennonex.slot.client.secretelixir.feature.MultiplierImages;
import com.rennonex.slot.client.secretelixir.gamestates.FreeGamesStartState;
import com.rennonex.slot.client.secretelixir.gamestates.ReelsSpinningState;
import com.rennonex.slot.client.secretelixir.gamestates.WinAnimationsState;
import com.rennonex.slot.client.secretelixir.winpresentation.MultiplierWinState;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirVideoSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class BonusReelsGame extends GameView {
    /**
     * Both ids serve as tags, so layers built once are found again through findById instead of
     * being rebuilt; getMultiplierLayer and getEmbossedLayer share MULTIPLIER_SYMBOL_ID and
     * therefore share one layer.
     */
    public static final int FREE_GAMES_SYMBOL_ID = Widget.newId();
    public static final int MULTIPLIER_SYMBOL_ID = Widget.newId();
    /**
     * Order matters. Index 0 (x1) means no multiplier. Indices 1 to 5 map to
     * MultiplierImages.PATHS[index - 1] and to the small, medium and large sound tiers.
     */
    private static final double[] MULTIPLIER_VALUES = new double[]{1.0D, 2.0D, 3.0D, 5.0D, 10.0D, 20.0D};

    public BonusReelsGame(SpinState2 gameState, HandlerChain skin, Container root, TimedTaskQueue scheduler, GuiStateManager stateManager, SlotEventDispatcher dispatcher, PlaybackContext settings, NumberFormatter formatter) {
        super(gameState, skin, root, scheduler, stateManager, dispatcher, settings, formatter);
    }

    // Maps the embossed multiplier symbols to their plain multiplier symbols.
    protected char mapSymbolChar(char symbol) {
        // Characters outside these five come back unchanged; for example 'H' becomes '#' and 'A'
        // stays 'A'.
        switch(symbol) {
            case 'D':
                symbol = '3';
                break;
            case 'F':
                symbol = '5';
                break;
            case 'H':
                symbol = '#';
                break;
            case 'O':
                symbol = '0';
                break;
            case 'Z':
                symbol = '2';
        }

        return symbol;
    }

    // Finds the multiplier whose computed pay line value matches the given cash win.
    protected double getMultiplierFor(char symbol, int count, double cash) {
        // Symbol 'S' skips the lookup and always reports x1.
        if(symbol != 'S') {
            PayLine[] payLines = this.getGameState().getReelSetup().getPaytableEntries();

            for(int line = 0; line < payLines.length; ++line) {
                if(payLines[line].symbol == symbol && payLines[line].lineId == count) {
                    // Multipliers are tried in ascending order and the first exact double match
                    // wins. For example, if computeAmount with the current coin count and 3.0
                    // equals cash, the result is 3.0 even when a later value would also match.
                    for(int index = 0; index < MULTIPLIER_VALUES.length; ++index) {
                        double value = payLines[line].computeAmount(this.getGameState().getCoinCount(), 1, MULTIPLIER_VALUES[index]);
                        if(value == cash) {
                            return MULTIPLIER_VALUES[index];
                        }
                    }
                }
            }
        }

        // Reached when no paytable entry has this symbol and a lineId equal to count, or when no
        // multiplier reproduces cash exactly.
        return 1.0D;
    }

    protected Container buildMultiplierOverlay(ReelPattern pattern, Container parent, Texture image, SpinState2 gameState, ReelGeometry layout) {
        Container overlay = null;
        if(pattern instanceof SecretElixirWrapPattern) {
            char[][] grid = CellPositions.buildSymbolGrid(gameState.getReelStops(), gameState.getReelSet(), layout.step);
            overlay = new Container(parent);
            CellPositions positions = pattern.getWinPositions(grid, gameState.getReelSetup().getCellPositions());

            // Places one tile on each win position except the last, with column and row turned
            // into coordinates by the layout.
            for(int cell = 0; cell < positions.size() - 1; ++cell) {
                new ImageTile(overlay, layout.getAnchor(positions.getColumn(cell)), layout.getBoundary(positions.getRow(cell)), image);
            }
        }

        // Stays null for any pattern that is not a wrap pattern; that null is what the
        // presentations receive as their overlay.
        return overlay;
    }

    @Override
    protected WinStep createPresenter(ReelPattern[] patterns, int index, boolean withSound) {
        AbstractLineContainer winLabel = (AbstractLineContainer)this.getComponents().findById(GameView.componentIdWinLabel);
        ReelPattern[] shownPatterns = new ReelPattern[patterns.length];

        // Wrap patterns carry count + 1, so they are turned back into PaylineWin with the original
        // count. The image and sound lookups then match the paytable entry whose lineId equals the
        // real count.
        for(int i = 0; i < patterns.length; ++i) {
            if(patterns[i] instanceof SecretElixirWrapPattern) {
                shownPatterns[i] = new PaylineWin(patterns[i].symbol, ((PaylineWin)patterns[i]).reelIndex, patterns[i].startIndex, patterns[i].count - 1, patterns[i].freeSpins, patterns[i].multiplier, patterns[i].cash, patterns[i].games);
            } else {
                shownPatterns[i] = patterns[i];
            }
        }

        Texture multiplierImage = this.chooseMultiplierImage(shownPatterns[index]);
        // Gets the unshrunk pattern because buildMultiplierOverlay only draws for a
        // SecretElixirWrapPattern.
        Container overlay = this.buildMultiplierOverlay(patterns[index], this.getEmbossedLayer(), multiplierImage, this.getGameState(), this.getLayout());
        WinPresentation presentation;
        if(withSound) {
            Sound coverageSound = this.findCoverageAt(shownPatterns, index);
            Sound multiplierSound = this.updateHighlightedComponents(shownPatterns[index]);
            Sound fallbackSound = this.getCoverageAt(shownPatterns, index);
            SoundPlayer player = this.getSettings().getSoundPlayer();
            // Three sounded cases: a coverage sound gives a MultiplierWinState with the overlay
            // and multiplier sound; failing that, a fallback sound gives a plain presentation with
            // that sound; with neither, a silent one.
            if(coverageSound == null) {
                if(fallbackSound == null) {
                    // The second argument is the paytable column count when a bonus symbol exists,
                    // otherwise 1000, the same value the unsounded branches use.
                    presentation = new WinPresentation(this.getDisplay(), this.getPaytable().getBonusSymbol() != null?this.getPaytable().getColumnCount():1000, winLabel, this.getTextProvider());
                } else {
                    presentation = new WinPresentation(this.getDisplay(), winLabel, fallbackSound, player, this.getTextProvider());
                }
            } else {
                int paylineIndex = this.getPaylineIndex(patterns, index);
                presentation = new MultiplierWinState(this.getDisplay(), winLabel, coverageSound, multiplierSound, player, overlay, paylineIndex, this.getTextProvider(), null);
            }
        } else if(patterns[index] instanceof SecretElixirWrapPattern) {
            // Without sound a multiplier win still gets its overlay; other wins get the plain
            // presentation.
            presentation = new MultiplierWinState(this.getDisplay(), 1000, winLabel, this.getTextProvider(), overlay, null, null);
        } else {
            presentation = new WinPresentation(this.getDisplay(), 1000, winLabel, this.getTextProvider());
        }

        return presentation;
    }

    @Override
    public void registerStates() {
        // The base states are registered before the three game-specific ones.
        super.registerStates();
        this.getEventBus().addState(new FreeGamesStartState(this));
        this.getEventBus().addState(new ReelsSpinningState(this));
        this.getEventBus().addState(new WinAnimationsState(this));
    }

    // Wins with a multiplier other than x1 get one extra symbol, carried by a wrap pattern.
    @Override
    protected ReelPattern[] insertExtraSymbols(ReelPattern[] patterns) {
        ReelPattern[] extended = new ReelPattern[patterns.length];

        for(int i = 0; i < patterns.length; ++i) {
            double multiplier = this.getMultiplierFor(patterns[i].symbol, patterns[i].count, patterns[i].cash);
            Check.debug((Object)("Symbol " + patterns[i].symbol + ": multiplier is " + multiplier));
            // Adds one cell when the multiplier is anything but x1. For example, a count of 3
            // whose cash matches x5 becomes 4, while an x1 win keeps 3 and passes through
            // unchanged.
            int count = patterns[i].count + (multiplier == MULTIPLIER_VALUES[0]?0:1);
            // SpecialSymbol patterns are never wrapped, even when a multiplier is found for them.
            if(!(patterns[i] instanceof SpecialSymbol) && count != patterns[i].count) {
                // The last argument is the index of the final reel, reelCount - 1.
                extended[i] = new SecretElixirWrapPattern(patterns[i].symbol, ((PaylineWin)patterns[i]).reelIndex, patterns[i].startIndex, count, patterns[i].freeSpins, patterns[i].multiplier, patterns[i].cash, patterns[i].games, this.getGameState().getReelSetup().getReelCount() - 1);
            } else {
                extended[i] = patterns[i];
            }
        }

        // The base class receives the extended array, so its own additions work on patterns that
        // are already wrapped.
        return super.insertExtraSymbols(extended);
    }

    public Container getMultiplierLayer() {
        // On first call builds the free-games layer inside the reel-area component. It also makes
        // sure the multiplier layer exists and marks it on top, so the multiplier layer is not
        // covered by the newly added layer.
        Container layer = (Container)this.getComponents().findById(FREE_GAMES_SYMBOL_ID);
        if(layer == null) {
            Container reelArea = (Container)this.getComponents().findById(GameView.componentIdFive);
            layer = (Container)((SecretElixirVideoSkin)this.getSkin()).buildFreeGamesSymbolLayer().createElement(reelArea, this.getSettings());
            layer.setTag(FREE_GAMES_SYMBOL_ID);
            Container multiplierLayer = (Container)this.getComponents().findById(MULTIPLIER_SYMBOL_ID);
            if(multiplierLayer == null) {
                multiplierLayer = (Container)((SecretElixirVideoSkin)this.getSkin()).buildMultiplierSymbolLayer().createElement(reelArea, this.getSettings());
                multiplierLayer.setTag(MULTIPLIER_SYMBOL_ID);
            }

            multiplierLayer.setOnTop(true);
        }

        return layer;
    }

    public ReelPattern[] filterMultiplierSymbols(ReelPattern[] patterns) {
        ReelPattern[] extended = this.insertExtraSymbols(patterns);
        int wrapCount = 0;

        int index;
        // The first pass counts wrap patterns to size the result exactly, and the second copies
        // them in order; with no multiplier wins the result is an empty array.
        for(index = 0; index < extended.length; ++index) {
            if(extended[index] instanceof SecretElixirWrapPattern) {
                ++wrapCount;
            }
        }

        ReelPattern[] result = new ReelPattern[wrapCount];
        index = 0;

        for(int i = 0; i < extended.length; ++i) {
            if(extended[i] instanceof SecretElixirWrapPattern) {
                result[index] = extended[i];
                ++index;
            }
        }

        return result;
    }

    protected Sound updateHighlightedComponents(ReelPattern pattern) {
        Sound sound = null;
        double multiplier = this.getMultiplierFor(pattern.symbol, pattern.count, pattern.cash);
        // Sound tiers are small for x2 and x3, medium for x5 and x10, and large for x20; x1
        // returns null.
        if(multiplier != MULTIPLIER_VALUES[1] && multiplier != MULTIPLIER_VALUES[2]) {
            if(multiplier != MULTIPLIER_VALUES[3] && multiplier != MULTIPLIER_VALUES[4]) {
                if(multiplier == MULTIPLIER_VALUES[5]) {
                    sound = this.getSettings().getResourceManager().getLoadedSound("audio/multiplier_large.mp3");
                }
            } else {
                sound = this.getSettings().getResourceManager().getLoadedSound("audio/multiplier_medium.mp3");
            }
        } else {
            sound = this.getSettings().getResourceManager().getLoadedSound("audio/multiplier_small.mp3");
        }

        return sound;
    }

    protected Texture chooseMultiplierImage(ReelPattern pattern) {
        Texture image = null;
        double multiplier = this.getMultiplierFor(pattern.symbol, pattern.count, pattern.cash);

        // x2 to x20 map to MultiplierImages.PATHS[0] to PATHS[4]. x1 leaves the image null.
        for(int index = 1; index < MULTIPLIER_VALUES.length; ++index) {
            if(multiplier == MULTIPLIER_VALUES[index]) {
                image = this.getSettings().getResourceManager().getLoadedImage(MultiplierImages.PATHS[index - 1]);
                break;
            }
        }

        return image;
    }

    public Container getEmbossedLayer() {
        // Lazily created under the reel-area component; a layer already built by
        // getMultiplierLayer is reused here through the shared tag.
        Container layer = (Container)this.getComponents().findById(MULTIPLIER_SYMBOL_ID);
        if(layer == null) {
            Container reelArea = (Container)this.getComponents().findById(GameView.componentIdFive);
            layer = (Container)((SecretElixirVideoSkin)this.getSkin()).buildMultiplierSymbolLayer().createElement(reelArea, this.getSettings());
            layer.setTag(MULTIPLIER_SYMBOL_ID);
        }

        return layer;
    }

    public ReelSet buildSymbolGrid() {
        // Builds a new grid of the same shape with every symbol passed through mapSymbolChar; for
        // example a reel 'A','D' becomes 'A','3'. The game state's own reel set is left as it is.
        char[][] grid = new char[this.getGameState().getReelSet().reelCount()][];

        for(int reel = 0; reel < grid.length; ++reel) {
            grid[reel] = new char[this.getGameState().getReelSet().reelLength(reel)];

            for(int row = 0; row < grid[reel].length; ++row) {
                grid[reel][row] = this.mapSymbolChar(this.getGameState().getReelSet().symbolAt(reel, row));
            }
        }

        return new ReelSet(grid);
    }
}
