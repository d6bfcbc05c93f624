/*
 * Runs the free game start screen. When the accumulator has no winning lines, it builds a book
 * widget and animates page turns through a self-rescheduling callback chain, then shows the bonus
 * start message. With winning lines, it shows that message at once. The state posts its event
 * either immediately or, when the intro may be skipped, when the start sound's end action runs
 * through doneRunner. onExit rebuilds the meter, counter, reels and highlights from the last spin
 * and removes the book. A static flag read through isActive3 is false from onEnter until the start
 * message or the exit.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.TransformNode;

public final class FreeGamesStartState extends GuiState implements Callback {
    /**
     * Shared by all instances: onEnter clears it, and showBonusStart, activate and onExit set it
     * again.
     */
    private static boolean active2 = true;
    /**
     * Page entries filled by buildBook. sequenceIndex is the entry reached, and frameCounter is
     * the frame within the current turn, from 0 to 7.
     */
    int[] symbolSequence;
    int sequenceIndex;
    int frameCounter;

    private Texture bookImage;
    private Texture bookImageHover;
    private Texture bookBackground;
    private Texture pageFlipImage;

    private ImageTile hoverTile;
    private Container pageContainer;
    private Container bookContainer;
    private ImageTile bookTile;
    private TextMeasurer textMeasurer;
    private Sound[] pageSounds;
    private Sound startSound;

    /**
     * Supplies the page-sound index through nextBelow(3); loadAssets replaces it with one started
     * from the current display time.
     */
    private ThrottleTimer timer = new ThrottleTimer(this.getGui().getDisplay().currentTime());

    /**
     * End action for the start sound in showBonusStart; onExit cancels it on the display.
     */
    protected StateDoneRunner doneRunner;

    public FreeGamesStartState(final GameView gamescreen) {
        super(gamescreen);
        this.doneRunner = new StateDoneRunner(this);
        this.bookTile = null;
    }

    private void playSound(Sound sound) {
        getGui().getSettings().getSoundPlayer().play(sound);
    }

    /**
     * Replaces the counter panel with the extra background and sets the button and console state.
     * It also puts the book tile back over its hover image, sets the active flag and dispatches
     * the bonus game mode event. playStartSound is false on the direct path from onEnter and true
     * at the end of the book animation.
     */
    private void showBonusStart(boolean playStartSound) {
        final Container panel = (Container)this.getGui().getComponents().findById(GameView.componentIdThree);
        panel.removeAll();
        this.getGui().getSkin().getExtraBackground().createElement(panel, this.getGui().getSettings());
        if (this.getGui().getGameState().getReelEngine().isAutoStart()) {
            this.getGui().getButtonPanel().refreshItem(AnimationType.AUTOPLAY);
        }
        this.getGui().getButtonPanel().setTotalWinAnimated(0, true);
        this.getGui().getButtonPanel().setWinCaptionVisible(true);
        this.getGui().getButtonPanel().setMessage(this.getGui().getSettings().expand("${console_supergamestart}"));

        this.getGui().updateMeter();
        if (bookTile != null) {
            hoverTile.setHidden(true);
            bookTile.setHidden(false);
        }
        active2 = true;
        getGui().getButtonPanel().setActiveFlag(!getSlot().getReelEngine().isAutoStart());
        final LabelEvent evt=new LabelEvent(SlotEvent.WRAPPER,"GAME_MODE","BONUS_GAME");
        this.getGui().getEventQueue().dispatch(evt);

        // When the intro is skippable and a sound is requested, the state event waits for the
        // start sound's end action. Otherwise it posts at once, after starting the sound if one
        // was requested.
        if(this.canSkipIntro() && playStartSound) {
            getGui().getButtonPanel().refreshState();
            getGui().getSettings().getSoundPlayer().playWithEndAction(startSound, doneRunner);
        }else{
            if(playStartSound)playSound(startSound);
            this.postStateEvent();
        }
    }

    public static boolean isActive3() {
        return active2;
    }

    public static void activate() {
        active2 = true;
    }

    /**
     * Total lines from the accumulator, which buildBook uses to size the page sequence.
     */
    private int getSpinCount() {
        return this.getGui().getGameState().getAccumulator().getTotalLines();
    }

    @Override
    protected void onEnter(SlotEvent e) {
        // Cleared first, so isActive3 reports false while the intro runs.
        active2 = false;
        this.loadAssets();
        if (this.getGui().getGameState().getReelEngine().isAutoStart()) {
            this.getGui().getButtonPanel().refreshItem(AnimationType.AUTOPLAY);
        }
        if(this.getGui().getReelController().isRunning()) {
            this.getGui().getReelController().skipWins();
        }
        getGui().getButtonPanel().setActiveFlag(true);
        getGui().getButtonPanel().setCredits(this.getSlot().getMultiplier());
        // Any winning line bypasses the book: the start message appears without sound, and the
        // status spin starts if it is not already spinning.
        if(getGui().getGameState().getAccumulator().getWinningLines()>0) {
            this.showBonusStart(false);
            if(!getGui().getStatusController().isReelSpinning()) {
                getGui().getStatusController().startSpin();
            }
        }else {
            final ReelGrid cr=(ReelGrid)this.getGui().getComponents().findById(GameView.componentIdCounters);
            // Otherwise the counter grid is refilled from the reel stops with empty cell
            // positions, and running wins are skipped before the book is drawn.
            cr.spin(getGui().getGameState().getReelStops(), getGui().getGameState().getReelSet(), new CellPositions());
            this.getGui().getReelController().skipWins();
            this.buildBook();
        }

    }

    /**
     * Called by the CallbackRunner chain; it stops once the argument is null or the book is
     * detached. Each call adds a frame and redraws. The eighth call of a turn resets frameCounter
     * and advances sequenceIndex, so each entry lasts 8 calls spaced 60 apart. A sound chosen by
     * nextBelow(3) plays on the first frame of every turn after the two leading entries. At the
     * end of the sequence, the start message is shown with sound.
     */
    @Override
    public void deliver(Object object) {
        if(object!=null && this.bookContainer.isAttached()) {
            if(this.frameCounter==0&&this.sequenceIndex>1) {
                this.playSound(pageSounds[timer.nextBelow(3)]);
            }
            this.frameCounter++;
            if(this.frameCounter>7) {
                this.frameCounter = 0;
                // The bound keeps sequenceIndex at most symbolSequence.length, which is the value
                // that ends the chain below.
                if(this.sequenceIndex < this.symbolSequence.length) this.sequenceIndex++;
            }
            this.drawPages();
            if(this.sequenceIndex< this.symbolSequence.length) {
                getGui().getDisplay().scheduleAfter(new CallbackRunner(this, "noparameter"), 60);
            }else {
                showBonusStart(true);
            }
        }

    }

    @Override
    protected void onExit() {
        final ReelStopController controller=this.getGui().getStatusController();
        // Makes sure the status spin is running; the book path in onEnter never starts it.
        if(!controller.isReelSpinning()) {
            controller.startSpin();
        }
        // The pending end action of the start sound is cancelled, so it does not run after exit.
        this.getGui().getDisplay().cancel(this.doneRunner, false);
        this.getGui().getStatusController().clearStopQueue();
        this.getGui().getButtonPanel().setMessage("");

        // restore the meter
        final Container panel = (Container)this.getGui().getComponents().findById(GameView.componentIdSix);
        panel.removeAll();
        final MeterComponent meter = (MeterComponent)((Container)this.getGui().getSkin().getReelsToLoad().createElement(panel, this.getGui().getSettings())).findById(GameView.componentIdFourteen);
        // rebuild the free game counter
        final Container counterpanel = (Container)this.getGui().getComponents().findById(GameView.componentIdThree);
        counterpanel.removeAll();
        this.getGui().getSkin().getExtraBackground().createElement(counterpanel, this.getGui().getSettings());
        meter.setReelSet(this.getSlot().getReelSet(), this.getSlot().getReelStops());
        meter.setHidden(false);
        // rebuild the reels from the last spin
        final Container rpanel=(Container)this.getGui().getComponents().findById(GameView.componentIdSeven);
        rpanel.removeAll();
        final ReelGrid grid=(ReelGrid)this.getGui().getSkin().getSymbolsToLoad().createElement(rpanel, this.getGui().getSettings());
        grid.spin(this.getSlot().getReelStops(), this.getSlot().getReelSet(), this.getSlot().getPositions());
        final Container apanel=(Container)this.getGui().getComponents().findById(GameView.componentIdEight);
        apanel.removeAll();
        final AbstractGrid agrid=(AbstractGrid)this.getGui().getSkin().getHighlightsToLoad().createElement(apanel, this.getGui().getSettings());
        agrid.setParentGrid(grid);
        if(this.getGui().getReelController().isRunning()) {
            this.getGui().getReelController().skipWins();
        }
        this.getGui().getReelController().setSymbolHighlight(agrid);
        final AbstractLineContainer lineContainer=(AbstractLineContainer)this.getGui().getComponents().findById(GameView.componentIdWinLabel);
        lineContainer.setAllLineWinsVisible(false);
        lineContainer.setScatterWinsShown(false);
        Widget.destroy((Container)this.getGui().getComponents().findById(GameView.componentIdSeventeen));
        // The book is removed only if it was built and is still attached. Removing it also halts
        // the frame chain, because deliver checks isAttached.
        if (bookContainer!=null && bookContainer.isAttached()) {
            bookContainer.removeFromParent();
        }
        getGui().getButtonPanel().setWinCaptionVisible(true);
        active2=true;
    }

    /**
     * Loads the images, sounds and a new timer once. A non-null bookImage marks the assets as
     * loaded, so later entries reuse them.
     */
    public void loadAssets() {
        if (bookImage == null) {
            bookImage = this.getGui().getSettings().getResourceManager().getLoadedImage("game/bookanim/freegamestart.png");
            bookImageHover = this.getGui().getSettings().getResourceManager().getLoadedImage("game/bookanim/freegamestart_h.png");
            bookBackground = this.getGui().getSettings().getResourceManager().getLoadedImage("game/bookanim/bookanim.jpg");
            pageFlipImage = this.getGui().getSettings().getResourceManager().getLoadedImage("game/bookanim/page_flip.jpg");
            timer = new ThrottleTimer(this.getGui().getDisplay().currentTime());
            pageSounds = new Sound[3];
            for(int i=0; i < pageSounds.length; i++) {
                // Files 1 to 3 fill pageSounds, and startSound uses file 5.
                pageSounds[i] = this.getGui().getSettings().getResourceManager().getSound("sound/brd_fx_page"+(i+1)+".mp3");
            }
            startSound = this.getGui().getSettings().getResourceManager().getSound("sound/brd_fx_page5.mp3");
        }

    }

    /**
     * Builds the book and its page sequence, draws the first frame and starts the callback chain
     * after 1500. The autoplay or bonus-start animation is chosen from the autostart setting.
     */
    protected void buildBook() {
        if (this.getGui().getGameState().getReelEngine().isAutoStart()) {
            this.getGui().getButtonPanel().refreshItem(AnimationType.AUTOPLAY);
        }
        else {
            this.getGui().getButtonPanel().refreshItem(AnimationType.BONUS_START);
        }

        final Container winparent=(Container)this.getGui().getComponents().findById(GameView.componentIdEleven);
        // The book is centred horizontally in the win area, 11 below the reels' top. For example,
        // a 1024-wide area and an 800-wide image put it at x = (1024-800)/2 = 112.
        this.bookContainer = new Container(winparent, (winparent.getWidth()-bookImage.getWidth())/2, this.getGui().getSkin().getReelsY()+11, bookImage.getWidth(), bookImage.getHeight());

        // Shifting right by 1 halves each margin, which centres the page area inside the book
        // image.
        this.pageContainer = new Container(bookContainer, (bookImage.getWidth()-bookBackground.getSourceWidth())>>1, (bookImage.getHeight()-bookBackground.getSourceHeight())>>1, bookBackground.getSourceWidth(), bookBackground.getSourceHeight());
        // hoverTile is added before bookTile; showBonusStart later hides the hover tile and shows
        // the book tile.
        this.hoverTile = new ImageTile(bookContainer, 0, 0, bookImageHover);
        this.hoverTile.setHidden(false);
        this.bookTile = new ImageTile(bookContainer, 0, 0, bookImage);
        if(textMeasurer==null) textMeasurer = this.getGui().getSettings().getResourceManager().getFont(FontFace.GEORGIA.getName(), true, false, 30, 0,0);
        String msg = this.getGui().getSettings().expand("${ga_freegameswon}");
        msg = MiscUtil.replaceFirstOf(msg, "#0", this.getGui().getSettings().expand("${bookofra_paytabletext0}"));
        final SpacedLabel label1 = new SpacedLabel(bookContainer, 78, 48, 890, 52, this.textMeasurer, new ColorValue(251, 206, 42), HAlign.CENTER, VAlign.CENTER);
        label1.setText(msg);
        label1.setGap(2, ColorValue.BLACK);
        final SpacedLabel label2 = new SpacedLabel(bookContainer, 78, 566, 890, 49, this.textMeasurer, new ColorValue(251, 206, 42), HAlign.CENTER, VAlign.CENTER);
        final String bookofra_paytabletext2=this.getGui().getSettings().expand("${bookofra_paytabletext2}");
        label2.setText(bookofra_paytabletext2 );
        label2.setGap(2, ColorValue.BLACK);
        // count is the spin count minus 2, set to 0 outside 0 to 8: 10 lines give 8, 5 give 3, and
        // 1 or 11 give 0.
        int count=this.getSpinCount()-2;
        if(count<0 || count>8) {
            count=0;
        }
        // two leading markers, nine pages, then count+1 further pages
        this.symbolSequence = new int[2+count+10];
        // drawPages shows tile value+1 for an entry, so -1 stands for tile 0. The -2 sentinel
        // makes it draw tile 0 with nothing to turn to.
        this.symbolSequence[0] = -2;
        this.symbolSequence[1] = -1;
        for(int i=0; i < 9; i++) {
            this.symbolSequence[i+2] = i;
        }
        // With count 3, the array has 15 entries and indices 11 to 14 hold 0 to 3. The turns
        // therefore run through tiles 1 to 9, then start again at tile 1 and go up to tile 4.
        for(int i=0; i <=count; i++) {
            this.symbolSequence[i+11] = i;
        }
        this.sequenceIndex = 0;
        this.frameCounter = 0;
        this.drawPages();
        getGui().getDisplay().scheduleAfter(new CallbackRunner(this, "noparameter"), 1500);


    }

    /**
     * Like FreeGamesMoreState.canSkip but without the flagged-accumulator alternative: the slot
     * must be unstoppable, autostarting and have its result ready.
     */
    protected boolean canSkipIntro() {
        return !this.getSlot().isStoppable() && this.getSlot().getReelEngine().isAutoStart() && this.getSlot().isResultReady();
    }

    /**
     * Rebuilds the page area for the current frame. It draws the next page underneath, the current
     * page while frameCounter is 0 to 3, and a flip frame while it is 1 to 6 and the next tile is
     * not at the sheet origin. Example: at sequenceIndex 3, lastImageIndex 2 holds 0, so
     * activeImage is 1 and nextImage is symbolSequence[3]+1 = 2.
     */
    public void drawPages() {
        this.pageContainer.removeAll();
        int lastImageIndex = this.sequenceIndex-1;
        int nextImage=0;
        int activeImage;

        // Index 0 holds the -2 sentinel and fails this test, so sequenceIndex 0 or 1 draws tile 0
        // with nothing to turn to.
        if(lastImageIndex>=0 && lastImageIndex<this.symbolSequence.length && this.symbolSequence[lastImageIndex]>-2) {
            if(lastImageIndex>0) nextImage=this.symbolSequence[lastImageIndex]+1;
            else nextImage=0;
            activeImage=nextImage;
            if(lastImageIndex+1<this.symbolSequence.length) {
                nextImage=this.symbolSequence[lastImageIndex+1]+1;
            }
        }else {
            activeImage=0;
        }


        int width=bookBackground.getSourceWidth();
        int height=bookBackground.getSourceHeight();

        final int right=width/2;
        final int turn=0;
        // The sheet holds getScaleY() tiles per row; with 4 per row, tile 5 is in column 1, row 1,
        // at offset (width, height).
        int nextx=(nextImage%bookBackground.getScaleY())*width;
        int nexty=(nextImage/bookBackground.getScaleY())*height;

        // underlying page, rotated by 25 degrees (0.436 rad)
        final TiledImageNode basePage = new TiledImageNode(this.pageContainer, 0, 0, width, height, this.bookBackground, right+nextx, right+nexty, nextx, nexty, width-turn, height);
        ((TransformNode) basePage).setValue(0.4363323129985824);
        basePage.moveTo(width/2, height/2);

        int[] x1 = new int[]{37,80,130};
        int[] y1 = new int[]{13,10,10,10,5,10};
        int[] x2 = new int[]{20,27,27,20,15,10};

        // current page, narrowed during the first frames of the turn
        if(this.frameCounter>-1 && this.frameCounter < 4) {
            int activex = (activeImage%bookBackground.getScaleY())*width;
            int activey = (activeImage/bookBackground.getScaleY())*height;
            // The active page is narrowed by 37, 80 and 130 at frames 1 to 3 and drawn at full
            // width at frame 0.
            final TiledImageNode activePage = new TiledImageNode(this.pageContainer, 0, 0, width, height, this.bookBackground, right+activex, right+activey, activex, activey, width-((this.frameCounter==0)?0:x1[this.frameCounter-1]), height);
            ((TransformNode) activePage).setValue(0.4363323129985824);
            activePage.moveTo(width/2, height/2);
        }

        // turning page frame
        if((nextx>0 || nexty>0) && (this.frameCounter >0 && this.frameCounter < 7)) {
            // Flip frames step backwards through the sheet's first row. With 6 tiles per row,
            // frame 1 uses tile 5 and frame 6 uses tile 0, each offset by x2 and y1 at index
            // frame-1.
            int pagex = ((pageFlipImage.getScaleY()-this.frameCounter)%pageFlipImage.getScaleY())*width;
            int pagey = 0;
            final TiledImageNode flipPage = new TiledImageNode(this.pageContainer, 0, 0, width, height, pageFlipImage, right+pagex, right+pagey, pagex, pagey, width, height);
            ((TransformNode) flipPage).setValue(0.4363323129985824);
            flipPage.moveTo(width/2-x2[this.frameCounter-1],height/2+y1[this.frameCounter-1]);
        }
    }

    @Override
    public int getStateId() {
        return GuiStateFreeGamesStart.STATE_ID;
    }

    @Override
    protected final void onLeave() {
        // This applies only when the book was built and its frame chain is still running. It jumps
        // to the last entry, so the scheduled chain calls showBonusStart once the current turn's
        // remaining frames have run.
        if(this.symbolSequence !=null && this.sequenceIndex < this.symbolSequence.length) {
            this.sequenceIndex = this.symbolSequence.length-1;
        }

    }

    @Override
    public String toString() {
        return "GoldenArkGuiStateFreeGamesStart ("+getStateId()+")";
    }

}
