/*
 * Runs the star-reel feature of a slot view whose reels 0 to 4 show three rows each. After a spin
 * it records which of reels 1 to 3 show a star ('S') or a wild ('X'). It then plays transform
 * animations, lays overlays and star sprites, and hands the remaining wins to the reel
 * controller's win presentation. resolveSpin is the entry point and fills reelStates through
 * detectStarReels; advanceReels, settleStars and allReelsMatch read that array later, so it must
 * run before them. advanceReels advances by a step counter, and its last step queues a
 * RowAnimation or a cleanup task on the display queue. The clear and hide helpers empty the
 * overlay containers again.
 */
package com.rennonex.slot.client.powerstars.feature;

import com.rennonex.animation2.FrameAnimator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.GameMode;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.powerstars.reel.StarReelController;
import com.rennonex.slot.client.powerstars.state.BeforeSpinGuiState;
import com.rennonex.slot.client.powerstars.state.ChangeBetGuiState;
import com.rennonex.slot.client.powerstars.state.CollectWinGuiState;
import com.rennonex.slot.client.powerstars.state.DecideGambleGuiState;
import com.rennonex.slot.client.powerstars.state.FreeGamesEndGuiState;
import com.rennonex.slot.client.powerstars.state.FreeGamesMoreGuiState;
import com.rennonex.slot.client.powerstars.state.FreeGamesStartGuiState;
import com.rennonex.slot.client.powerstars.state.GambleScreenOpenGuiState;
import com.rennonex.slot.client.powerstars.state.GambleScreenOpeningGuiState;
import com.rennonex.slot.client.powerstars.state.GambleShowLostGuiState;
import com.rennonex.slot.client.powerstars.state.InitGuiState;
import com.rennonex.slot.client.powerstars.state.PaytableOpeningState;
import com.rennonex.slot.client.powerstars.state.ReelsSpinningState;
import com.rennonex.slot.client.powerstars.state.ReelsStoppingState;
import com.rennonex.slot.client.powerstars.state.WinAnimationsState;
import com.rennonex.slot.client.powerstars.skin.PowerStarsDecorator;
import com.rennonex.slot.client.skin.HandlerChain;

public class StarFeature extends GameView {
	/**
	 * Codes stored per reel in reelStates; resolveSpin tests for any occupied reel by summing the
	 * three states and checking the sum is above 0, which relies on EMPTY being 0 and the others
	 * positive.
	 */
	public static int EMPTY = 0;
	public static int STAR = 1;
	public static int WILD = 2;
	/**
	 * Index i holds the state of reel i + 1, so index 0 is reel 1, not reel 0; each
	 * detectStarReels call rewrites it.
	 */
	private int[] reelStates = new int[3];
	private StarReelController highlight = new StarReelController(this);
	/**
	 * Cleanup task that advanceReels has queued on the display, or null; it is kept so a later
	 * final step can cancel it before queueing another.
	 */
	private PowerStarsCleanupTask pendingWait;
	/**
	 * Star sprites indexed [reel - 1][row]; a null or detached entry means settleStars must build
	 * a new sprite for that cell.
	 */
	private Widget[][] symbolSprites;
	/**
	 * RowAnimation queued by the final step of advanceReels; cancelPendingSpin cancels it and
	 * forgets it.
	 */
	private RowAnimation spinAction;

	public StarFeature(SpinState2 gameState, HandlerChain skin, Container components, TimedTaskQueue display, GuiStateManager stateManager, SlotEventDispatcher eventBus, PlaybackContext factory, NumberFormatter formatter) {
		super(gameState, skin, components, display, stateManager, eventBus, factory, formatter);
		// The controller's images load once per view; the restarts in startHighlight and
		// refreshHighlight do not reload them.
		highlight.loadImages();
		pendingWait = null;
		symbolSprites = new Widget[3][3];
	}

	/**
	 * Empties the container that advanceReels fills with transform animators.
	 */
	private void hideBonusOverlay() {
		Container overlay = (Container) getComponents().findById(PowerStarsDecorator.bonusSymbolTwo);
		if (overlay != null) overlay.removeAll();
	}

	/**
	 * Empties the container that animateReelCell fills when bonus colours are off.
	 */
	private void hideStarOverlay() {
		Container overlay = (Container) getComponents().findById(PowerStarsDecorator.bonusSymbolOne);
		if (overlay != null) overlay.removeAll();
	}

	/**
	 * Does nothing unless the meter exists and has children. It clears the bonusSymbolFour
	 * placeholder, unregisters the controller from display callbacks and restarts it with
	 * start(true); registering it again is left to refreshHighlight.
	 */
	private void startHighlight() {
		PayTable meter = (PayTable) getComponents().findById(GameView.componentIdMeter);
		if (meter == null || meter.getChildCount() == 0) return;
		Container bonusPlaceholder = (Container) getComponents().findById(PowerStarsDecorator.bonusSymbolFour);
		bonusPlaceholder.removeAll();
		StarReelController controller = getHighlight();
		getDisplay().removeCallback(controller);
		controller.stop();
		controller.start(true);
	}

	// Row transformed in the given step, depending on the row the star landed on
	private int computeRowShift(int iteration, int totalReelStars) {
		// The second argument is the star's row, 0 to 2, and iteration is step 0 or 1. The two
		// steps yield the two rows without the star: a star on row 0 gives rows 1 then 2, a star
		// on row 1 gives 0 then 2, and a star on row 2 gives 1 then 0.
		int shift = 0;
		if (totalReelStars == 0) shift = iteration + 1;
		else
		if (totalReelStars == 1) shift = iteration != 0 ? 2 : 0;
		else
		shift = iteration != 0 ? 0 : 1;
		return shift;
	}

	/**
	 * Makes two passes: the first counts patterns that are not SpecialSymbol to size the array,
	 * and the second copies them in order. For example, [A, special, B] gives [A, B].
	 */
	private ReelPattern[] excludeBonusSymbols(ReelPattern[] winArray) {
		int count = 0;
		int len = winArray.length;
		for (int i = 0; i < len; i++)
			if (!(winArray[i] instanceof SpecialSymbol)) count++;
		ReelPattern[] nonBonus = new ReelPattern[count];
		int k = 0;
		for (int j = 0; j < len; j++)
			if (!(winArray[j] instanceof SpecialSymbol)) {
				nonBonus[k++] = winArray[j];
			}
		return nonBonus;
	}

	/**
	 * Reads the wins, setup and stops from act, not from this view. It merges the cells of every
	 * non-SpecialSymbol pattern into one list without duplicates.
	 */
	public CellPositions computeWinPositions(GameView act) {
		// result starts as null, so the following check always passes and a new object is built on
		// each call.
		CellPositions result = null;
		ReelPattern[] winArray = act.getGameState().getWinArray();
		GameMode setup = act.getGameState().getReelSetup();
		int[] stopPositions = act.getGameState().getReelStops();
		if (result == null) {
			// No wins yields an empty CellPositions, which settleStars treats as nothing to draw.
			if (winArray == null || winArray.length == 0)
				result = new CellPositions(new int[0], new int[0]);
			else {
				// The matrix is indexed [column][row] and sized from the reel setup.
				int[] bounds = new int[] { setup.getColumnCount(), setup.getRowCount() };
				boolean[][] includedCells = new boolean[bounds[0]][bounds[1]];
				int numCells = 0;
				// If the setup has no cell positions, the matrix stays empty and the result is
				// empty.
				if (winArray != null && winArray.length > 0) {
					// Build the symbol matrix from the stop positions
					char[][] symbolGrid = CellPositions.buildSymbolGrid(stopPositions, act.getGameState().getReelSet(), setup.getRowCount());
					// Compute the set of non-redundant cell positions that participate in the
					// win pattern
					if (setup.getCellPositions() != null) for (int i = 0; i < winArray.length; i++)
						if (!(winArray[i] instanceof SpecialSymbol)) {
							// Compute positions that participate in current pattern
							CellPositions currCells = winArray[i].getWinPositions(symbolGrid, setup.getCellPositions());
							// Sift non-redundant positions to the boolean matrix
							for (int j = 0; j < currCells.size(); j++) {
								int c = currCells.getColumn(j);
								int r = currCells.getRow(j);
								// A cell shared by several patterns is counted once, so numCells
								// ends as the number of distinct cells and exactly fills the
								// arrays below.
								if (!includedCells[c][r]) {
									includedCells[c][r] = true;
									numCells++;
								}
							}
						}
				}
				// Copy the participating positions in the boolean matrix to a CellPositions
				// object
				int[] columns = new int[numCells];
				int[] rows = new int[numCells];
				int k = 0;
				// The matrix is scanned column by column with rows ascending, so the output is
				// ordered by column and then row. Patterns covering (0,1),(1,1) and (1,1),(2,1)
				// give columns [0,1,2] and rows [1,1,1].
				for (int c = 0; c < includedCells.length; c++)
					for (int r = 0; r < includedCells[c].length; r++)
						if (includedCells[c][r]) {
							columns[k] = c;
							rows[k++] = r;
						}
				result = new CellPositions(columns, rows);
			}
		}
		return result;
	}

	@Override
	protected WinStep createPresenter(ReelPattern[] winArray, int count, boolean present) {
		// Delegates unchanged to GameView.
		return super.createPresenter(winArray, count, present);
	}

	@Override
	public void registerStates() {
		// The base states are registered first, and then fifteen star-feature states are added,
		// each bound to this view.
		super.registerStates();
		// Register state listeners
		getEventBus().addState(new InitGuiState(this));
		getEventBus().addState(new WinAnimationsState(this));
		getEventBus().addState(new ReelsSpinningState(this));
		getEventBus().addState(new ReelsStoppingState(this));
		getEventBus().addState(new FreeGamesStartGuiState(this));
		getEventBus().addState(new FreeGamesMoreGuiState(this));
		getEventBus().addState(new FreeGamesEndGuiState(this));
		getEventBus().addState(new GambleScreenOpeningGuiState(this));
		getEventBus().addState(new GambleScreenOpenGuiState(this));
		getEventBus().addState(new GambleShowLostGuiState(this));
		getEventBus().addState(new DecideGambleGuiState(this));
		getEventBus().addState(new BeforeSpinGuiState(this));
		getEventBus().addState(new PaytableOpeningState(this));
		getEventBus().addState(new ChangeBetGuiState(this));
		getEventBus().addState(new CollectWinGuiState(this));
	}

	/**
	 * The absolute position is the reel's layout anchor plus the meter's local x, and the row
	 * boundary plus the meter's local y. bonusColors picks the bonusSymbolThree container and adds
	 * the colour transform; otherwise the uncoloured bonusSymbolOne container is used.
	 */
	public void animateReelCell(GameView g, int reel, int row, boolean bonusColors, boolean solid) {
		Container bonusSymbols;
		if (bonusColors) bonusSymbols = (Container) g.getComponents().findById(PowerStarsDecorator.bonusSymbolThree);
		else bonusSymbols = (Container) g.getComponents().findById(PowerStarsDecorator.bonusSymbolOne);
		MeterComponent meter = (MeterComponent) g.getComponents().findById(GameView.componentIdFourteen);
		int absx = g.getLayout().getAnchor(reel) + meter.getLocalX();
		int absy = g.getLayout().getBoundary(row) + meter.getLocalY();
		// The solid frame is sized to its texture, and the image is offset by half the difference
		// from a 222-pixel cell; a 200 x 180 texture sits at (11, 21).
		if (solid) {
			Texture solidTex = g.getSettings().getResourceManager().getLoadedImage("game/solid_reel_overlay.jpg");
			Container solidFrame = new Container(bonusSymbols, absx, absy, solidTex.getWidth(), solidTex.getHeight());
			new ImageTile(solidFrame, (222 - solidTex.getWidth()) / 2, (222 - solidTex.getHeight()) / 2, solidTex);
			if (bonusColors) solidFrame.setBackground(new ColorTransform(32, 60, 32, 7, 32, 6));
		}
		// The star overlay is always added, after the optional solid frame and at the same
		// position.
		Texture overlayTex = g.getSettings().getResourceManager().getLoadedImage("game/star_reel_overlay.jpg");
		Container overlayFrame = new Container(bonusSymbols, absx, absy, overlayTex.getWidth(), overlayTex.getHeight());
		new ImageTile(overlayFrame, 0, 0, overlayTex);
		if (bonusColors) overlayFrame.setBackground(new ColorTransform(32, 60, 32, 7, 32, 6));
	}

	/**
	 * Callers pass one less than the step to run, and the increment turns -1 into step 0. After
	 * the increment, step 0 lays overlays, steps 0 and 1 play transform animations, and step 2 (or
	 * any skip) ends the sequence.
	 */
	public void advanceReels(GameView act, int iteration, boolean skipAnimations, boolean stillSpinning, boolean skipCleanup,
			boolean interruptSpin, boolean winningSpin) {
		MeterComponent meter = (MeterComponent) act.getComponents().findById(GameView.componentIdFourteen);
		iteration++;
		Container bonusSymbols = (Container) act.getComponents().findById(PowerStarsDecorator.bonusSymbolTwo);
		// Step 0 drops the uncoloured overlays and puts solid overlays on each star or wild reel.
		// Every row gets one when skipAnimations is set; otherwise only rows showing 'S', 'X' or
		// 'Y' do.
		if (iteration == 0) {
			hideStarOverlay();
			ReelSet ss = getGameState().getReelSet();
			int[] stopPositions = getGameState().getReelStops();
			for (int i = 1; i < 4; i++)
				if (reelStates[i - 1] != EMPTY) {
					int reelLen = ss.reelLength(i);
					for (int r = 0; r < 3; r++) {
						// Reel strips wrap around: with stop 19 on a 20-symbol reel, row 2 reads
						// position 1.
						int pos = (stopPositions[i] + r) % reelLen;
						char cell = ss.symbolAt(i, pos);
						if (skipAnimations || cell == 'S' || cell == 'X' || cell == 'Y') animateReelCell(act, i, r, false, true);
					}
				}
		}
		// Both queued tasks are cancelled first, so at most one RowAnimation and one cleanup task
		// are ever pending.
		if (iteration == 2 || skipAnimations) {
			cancelPendingSpin();
			if (pendingWait != null) {
				act.getDisplay().cancel(pendingWait, false);
				pendingWait = null;
			}
			if (skipCleanup) {
				pendingWait = new PowerStarsCleanupTask();
				// A skip shortens the wait before cleanup from 1000 to 100.
				int delay = skipAnimations ? 100 : 1000;
				act.getDisplay().scheduleAfter(pendingWait, delay);
			}
			else {
				spinAction = new RowAnimation(this, stillSpinning, interruptSpin, winningSpin);
				int delay = skipAnimations ? 0 : 1000;
				// With no delay, the RowAnimation runs through scheduleNow instead of being
				// scheduled after a wait.
				if (delay == 0) act.getDisplay().scheduleNow(spinAction);
				else act.getDisplay().scheduleAfter(spinAction, delay);
			}
		}
		else {
			// lastReel is the rightmost STAR reel. Only its animator gets the PowerStarsRetryTask
			// frame listener, which carries this step number and the flags.
			int lastReel;
			if (reelStates[2] == STAR) lastReel = 3;
			else if (reelStates[1] == STAR) lastReel = 2;
			else lastReel = 1;
			// playedSound starts as false only at step 0, so the feature sound plays once, for the
			// first star reel, and never at step 1.
			boolean playedSound = iteration != 0;
			ReelSet ss = getGameState().getReelSet();
			int[] stopPositions = getGameState().getReelStops();
			for (int i = 1; i < 4; i++)
				if (reelStates[i - 1] == STAR) {
					int reelLen = ss.reelLength(i);
					int r1;
					// Rows are checked from the bottom up, so when a reel shows several stars the
					// lowest one sets the row passed to computeRowShift.
					if (ss.symbolAt(i, (stopPositions[i] + 2) % reelLen) == 'S') r1 = 2;
					else if (ss.symbolAt(i, (stopPositions[i] + 1) % reelLen) == 'S') r1 = 1;
					else r1 = 0;
					int r = computeRowShift(iteration, r1);
					int absx = act.getLayout().getAnchor(i) + meter.getLocalX();
					int absy = act.getLayout().getBoundary(r) + meter.getLocalY();
					// The symbol on the target row picks the transform sheet; any letter not
					// listed falls back to the seven sheet.
					char cell = ss.symbolAt(i, (stopPositions[i] + r) % reelLen);
					String resPath;
					if (cell == 'B') resPath = "game/bell_transform.jpg";
					else if (cell == 'C') resPath = "game/cherry_transform.jpg";
					else if (cell == 'G') resPath = "game/grapes_transform.jpg";
					else if (cell == 'L') resPath = "game/lemon_transform.jpg";
					else if (cell == 'M') resPath = "game/melon_transform.jpg";
					else if (cell == 'O') resPath = "game/orange_transform.jpg";
					else if (cell == 'P') resPath = "game/plum_transform.jpg";
					else resPath = "game/seven_transform.jpg";
					FrameAnimator animator = new FrameAnimator(act.getSettings().getTimer(), bonusSymbols,
						act.getSettings().getResourceManager().getLoadedImage(resPath), 50, false, false);
					// Frames are cut as 222 x 222 cells and placed at the target cell's absolute
					// position in the bonusSymbolTwo container.
					animator.setCellSize(222, 222);
					animator.setOffset(absx, absy);
					if (i == lastReel) animator.addFrameListener(new PowerStarsRetryTask(this, animator, iteration, skipCleanup,
						winningSpin));
					// Each animator reports its end to an AnimatedComponent along with its reel
					// and row.
					animator.addEndListener(new AnimatedComponent(this, animator, i, r));
					animator.start();
					if (!playedSound) {
						playedSound = true;
						getSettings().getSoundPlayer().playWithEndAction(getSettings().getResourceManager().getLoadedSound("sound/pst_feature2.mp3"), null);
					}
				}
		}
	}

	/**
	 * Draws the settled state of star and wild reels into bonusSymbolThree, with batch updates on
	 * while the drawing happens. Unless interruptSpin is set, it then updates the win display and
	 * starts the win presentation.
	 */
	public void settleStars(GameView act, boolean interruptSpin, boolean winningSpin, boolean smoothTransition) {
		MeterComponent meter = (MeterComponent) act.getComponents().findById(GameView.componentIdFourteen);
		Container bonusSymbols = (Container) act.getComponents().findById(PowerStarsDecorator.bonusSymbolThree);
		if (bonusSymbols == null) return;
		bonusSymbols.setBatchUpdate(true);
		boolean[][] needSprite = null;
		// Without smoothTransition, every sprite and overlay is dropped. With it, only children
		// that are not TimelineNode or AttachedNode sprites are removed, so existing star sprites
		// can stay; the reverse loop keeps indices valid while children are removed.
		if (!smoothTransition) ((StarFeature) act).clearSymbolSprites();
		else {
			int count = bonusSymbols.getChildCount();
			for (int i = count - 1; i >= 0; i--) {
				Widget g = bonusSymbols.getChild(i);
				if (g != null && g.isAttached() && !(g instanceof TimelineNode) && !(g instanceof AttachedNode)) g.removeFromParent();
			}
		}
		Action flashThrottle = act.getSettings().getResourceManager().getLoadedVideo("game/video/star_2173f161781186f8.flv");
		int absx0 = act.getLayout().getAnchor(0) + meter.getLocalX();
		int absy0 = act.getLayout().getBoundary(0) + meter.getLocalY();
		TimelineNode firstStar = null;
		// Nothing is drawn unless at least one win cell exists. Sprites go at absx0 + reel * 244
		// and absy0 + r * 222, so reel 2, row 1 sits 488 right of and 222 below reel 0, row 0.
		CellPositions winPos = computeWinPositions(act);
		if (winPos.size() > 0) for (int i = 0; i < 3; i++) {
			if (reelStates[i] == EMPTY) continue;
			// With interruptSpin, every row of the reel only gets a solid overlay, bonus-coloured
			// where the cell is not part of a win.
			int reel = i + 1;
			for (int r = 0; r < 3; r++)
				if (interruptSpin) animateReelCell(act, reel, r, !winPos.contains(reel, r), true);
				else {
					if (winPos.contains(reel, r)) {
						if (smoothTransition && needSprite == null) needSprite = new boolean[3][3];
						if (needSprite != null) needSprite[i][r] = true;
						// The first new sprite owns the video timeline, and later ones are
						// AttachedNode instances built from it. In smooth mode, a sprite from an
						// earlier call that is still attached is reused for its cell.
						if (!smoothTransition || symbolSprites[i][r] == null || !symbolSprites[i][r].isAttached())
							if (firstStar == null) {
								firstStar = new TimelineNode(bonusSymbols, absx0 + reel * 244, absy0 + r * 222, 222, 222, flashThrottle, -1,
									333);
								symbolSprites[i][r] = firstStar;
							}
							else {
								AttachedNode starCopy = new AttachedNode(bonusSymbols, absx0 + reel * 244, absy0 + r * 222, firstStar);
								symbolSprites[i][r] = starCopy;
							}
					}
					else animateReelCell(act, reel, r, true, true);
					// play is called after each row once the first sprite exists and is attached.
					if (firstStar != null && firstStar.isAttached()) firstStar.play();
				}
		}
		// Smooth mode then removes sprites for cells that no longer win; this pruning runs only if
		// this call saw at least one winning cell.
		if (smoothTransition && symbolSprites != null && needSprite != null) for (int i = 0; i < 3; i++)
			for (int r = 0; r < 3; r++)
				if (!needSprite[i][r]) {
					if (symbolSprites[i][r] != null && symbolSprites[i][r].isAttached()) symbolSprites[i][r].removeFromParent();
					symbolSprites[i][r] = null;
				}
		bonusSymbols.setBatchUpdate(false);
		// A non-winning spin resets the total win, clearing the message first when the total
		// payout is above 0. If the reel controller is already running, smooth mode returns and
		// leaves it alone; otherwise its wins are skipped before the presentation restarts.
		if (!interruptSpin) {
			if (!winningSpin) {
				if (getGameState().getTotalPayout(true) > 0) getButtonPanel().setMessage("");
				getButtonPanel().setTotalWinAnimated(0.0, true);
			}
			updateCollectHint(false);
			if (act.getReelController().isRunning()) {
				if (smoothTransition) return;
				act.getReelController().skipWins();
			}
			startWinPresentation(getGameState().getWinArray(), winningSpin);
		}
	}

	/**
	 * Does nothing while the active symbol count is 0, and plainColors only matters when a
	 * SpecialSymbol is among the wins. Wins that include a bonus, without plainColors, repaint the
	 * counters with the bonus colour effect. Wins without any bonus return untouched. An empty
	 * list, a lone SpecialSymbol, or plainColors with a bonus clears the effect and repaints.
	 */
	public void updateCollectHint(boolean plainColors) {
		if (getGameState().getActiveSymbolCount() > 0) {
			ReelPattern[] winArray = getGameState().getWinArray();
			boolean hasBonus = false;
			for (int i = 0; i < winArray.length; i++)
				if (winArray[i] instanceof SpecialSymbol) {
					hasBonus = true;
					break;
				}
			if (!hasBonus) plainColors = false;
			if (!plainColors && winArray.length != 0 && (winArray.length != 1 || !(winArray[0] instanceof SpecialSymbol))) {
				// Wins together with bonus symbols are shown in bonus colours
				if (hasBonus) {
					((ReelGrid) getComponents().findById(GameView.componentIdCounters))
						.setIdleEffect(new ColorTransform(32, 60, 32, 7, 32, 6));
					((ReelGrid) getComponents().findById(GameView.componentIdCounters))
						.spin(getGameState().getReelStops(), getGameState().getReelSet(), computeWinPositions(this));
				}
				return;
			}
			((ReelGrid) getComponents().findById(GameView.componentIdCounters)).setIdleEffect(null);
			((ReelGrid) getComponents().findById(GameView.componentIdCounters))
				.spin(getGameState().getReelStops(), getGameState().getReelSet(), computeWinPositions(this));
		}
	}

	@Override
	public void startWinPresentation(ReelPattern[] winArray, boolean winningSpin) {
		// Only non-SpecialSymbol patterns, after insertExtraSymbols, reach the reel controller,
		// whose layout is set first from the paytable and sound player.
		ReelPattern[] nonBonus = excludeBonusSymbols(winArray);
		getReelController().setLayout(getPaytable(), getSettings().getSoundPlayer());
		getReelController().startWins(insertExtraSymbols(nonBonus), getGameState().getReelStops(), getGameState().getReelSet(), winningSpin);
	}

	/**
	 * Returns true only when a finished spin shows a star, which starts the transform sequence at
	 * step 0; every other path clears the overlays and returns false.
	 */
	public boolean resolveSpin(GameView act, boolean stillSpinning, boolean interruptSpin,
			boolean winningSpin, boolean skipCleanup, boolean smoothTransition, boolean winPresented) {
		// Detect reels displaying stars or wilds
		detectStarReels();
		// Stars on the reels of a finished spin start the transformation animations instead
		if ((reelStates[0] != STAR && reelStates[1] != STAR && reelStates[2] != STAR) || stillSpinning) {
			if (!smoothTransition) clearSymbolSprites();
			hideBonusOverlay();
			hideStarOverlay();
			// While the reels still spin, star or wild reels get their overlays at once.
			// advanceReels receives -1 with stillSpinning as its skipAnimations argument, so it
			// runs step 0 and then its ending branch, and settleStars follows in interrupt mode.
			if (stillSpinning) {
				if (reelStates[0] + reelStates[1] + reelStates[2] > 0) {
					advanceReels(act, -1, stillSpinning, interruptSpin, skipCleanup, winningSpin, smoothTransition);
					settleStars(act, true, winningSpin, smoothTransition);
				}
				else if (!interruptSpin && !getReelController().isRunning()) setAnimating(winningSpin);
			}
			else if (reelStates[0] + reelStates[1] + reelStates[2] > 0) settleStars(act, false, winningSpin, smoothTransition);
			else setAnimating(false);
			// The loop-sound flag follows "result ready and locked" only when a win was being
			// presented and the spin has ended or paid out.
			if (winPresented && (!stillSpinning || getGameState().getTotalPayout(true) > 0)) {
				setLoopSound(getGameState().isResultReady() && getGameState().isLocked());
				winPresented = false;
			}
			else winPresented = false;
		}
		else {
			// A finished spin with a star enters step 0 with skipAnimations false, so the per-cell
			// transform animations play.
			advanceReels(act, -1, false, false, skipCleanup, winningSpin, smoothTransition);
			winPresented = true;
		}
		return winPresented;
	}

	public StarReelController getHighlight() {
		return highlight;
	}

	public void setLoopSound(boolean b) {
		// The setter is called only when the flag actually changes.
		if (b != getButtonPanel().isPlayingFlag()) getButtonPanel().setPlayingFlag(b);
	}

	/**
	 * After the restart in startHighlight, the controller is registered as a display callback only
	 * if the paytable is set to show in the current phase (spinning or idle); otherwise it is
	 * stopped.
	 */
	public void refreshHighlight(boolean stillSpinning) {
		Container meter = (Container) getComponents().findById(GameView.componentIdMeter);
		if (meter == null || meter.getChildCount() == 0) return;
		startHighlight();
		StarReelController controller = getHighlight();
		getDisplay().removeCallback(controller);
		if (stillSpinning && ((PayTable) meter).isShownWhileSpinning() || !stillSpinning && ((PayTable) meter).isShownWhenIdle()) {
			getDisplay().addCallback(controller);
			controller.start(false);
		}
		else controller.stop();
	}

	/**
	 * Needs reelStates from detectStarReels, because star and wild reels among reels 1 to 3 are
	 * skipped. The first cell checked sets the label, even if it is 'S' or 'X', and every other
	 * cell must match it or be 'S' or 'X'. For example, reel 0 showing C,C,C and reel 4 showing
	 * C,S,C with reels 1 to 3 skipped gives true.
	 */
	public boolean allReelsMatch() {
		ReelSet ss = getGameState().getReelSet();
		int[] stopPositions = getGameState().getReelStops();
		char matchingLabel = ' ';
		for (int i = 0; i < 5; i++) {
			if (i >= 1 && i <= 3 && reelStates[i - 1] != EMPTY) continue;
			int reelLen = ss.reelLength(i);
			for (int r = 0; r < 3; r++) {
				int pos = (stopPositions[i] + r) % reelLen;
				char cell = ss.symbolAt(i, pos);
				if (matchingLabel == ' ') matchingLabel = cell;
				if (cell != matchingLabel && cell != 'S' && cell != 'X') return false;
			}
		}
		return true;
	}

	/**
	 * Each of reels 1 to 3 is scanned top to bottom and the first 'S' or 'X' decides, so 'X' on
	 * row 0 above 'S' on row 2 makes the reel WILD. The field array itself is returned.
	 */
	public int[] detectStarReels() {
		ReelSet ss = getGameState().getReelSet();
		int[] stopPositions = getGameState().getReelStops();
		reelStates[2] = reelStates[1] = reelStates[0] = EMPTY;
		for (int i = 1; i < 4; i++) {
			int reelLen = ss.reelLength(i);
			for (int r = 0; r < 3; r++) {
				int pos = (stopPositions[i] + r) % reelLen;
				char cell = ss.symbolAt(i, pos);
				if (cell == 'S') {
					reelStates[i - 1] = STAR;
					break;
				}
				if (cell == 'X') {
					reelStates[i - 1] = WILD;
					break;
				}
			}
		}
		return reelStates;
	}

	/**
	 * Clearing the reference makes a second call do nothing.
	 */
	public void cancelPendingSpin() {
		if (spinAction != null) {
			getDisplay().cancel(spinAction, false);
			spinAction = null;
		}
	}

	/**
	 * Reads the symbols directly and does not depend on reelStates.
	 */
	public boolean hasStarSymbol() {
		ReelSet ss = getGameState().getReelSet();
		int[] stopPositions = getGameState().getReelStops();
		for (int i = 1; i < 4; i++) {
			int reelLen = ss.reelLength(i);
			for (int r = 0; r < 3; r++) {
				int pos = (stopPositions[i] + r) % reelLen;
				char cell = ss.symbolAt(i, pos);
				if (cell == 'S') return true;
			}
		}
		return false;
	}

	/**
	 * Besides detaching the tracked sprites, it empties all of bonusSymbolThree, so the
	 * bonus-coloured overlays from animateReelCell are removed as well.
	 */
	public void clearSymbolSprites() {
		if (symbolSprites != null) for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				if (symbolSprites[i][j] != null && symbolSprites[i][j].isAttached()) symbolSprites[i][j].removeFromParent();
				symbolSprites[i][j] = null;
			}
		Container overlay = (Container) getComponents().findById(PowerStarsDecorator.bonusSymbolThree);
		if (overlay != null) overlay.removeAll();
	}

	public void resetFeatureOverlays() {
		clearSymbolSprites();
		hideBonusOverlay();
		hideStarOverlay();
	}

	/**
	 * Unlike resetFeatureOverlays, it keeps the uncoloured overlays while a star is still visible
	 * on reels 1 to 3.
	 */
	public void finishFeature() {
		clearSymbolSprites();
		hideBonusOverlay();
		if (!hasStarSymbol()) hideStarOverlay();
	}
}
