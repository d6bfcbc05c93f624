/*
 * Shows one reel as a tall strip of its symbols, scrolled into place by an animator that starts as
 * soon as the full constructor builds it. When scrolling begins, the strip symbols are walked from
 * the end back toward the visible rows. Each multiplier symbol flies in as a tagged tile and is
 * copied into the strip where it lands, while other symbols are skipped after a fixed delay.
 * Animator and scheduler callbacks return as named messages to deliver, which moves this walk
 * forward. pendingSymbols is the shared counter that tracks the walk.
 */
package com.rennonex.slot.client.secretelixir.spins;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core.log.Check;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;

public class ReelStripView extends Container implements Callback {
    /**
     * Static, so the tile flight duration and skip delay are shared by every strip.
     */
    private static int animationDuration = 200;
    private static int sendDelay = 180;
    /**
     * Tag for the single flying tile, so deliver can find it and destroy it on arrival.
     */
    private static final int HIGHLIGHT_ID = Widget.newId();
    private Container stripLayer;
    /**
     * Index of the next strip symbol to launch, counting down; the walk ends once it drops below
     * visibleRows.
     */
    private int pendingSymbols;
    private PlaybackContext resources;
    private HandlerChain skin;
    private SpinState2 game;
    private ReelGeometry layout;
    private int reelIndex;
    private int visibleRows;
    private int stripHeight;
    private boolean inputEnabled;
    private Container strip;
    private ConsolePanel messageBox;
    private TimedTaskQueue scheduler;
    private ThrottleTimer rowOffsets;
    private Runnable onFinished;
    private char[] symbols;

    public ReelStripView(Container parent, int reelIndex, PlaybackContext resources, HandlerChain skin, SpinState2 game, ReelGeometry layout) {
        super(parent);
        this.resources = resources;
        this.skin = skin;
        this.game = game;
        this.layout = layout;
        this.reelIndex = reelIndex;
        // Each visible row takes layout.margin, so the window height is rows times margin.
        this.visibleRows = this.game.getReelSetup().getColumnCount();
        this.stripHeight = this.visibleRows * layout.margin;
        this.inputEnabled = false;
        this.strip = new Container(this, this.getEndY(), this.getSymbolY(0, false), layout.offset, this.stripHeight);
    }

    public ReelStripView(Container parent, int reelIndex, Runnable onFinished, PlaybackContext resources, HandlerChain skin, SpinState2 game, ReelGeometry layout, ConsolePanel messageBox, TimedTaskQueue scheduler) {
        this(parent, reelIndex, resources, skin, game, layout);
        this.messageBox = messageBox;
        this.scheduler = scheduler;
        this.onFinished = onFinished;
        // scheduler has to be assigned before this line and before buildStrip, which starts the
        // animation right away.
        this.rowOffsets = new ThrottleTimer(this.scheduler.currentTime());
        this.symbols = this.buildStripSymbols(reelIndex, game.getReelStops()[reelIndex]);
        this.buildStrip();
    }

    protected int getSpinDistance() {
        // Passed to the strip animator in the same argument slot where launchSymbol passes
        // animationDuration.
        return 7800;
    }

    protected Texture loadSymbolImage(char symbol, boolean special, boolean plain) {
        String path = null;
        // special picks the feature overlay image and otherwise the reel image. An unknown symbol
        // only logs here and leaves path null for the check below.
        switch(symbol) {
            case '#':
                path = special?"feature/special_x20.png":"symbols/x20.jpg";
                break;
            case '0':
                path = special?"feature/special_x10.png":"symbols/x10.jpg";
                break;
            case '2':
                path = special?"feature/special_x2.png":"symbols/x2.jpg";
                break;
            case '3':
                path = special?"feature/special_x3.png":"symbols/x3.jpg";
                break;
            case '5':
                path = special?"feature/special_x5.png":"symbols/x5.jpg";
                break;
            case 'D':
                path = special?"feature/special_x3.png":"symbols/multiplier_x3_embossment.jpg";
                break;
            case 'F':
                path = special?"feature/special_x5.png":"symbols/multiplier_x5_embossment.jpg";
                break;
            case 'H':
                path = special?"feature/special_x20.png":"symbols/multiplier_x20_embossment.jpg";
                break;
            case 'O':
                path = special?"feature/special_x10.png":"symbols/multiplier_x10_embossment.jpg";
                break;
            case 'Z':
                path = special?"feature/special_x2.png":"symbols/multiplier_x2_embossment.jpg";
                break;
            default:
                Check.debug((Object)("No extra image available for requested symbol " + symbol + "!"));
        }

        // Embossed multiplier symbols shown with their plain image
        if(plain) {
            // plain overrides whatever the switch chose for these five symbols, so special has no
            // effect on them.
            if(symbol == 90) {
                path = "symbols/x2.jpg";
            } else if(symbol == 68) {
                path = "symbols/x3.jpg";
            } else if(symbol == 70) {
                path = "symbols/x5.jpg";
            } else if(symbol == 79) {
                path = "symbols/x10.jpg";
            } else if(symbol == 72) {
                path = "symbols/x20.jpg";
            }
        }

        // Fails for any symbol the switch did not cover and plain did not replace.
        Check.check(path != null, "Image requested in " + this.toString() + " -> " + "getSymbolImage(char, boolean)" + " is null");
        return this.resources.getResourceManager().getLoadedImage(path);
    }

    // Flies a multiplier symbol from the strip to the target reel, or skips to the next one after a delay.
    protected void launchSymbol(int index) {
        // Stops the chain once the strip is detached or the counter falls below the visible rows;
        // those rows already received overlays in buildStrip.
        if(this.isAttached() && this.pendingSymbols >= this.visibleRows) {
            char symbol = this.symbols[index];
            if(this.isMultiplierSymbol(symbol)) {
                Texture image = this.loadSymbolImage(symbol, true, false);
                ImageTile tile = new ImageTile(this, this.getStartY(), this.getTakeOffY(), image);
                tile.setTag(HIGHLIGHT_ID);
                // The tile travels from the take-off point to the reel's top row. Its start
                // listener decrements the counter, and its end listener places the symbol and
                // launches the next one.
                PositionAnimator animator = new PositionAnimator(this.scheduler, tile, this.getEndY(), this.getSymbolY(0, false), animationDuration, false);
                animator.addStartListener(new CallbackRunner(this, "symbolHasTakenOff"));
                animator.addEndListener(new CallbackRunner(this, "symbolHasArrived"));
                animator.setUpdateEveryFrame(true);
                animator.start();
            } else {
                // A non-multiplier symbol is skipped: the counter drops now, and sendNextSymbol
                // comes back through deliver after sendDelay.
                --this.pendingSymbols;
                this.scheduler.scheduleAfter(new CallbackRunner(this, "sendNextSymbol"), sendDelay);
            }
        }

    }

    @Override
    public void deliver(Object message) {
        if(message != null) {
            if(message.equals("reelStripStartedMoving")) {
                // Starts at the last symbol before the repeated tail. For example, a 20-symbol
                // reel with 3 visible rows gives 23 strip symbols, so the walk starts at index 19.
                this.pendingSymbols = this.symbols.length - (this.visibleRows + 1);
                this.launchSymbol(this.pendingSymbols);
            } else if(message.equals("symbolHasTakenOff")) {
                --this.pendingSymbols;
            } else {
                ImageTile arrived;
                if(!message.equals("symbolHasArrived") && !message.equals("sendNextSymbol")) {
                    if(message.equals("enableUserInput")) {
                        this.inputEnabled = true;
                        this.messageBox.setMessage(this.resources.expand("${console_supergamestart}"));
                        // Only the full constructor sets messageBox, so this message needs a strip
                        // built that way.
                        if(this.game.getReelEngine().isEnabled()) {
                            this.messageBox.setBigWinFlag(true);
                            this.messageBox.refreshItem(AnimationType.SUPER_GAME_START);
                        }
                    }
                } else {
                    arrived = (ImageTile)this.findById(HIGHLIGHT_ID);
                    if(arrived != null && this.isAttached()) {
                        // The take-off already decremented the counter, so pendingSymbols + 1 is
                        // the row of the symbol that just flew. For sendNextSymbol no tagged tile
                        // exists, so nothing is placed.
                        int row = this.pendingSymbols + 1;
                        new ImageTile(this.stripLayer, 0, this.getRowY(row), arrived.getSource());
                        this.resources.getSoundPlayer().play(this.resources.getResourceManager().getLoadedSound("audio/jump.mp3"));
                    }

                    // The tile is removed before the next launch so that findById only ever finds
                    // the newest flying tile.
                    Widget.destroy(arrived);
                    this.launchSymbol(this.pendingSymbols);
                }
            }
        }

    }

    protected boolean isMultiplierSymbol(char symbol) {
        boolean multiplier;
        switch(symbol) {
            case 'D':
            case 'F':
            case 'H':
            case 'O':
            case 'Z':
                multiplier = true;
                break;
            default:
                multiplier = false;
        }

        return multiplier;
    }

    protected int getSymbolY(int row, boolean ignoreSkinOffset) {
        int y = this.getY();
        y += this.layout.getBoundary(row);
        y += ignoreSkinOffset?0:this.skin.getReelsY();
        return y;
    }

    protected void buildStrip() {
        int layerHeight = this.symbols.length * this.layout.margin;
        // The layer is taller than the window and starts shifted up so that its last rows show.
        // For example, 23 symbols with a margin of 100 and 3 rows give a 2300-high layer at y =
        // -2000, showing indices 20 to 22.
        int layerY = this.stripHeight - layerHeight;
        this.stripLayer = new Container(this.strip, 0, layerY, this.strip.getWidth(), layerHeight);

        Texture image;
        int index;
        for(index = 0; index < this.symbols.length; ++index) {
            image = this.loadSymbolImage(this.symbols[index], false, false);
            new ImageTile(this.stripLayer, 0, this.getRowY(index), image);
            // Only the first visibleRows symbols, the ones on view when scrolling ends, get the
            // special overlay here; the rest get it by flying in.
            if(index < this.visibleRows && this.isMultiplierSymbol(this.symbols[index])) {
                image = this.loadSymbolImage(this.symbols[index], true, false);
                new ImageTile(this.stripLayer, 0, this.getRowY(index), image);
            }
        }

        // Moves the layer to 0,0, which brings indices 0 onward into view, the rows starting at
        // the reel stop.
        PositionAnimator animator = new PositionAnimator(this.scheduler, this.stripLayer, 0, 0, this.getSpinDistance(), true);
        animator.addStartListener(new CallbackRunner(this, "reelStripStartedMoving"));
        // onFinished is null unless the full constructor supplied it.
        animator.addEndListener(this.onFinished);
        animator.setUpdateEveryFrame(true);
        animator.start();
    }

    // The reel's symbols starting at the stop position, wrapping around, plus the visible rows.
    protected char[] buildStripSymbols(int reel, int stop) {
        // The extra visibleRows entries repeat the first rows, so the strip shows the same symbols
        // before and after it scrolls.
        int length = this.game.getReelSet().getReelSymbols(reel).length + this.visibleRows;
        char[] reelSymbols = this.game.getReelSet().getReelSymbols(reel);
        char[] result = new char[length];

        for(int index = 0; index < result.length; ++index) {
            // The index wraps around the reel. For example, with 20 symbols and stop 18, entries
            // are reel positions 18, 19, 0, 1 and so on.
            result[index] = reelSymbols[(stop + index) % reelSymbols.length];
        }

        return result;
    }

    public boolean isInputEnabled() {
        return this.inputEnabled;
    }

    protected int getStartY() {
        return this.getX() - this.rowOffsets.nextBelow(this.layout.offset);
    }

    protected int getRowY(int row) {
        return this.layout.margin * row;
    }

    protected int getTakeOffY() {
        int visibleHeight = this.layout.margin * this.visibleRows;
        int top = this.getY() + this.skin.getReelsY();
        return this.rowOffsets.nextBelow(visibleHeight) + top;
    }

    protected int getEndY() {
        return this.getX() + this.skin.getReelsX() + this.layout.getAnchor(this.reelIndex);
    }

    // Shows the visible symbols of the last reel in their plain form.
    public void dropSymbols() {
        if(this.strip != null && this.strip.isAttached()) {
            // Reads the last reel of the layout, not this strip's reelIndex, and wraps each row
            // position modulo that reel's length.
            int lastReel = this.layout.count - 1;
            int stop = this.game.getReelStops()[lastReel];

            for(int row = 0; row < this.visibleRows; ++row) {
                int position = (stop + row) % this.game.getReelSet().reelLength(lastReel);
                char symbol = this.game.getReelSet().symbolAt(lastReel, position);
                // plain is true, so embossed multiplier symbols are drawn with their plain image.
                new ImageTile(this.strip, 0, this.layout.getBoundary(row), this.layout.offset, this.layout.margin, this.loadSymbolImage(symbol, false, true), 0, 0, true);
            }
        }

    }
}
