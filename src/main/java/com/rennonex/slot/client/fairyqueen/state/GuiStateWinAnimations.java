/*
 * Runs the win animation phase of a slot game screen, building layered overlays on top of the
 * reels. onEnter resets the console, registers a reel stop listener and, when the accumulator has
 * lines that are not all losing, starts step 2 of startAnimation. Later steps 3 to 6 are requested
 * by outside callers, and lastWinType only lets a step run after the step that leads to it.
 * Listener objects built with this instance call back into onAnimStep, addSymbolAnim and
 * postEvent. The static initialized flag makes showWinBoard run once per entry, and onExit and
 * onLeave tear the overlay down again.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.fairyqueen.SpinTask;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.loader.SequenceLoader;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.ui.widget.Widget;
import com.rennonex.core2.MiscUtil;

public final class GuiStateWinAnimations extends GuiState {

	public static final int viewMode = ClientStateMachine.newStateId();

	/**
	 * Widget ids used to find, and later remove, the overlay tiles this state adds.
	 */
	public static final int winTag = Widget.newId();
	public static final int frameTag = Widget.newId();
	public static final int goldTag = Widget.newId();

	/**
	 * Listener added to the reel controller in onEnter; the same object must be kept so that
	 * onExit and onLeave can remove it.
	 */
	private StateDoneRunner sceneListener;

	/**
	 * Static, so it is shared by every instance; the constructor and onExit both reset it to
	 * false.
	 */
	private static boolean initialized;

	/**
	 * Holds every overlay tile and animation for the current step; each new step clears the old
	 * one and builds a new container.
	 */
	private Container reelContainer;

	/**
	 * Step handler reused by every step; each step sets its delay before attaching or scheduling
	 * it, so the last setDelay call before it fires wins.
	 */
	private final ConditionalStepTask fadeHandler = new ConditionalStepTask(this);
	private SequenceLoader videoGroup;

	private boolean cancelled;
	/**
	 * Last step that passed the ordering check in startAnimation; onEnter seeds it with 2.
	 */
	private int lastWinType;

	public GuiStateWinAnimations(GameView gui) {
		super(gui);
		initialized = false;
		cancelled = false;
	}

	/**
	 * Chooses the console frame style from the accumulator. If it has lines that are not all
	 * losing, the flag picks FREE_GAMES_RUNNING over FREE_GAMES. If it has lines that are all
	 * losing, the result is FREE_GAMES_RUNNING. With no lines, a locked game gives BONUS_PENDING.
	 * Otherwise available gamble gives BONUS, unless the bet is exactly 13, and STATE_DEFAULT
	 * covers the rest. For example, no lines, not locked, gamble available and a bet of 5 gives
	 * BONUS.
	 */
	public static int getFrameStyle(GameView gui, boolean switchToPrimaryFrame) {

		if (!gui.getGameState().getAccumulator().hasLines() || gui.getGameState().getAccumulator().isOnlyLosing()) {
			return gui.getGameState().getAccumulator().hasLines() ? AnimationType.FREE_GAMES_RUNNING
					: ((gui.getGameState().isLocked()) ? AnimationType.BONUS_PENDING
							: ((gui.getGameState().getReelEngine().isGambleAvailable()
									&& gui.getGameState().getBet() != 13) ? AnimationType.BONUS
											: AnimationType.STATE_DEFAULT));
		}
		return gui.getGameState().getAccumulator().hasLines()
				? (switchToPrimaryFrame ? AnimationType.FREE_GAMES_RUNNING : AnimationType.FREE_GAMES)
				: (switchToPrimaryFrame
						? (gui.getGameState().getReelEngine().isGambleAvailable() ? AnimationType.BONUS : AnimationType.STATE_DEFAULT)
						: AnimationType.WIN);
	}

	/**
	 * Runs once until initialized is reset. When reelgoldactive is set, every goes to
	 * replaceExpandingSymbols, otherwise to setAnimating. The console is refreshed only when
	 * refreshConsole is set and the reel engine is enabled.
	 */
	private void showWinBoard(boolean every, boolean refreshConsole, boolean reelgoldactive) {
		if (!initialized) {
			ConsolePanel console = getGui().getButtonPanel();
			console.setMessage((String) null);
			if (reelgoldactive) {
				FairyQueenScreen.replaceExpandingSymbols(getGui(), every);
			} else {
				getGui().setAnimating(every);
			}
			initialized = true;
			// initialized is set before this refresh, so a reentrant call from the refresh cannot
			// repeat the work.
			if (refreshConsole && getSlot().getReelEngine().isEnabled()) {
				SpinState spinState = getSlot().getAccumulator();

				// A flagged spin with lines refreshes the state only when it is not all losing;
				// any other spin shows the primary frame style.
				if (spinState.isFlagged() && spinState.hasLines()) {
					if (!spinState.isOnlyLosing()) {
						getGui().getButtonPanel().refreshState();
					}
				} else {
					getGui().getButtonPanel().refreshItem(getFrameStyle(getGui(), true));
				}
			}
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * Builds the overlay for one animation step. Nothing happens once cancelled is set. Type 0
	 * clears the view and shows the win board. A step whose ordering check fails does nothing
	 * beyond highlighting the symbols.
	 */
	public void startAnimation(int type) {
		if (!cancelled) {
			((FairyQueenScreen) getGui()).highlightReelSymbols(getGui(), true);

			Container view = (Container) getGui().getComponents().findById(GameView.componentIdEleven);
			ConsolePanel console = getGui().getButtonPanel();
			if ((type != 0) && !cancelled) {
				// a step may only follow the step that leads to it
				if (((type != 3) || (lastWinType == 2)) && ((type != 4) || (lastWinType == 2))
						&& ((type != 5) || ((lastWinType == 4) || (lastWinType == 3)))) {

					lastWinType = type;

					ReelSet set = getSlot().getReelSet();
					int[] stops = getSlot().getReelStops();

					int no = 0;
					// The symbol at row 1 of reel 0 drives the whole step; N is folded into M so
					// both share the same assets.
					char sym = set.symbolAt(0, (stops[0] + 1) % set.reelLength(0));
					if (sym == 'N') {
						sym = 'M';
					}
					if (sym == 'W') {
						// A W symbol sets no to 22, which lifts each cell 22 pixels and makes it
						// 22 pixels taller, and selects png instead of jpg images.
						no = 22;
					}

					// Cells are 244 pixels apart horizontally and 222 vertically, starting at x 32
					// and y 26, so column 2, row 1 sits at 520, 248.
					int itemSize = 244;
					int maxSize = no;

					// These symbols fill two gold columns, all others three; M also uses only the
					// middle row of each gold column.
					int colcount = (sym == 'W' || sym == 'P' || sym == 'G' || sym == '1' || sym == '9'
							|| sym == 'M' || sym == 'N') ? 2 : 3;
					boolean smallslot = (sym == 'M' || sym == 'N');
					String symName = FairyQueenSlotApplet.getSymbolName(sym);

					// Clearing the view and the old container first keeps the previous step's
					// tiles from staying under the new ones.
					view.removeAll();

					if (reelContainer != null) {
						reelContainer.removeAll();
					}

					int xs = getGui().getSkin().getReelsY() - 4;
					int ys = getGui().getSkin().getReelsX() - 7;

					reelContainer = new Container(view, ys - (((FairyQueenScreen) getGui()).getReelHeight()), xs - 22,
							1209 + (((FairyQueenScreen) getGui()).getReelHeight()), 700);
					Container container2;
					ImageTile border;
					// Step 1 draws the layer tile inside the container found through
					// showMaxWinDialog. Any earlier goldTag tile is removed first, so repeated
					// calls leave a single tile.
					if (type == 1) {
						console.setMessage((String) null);
						container2 = (Container) getGui().getComponents()
								.findById(FairyQueenSlotApplet.showMaxWinDialog());
						if (container2.findById(goldTag) != null) {
							container2.findById(goldTag).removeFromParent();
						}
						border = new ImageTile(container2, ys, xs,
								((FairyQueenScreen) getGui()).getLayerTexture(true));
						border.setTag(goldTag);
						showWinBoard(false, true, true);
					} else if (type == 2) {

						Action gsupdateanim;
						TimelineNode fadein = null;
						SpinTask fadeinSlot = null;

						// The bonus text is shown only while showWinBoard has not run this entry.
						// #0 becomes the winning line count and #1 the total minus the active
						// lines, so with 20 total and 10 active lines #1 reads 10.
						if (!cancelled && !initialized) {
							String note = MiscUtil.replaceFirstOf(
									MiscUtil.replaceFirstOf(getGui().getSettings().expand("${console_bonusgametext}"),
											"#0", "" + getGui().getGameState().getAccumulator().getWinningLines()),
									"#1", "" + (getGui().getGameState().getAccumulator().getTotalLines()
											- getGui().getGameState().getAccumulator().getActiveLines()));
							console.setMessage((String) null);
							console.setMessage(note);
						}
						border = new ImageTile(reelContainer, ((FairyQueenScreen) getGui()).getReelHeight(),
								((FairyQueenScreen) getGui()).getReelWidth(),
								((FairyQueenScreen) getGui()).getLayerTexture(false));
						// The same isReducedGraphics test is made again below to start whichever
						// object was built here. It must return the same answer both times, or the
						// other, still null, reference is used.
						if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
							Texture texture = getGui().getSettings().getResourceManager()
									.getLoadedImage("game/html5/fadeanim/" + symName + "_uncover_gold."
											+ ((no != 0) ? "png" : "jpg"));
							fadeinSlot = new SpinTask(reelContainer, 32, 248 - no, 222,
									222 + maxSize, null, texture, getGui().getDisplay(),
									1, -1);
						} else {
							gsupdateanim = getGui().getSettings().getResourceManager()
									.getVideo("game/video/" + symName + "_gold.flv");
							fadein = new TimelineNode(reelContainer, 32, 248 - no, 222, 222 + maxSize,
									gsupdateanim, 1, -1);
						}

						fadeHandler.setDelay(smallslot ? 3 : 4);
						// The frame tile must exist before the animation starts, because
						// onAnimStep(1) looks it up by frameTag and fades it in.
						border = new ImageTile(reelContainer, -2, 142,
								getGui().getSettings().getResourceManager().getLoadedImage("game/selection_frame.png"));
						border.setTag(frameTag);

						if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
							fadeinSlot.addStartListener(new DelayedStepTask(this, 1));
							fadeinSlot.runImmediately();
						} else {
							fadein.addStartAction(new DelayedStepTask(this, 1));
							fadein.play();
						}
					}

					// Step 3 animates the second gold column at x 276, which is 32 + 244, and
					// schedules fadeHandler with delay 5 after 1200 ms, independent of the
					// animation's own end.
					if (type == 3) {
						border = new ImageTile(reelContainer, ((FairyQueenScreen) getGui()).getReelHeight(),
								((FairyQueenScreen) getGui()).getReelWidth(),
								((FairyQueenScreen) getGui()).getLayerTexture(false));
						border = new ImageTile(reelContainer, 32, 248 - no,
								getGui().getSettings().getResourceManager().getLoadedImage("game/m_gold.jpg"));

						SpinTask fadeinSlot = null;
						TimelineNode fadein = null;

						if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
							Texture texture = getGui().getSettings().getResourceManager()
									.getLoadedImage("game/html5/fadeanim/" + symName + "_uncover_gold."
											+ ((no != 0) ? "png" : "jpg"));
							fadeinSlot = new SpinTask(reelContainer, 276, 248 - no, 222,
									222 + maxSize, null, texture, getGui().getDisplay(),
									1, -1);
						} else {
							Action gsupdateanim = getGui().getSettings().getResourceManager()
									.getVideo("game/video/" + symName + "_gold_group.flv");
							fadein = new TimelineNode(reelContainer, 276, 248 - no, 222, 222 + maxSize,
									gsupdateanim, 1, -1);
						}

						fadeHandler.setDelay(5);
						getGui().getDisplay().scheduleAfter(fadeHandler, 1200);

						if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
							fadeinSlot.addStartListener(new StopReelTask(this, getGui().getSettings().getResourceManager()
									.getSound("sound/fq_fs_p2_scatter.mp3")));
							fadeinSlot.runImmediately();
						} else {
							fadein.addStartAction(new StopReelTask(this, getGui().getSettings().getResourceManager()
									.getSound("sound/fq_fs_p2_scatter.mp3")));
							fadein.play();
						}

					} else {
						if (type == 4) {
							border = new ImageTile(reelContainer, ((FairyQueenScreen) getGui()).getReelHeight(),
									((FairyQueenScreen) getGui()).getReelWidth(),
									((FairyQueenScreen) getGui()).getLayerTexture(false));

							// Step 4 covers every cell of the gold columns, colcount × 3 of them.
							// The static symbol image goes in row 1 of column 0, and also column 1
							// when smallslot is set.
							if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
								int itemcount = colcount * 3;
								SpinTask[] itemAnim = new SpinTask[itemcount];
								int itemIdx = 0;
								boolean gotFirst = false;
								for (int col = 0; col < colcount; ++col) {
									for (int row = 0; row < 3; ++row) {
										if (row == 1 && (col == 0 || (col == 1 && smallslot))) {
											border = new ImageTile(reelContainer, itemSize * (col) + 32,
													222 * (row) + 26 - no,
													getGui().getSettings().getResourceManager().getLoadedImage("game/"
															+ FairyQueenSlotApplet.getSymbolImage(sym)));
										}

										Texture texture = getGui().getSettings().getResourceManager()
												.getLoadedImage("game/html5/fadeanim/" + symName + "_uncover_gold."
														+ ((no != 0) ? "png" : "jpg"));
										SpinTask fadeinSlot = new SpinTask(reelContainer, 32 + itemSize * (col),
												26 + 222 * (row) - no, 222, 222 + maxSize, null,
												texture, getGui().getDisplay(), 1, -1);

										// Only the first cell (column 0, row 0) carries the sound
										// and the fadeHandler end listener, so the handler fires
										// once, not once per cell.
										if (!gotFirst) {
											gotFirst = true;
											fadeHandler.setDelay(5);
											fadeinSlot.addEndListener(fadeHandler);
											fadeinSlot.addStartListener(new StopReelTask(this, getGui().getSettings()
													.getResourceManager().getSound("sound/fq_fs_p2_v2.mp3")));
										}
										itemAnim[itemIdx++] = fadeinSlot;
									}
								}

								// All tasks are built first and started together in this loop, so
								// the cells run in step with each other.
								for (int i = 0; i < itemIdx; ++i) {
									if (itemAnim[i] != null) {
										itemAnim[i].runImmediately();
									}
								}
							} else {

								Action gsupdateanim = getGui().getSettings().getResourceManager()
										.getVideo("game/video/" + symName + "_gold_group.flv");
								TimelineNode fadein = null;
								for (int col = 0; col < colcount; ++col) {
									for (int row = 0; row < 3; ++row) {
										if (row == 1 && (col == 0 || (col == 1 && smallslot))) {
											border = new ImageTile(reelContainer, itemSize * (col) + 32,
													222 * (row) + 26 - no,
													getGui().getSettings().getResourceManager().getLoadedImage("game/"
															+ FairyQueenSlotApplet.getSymbolImage(sym)));
										}

										// In the video path a single TimelineNode plays at the
										// first cell and every other cell gets an AttachedNode
										// pointing at it, so one play call drives the whole grid.
										if (fadein == null) {
											fadein = new TimelineNode(reelContainer,
													32 + itemSize * (col), 26 + 222 * (row) - no, 222,
													222 + maxSize, gsupdateanim, 1, -1);
											fadeHandler.setDelay(5);
											fadein.addEndAction(fadeHandler);
											fadein.addStartAction(new StopReelTask(this, getGui().getSettings()
													.getResourceManager().getSound("sound/fq_fs_p2_v2.mp3")));
										} else {
											new AttachedNode(reelContainer, 32 + itemSize * (col),
													26 + 222 * (row) - no, fadein);
										}
									}
								}

								fadein.play();
							}
						} else {
							if (type == 5) {
								border = new ImageTile(reelContainer, ((FairyQueenScreen) getGui()).getReelHeight(),
										((FairyQueenScreen) getGui()).getReelWidth(),
										((FairyQueenScreen) getGui()).getLayerTexture(false));

								// The 1 and 9 symbols use the names ten and nine for their gold
								// image, and W always uses w_gold.png.
								String imageName = (sym == '1') ? "ten"
										: ((sym == '9') ? "nine" : symName);

								String uncoverName = "game/" + ((sym == 'W')
										? "w_gold.png" : (imageName + "_gold.jpg"));

								boolean gotFirst = false;

								// only the first symbol after the gold columns is uncovered here
								different: for (int col1 = 0; col1 < 5; ++col1) {
									for (int row = 0; row < 3; ++row) {
										if (gotFirst) {
											break different;
										}

										// Gold columns get a static gold image; the first cell
										// past them, column colcount row 0, gets the uncover
										// animation, and the next pass of the loop breaks out.
										if (col1 < colcount) {
											if (!smallslot || row == 1) {
												border = new ImageTile(reelContainer, 32 + itemSize * (col1),
														26 + 222 * (row) - no, getGui().getSettings().getResourceManager()
																.getLoadedImage(uncoverName));
											}
										} else {
											char sym2 = set.symbolAt(col1, (stops[col1] + row) % set.reelLength(col1));

											int offset = 0;
											// Offset is taken from the uncovered cell's own symbol
											// here, not from the row-1 symbol, and both W and w
											// count.
											if (sym2 == 'W' || sym2 == 'w') {
												offset = 22;
											}
											boolean isGold = (sym2 == sym);
											SpinTask fadeinSlot;
											if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
												Texture texture = getGui().getSettings().getResourceManager()
														.getLoadedImage("game/html5/fadeanim/"
																+ FairyQueenSlotApplet.getSymbolName(sym2)
																+ (isGold ? "_uncover_gold." : "_uncover.")
																+ ((offset != 0) ? "png" : "jpg"));
												fadeinSlot = new SpinTask(reelContainer,
														32 + itemSize * (col1), 26 + 222 * (row) - offset,
														222, 222 + offset, null, texture,
														getGui().getDisplay(), 1, -1);
											} else {
												Action gsupdateanim = getGui().getSettings().getResourceManager()
														.getVideo("game/video/"
																+ FairyQueenSlotApplet.getSymbolName(sym2)
																+ (isGold ? "_uncover_gold.flv" : "_uncover.flv"));
												// In the video path the Action is executed before
												// the SpinTask wraps it, matching the same order in
												// addSymbolAnim.
												gsupdateanim.execute();
												fadeinSlot = new SpinTask(reelContainer,
														32 + itemSize * (col1), 26 + 222 * (row) - offset,
														222, 222 + offset, gsupdateanim, null, null, 1, -1);
											}

											// RowAnimation is given this cell's column and row,
											// the same pair that addSymbolAnim takes to build the
											// following cell.
											fadeinSlot.addStartListener(new RowAnimation(this, col1, row));

											fadeinSlot.addStartListener(new StopReelTask(this, getGui().getSettings()
													.getResourceManager().getSound("sound/fq_fs_p3_v2.mp3")));
											fadeinSlot.runImmediately();
											gotFirst = true;
										}
									}
								}
							} else if (type == 6) {
								// Step 6 turns the gold cells back to normal and also animates
								// each cell in the other columns that shows the same symbol.
								if (smallslot) {
									border = new ImageTile(reelContainer, ((FairyQueenScreen) getGui()).getReelHeight(),
											22, ((FairyQueenScreen) getGui()).getLayerTexture(true));
								}

								if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
									// Fifteen slots cover all five reels of three rows, the most
									// both loops together can fill.
									SpinTask[] itemAnim = new SpinTask[15];
									int itemIdx = 0;

									int col;
									char sym2;

									for (col = 0; col < colcount; ++col) {
										for (int row = 0; row < 3; ++row) {
											if (!smallslot || row == 1) {
												Texture texture = getGui().getSettings().getResourceManager()
														.getLoadedImage("game/html5/fadeanim/" + symName
																+ "_uncover." + ((no != 0) ? "png" : "jpg"));
												SpinTask fadeinSlot = new SpinTask(reelContainer,
														32 + itemSize * (col), 26 + 222 * (row) - no, 222,
														222 + maxSize, null, texture,
														getGui().getDisplay(), 1, -1);
												// The last gold cell, row 1 of the last gold column
												// when smallslot is set and row 2 otherwise, carries
												// the tag 0 start task and fadeHandler with delay 1
												// or 0.
												if (col == colcount - 1
														&& ((smallslot) ? (row == 1) : (row == 2))) {
													fadeinSlot.addStartListener(new DelayedStepTask(this, 0));
													fadeHandler.setDelay((smallslot) ? 1 : 0);
													fadeinSlot.addEndListener(fadeHandler);
												}
												itemAnim[itemIdx++] = fadeinSlot;
											}
										}
									}

									for (col = colcount; col < 5; ++col) {
										for (int row = 0; row < 3; ++row) {
											sym2 = set.symbolAt(col, (stops[col] + row) % set.reelLength(col));

											if (sym2 == sym) {
												Texture texture = getGui().getSettings().getResourceManager()
														.getLoadedImage("game/html5/fadeanim/"
																+ FairyQueenSlotApplet.getSymbolName(sym2)
																+ "_uncover." + ((no != 0) ? "png" : "jpg"));

												itemAnim[itemIdx++] = new SpinTask(reelContainer,
														32 + itemSize * (col), 26 + 222 * (row) - no, 222,
														222 + maxSize, null, texture,
														getGui().getDisplay(), 1, -1);
											}
										}
									}

									for (int i = 0; i < itemIdx; ++i) {
										if (itemAnim[i] != null) {
											itemAnim[i].runImmediately();
										}
									}
								} else {
									// Any earlier SequenceLoader is disposed before a new one is
									// made, so only one group is live.
									if (videoGroup != null) {
										videoGroup.dispose();
										videoGroup = null;
									}
									videoGroup = new SequenceLoader(getGui().getDisplay());

									int col;
									char sym2;
									Action gsupdateanim = getGui().getSettings().getResourceManager()
											.getVideo("game/video/" + symName + "_gold2norm.flv");

									for (col = 0; col < colcount; ++col) {
										for (int row = 0; row < 3; ++row) {
											if (!smallslot || row == 1) {
												videoGroup.addItem(reelContainer, gsupdateanim,
														32 + itemSize * (col), 26 + 222 * (row) - no, 222,
														222 + maxSize);
												if (col == colcount - 1
														&& ((smallslot) ? (row == 1) : (row == 2))) {
													videoGroup.addStartTask(new DelayedStepTask(this, 0));
													fadeHandler.setDelay((smallslot) ? 1 : 0);
													videoGroup.addEndTask(fadeHandler);
												}
											}
										}
									}

									// Cells past the gold columns join the group only when they
									// show the same symbol as reel 0's middle row.
									for (col = colcount; col < 5; ++col) {
										for (int row = 0; row < 3; ++row) {
											sym2 = set.symbolAt(col, (stops[col] + row) % set.reelLength(col));

											if (sym2 == sym) {
												Action gsupdateanim_new = getGui().getSettings().getResourceManager()
														.getVideo("game/video/"
																+ FairyQueenSlotApplet.getSymbolName(sym2)
																+ "_gold2norm.flv");
												videoGroup.addItem(reelContainer, gsupdateanim_new,
														32 + itemSize * (col), 26 + 222 * (row) - no, 222,
														222 + maxSize);
											}
										}
									}
									videoGroup.start();
								}
							}
						}
					}
				}
			} else {
				// Reached for type 0, since cancelled was already ruled out above.
				if (view != null) {
					view.removeAll();
				}
				getGui().getButtonPanel().setMessage((String) null);
				showWinBoard(false, true, false);
			}
		}
	}

	/**
	 * Builds the uncover animation for the cell after (col1, row), reading down a column and then
	 * to row 0 of the next one. For example, (3, 2) gives (4, 0), and (4, 1) gives (4, 2).
	 * reelContainer must already hold the step 5 overlay. When row is 2, col1 must be below 4,
	 * because the next column is read from the reel set.
	 */
	void addSymbolAnim(int col1, int row) {
		ReelSet set = getSlot().getReelSet();
		int[] stops = getSlot().getReelStops();

		// The gold symbol is worked out again as in startAnimation, so isGold compares against the
		// same symbol.
		char sym = set.symbolAt(0, (stops[0] + 1) % set.reelLength(0));
		if (sym == 'N') {
			sym = 'M';
		}

		int itemSize = 244;
		// advance to the next cell, wrapping to the next column after the last row
		col1 = (row == 2) ? (col1 + 1) : col1;

		char sym2 = set.symbolAt(col1, (stops[col1] + ((row == 2) ? 0 : (row + 1))) % set.reelLength(col1));

		int offset = 0;
		if (sym2 == 'W' || sym2 == 'w') {
			offset = 22;
		}
		boolean isGold = (sym2 == sym);
		SpinTask fadeinSlot;

		if (((FairyQueenScreen) getGui()).isReducedGraphics()) {
			Texture texture = getGui().getSettings().getResourceManager()
					.getLoadedImage("game/html5/fadeanim/" + FairyQueenSlotApplet.getSymbolName(sym2)
							+ (isGold ? "_uncover_gold." : "_uncover.") + ((offset != 0) ? "png" : "jpg"));
			fadeinSlot = new SpinTask(reelContainer, 32 + itemSize * (col1),
					26 + 222 * ((row == 2) ? 0 : (row + 1)) - offset, 222, 222 + offset, null, texture,
					getGui().getDisplay(), 1, -1);
		} else {
			Action gsupdateanim = getGui().getSettings().getResourceManager().getVideo(
					"game/video/" + FairyQueenSlotApplet.getSymbolName(sym2) + (isGold ? "_uncover_gold.flv" : "_uncover.flv"));
			gsupdateanim.execute();
			fadeinSlot = new SpinTask(reelContainer, 32 + itemSize * (col1),
					26 + 222 * ((row == 2) ? 0 : (row + 1)) - offset, 222, 222 + offset, gsupdateanim, null,
					null, 1, -1);
		}

		// Column 4, row 2 is the last cell, so it gets fadeHandler with delay 6 and no
		// RowAnimation, which ends the chain; every other cell passes its own position on.
		if (col1 == 4 && ((row == 2) ? 0 : (row + 1)) == 2) {
			fadeHandler.setDelay(6);
			fadeinSlot.addEndListener(fadeHandler);
		} else {
			fadeinSlot.addStartListener(new RowAnimation(this, col1, ((row == 2) ? 0 : (row + 1))));
		}
		// Each cell starts 130 ms after the call, which staggers the uncovering one cell at a
		// time.
		fadeinSlot.scheduleOn(getGui().getDisplay(), 130);
	}

	void postEvent(Sound sound) {
		getGui().getSettings().getSoundPlayer().play(sound);
	}

	/**
	 * Resets the per-entry state and sets up the console before any step runs. When the
	 * accumulator has lines that are not all losing, the entry counts as freespin and step 2
	 * starts right away.
	 */
	@Override
	protected void onEnter(SlotEvent event) {

		cancelled = false;
		boolean freespin = false;
		fadeHandler.setEnabled(true);

		freespin = getGui().getGameState().getAccumulator().hasLines() && !getGui().getGameState().getAccumulator().isOnlyLosing();

		Container ccc = (Container) getGui().getComponents()
				.findById(FairyQueenSlotApplet.formatSessionSummary());
		if (ccc != null) {
			ccc.removeAll();
		}

		((AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel)).setScatterWinsShown(false);

		getGui().getButtonPanel().setMessage((String) null);
		getGui().getButtonPanel().setTotalWinAnimated(0.00, true);

		// Outside freespin the win board is shown now, which marks initialized and so keeps step 2
		// from writing its bonus text later.
		if (!freespin) {
			showWinBoard(false, false, false);
		}

		this.sceneListener = new StateDoneRunner(this);
		getGui().getReelController().addStopListener(this.sceneListener);

		if (getSlot().getReelEngine().isEnabled()) {
			// Freespin asks for the non-primary frame style, and every other case asks for the
			// primary one.
			getGui().getButtonPanel().refreshItem(getFrameStyle(getGui(), (freespin) ? false : true));

			// A win of 1000 or more with no lines also refreshes the state.
			if (!freespin && (getSlot().getReelEngine().getWinAmount() >= 1000) && !getGui().getGameState().getAccumulator().hasLines()) {
				getGui().getButtonPanel().refreshState();
			}
		}

		SpinState spinState = getSlot().getAccumulator();
		if (spinState.isFlagged() && spinState.hasLines()) {
			if (!spinState.isOnlyLosing()) {
				getGui().getButtonPanel().refreshState();
			} else if ((getSlot().getReelEngine().getWinAmount() < 1000) || getGui().getGameState().getAccumulator().hasLines()) {
				getGui().getButtonPanel().refreshItem(AnimationType.STATE_DEFAULT);
			}
		}

		getGui().getStatusController().setFastMode(true);

		// lastWinType is seeded with 2 so that steps 3 and 4 are allowed after this step.
		if (freespin) {
			lastWinType = 2;
			startAnimation(2);
		}
	}

	/**
	 * Sets cancelled first so that callbacks still pending cannot start another step. Then shows
	 * the full payout, removes the listener and overlays, and resets initialized so the next entry
	 * shows the win board again.
	 */
	@Override
	protected void onExit() {

		cancelled = true;

		getGui().getButtonPanel().setMessage((String) null);
		getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);

		getGui().getReelController().removeStopListener(this.sceneListener);
		this.sceneListener = null;

		getGui().getStatusController().setFastMode(false);
		if (reelContainer != null) {
			reelContainer.removeAll();
		}

		if (videoGroup != null) {
			videoGroup.dispose();
			videoGroup = null;
		}

		initialized = false;
	}

	/**
	 * Handles tags 0 and 1, the values given to DelayedStepTask in steps 6 and 2. Tag 0 removes an
	 * attached winTag widget. Tag 1 fades in the frame tile, plays a sound and schedules
	 * fadeHandler after 2200 ms.
	 */
	public void onAnimStep(int tag) {
		if (tag == 0) {
			if (reelContainer != null && reelContainer.isAttached() && reelContainer.findById(winTag) != null
					&& reelContainer.findById(winTag).isAttached()) {
				reelContainer.findById(winTag).removeFromParent();
			}

		} else if (tag == 1) {
			// No null check on reelContainer here, so tag 1 relies on step 2 having built it.
			Widget item = reelContainer.findById(frameTag);
			KeyframeAnimator animator;
			if (item != null) {
				animator = new KeyframeAnimator(getGui().getDisplay(), (ImageTile) item, false, 0, 1000, 340);
				animator.start();
			}
			postEvent(getGui().getSettings().getResourceManager().getSound("sound/fq_fs_p1_anim.mp3"));
			getGui().getDisplay().scheduleAfter(fadeHandler, 2200);
		}
	}

	@Override
	public int getStateId() {
		return WinAnimationsState.ID;
	}

	/**
	 * Disables fadeHandler and cancels before showing the win board. showWinBoard still returns
	 * early if it already ran this entry. Then the pending wins are skipped and the state event is
	 * posted.
	 */
	@Override
	protected final void onLeave() {
		fadeHandler.setEnabled(false);
		cancelled = true;
		showWinBoard(true, false, getGui().getGameState().getAccumulator().hasLines() && !getGui().getGameState().getAccumulator().isOnlyLosing());
		getGui().getReelController().removeStopListener(sceneListener);
		getGui().getReelController().skipWins();
		postStateEvent();
	}

	@Override
	public String toString() {
		return "GuiStateWinAnimations (" + getStateId() + ")";
	}
}
