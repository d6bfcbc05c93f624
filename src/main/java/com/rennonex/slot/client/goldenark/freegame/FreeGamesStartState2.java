/*
 * Shows the free games start screen as a still page of a book. onEnter loads the two textures,
 * updates the button panel, rebuilds the extra background and shows the start message; with
 * winning lines on the accumulator it posts its state event at once, otherwise it respins the
 * counters and builds the start frame through showBook, which posts the event itself. onExit
 * replaces the reels meter, symbol grid and highlight grid, hides line and scatter wins, destroys
 * one view and detaches the start frame. The static busy flag is false only from the start of
 * onEnter until the event is posted.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.core2.MiscUtil;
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
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.TransformNode;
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

/**
 * Free games start state that shows the start screen with a still book image instead of an animation.
 */
public final class FreeGamesStartState2 extends GuiState {

  /**
   * Allocated once when the class is loaded and shared by every instance.
   */
  public final static int stateId = ClientStateMachine.newStateId();
  private static boolean busy = true;

  public FreeGamesStartState2(GameView p_game) {
    super(p_game);
  }

  public static boolean isBusy() {
    return busy;
  }

  /**
   * The accumulator stage, which showBook turns into the number of repeated pages.
   */
  private int getPaytableRows() {
    return getGui().getGameState().getAccumulator().getStage();
  }

  @Override
  protected void onEnter(SlotEvent p_event) {
    busy = false;
    // Textures are loaded only on the first entry of this instance, since prepareBook checks
    // startSheet for null.
    prepareBook();

    SpinState2 state = getGui().getGameState();

    if (state.getReelEngine().isAutoStart()) {
      getGui().getButtonPanel().refreshItem(AnimationType.AUTO_SPIN);
    }
    // Animation is switched on only when symbols are active and the reel controller is not already
    // running.
    if (state.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning()) {
      getGui().setAnimating(true);
    }
    getGui().getButtonPanel().setCredits(getSlot().getMultiplier());
    Container bigbook = (Container) getGui().getComponents().findById(GameView.componentIdThree);
    bigbook.removeAll();
    getGui().getSkin().getExtraBackground().createElement(bigbook, getGui().getSettings());

    getGui().getButtonPanel().setWinCaptionVisible(true);

    getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_supergamestart}"));

    if (getGui().getGameState().getAccumulator().getWinningLines() > 0) {
      busy = true;
      // With winning lines no start frame is built, so startFrame stays null for onExit unless an
      // earlier entry built one.
      postStateEvent();
    } else {
      ( (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters)).spin(getGui().getGameState()
          .getReelStops(), getGui().getGameState().getReelSet(), new CellPositions());
      getGui().getReelController().skipWins();
      showBook();

    }

  }

  @Override
  protected void onExit() {

    getGui().getStatusController().clearStopQueue();

    SpinState2 state = getGui().getGameState();
    getGui().getButtonPanel().setMessage("");

    Container smallbook = (Container) getGui().getComponents().findById(GameView.componentIdSix);
    smallbook.removeAll();
    // The element built from the reels-to-load skin entry must be a Container holding a
    // MeterComponent under componentIdFourteen, the id ReelsStoppingState and StopReelsTask also
    // look up.
    MeterComponent meterComponent = (MeterComponent) ((Container) getGui().getSkin().getReelsToLoad().createElement(smallbook, getGui().getSettings())).findById(GameView.componentIdFourteen);
    meterComponent.setReelSet(state.getReelSet(), state.getReelStops());
    meterComponent.setHidden(false);


    Container container = (Container) getGui().getComponents().findById(GameView.componentIdSeven);
    container.removeAll();
    ReelGrid reelGrid = (ReelGrid) getGui().getSkin().getSymbolsToLoad().createElement(container, getGui().getSettings());
    reelGrid.spin(state.getReelStops(), state.getReelSet(), state.getPositions());

    Container container2 = (Container) getGui().getComponents().findById(GameView.componentIdEight);
    container2.removeAll();
    AbstractGrid
        newgrid =
        (AbstractGrid)
            getGui().getSkin().getHighlightsToLoad()
                .createElement(container2, getGui().getSettings());
    // The highlight grid is tied to the new reel grid and then handed to the reel controller,
    // after any running wins are skipped.
    newgrid.setParentGrid(reelGrid);

    if (getGui().getReelController().isRunning()) {
      getGui().getReelController().skipWins();
    }
    getGui().getReelController().setSymbolHighlight(newgrid);
    AbstractLineContainer winLabel = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
    winLabel.setAllLineWinsVisible(false);
    winLabel.setScatterWinsShown(false);

    Container view = (Container) getGui().getComponents().findById(GameView.componentIdSeventeen);
    Widget.destroy(view);

    if (startFrame != null) {
      if (startFrame.isAttached()) {
        startFrame.removeFromParent();
      }
    }
    busy = true;
  }

  private Texture startSheet;
  private Texture bookSheet;
  private Container bookFrame;
  private Container startFrame;

  public void prepareBook() {
    if (startSheet == null) {
      startSheet = getGui().getSettings().getResourceManager().getLoadedImage("game/bookanim/freegamestart_h.png");
      bookSheet = getGui().getSettings().getResourceManager().getLoadedImage("game/bookanim/bookanim.jpg");
    }

  }

  /**
   * Builds the start frame centred horizontally in its container and 11 pixels below the reels
   * top, with the book frame centred inside it. Example: a 1024 wide container and a 960 wide
   * sheet put the frame at x 32; a 960 by 640 sheet with a 300 by 400 page puts the book at 330,
   * 120.
   */
  protected void showBook() {

    getGui().getButtonPanel().refreshItem(AnimationType.IDLE);
    Container c1 = (Container) getGui().getComponents().findById(GameView.componentIdEleven);
    startFrame = new Container(c1,
                               ( ( c1.getWidth() - startSheet
                                   .getWidth() ) / 2 )
                                   ,
                               getGui().getSkin().getReelsY() + 11, startSheet
                                   .getWidth(), startSheet.getHeight()
        );
    bookFrame = new Container(startFrame,
                              ( ( startSheet.getWidth() - bookSheet.getSourceWidth() ) >>
                                  1 ),
                              ( ( startSheet.getHeight() - bookSheet.getSourceHeight() ) >>
                                  1 ),
                              bookSheet.getSourceWidth(), bookSheet.getSourceHeight());
    new ImageTile(startFrame, 0, 0, startSheet);
    if (font == null) {
      font =
          getGui().getSettings().getResourceManager().getFont(FontFace.GEORGIA.getName(), true, false, 30, 0, 0);
    }

    // The title is the free-games-won text with its first "#0" replaced by the expanded paytable
    // text.
    String
        pfx =
        MiscUtil.replaceFirstOf(getGui().getSettings().expand("${ga_freegameswon}"), "#0",
                                getGui().getSettings().expand("${bookofra_paytabletext0}")
        );

    SpacedLabel title = new SpacedLabel(startFrame, 78, 48, 890, 52, font,
                                        new ColorValue(0xfb, 0xce, 0x2a),
                                        HAlign.CENTER, VAlign.CENTER);
    title.setText(pfx);
    title.setGap(2, ColorValue.BLACK);

    SpacedLabel bottom = new SpacedLabel(startFrame, 78, 566, 890, 49, font,
                                         new ColorValue(0xfb, 0xce, 0x2a),
                                         HAlign.CENTER, VAlign.CENTER);
    bottom.setText(getGui().getSettings().expand("${bookofra_paytabletext2}"));
    bottom.setGap(2, ColorValue.BLACK);


    // Stage values outside 2 to 10 give amount 0. Example: stage 5 gives amount 3 and 15 entries:
    // two blanks (-1), symbols 0 to 8, then 0 to 3 again.
    int amount = getPaytableRows() - 2;
    if ( (amount < 0) || (amount > 8)) {
      amount = 0;
    }
    // 12 plus amount slots exactly hold 2 blanks, 9 symbols and amount + 1 repeats, so the second
    // loop stays in bounds.
    symbolIndices = new int[20 - 8 + amount];
    // two blank pages, then all nine symbols, then the first symbols again
    symbolIndices[0] = -1;
    symbolIndices[1] = -1;
    for (int i = 0; i < 9; i++) {
      symbolIndices[i + 2] = i;
    }
    for (int i = 0; i <= amount; i++) {
      symbolIndices[i + 11] = i;
    }

    cursor = 0;
    offset = 0;

    // Pointing the cursor past the end makes drawCurrentSymbol show the last entry, for example
    // symbol 3 in the stage 5 case.
    cursor = symbolIndices.length;
    drawCurrentSymbol();

    if (getGui().getGameState().getReelEngine().isAutoStart()) {
      getGui().getButtonPanel().refreshItem(AnimationType.AUTO_SPIN);
    }
    busy = true;
    postStateEvent();
  }

  int[] symbolIndices;
  int cursor;
  int offset;
  private TextMeasurer font;

  /**
   * Replaces the book frame content with one tile of the book sheet: entry -1 or a cursor outside
   * 1 to length gives tile 0, and entry n gives tile n + 1. getScaleX is used as tiles per row, so
   * with 4 per row tile 6 sits in column 2, row 1.
   */
  public void drawCurrentSymbol() {
    bookFrame.removeAll();
    int symbol = 0;
    if ( ( (cursor - 1) >= 0) && ( (cursor - 1) < symbolIndices.length)) {
      symbol = symbolIndices[cursor - 1];
      if (symbol < 0) {
        symbol = 0; // blank page tile
      } else {
        symbol++; // tile 0 is the blank page
      }
    }
    int symbolWidth = bookSheet.getSourceWidth();
    int symbolHeight = bookSheet.getSourceHeight();
    int inset = symbolWidth / 2;
    int offX = ( (symbol) % (bookSheet.getScaleX())) * symbolWidth;
    int offY = ( (symbol) / (bookSheet.getScaleX())) * symbolHeight;
    TiledImageNode
        tiled =
        new TiledImageNode(bookFrame, 0
            , 0, symbolWidth, symbolHeight, bookSheet,
                           inset + offX,
                           inset + offY, offX, offY,
                           symbolWidth + 0, symbolHeight

        );

    ( (TransformNode) tiled ).setValue(0.4363323129985824);
    tiled.moveTo(symbolWidth / 2, symbolHeight / 2);
  }

  @Override
  public int getStateId() {
    return stateId;
  }

  @Override
  public String toString() {
    return "GoldenArkGuiStateFreeGamesStartWithoutAnimation (" + getStateId() + ")";
  }



}
