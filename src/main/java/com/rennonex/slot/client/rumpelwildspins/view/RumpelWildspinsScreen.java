/*
 * Draws the Rumpel Wildspins reels: it registers the game's GUI states, places wild-feature tiles
 * over marked cells and picks win sounds by payout size. The constructor fetches six tiered win
 * sounds and twenty scale sounds that the client preloads. Win presentation and counter updates
 * both get reel strips from RumpelWildspinsState.buildReelStrips with shifting off, so wild
 * positions show as 'X' without new wilds being recorded. cellViews stays null until refreshViews
 * calls initCellViews, so refreshViews has to run before addWildTiles.
 */
package com.rennonex.slot.client.rumpelwildspins.view;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.rumpelwildspins.RumpelWildspinsState;
import com.rennonex.slot.client.rumpelwildspins.view.model.CellPosition;
import com.rennonex.slot.client.rumpelwildspins.view.states.RumpelWildspinsBeforeSpinState;
import com.rennonex.slot.client.rumpelwildspins.view.states.RumpelWildspinsFreeGamesEndState;
import com.rennonex.slot.client.rumpelwildspins.view.states.RumpelWildspinsFreeGamesStartState;
import com.rennonex.slot.client.rumpelwildspins.view.states.RumpelWildspinsInitState;
import com.rennonex.slot.client.rumpelwildspins.view.states.RumpelWildspinsReelsSpinningState;
import com.rennonex.slot.client.rumpelwildspins.view.states.RumpelWildspinsReelsStoppingState;
import com.rennonex.slot.client.rumpelwildspins.view.states.RumpelWildspinsWinAnimationsState;
import com.rennonex.slot.client.rumpelwildspins.view.components.RumpelWildspinsSlotModel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

public class RumpelWildspinsScreen extends GameView {

  private ImageTile[][] cellViews;
  /**
   * Each id comes from Widget.newId once, when the class loads; E holds the wild tiles, and E, F
   * and G are the containers that refreshViews empties.
   */
  public static final int ACTOR_ID_A = Widget.newId();
  public static final int ACTOR_ID_B = Widget.newId();
  public static final int ACTOR_ID_C = Widget.newId();
  public static final int ACTOR_ID_D = Widget.newId();
  public static final int ACTOR_ID_E = Widget.newId();
  public static final int ACTOR_ID_F = Widget.newId();
  public static final int ACTOR_ID_G = Widget.newId();
  /**
   * Indexed by payout tier, from 0 for the smallest win to 5 for the largest; findCoverageAt picks
   * among them.
   */
  private Sound[] winSounds;
  private Sound[] scaleSounds;

  public RumpelWildspinsScreen( SpinState2 theState, HandlerChain theActors, Container theRoot, TimedTaskQueue theGuiEventQueue, GuiStateManager theStateManager,
      SlotEventDispatcher theEventBus, PlaybackContext thePlaybackContext, NumberFormatter theFormatter ) {
    super(theState, theActors, theRoot, theGuiEventQueue, theStateManager, theEventBus, thePlaybackContext, theFormatter);

    // Init audio resources
    winSounds = new Sound[6];
    winSounds[0] = getSettings().getResourceManager().getLoadedSound("/com/rennonex/slot/client/res/novo/wintiny.mp3");
    winSounds[1] = getSettings().getResourceManager().getLoadedSound("/com/rennonex/slot/client/res/novo/win2.mp3");
    winSounds[2] = getSettings().getResourceManager().getLoadedSound("sounds/win_tiny.mp3");
    winSounds[3] = getSettings().getResourceManager().getLoadedSound("sounds/win_small.mp3");
    winSounds[4] = getSettings().getResourceManager().getLoadedSound("sounds/win_medium.mp3");
    winSounds[5] = getSettings().getResourceManager().getLoadedSound("sounds/win_large.mp3");

    scaleSounds = new Sound[20];
    for (int scale_index = 0; scale_index < 20; scale_index++) {
      scaleSounds[scale_index] = getSettings().getResourceManager().getLoadedSound("sounds/scale_" + (scale_index + 1) + ".mp3");
    }
  }

  /**
   * Stops at the first win pattern whose symbol is 'G' or 'W'; an empty win array gives false.
   */
  private boolean hasWildOrGold() {
    boolean retVal = false;
    ReelPattern[] aWinCombos = getGameState().getWinArray();

    for (int i = 0; i < aWinCombos.length; i++) {
      if (aWinCombos[i].symbol == 'G' || aWinCombos[i].symbol == 'W') {
        retVal = true;
        break;
      }
    }
    return retVal;
  }

  private void initCellViews() {
    // Rows follow the layout count and columns the layout step, and every tile starts null, which
    // addWildTiles uses to find cells that still need a tile.
    cellViews = new ImageTile[getLayout().getCount()][];
    for (int row = 0; row < cellViews.length; row++) {
      cellViews[row] = new ImageTile[getLayout().getStep()];
    }
  }

  @Override
  public void registerStates() {
    super.registerStates();
    getEventBus().addState(new RumpelWildspinsBeforeSpinState(this));
    getEventBus().addState(new RumpelWildspinsFreeGamesEndState(this));
    getEventBus().addState(new RumpelWildspinsFreeGamesStartState(this));
    getEventBus().addState(new RumpelWildspinsInitState(this));
    getEventBus().addState(new RumpelWildspinsReelsSpinningState(this));
    getEventBus().addState(new RumpelWildspinsReelsStoppingState(this));
    getEventBus().addState(new RumpelWildspinsWinAnimationsState(this));
  }

  public final void clearContainer( Container theContainer ) {
    if (Widget.isAlive(theContainer)) {
      theContainer.removeAll();
    }
  }

  public void addWildTiles( Vector theCellList ) {
    Container aContainer;
    // Tiles go into the container with id E, and nothing is added when that container is not
    // alive.
    aContainer = (Container) getComponents().findById(ACTOR_ID_E);

    if (Widget.isAlive(aContainer)) {
      for (int i = 0; i < theCellList.size(); i++) {
        CellPosition aCell = (CellPosition) theCellList.get(i);
        int aRow = aCell.getRow();
        int aCol = aCell.getColumn();
        // A cell that already has a tile is skipped, so passing the full wild list again adds
        // tiles only for new cells.
        if (cellViews[aRow][aCol] == null) {
          cellViews[aRow][aCol] = new RumpelWildspinsSlotModel(aContainer, getLayout().getAnchor(aCol), getLayout().getBoundary(aRow), getSettings().getResourceManager().getLoadedImage(
              "symbols/wild_feature.png"), aRow, aCol);
        }
      }
    }
  }

  @Override
  public void startWinPresentation( ReelPattern[] theCoverage, boolean theAnimateFlag ) {
    // The reel controller's layout is set before wins start, and the strips come from
    // buildReelStrips with shifting off, so the wild grid and cell lists stay unchanged.
    getReelController().setLayout(getPaytable(), getSettings().getSoundPlayer());
    getReelController().startWins(insertExtraSymbols(theCoverage), getGameState().getReelStops(), getGameState2().buildReelStrips(false, getLayout()), theAnimateFlag);
  }

  /**
   * Position in scaleSounds for the next win that is not the last one; it is kept across calls, so
   * consecutive wins climb the scale.
   */
  private int scaleSoundIndex;

  @Override
  protected Sound findCoverageAt( ReelPattern[] theCoverage, int theWinIndex ) {
    Sound aWinSound;
    // The last win in the coverage gets a tiered win sound, and earlier wins get scale sounds or
    // the base sound.
    boolean isLast = (theWinIndex == theCoverage.length - 1);
    double aWinSum = getGameState().getTotalPayout(false);
    double aLevel = getGameState().getTotalBet();
    if (getGameState().getAccumulator().hasLines() && !getGameState().getAccumulator().isOnlyLosing()) {
      // Reset at the first win and otherwise wrapped into 0 to 19 before use, so at win index 20
      // the index wraps from 20 to 0 and scale_1 plays again.
      if (theWinIndex == 0) {
        scaleSoundIndex = 0;
      } else {
        scaleSoundIndex %= 20;
      }
      // Tiers compare the total payout to the total bet; with bet 2 and payout 30, 30 is not below
      // 10 or 20 but is below 50, so a last win uses winSounds[2].
      if (aWinSum < 5 * aLevel) {
        aWinSound = isLast ? winSounds[0] : scaleSounds[scaleSoundIndex++];
      } else if (aWinSum < 10 * aLevel) {
        aWinSound = isLast ? winSounds[1] : scaleSounds[scaleSoundIndex++];
      } else if (aWinSum < 25 * aLevel) {
        aWinSound = isLast ? winSounds[2] : scaleSounds[scaleSoundIndex++];
      } else if (aWinSum < 50 * aLevel) {
        aWinSound = isLast ? winSounds[3] : scaleSounds[scaleSoundIndex++];
      } else if (aWinSum < 100 * aLevel) {
        aWinSound = isLast ? winSounds[4] : scaleSounds[scaleSoundIndex++];
      } else {
        aWinSound = isLast ? winSounds[5] : scaleSounds[scaleSoundIndex++];
      }
    } else {
      // Without line wins, a win array holding a wild or gold symbol gets the tiered sound for its
      // last win and winSounds[0] for the others; any other case goes to the base class.
      if (hasWildOrGold()) {
        if (aWinSum < 5 * aLevel) {
          aWinSound = isLast ? winSounds[0] : winSounds[0];
        } else if (aWinSum < 10 * aLevel) {
          aWinSound = isLast ? winSounds[1] : winSounds[0];
        } else if (aWinSum < 25 * aLevel) {
          aWinSound = isLast ? winSounds[2] : winSounds[0];
        } else if (aWinSum < 50 * aLevel) {
          aWinSound = isLast ? winSounds[3] : winSounds[0];
        } else if (aWinSum < 100 * aLevel) {
          aWinSound = isLast ? winSounds[4] : winSounds[0];
        } else {
          aWinSound = isLast ? winSounds[5] : winSounds[0];
        }
      } else {
        aWinSound = super.findCoverageAt(theCoverage, theWinIndex);
      }
    }
    return aWinSound;
  }

  RumpelWildspinsState getGameState2() {
    // Throws ClassCastException when the game state is not a RumpelWildspinsState.
    return (RumpelWildspinsState) getGameState();
  }

  public void refreshViews() {
    // Rebuilds cellViews with every entry null, so the next addWildTiles call creates tiles again
    // for every cell it is given.
    initCellViews();
    clearContainer((Container) getComponents().findById(ACTOR_ID_E));
    clearContainer((Container) getComponents().findById(ACTOR_ID_F));
    clearContainer((Container) getComponents().findById(ACTOR_ID_G));
  }

  @Override
  public void updateCounters() {
    SpinState aState = getGameState().getAccumulator();
    // Accumulators that are losing-only, all-winning or have no lines use the base update;
    // otherwise the counters grid spins to the reel stops using strips from buildReelStrips, so
    // wild overlays appear there too.
    if (aState.isOnlyLosing() || aState.isAllWinning() || !aState.hasLines()) {
      super.updateCounters();
    } else {
      ((ReelGrid) getComponents().findById(GameView.componentIdCounters)).spin(getGameState().getReelStops(), getGameState2().buildReelStrips(false, getLayout()), getGameState().getPositions());
    }
  }
}
