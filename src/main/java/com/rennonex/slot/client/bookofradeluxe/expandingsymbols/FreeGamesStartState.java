/*
 * Runs the free games start screen: on entry it either goes straight to the bonus game, when
 * winning lines are already recorded, or builds a book dialog over the reels and flips its pages
 * one at a time before starting it. startFreeSpins fills pageSymbols and schedules the first tick.
 * Each tick reaches deliver, which advances frameCounter and pageIndex, redraws through drawPages
 * and schedules the next tick until the last page is passed, then calls startBonusGame. onLeave
 * jumps to the last page, and onExit removes the book and rebuilds the meter, reel board,
 * highlight grid and button panel from the skin. The static idle flag is cleared by onEnter and
 * set again by startBonusGame, resetIdle or onExit.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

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

import java.util.Vector;

/**
 * The game state that shows the Book of Ra free games start splash screen.
 */
public final class FreeGamesStartState extends GuiState implements Callback
{
  // positions for the flip page sequence graphics
  private static final int[] PAGE_FLIP_X =
    { 229, 229, 219, 203, 162, 98, 68 };

  /**
   * Column boundaries of the page-flip strips in bookPagesImage. Flip frame f (1 to 7) copies the
   * slice from entry f-1 to entry f, so this array needs one more entry than PAGE_FLIP_X. For
   * example, frame 3 copies x 262 to 335, a 73-pixel strip, and draws it at x 203.
   */
  private static final int[] PAGE_FLIP_OFFSETS =
    { 0, 154, 262, 335, 376, 443, 576, 738 };

  /**
   * X positions of the symbol on the turning page, indexed by frameCounter - 5. deliver keeps
   * frameCounter within 0 to 7, so drawPages reads only entries 0 to 2.
   */
  private static final int[] SYMBOL_X =
    { 174, 124, 93, 96, 78 };

  /**
   * Y positions paired with SYMBOL_X and indexed the same way.
   */
  private static final int[] SYMBOL_Y =
    { 63, 60, 70, 78 };

  /**
   * Shared by every instance through isIdle and resetIdle; onEnter clears it, and startBonusGame,
   * onExit and resetIdle set it again.
   */
  private static boolean idle = true;

  /**
   * Symbol per page in flip order. Entries 0 and 1 are -1 for blank pages, entries 2 to 9 hold the
   * eight non-winning symbols shuffled, and entry 10 holds the winning symbol.
   */
  int[] pageSymbols;

  /**
   * Page being turned, from 0 up to pageSymbols.length; reaching the length means every page has
   * turned.
   */
  int pageIndex;

  /**
   * Frame within the current flip, 0 to 7. Frame 0 draws no flip strip and is the frame on which
   * deliver plays a page sound.
   */
  int frameCounter;

  private Texture dialogImage;

  private Texture bookBackImage;

  private Texture bookPagesImage;

  private Texture bonusGlowImage;

  /**
   * Entries 0 to 2 show the symbol on the turning page at flip frames 5 to 7; entry 3 shows the
   * symbol on the back of the book.
   */
  private Texture[] symbolImages;

  /**
   * One of these three is picked at random for each page flip; lastFlipSound plays when the bonus
   * game starts.
   */
  private Sound[] flipSounds;

  private Sound lastFlipSound;

  private Container pageView;

  private Container bookView;

  private TextMeasurer pageFont;

  /**
   * Chooses which flip sound plays; loadImages reseeds it from the display clock on the first
   * load.
   */
  private ThrottleTimer random = new ThrottleTimer(getGui().getDisplay().currentTime());

  /**
   * Given as the end action of the final flip sound in startBonusGame, and cancelled on the
   * display in onExit.
   */
  protected StateDoneRunner animator = new StateDoneRunner(this);

  public FreeGamesStartState(final GameView gui)
  {
    super(gui);
  }

  private void playFlipSound(final Sound s)
  {
    getGui().getSettings().getSoundPlayer().play(s);
  }

  /**
   * Puts the screen into bonus game mode and then ends the state in one of two ways. When both
   * playsound and shouldPlayIntro are true, the final flip sound is played with animator as its
   * end action and no state event is posted here. Otherwise the sound, if requested, plays at once
   * and the state event is posted directly.
   */
  private void startBonusGame(final boolean playsound)
  {
    Container buttonPanel =
    // clear current buttons
    ((Container) getGui().getComponents().findById(GameView.componentIdThree));
    buttonPanel.removeAll();
    getGui().getSkin().getExtraBackground().createElement(buttonPanel, getGui().getSettings());

    if (getSlot().getReelEngine().isAutoStart())
    {
      getGui().getButtonPanel().setAnimation(AnimationType.AUTO_SPIN);
    }

    getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
    getGui().getButtonPanel().setWinCaptionVisible(true);
    getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_supergamestart}"));

    getGui().updateMeter();

    // Set before the label event is dispatched and the state event posted, so isIdle already reads
    // true for anything reacting to them.
    idle = true;

    getGui().getButtonPanel().setActiveFlag(!getSlot().getReelEngine().isAutoStart());

    LabelEvent le = new LabelEvent(SlotEvent.WRAPPER, "GAME_MODE", "BONUS_GAME");
    getGui().getEventQueue().dispatch(le);

    // Example: with a stoppable slot, auto start off or no result ready, shouldPlayIntro is false,
    // so the else branch posts the state event immediately even when playsound is true.
    if (shouldPlayIntro() && playsound)
    {
      getGui().getButtonPanel().refreshState();

      // play page flip sound, the animator is notified afterwards
      getGui().getSettings().getSoundPlayer().playWithEndAction(lastFlipSound, animator);
    }
    else
    {
      // play page flip sound immediately (and not at all if we don't even
      // animate the page image)
      if (playsound)
      {
        playFlipSound(lastFlipSound);
      }

      // The start screen's console again: a start tapped while the pages turned was dropped and left start disabled.
      getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES);
      postStateEvent();
    }
  }

  /**
   * @return whether the state is idle.
   */
  public static boolean isIdle()
  {
    return idle;
  }

  public static void resetIdle()
  {
    idle = true;
  }

  /**
   * @return spin count from the accumulator
   */
  private int getSpinCount()
  {
    // The winning symbol is derived from this value in startFreeSpins as the stage minus 2.
    return getSlot().getAccumulator().getStage();
  }

  @Override
  protected void onEnter(final SlotEvent evt)
  {
    // Cleared before any setup so isIdle reads false for the whole entry; loadImages fetches
    // resources only on the first entry.
    idle = false;

    // load bonus game images
    loadImages();

    if (getSlot().getReelEngine().isAutoStart())
    {
      // spinner for first spin
      getGui().getButtonPanel().setAnimation(AnimationType.AUTO_SPIN);
    }

    // clear out previous reel view
    if (getGui().getReelController().isRunning())
    {
      getGui().getReelController().skipWins();
    }

    getGui().getButtonPanel().setActiveFlag(true);

    getGui().getButtonPanel().setCredits(getSlot().getMultiplier());

    // With winning lines recorded, the book is skipped: the bonus game starts without sound, and a
    // spin starts if the reels are not already spinning. Otherwise the book dialog plays out
    // first.
    if (getSlot().getAccumulator().getWinningLines() > 0)
    {
      startBonusGame(false);

      if (!getGui().getStatusController().isReelSpinning())
      {
        getGui().getStatusController().startSpin();
      }

    }
    else
    {
      // put reel strips back in
      ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);

      // The counters respin to the current stops with a new CellPositions instead of the slot's
      // positions.
      counters.spin(getSlot().getReelStops(), getSlot().getReelSet(), new CellPositions());

      // start free spins
      startFreeSpins();
    }
  }

  @Override
  public void deliver(final Object o)
  {
    // A tick that arrives after onExit has detached bookView does nothing, and a null argument is
    // ignored.
    if ((o != null) && bookView.isAttached())
    {
      if (frameCounter == 0)
      {
        playFlipSound(flipSounds[random.nextBelow(3)]);
      }

      frameCounter++;
      // Each page takes eight ticks (frames 0 to 7). On the rollover to 0 the next page becomes
      // current, with pageIndex never going past pageSymbols.length.
      if (frameCounter > 7)
      {
        frameCounter = 0;

        if (pageIndex < pageSymbols.length)
        {
          pageIndex++;
        }
      }

      drawPages();

      // Ticks repeat every 50 ms while pages remain. With 11 pages, the 88th tick moves pageIndex
      // to 11 and calls startBonusGame(true).
      if (pageIndex < pageSymbols.length)
      {
        getGui().getDisplay().scheduleAfter(new CallbackRunner(this, "noparameter"), 50);
      }
      else
      {
        startBonusGame(true);
      }
    }
  }

  @Override
  protected void onExit()
  {
    // Starts a spin if none is running before the components below are rebuilt.
    ReelStopController stat = getGui().getStatusController();
    if (!stat.isReelSpinning())
    {
      stat.startSpin();
    }

    // Keeps animator from running once this state has exited.
    getGui().getDisplay().cancel(animator, false);

    // clear status message
    getGui().getStatusController().clearStopQueue();

    // clear button label
    getGui().getButtonPanel().setMessage("");

    // throw out old stuff
    Container mc = (Container) getGui().getComponents().findById(GameView.componentIdSix);
    mc.removeAll();
    // The meter is found by componentIdFourteen in the new element; ReelsStoppingState looks up
    // its meter by the same id whenever its cached one is no longer attached.
    MeterComponent m = (MeterComponent) ((Container) getGui().getSkin().getReelsToLoad().createElement(mc, getGui().getSettings())).findById(GameView.componentIdFourteen);

    // put in regular button panel
    Container buttonPanel = (Container) getGui().getComponents().findById(GameView.componentIdThree);
    buttonPanel.removeAll();
    getGui().getSkin().getExtraBackground().createElement(buttonPanel, getGui().getSettings());

    m.setReelSet(getSlot().getReelSet(), getSlot().getReelStops());
    m.setActive(true);

    // put in old reelboard
    Container reelBoard = (Container) getGui().getComponents().findById(GameView.componentIdSeven);
    reelBoard.removeAll();
    ReelGrid rg = (ReelGrid) getGui().getSkin().getSymbolsToLoad().createElement(reelBoard, getGui().getSettings());
    // Uses the slot's positions, unlike the new CellPositions given to the counters in onEnter.
    rg.spin(getSlot().getReelStops(), getSlot().getReelSet(), getSlot().getPositions());

    Container highlightBoard = (Container) getGui().getComponents().findById(GameView.componentIdEight);
    highlightBoard.removeAll();
    AbstractGrid hg =
        (AbstractGrid) getGui().getSkin().getHighlightsToLoad().createElement(highlightBoard, getGui().getSettings());
    // The highlight grid is tied to the new reel grid before the reel controller receives it
    // below.
    hg.setParentGrid(rg);

    // clear reels
    if (getGui().getReelController().isRunning())
    {
      getGui().getReelController().skipWins();
    }

    // give access to reel stuff
    getGui().getReelController().setSymbolHighlight(hg);

    // clear out the win label
    AbstractLineContainer win =
        ((AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel));
    win.setAllLineWinsVisible(false);
    win.setHidden(true);

    // clear out bonus screen
    Container bon = (Container) getGui().getComponents().findById(GameView.componentIdSeventeen);
    Widget.destroy(bon);

    // bookView is null when onEnter took the winning-lines branch, because startFreeSpins never
    // ran.
    if ((bookView != null) && bookView.isAttached())
    {
      bookView.removeFromParent();
    }

    // make sure idle is true
    getGui().getButtonPanel().setWinCaptionVisible(true);

    idle = true;
  }

  /**
   * load graphics and sounds
   */
  public void loadImages()
  {
    // Resources load only on the first call; dialogImage serves as the loaded flag.
    if (dialogImage == null)
    {
      // Reseeds the flip-sound generator from the current display time.
      random = new ThrottleTimer(getGui().getDisplay().currentTime());

      // dialog box
      dialogImage = getGui().getSettings().getResourceManager().getLoadedImage(
          "/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg");

      // book back
      bookBackImage = getGui().getSettings().getResourceManager().getLoadedImage(
          "/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_back.jpg");

      // book pages
      bookPagesImage = getGui().getSettings().getResourceManager().getLoadedImage(
          "/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_pages.jpg");

      // bonus glow
      bonusGlowImage = getGui().getSettings().getResourceManager().getLoadedImage(
          "/com/rennonex/slot/client/bookofradeluxe/res/game/book_bonusglow.png");

      // symbols
      symbolImages = new Texture[4];
      for (int i = 0; i < 4; i++)
      {
        symbolImages[i] =
            getGui().getSettings().getResourceManager().getLoadedImage(
                "/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_symbol_" + (i + 1) + ".jpg");
      }

      // sounds
      flipSounds = new Sound[3];
      for (int i = 0; i < flipSounds.length; i++)
      {
        flipSounds[i] =
            getGui().getSettings().getResourceManager().getSound(
                "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_page" + (i + 1) + ".mp3");
      }
      // The closing page sound is loaded apart from the three random flip sounds.
      lastFlipSound =
          getGui().getSettings().getResourceManager().getSound(
              "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_page5.mp3");
    }
  }

  /**
   * Start the free spins: show the book dialog and start the page flip
   * animation.
   */
  protected void startFreeSpins()
  {
    getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
    getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_whilespintext}"));
    if (getSlot().getReelEngine().isAutoStart())
    {
      // spinner for first spin
      getGui().getButtonPanel().setAnimation(AnimationType.AUTO_SPIN);
    }
    else
    {
      getGui().getButtonPanel().setAnimation(AnimationType.IDLE);
    }

    // add book layer
    Container can = (Container) getGui().getComponents().findById(GameView.componentIdEleven);
    bookView =
        new Container(can, 356, getGui().getSkin().getReelsY() + 92, dialogImage.getWidth(),
            dialogImage.getHeight());
    new ImageTile(bookView, 0, 0, dialogImage);

    // setup page drawing
    if (pageFont == null)
    {
      // Created once and reused on later entries.
      pageFont = getGui().getSettings().getResourceManager().getFont(
          FontFace.GEORGIA.getName(), true, true,
          0, 270, 0);
    }

    // add text over image
    String txt = getGui().getSettings().expand("${bookofra_congratulationfreespins}");

    // Replaces the first #0 in the congratulation text with the paytable text.
    txt =
        MiscUtil.replaceFirstOf(
            txt,
            "#0",
            getGui().getSettings().expand("${bookofra_paytabletext0}"));
    SpacedLabel l =
        new SpacedLabel(bookView, 40, 0,
            bookView.getWidth() - 30, bookView.getHeight(), pageFont,
            new ColorValue(251, 206, 42), HAlign.CENTER,
            VAlign.CENTER);
    l.setText(txt);
    l.setGap(2, ColorValue.BLACK);
    // Drawn unrotated, as goldenark draws the same book text: no widget here can rotate a label.

    pageView =
        new Container(
            bookView, ((dialogImage.getWidth() - bookBackImage.getWidth()) >> 1) + 30,
            ((dialogImage.getHeight() - bookBackImage.getHeight()) >> 1), bookBackImage.getWidth(),
            bookBackImage.getHeight());

    // put in symbols

    int winSymbol = getSpinCount() - 2;
    // Stage 2 maps to symbol 0 and stage 10 to symbol 8. Any stage giving a value outside 0 to 8,
    // such as stage 1, falls back to symbol 0.
    if ((winSymbol < 0) || (winSymbol > 8))
    {
      winSymbol = 0;
    }

    // shuffle other symbols
    pageSymbols = new int[11];
    // The first two pages turn blank before any symbol appears.
    pageSymbols[0] = -1;
    pageSymbols[1] = -1;

    // seed RNG off of win amount
    ThrottleTimer tt =
        new ThrottleTimer(((int) getSlot().getTotalPayout(true) +
            winSymbol) << 6);

    // The shuffle generator above is seeded with the truncated payout plus the winning symbol,
    // shifted left six bits. For example, payout 40 and symbol 3 give (43 << 6) = 2752.
    Vector vec = new Vector();

    for (int i = 0; i < 9; i++)
    {
      // Each of the eight other symbols is inserted at an index below the current size; the first
      // goes in at 0.
      if (i != winSymbol)
      {
        // insert at random point
        vec.insertElementAt(new Integer(i), (vec.size() == 0) ? 0 :
            tt.nextBelow(vec.size()));
      }
    }

    // distribute in pageSymbols array
    for (int i = 0; i < 8; i++)
    {
      // The vector holds exactly eight entries, which fill indices 2 to 9.
      pageSymbols[i + 2] = ((Integer) vec.elementAt(i)).intValue();
    }

    // put win symbol on the end
    pageSymbols[10] = winSymbol;

    // start animation
    pageIndex = 0;
    frameCounter = 0;

    // show page
    drawPages();

    // leave symbols up for 1.5 seconds
    getGui().getDisplay().scheduleAfter(new CallbackRunner(this, "noparameter"), 1500);
  }

  protected boolean shouldPlayIntro()
  {
    // True only when the slot cannot be stopped, auto start is on and the result is ready. In that
    // case startBonusGame hands the ending to the final flip sound instead of posting at once.
    return (!getSlot().isStoppable() && getSlot().getReelEngine().isAutoStart() && getSlot()
        .isResultReady());
  }

  public void drawPages()
  {
    // Rebuilt on every tick in a fixed order: the back image, then the previous page's symbol, the
    // flip strip, the turning page's symbol and finally the glow.
    pageView.removeAll();
    new ImageTile(pageView, 0, 0, bookBackImage);

    // flipped page
    int pi2 = pageIndex - 1;
    // Example: pageIndex 3 shows pageSymbols[2], the first shuffled symbol, on the back. pageIndex
    // 0, 1 and 2 show nothing there, because the index is -1 or the page is blank.
    if ((pi2 >= 0) && (pi2 < pageSymbols.length) && (pageSymbols[pi2] >= 0))
    {
      // draw on back
      int ps = pageSymbols[pi2];
      new ImageTile(pageView, 96, 78, symbolImages[3], ps, 0);
    }

    // flip animation
    if (frameCounter >= 1)
    {
      int bw = PAGE_FLIP_OFFSETS[frameCounter - 1];
      int ew = PAGE_FLIP_OFFSETS[frameCounter];

      int tw = ew - bw;
      int th = bookPagesImage.getHeight();

      new ImageTile(pageView,
          PAGE_FLIP_X[frameCounter - 1], 0,
          tw, th, bookPagesImage, bw, 0, tw, th);
    }

    // symbol on flip page
    if (frameCounter >= 5)
    {
      // The symbol appears only on frames 5 to 7, and not once every page has turned or when the
      // page is blank.
      if ((pageIndex < pageSymbols.length) && (pageSymbols[pageIndex] >= 0))
      {
        new ImageTile(pageView,
            SYMBOL_X[frameCounter - 5], SYMBOL_Y[frameCounter - 5],
            symbolImages[frameCounter - 5], pageSymbols[pageIndex], 0);
      }
    }

    // done
    if (pageIndex == pageSymbols.length)
    {
      // Drawn on the tick that moves past the last page, just before startBonusGame runs.
      new ImageTile(pageView, 87, 69, bonusGlowImage);
    }
  }

  @Override
  public int getStateId()
  {
    return GuiStateFreeGamesStart.STATE_ID;
  }

  @Override
  protected final void onLeave()
  {
    // There is nothing to shorten when the book was never built.
    if (pageSymbols != null)
    {
      // short circuit remaining frames; while pages remain a tick is already pending
      boolean tickPending = pageIndex < pageSymbols.length;
      // Jumps to the last page. A pending tick then finishes that page's frames at 50 ms each and
      // starts the bonus game; when no tick is pending, one is scheduled after 30 ms to take the
      // same path.
      pageIndex = (pageSymbols.length - 1);
      if (!tickPending)
      {
        getGui().getDisplay().scheduleAfter(new CallbackRunner(this, "noparameter"), 30);
      }
    }
  }

  @Override
  public String toString()
  {
    return "BookOfRaDeluxeGuiStateFreeGamesStart ("
        + getStateId() + ")";
  }
}
