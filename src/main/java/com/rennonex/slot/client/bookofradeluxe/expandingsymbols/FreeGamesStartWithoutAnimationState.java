/*
 * Shows the free games start book without any page flipping. On entry it rebuilds the button panel
 * and then either posts the state event at once, when winning lines are already recorded, or
 * builds the book dialog, jumps straight to its final page with the glow, and posts.
 * startFreeSpins fills symbolOrder and sets spinCount to its length, so a single drawPages call
 * shows the finished book. onExit hides the win label, removes the book and rebuilds the meter,
 * reel board and highlight grid from the skin. The static idle flag is cleared by onEnter and set
 * again by either posting path or by onExit.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;

/**
 * The game state that shows the Book of Ra free games start splash screen.
 */
public final class FreeGamesStartWithoutAnimationState extends GuiState
{
  /**
   * this state's ID
   */
  public static final int STATE_ID = ClientStateMachine.newStateId();

  // positions for the sequence graphics
  private static final int[] PAGE_TIMING =
    { 174, 124, 93, 96, 78 };

  /**
   * PAGE_TIMING supplies the x and this array the y of the symbol on a turning page, both indexed
   * by frameCounter - 5.
   */
  private static final int[] SYMBOL_Y =
    { 63, 60, 70, 78 };

  /**
   * Shared by all instances through isIdle; onEnter clears it, and both posting paths and onExit
   * set it again.
   */
  private static boolean idle = true;

  /**
   * Holds two blank (-1) pages, symbols 0 to 8, then 0 up to the winning symbol, so the last entry
   * is always the winning symbol.
   */
  int[] symbolOrder;

  /**
   * Index of the current page; startFreeSpins sets it to symbolOrder.length, the finished state.
   */
  int spinCount;

  /**
   * startFreeSpins leaves this at 0, so drawPages draws no turning-page symbol.
   */
  int frameCounter;

  private Texture dialogImage;

  private Texture bookBackImage;

  private Texture bonusGlowImage;

  private Texture[] symbolImages;

  private Container pageView;

  private Container bookView;

  private TextMeasurer pageFont;

  public FreeGamesStartWithoutAnimationState(final GameView gui)
  {
    super(gui);
  }

  /**
   * @return Returns if this is the idle state.
   */
  public static boolean isIdle()
  {
    return idle;
  }

  /**
   * @return spin count from the accumulator
   */
  private int getSpinCount()
  {
    // The winning symbol is derived from this value as the stage minus 2.
    return getGui().getGameState().getAccumulator().getStage();
  }

  @Override
  protected void onEnter(final SlotEvent evt)
  {
    idle = false;

    // load bonus game images
    loadImages();

    SpinState2 slotGameState = getGui().getGameState();

    if (slotGameState.getReelEngine().isAutoStart())
    {
      // spinner for first spin
      getGui().getButtonPanel().refreshItem(AnimationType.AUTO_SPIN);
    }

    // Marks the view as animating only when symbols are active and the reel controller is not
    // already running.
    if (slotGameState.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning())
    {
      getGui().setAnimating(true);
    }

    Container buttonPanel =
    // clear current buttons
    ((Container) getGui().getComponents().findById(GameView.componentIdThree));
    buttonPanel.removeAll();
    getGui().getSkin().getExtraBackground().createElement(buttonPanel, getGui().getSettings());

    getGui().getButtonPanel().setWinCaptionVisible(true);

    // show super games message on button
    getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_supergamestart}"));

    // With winning lines recorded, the book is skipped and the state event is posted at once;
    // otherwise startFreeSpins shows the book and posts it.
    if (getGui().getGameState().getAccumulator().getWinningLines() > 0)
    {
      idle = true;
      // tell user to continue
      postStateEvent();
    }
    else
    {
      // put reel strips back in
      ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);

      // The counters respin to the current stops with a new CellPositions, and pending wins are
      // skipped before the book is shown.
      counters.spin(slotGameState.getReelStops(), slotGameState.getReelSet(), new CellPositions());
      getGui().getReelController().skipWins();

      // start free spins
      startFreeSpins();
    }
  }

  @Override
  protected void onExit()
  {
    getGui().getStatusController().clearStopQueue();
    SpinState2 sgs = getGui().getGameState();

    // clear button label
    getGui().getButtonPanel().setMessage("");

    // throw out old stuff
    Container mc = (Container) getGui().getComponents().findById(GameView.componentIdSix);
    mc.removeAll();
    // This is the same meter id that ReelsStoppingState looks up when its cached meter is
    // detached.
    MeterComponent m = (MeterComponent) ((Container) getGui().getSkin().getReelsToLoad().createElement(mc, getGui().getSettings())).findById(GameView.componentIdFourteen);
    m.setReelSet(sgs.getReelSet(), sgs.getReelStops());
    m.setActive(true);

    // put in old reelboard
    Container reelBoard = (Container) getGui().getComponents().findById(GameView.componentIdSeven);
    reelBoard.removeAll();
    ReelGrid rg = (ReelGrid) getGui().getSkin().getSymbolsToLoad().createElement(reelBoard, getGui().getSettings());
    rg.spin(sgs.getReelStops(), sgs.getReelSet(), sgs
        .getPositions());

    Container highlightBoard = (Container) getGui().getComponents().findById(GameView.componentIdEight);
    highlightBoard.removeAll();
    AbstractGrid hg =
        (AbstractGrid) getGui().getSkin().getHighlightsToLoad().createElement(highlightBoard, getGui().getSettings());
    // Linked to the new reel grid before the reel controller receives it below.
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

    // bookView stays null when onEnter posted straight away without building the book.
    if ((bookView != null) && bookView.isAttached())
    {
      bookView.removeFromParent();
    }

    idle = true;
  }

  /**
   * load graphics
   */
  public void loadImages()
  {
    // Loads only once per instance; dialogImage serves as the loaded flag.
    if (dialogImage == null)
    {
      // dialog box
      dialogImage = getGui().getSettings().getResourceManager().getLoadedImage(
          "/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg");

      // book back
      bookBackImage = getGui().getSettings().getResourceManager().getLoadedImage(
          "/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_back.jpg");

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
    }
  }

  /**
   * Start the free spins: show the book dialog with its final page.
   */
  protected void startFreeSpins()
  {
    // clear prompt button
    getGui().getButtonPanel().refreshItem(AnimationType.IDLE);

    // add book layer
    Container can = (Container) getGui().getComponents().findById(GameView.componentIdEleven);
    bookView =
        new Container(can, 356, getGui().getSkin().getReelsY() + 92, dialogImage.getWidth(),
            dialogImage.getHeight());
    new ImageTile(bookView, 0, 0, dialogImage);

    // setup page drawing
    pageFont = getGui().getSettings().getResourceManager().getFont(
        FontFace.GEORGIA.getName(), true,
        true, 0, 270, 0);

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
    // Stages giving a value outside 0 to 8 fall back to symbol 0; stage 4, for example, gives
    // symbol 2.
    if ((winSymbol < 0) || (winSymbol > 8))
    {
      winSymbol = 0;
    }

    // The length is 2 blank pages plus 9 symbols plus winSymbol + 1 tail entries. Example:
    // winSymbol 2 gives 14 entries: -1, -1, 0 to 8, then 0, 1, 2.
    symbolOrder = new int[winSymbol + 12];
    symbolOrder[0] = -1;
    symbolOrder[1] = -1;

    for (int i = 0; i < 9; i++)
    {
      // always add in normal order
      symbolOrder[i + 2] = i;
    }

    // adding win symbol
    for (int i = 0; i <= winSymbol; i++)
    {
      symbolOrder[i + 11] = i;
    }

    // jump to the final page
    spinCount = 0;
    frameCounter = 0;
    // A spinCount equal to the length is the finished book: drawPages shows the last entry, the
    // winning symbol, on the back and adds the glow.
    spinCount = symbolOrder.length;

    // show page
    drawPages();

    SpinState2 slotGameState = getGui().getGameState();
    if (slotGameState.getReelEngine().isAutoStart())
    {
      // spinner for first spin
      getGui().getButtonPanel().refreshItem(AnimationType.AUTO_SPIN);
    }

    // Set before posting so isIdle reads true for anything reacting to the event.
    idle = true;
    postStateEvent();
  }

  public void drawPages()
  {
    pageView.removeAll();
    new ImageTile(pageView, 0, 0, bookBackImage);

    // flipped page
    int pi2 = spinCount - 1;
    // Skips blank pages and indexes outside the array.
    if ((pi2 >= 0) && (pi2 < symbolOrder.length) && (symbolOrder[pi2] >= 0))
    {
      // draw on back
      int ps = symbolOrder[pi2];
      new ImageTile(pageView, 96, 78, symbolImages[3], ps, 0);
    }

    // symbol on flip page
    if (frameCounter >= 5)
    {
      // This needs a frameCounter of 5 to 7 and a page before the end, and neither holds after
      // startFreeSpins.
      if ((spinCount < symbolOrder.length) && (symbolOrder[spinCount] >= 0))
      {
        new ImageTile(pageView,
            PAGE_TIMING[frameCounter - 5], SYMBOL_Y[frameCounter - 5],
            symbolImages[frameCounter - 5], symbolOrder[spinCount], 0);
      }
    }

    // done
    if (spinCount == symbolOrder.length)
    {
      // Drawn whenever spinCount has reached the end, which startFreeSpins always arranges.
      new ImageTile(pageView, 87, 69, bonusGlowImage);
    }
  }

  @Override
  public int getStateId()
  {
    return STATE_ID;
  }

  @Override
  public String toString()
  {
    return "BookOfRaDeluxeGuiStateFreeGamesStartWithoutAnimation ("
        + getStateId() + ")";
  }
}
