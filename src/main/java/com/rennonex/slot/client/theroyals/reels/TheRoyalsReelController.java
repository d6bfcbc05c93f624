/*
 * Stages the animated presentation of a five-reel bonus round from the per-spin value rows and
 * symbol rows held in TheRoyalsGameData. loadResult picks per-reel videos and images from each
 * reel's K, Q or J symbol, then setState runs numbered phases: opening banners, spin preparation,
 * spinning and stopping, per-reel win playback, count-up and count-down labels, and closing
 * banners. Each reel keeps its own integer state in reelStates. Timed steps are queued as
 * DeferredSingleCall (phase codes that match setState cases) or DeferredTripleCall (event codes
 * that match handleEvent branches) on the display's task queue. All widgets live in containers
 * tagged with the static id arrays, which ensureLayers builds under the decorator's two frame
 * layers and which are later looked up by id.
 */
package com.rennonex.slot.client.theroyals.reels;

import com.rennonex.animation2.BlinkAnimator;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.animation2.SteppedValueAnimator;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.core2.IntParser;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.theroyals.TheRoyalsGameData;
import com.rennonex.slot.client.theroyals.state.SpinStateHandler;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsSlotDecorator;
import com.rennonex.slot.client.theroyals.gui.BonusGameScene;
import com.rennonex.slot.client.theroyals.gui.state.GuiStatePlayIntro;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateStart;
import com.rennonex.slot.client.theroyals.skin.TheRoyalsSkin;

/**
 * The constructor stores itself in a static field, so getInstance returns the most recently built
 * controller.
 */
public class TheRoyalsReelController {

	/**
	 * One container per reel under the top frame layer; it holds the banner image, the win-symbol
	 * tile, the win-score tile and the counting label.
	 */
	public static final int frameIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	/**
	 * One container per reel under the top frame layer; updateReel puts the movie last-frame image
	 * here and clears it.
	 */
	public static final int reelFrameIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	/**
	 * One container per reel under the bottom frame layer; it holds whichever video node is
	 * current: opening, stop, spin or closing.
	 */
	public static final int symbolIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	/**
	 * A 231x119 container per reel, placed 69 px right and 179 px below the reel origin; it hosts
	 * the looping reel.png FrameAnimator.
	 */
	public static final int reelViewIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	/**
	 * One container per reel for the three stopped symbol cells that drawSymbolCell draws.
	 */
	public static final int reelStripIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	/**
	 * Tag of the win-symbol ImageTile; code 20 hides it and code 4 shows it again.
	 */
	public static final int winBannerIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	/**
	 * Tag of the win-score tile; showClosingBanners removes it.
	 */
	public static final int winScoreIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	/**
	 * Tags indexed [reel][row] on the three symbol cells; showSymbolsOfReel animates all three
	 * together.
	 */
	public static final int symbolSlotIds[][] = { { Widget.newId(), Widget.newId(), Widget.newId() }, { Widget.newId(), Widget.newId(), Widget.newId() },
			{ Widget.newId(), Widget.newId(), Widget.newId() }, { Widget.newId(), Widget.newId(), Widget.newId() },
			{ Widget.newId(), Widget.newId(), Widget.newId() } };

	/**
	 * A single container shared by all reels, spanning the bottom layer from getBaseTop; it holds
	 * the score text and the coin video.
	 */
	public static final int overlayId = Widget.newId();

	public static final int lineIds[] = { Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId() };

	  public static final String soundFiles[] = { "sounds/0.mp3", "sounds/1.mp3", "sounds/2.mp3", "sounds/3.mp3",
    		        "sounds/4.mp3" };

	/**
	 * Reset to this object by each constructor call.
	 */
	private static TheRoyalsReelController instance = null;

	/**
	 * Per-reel phase; -1 means the reel takes no part in the round. Codes such as 2, 4 and 10 are
	 * checked across all reels to decide when a batch is done.
	 */
	private int reelStates[];

	/**
	 * The video node currently showing for each reel; releaseReelPanel detaches it before a new
	 * one is stored.
	 */
	private TimelineNode reelPanels[];

	/**
	 * Per reel, the task-queue time at which each of the three rows may stop; -1 marks a row that
	 * has already stopped.
	 */
	private int stopTimes[][];

	/**
	 * Symbol index per reel and row, filled by assignWinSymbols and mapped to a texture column by
	 * drawSymbolCell.
	 */
	private int symbolGrid[][];

	private FrameAnimator reelSpinners[];

	private ImageTile movieFrames[];

	/**
	 * When non-null, getCurrentReelCounts and currentChars read the last row instead of the
	 * second-to-last; phase 14 finishes it and clears it.
	 */
	private GuiStatePlayIntro bonusTask;
	
	/**
	 * playNextScore switches to boldFont when the score text measures wider than 310 in
	 * normalFont.
	 */
	private TextMeasurer normalFont;
    private TextMeasurer boldFont;
	private ColorValue blackColor;
	private ColorValue textColor;
	/**
	 * The counting label per reel; it is created together with the matching tween in reelTweens
	 * and destroyed with it.
	 */
	private AutoFitLabel reelPlayers[];
	private SteppedValueAnimator reelTweens[];
	/**
	 * A one-shot flag; loadResult reads it and then always clears it.
	 */
	private boolean skipOpening;
	
	/**
	 * A one-element array so BlinkAnimator can take it; the next playNextScore call destroys the
	 * label in it.
	 */
	private Widget activeText[];
	
	private GuiStateStart resultHandler;
	
	SpinStateHandler controller;

	/**
	 * openingVideos, spinVideos and symbolImages are only allocated in loadResult, so it must run
	 * with at least one row before prepareSpin, showSpinPanel or createReelSprites use them.
	 */
	private Action openingVideos[];

	/**
	 * The last phase passed to setState; handleEvent code 5 acts only while this is 3.
	 */
	private int state;

	/**
	 * Seeded from the sum of all value cells, so the same result always lays out the same symbols.
	 */
	protected ThrottleTimer randomGenerator;

	private BonusGameScene game;

	private Action spinVideos[];

	private Texture symbolImages[];

	/**
	 * Every reel starts at -1 and the static instance points here. The text color is white when
	 * the "mobile" setting parses to 1, otherwise (200, 0, 200).
	 */
	public TheRoyalsReelController(BonusGameScene states) {
		this.game = states;
		this.controller = null;
		reelStates = new int[5];
		reelPanels = new TimelineNode[5];
		stopTimes = new int[5][3];
		symbolGrid = new int[5][3];
		reelSpinners = new FrameAnimator[5];
		movieFrames = new ImageTile[5];
		setReelStates(-1);
		instance = this;
		bonusTask = null;
		normalFont = ((TheRoyalsSkin) this.game.getSkin()).buildButtonLabelOverlay().toFont(this.game.getSettings().getResourceManager());
        boldFont = ((TheRoyalsSkin) this.game.getSkin()).buildButtonBase().toFont(this.game.getSettings().getResourceManager());
        if(IntParser.parseInt(getGameState().getSettings().getProperty("mobile")) == 1)
            textColor = new ColorValue(255, 255, 255);
        else
        textColor = new ColorValue(200, 0, 200);
        blackColor = new ColorValue(0, 0, 0);
        reelPlayers = new AutoFitLabel[5];
        reelTweens = new SteppedValueAnimator[5];
	
	}

	  /**
	   * With more than one symbol row and no bonus task, returns the second-to-last row; otherwise
	   * the last. For example, with 3 rows and no bonus task it returns index 1. It mirrors
	   * getCurrentReelCounts.
	   */
	  private char[] currentChars()
	    {
	        char symbols[][] = getSlotModel().getSymbols();
	        return symbols[symbols.length != 1 && bonusTask == null ? symbols.length - 2 : symbols.length - 1];
	    }

	/**
	 * Adds the meter's width to the layout's first boundary, giving the vertical origin that every
	 * reel position builds on.
	 */
	private int getBaseTop() {
		MeterComponent meter = (MeterComponent) getChild(GameView.componentIdMeter);
		int top = getGameGeometry().getBoundary(0);
		return meter.getWidth() + top;
	}

 /**
  * Always returns the last symbol row.
  */
 private char[] currentChars2()
    {
        char symbols[][] = getSlotModel().getSymbols();
        return symbols[symbols.length - 1];
    }

	/**
	 * Each reel with a positive current count goes to state 1 and plays the opening banner in a
	 * 266x742 node set 25 px up and left of the reel. Reels with a zero count go to -1.
	 */
	private void showOpeningBanners() {
		int reels[] = getCurrentReelCounts();
		// ensureLayers empties both frame layers first, so banners start on a clean set of
		// containers.
		ensureLayers();
		Action vid1 = getVideoLoader().getLoadedVideo("videos/banner_opening_3a450dbd7a0d26bb.flv");
		MeterComponent meter = (MeterComponent) getChild(GameView.componentIdMeter);
		int top = getGameGeometry().getBoundary(0) + meter.getWidth();
		boolean done = false;
		for (int i = 0; i < 5; i++) {
			if (reels[i] > 0) {
				setReelState(i, 1);
				int left = getGameGeometry().getAnchor(i) + meter.getHeight();
				TimelineNode player = new TimelineNode(getOrCreateLayer(symbolIds[i]), left - 25, top - 25, 266, 742, vid1, 1, 1);
				// Only the first active reel gets the code-0 start action, so the scroll sound
				// plays once per round.
				if (!done) {
					done = true;
					player.addStartAction(new DeferredTripleCall(this, -1, 0, i));
				}
				releaseReelPanel(i);
				reelPanels[i] = player;
				// The end action sends code 1, which starts that reel's stop video and win-score
				// tile.
				player.addEndAction(new DeferredTripleCall(this, i, 1, i));
				player.play();
			} else {
				setReelState(i, -1);
			}
		}
	}

	/**
	 * Each reel that is not -1 goes to state 10 and plays the closing banner. The first such
	 * reel's start sends code 11 (sounds and layer cleanup); the others send code 10. Each end
	 * sends code 9, and phase 14 follows once no reel is left in state 10.
	 */
	private void showClosingBanners() {
		Action vid1 = getVideoLoader().getLoadedVideo("videos/banner_closing_5a5c900d5c3695a3.flv");
		MeterComponent meter = (MeterComponent) getChild(GameView.componentIdMeter);
		int top = getGameGeometry().getBoundary(0) + meter.getWidth();
		boolean done = false;
		for (int i = 0; i < 5; i++) {
			if (reelStates[i] != -1) {
				setReelState(i, 10);
				int left = getGameGeometry().getAnchor(i) + meter.getHeight();
				TimelineNode player = new TimelineNode(getOrCreateLayer(symbolIds[i]), left - 25, top - 25, 266, 742, vid1, 1, 1);
				if (!done) {
					player.addStartAction(new DeferredTripleCall(this, -1, 11, i));
					done = true;
				} else {
					player.addStartAction(new DeferredTripleCall(this, -1, 10, i));
				}
				player.addEndAction(new DeferredTripleCall(this, i, 9, i));
				releaseReelPanel(i);
				reelPanels[i] = player;
				// The running tween is finished and its label destroyed before the closing video,
				// so no count is still moving under the banner.
				if (reelTweens[i] != null) {
					synchronized (reelTweens[i]) {
						reelTweens[i].finish();
						reelTweens[i] = null;
					}
				}
				if (reelPlayers[i] != null) {
					synchronized (reelPlayers[i]) {
						Widget.destroy(reelPlayers[i]);
						reelPlayers[i] = null;
					}
				}
				ImageTile win = getImageTile(winScoreIds[i]);
				if (win != null) {
					win.removeFromParent();
				}
				player.play();
			}
		}
	}

	/**
	 * For each reel with a positive current count, calls updateReel with startSpin set and nothing
	 * removed. The loop runs in ascending order, so lower reels are already in state 4 when later
	 * ones start.
	 */
	private void clearWinReels() {
		int reels[] = getCurrentReelCounts();
		for (int i = 0; i < 5; i++) {
			if (reels[i] > 0) {
				updateReel(i, false, true, false,false);
			}
		}
	}
	
	/**
	 * Returns null for any character other than K, Q or J.
	 */
	private Action openingVideo(char c) {
		Action r = null;
		if (c == 'K') {
			r = getVideoLoader().getLoadedVideo("videos/king_opening_41e30a4511538149.flv");
		} else if (c == 'Q') {
			r = getVideoLoader().getLoadedVideo("videos/queen_opening_22725f704fb665f2.flv");
		} else if (c == 'J') {
			r = getVideoLoader().getLoadedVideo("videos/jack_opening_23053f29177c1d39.flv");
		}
		return r;
	}

	public static TheRoyalsReelController getInstance() {
		return instance;
	}

	/**
	 * Sets state 6 and builds 1000 ms KeyframeAnimators for the win banner and the three symbol
	 * cells. All of them are created first and then started one after another, so they begin
	 * together. A tile that is not found is skipped.
	 */
	private void showSymbolsOfReel(int reel, boolean scoreTrigger) 
	
	
	{
		setReelState(reel, 6);
		ImageTile tile = getImageTile(winBannerIds[reel]);
		KeyframeAnimator banner = null;
		if (tile != null) {
			banner = new KeyframeAnimator(getTaskQueue(), tile, true, -1, -1, 1000);
			
			if (scoreTrigger) {
				// Code 13 plays the loser sound as the banner starts; the code-8 end listener
				// moves the reel to state 7.
				banner.addStartListener(new DeferredTripleCall(this, -1, 13, reel));
			}
			banner.addEndListener(new DeferredTripleCall(this, -1, 8, reel));
		}
		tile = getImageTile(symbolSlotIds[reel][0]);
		KeyframeAnimator frame1 = null;
		if (tile != null) {
			frame1 = new KeyframeAnimator(getTaskQueue(), tile, true, -1, -1, 1000);
		}
		tile = getImageTile(symbolSlotIds[reel][1]);
		KeyframeAnimator frame2 = null;
		if (tile != null) {
			frame2 = new KeyframeAnimator(getTaskQueue(), tile, true, -1, -1, 1000);
		}
		tile = getImageTile(symbolSlotIds[reel][2]);
		KeyframeAnimator frame3 = null;
		if (tile != null) {
			frame3 = new KeyframeAnimator(getTaskQueue(), tile, true, -1, -1, 1000);
		}

	
		if (banner != null) {
			banner.start();
		}
		if (frame1 != null) {
			frame1.start();
		}
		if (frame2 != null) {
			frame2.start();
		}
		if (frame3 != null) {
			frame3.start();
		}
	}
	/**
	 * Drives a reel's counting label. With showScores, 1533 ms is split into 24 steps of 63 ms
	 * (integer division); without it, the range is covered in a single 1 ms step.
	 */
	private void startReelMotion(int reel, boolean showResult, boolean showScores) {
		int shift0 = 24;
		int time = 1533;
		int totalTime = showScores ? time : 1;
		int steps = showScores ? shift0 : 1;
		int interval = totalTime / steps;
		int start = 0;
		int removedSum = getCurrentReelCounts()[reel];
		int[][] current = getSlotModel().getValues();
		// The start value sums this reel's column over every row except the last two. For example,
		// with 3 rows and a column of 10, 20, 40 it is 10. With exactly two rows and showResult
		// set, the first row is counted.
		int height = current.length - 2;
		if (showResult && height == 0) {
			height = 1;
		}
		for (int i = 0; i < height; i++) {
			start += current[i][reel];
		}
		// The previous tween and label are always discarded, so each call starts from a fresh
		// label showing 0.
		if (reelTweens[reel] != null) {
			synchronized (reelTweens[reel]) {
				reelTweens[reel].finish();
				reelTweens[reel] = null;
			}
		}
		if (reelPlayers[reel] != null) {
			synchronized (reelPlayers[reel]) {
				Widget.destroy(reelPlayers[reel]);
				reelPlayers[reel] = null;
			}
		}
		Container layer = getOrCreateLayer(frameIds[reel]);
		if (reelPlayers[reel] == null) {
			reelPlayers[reel] = (AutoFitLabel) (((TheRoyalsSkin) game.getSkin()).buildLabelBackground().createElement(layer, game.getSettings()));
			reelPlayers[reel].setPosition(getReelOriginX(reel) + 10, getReelBottomY(reel) + 10);
			reelPlayers[reel].onPositionChanged(202, 50);
			reelPlayers[reel].setText(getNumberFormatter().format(0.0));
		}
		if (reelTweens[reel] == null) {
			reelTweens[reel] = new SteppedValueAnimator(getTaskQueue(), reelPlayers[reel], interval, totalTime);
			reelTweens[reel].setMapper(getNumberFormatter());
		}
		
		// A count-up runs from start to start plus the current count; a count-down runs from that
		// sum to 0. With the column above and the second row as current, that is 10 to 30, or 30
		// down to 0.
		if (!showResult) {
			reelTweens[reel].setRange(start, start + removedSum);
		} else {
			reelTweens[reel].setRange(start + removedSum, 0.0);
			if (showScores) {
				// Code 17 waits 500 ms and then sends code 16, which calls checkNextWin for this
				// reel and chains the count-down to the next reel.
				reelTweens[reel].addEndListener(new DeferredTripleCall(this, -1, 17, reel));
			}
		}
		 
		if (!showResult) {
			reelTweens[reel].start();
			if (showScores) {
				playSound("sounds/fx5.mp3");
			}
		} else {
			int value = 0;
			for (int i = 0; i < current.length; i++) {
				for (int j = 0; j < 5; j++) {
					value += current[i][j];
				}
			}
			// The panel total is the payout minus all value cells, plus every cell in the columns
			// left of this reel. For example, payout 500, all cells 200 and left columns 50 give
			// 350. The bet value then animates to 350 plus this reel's column sum.
			int score = (int) getSlotState().getTotalPayout(false) - value;
			int reelSum = 0;
			for (int i = 0; i < current.length; i++) {
				for (int j = 0; j < reel; j++) {
					score += current[i][j];
				}
			}
			for (int i = 0; i < current.length; i++) {
				reelSum += current[i][reel];
			}
			getBonusPanel().setMessage("");
			getBonusPanel().setTotalWinAnimated(score, true);
			getBonusPanel().setBetValue(score + reelSum, false, totalTime);
			reelTweens[reel].start();
			if (showScores) {
				playSound("sounds/fx5ching.mp3");
			}
		}
	}

	/**
	 * showWin requires symbolImages[reel] to be set. It also calls updateReel to drop the video
	 * nodes and the spinner, and, when showResult is set, to place the last-frame image.
	 */
	private void createReelSprites(int reel, boolean showBanner, boolean showWin, boolean showScore, boolean showResult) {

		Container layer = getOrCreateLayer(frameIds[reel]);
		MeterComponent meter = (MeterComponent) getChild(GameView.componentIdMeter);
		int top = getGameGeometry().getBoundary(0) + meter.getWidth();
		if (showBanner) {
			new ImageTile(layer, getReelOriginX(reel) - 25, top - 25, getVideoLoader().getLoadedImage("game/banner.png"));
		}
		if (showWin) {
			new ImageTile(layer, getReelX(reel), getReelY(reel), symbolImages[reel]).setTag(winBannerIds[reel]);
			updateReel(reel, showResult, false, false, true);
		}
		if (showScore) {
			new ImageTile(layer, getReelOriginX(reel), getReelBottomY(reel), getVideoLoader().getLoadedImage("game/winscore.jpg")).setTag(winScoreIds[reel]);
		}
	}

	private void playSound(String s) {
		getSoundPlayer().play(getVideoLoader().getLoadedSound(s));
	}

	private void playLoopSound(String s) {
		getSoundPlayer().playLooped(getVideoLoader().getLoadedSound(s));
	}

	private void applyCounts(int values[][]) {
	}

	private void applySymbols(char tags[][]) {
	}

	private Texture symbolImage(char c) {
		Texture r = null;
		if (c == 'K') {
			r = getVideoLoader().getLoadedImage("game/king.png");
		} else if (c == 'Q') {
			r = getVideoLoader().getLoadedImage("game/queen.png");
		} else if (c == 'J') {
			r = getVideoLoader().getLoadedImage("game/jack.png");
		}
		return r;
	}

	private void setReelState(int reel, int newState) {
		reelStates[reel] = newState;
	}

	/**
	 * When both removals are requested the layer is emptied in one call; otherwise children are
	 * filtered by type. Removing players also finishes the reel's spinner.
	 */
	private void updateReel(int reel, boolean showLastFrame, boolean startSpin, boolean removeTiles, boolean removePlayers) {
		Container layer = getOrCreateLayer(reelFrameIds[reel]);
		int top = getReelY(reel);
		if (removeTiles && removePlayers) {
			layer.removeAll();
		} else {
			int count = layer.getChildCount();
			for (int i = 0; i < count; i++) {
				if (removeTiles && layer.getChild(i) instanceof ImageTile || removePlayers && layer.getChild(i) instanceof TimelineNode) {
					layer.getChild(i).removeFromParent();
				}
			}
			if (removePlayers && reelSpinners[reel] != null) {
				reelSpinners[reel].finish();
			}
		}
		// The last-frame image is discarded whenever a new one is shown or tiles are removed, so
		// at most one exists per reel.
		if ((showLastFrame || removeTiles) && movieFrames[reel] != null) {
			if (movieFrames[reel].isAttached()) {
				movieFrames[reel].removeFromParent();
			}
			movieFrames[reel] = null;
		}
		if (showLastFrame) {
			top += 177;
			movieFrames[reel] = new ImageTile(layer, getReelX(reel) + 69, top, getVideoLoader().getLoadedImage("game/movielastframe.png"));
		}
		if (startSpin) {
			setReelState(reel, 4);
			// the three rows stop one after another
			stopTimes[reel][0] = getTaskQueue().currentTime() + 700;
			// Each later row waits 250 ms more. For example, with currentTime 5000 the rows get
			// 5700, 5950 and 6200.
			stopTimes[reel][1] = stopTimes[reel][0] + 250;
			stopTimes[reel][2] = stopTimes[reel][1] + 250;
			Container view = getOrCreateLayer(reelViewIds[reel]);
			view.removeAll();
			FrameAnimator spinner = new FrameAnimator(getTaskQueue(), view, getVideoLoader().getLoadedImage("game/reel.png"), 25, true, false);
			spinner.setLooping(true);
			spinner.setOffset(0, -13);
			// The start listener sends code 3, which clears the old tiles. The frame listener
			// sends code 5 on each frame to test the stop times.
			spinner.addStartListener(new DeferredTripleCall(this, -1, 3, reel));
			spinner.addFrameListener(new DeferredTripleCall(this, -1, 5, reel));
			// The previous spinner is finished before it is replaced, so only one loops per reel.
			if (reelSpinners[reel] != null) {
				reelSpinners[reel].finish();
			}
			reelSpinners[reel] = spinner;
			spinner.start();
			// isReelInState checks only lower reels. Because clearWinReels starts reels in
			// ascending order, the long sound starts only for the first spinning reel.
			if (!getGameState().isActive() && !isReelInState(4, reel)) {
				playSoundIfAllowed("sounds/vibeslong.mp3");
			}
			// The old symbol cells are cleared before the spin video, and drawSymbolCell redraws
			// them row by row as rows stop.
			getOrCreateLayer(reelStripIds[reel]).removeAll();
			showSpinPanel(reel);
		}
	}

	private Action spinVideo(char c) {
		Action r = null;
		if (c == 'K') {
			r = getVideoLoader().getLoadedVideo("videos/king_spin_02ca432f29133608.flv");
		} else if (c == 'Q') {
			r = getVideoLoader().getLoadedVideo("videos/queen_spin_627254321612531e.flv");
		} else if (c == 'J') {
			r = getVideoLoader().getLoadedVideo("videos/jack_spin_6dbaac5b1ec4222d.flv");
		}
		return r;
	}

	/**
	 * Plays the sound once, and only while the game view is not active.
	 */
	private void playSoundIfAllowed(String file) {
		if (getGameState().isActive()) {
			return;
		} else {
			getSoundPlayer().playOnce(getVideoLoader().getLoadedSound(file));
			return;
		}
	}

	/**
	 * The big-win flag needs the reel engine to be both auto-start and visible. When no result is
	 * ready, the flag is raised only if force is set.
	 */
	private void updateButtons(boolean force) {
		boolean hasBigWin = getSpinState().isAutoStart() && getSpinState().isVisible();
		if (getSlotState().isResultReady()) {
			getBonusPanel().refreshItem(AnimationType.READY);
			getBonusPanel().setBigWinFlag(hasBigWin);
		} else {
			getBonusPanel().refreshItem(AnimationType.IDLE);
			getBonusPanel().setBigWinFlag(hasBigWin && force);
		}
	}

	/**
	 * Checks only reels whose index is below reel, so reel 0 always yields false. For example,
	 * reel 3 checks reels 0 to 2.
	 */
	private boolean isReelInState(int state, int reel) {
		boolean found = false;
		for (int i = 0; i < reel; i++) {
			if (reelStates[i] == state) {
				found = true;
			}
		}
		return found;
	}

	private void setReelStates(int all) {
		for (int i = 0; i < 5; i++) {
			reelStates[i] = all;
		}
	}

	/**
	 * Maps the symbol to a texture column: 3, 17 and 4 give 0; 9, 5 and 10 give 1; 6, 2 and 7 give
	 * 2; any other value, including 12, 8 and 13, stays at 3. The cell is placed width times row
	 * to the right, and its clip is 3 px shorter than the texture.
	 */
	private void drawSymbolCell(int reel, int row) {
		int column = 3;
		Container layer = getOrCreateLayer(reelStripIds[reel]);
		// Row 0 starts a new reel layout, so the strip is emptied only then.
		if (row == 0) {
			layer.removeAll();
		}
		int top = getReelY(reel);
		Texture texture = getVideoLoader().getLoadedImage("game/reels.png");
		int s = symbolGrid[reel][row];
		if (s == 3 || s == 17 || s == 4) {
			column = 0;
		} else if (s == 6 || s == 2 || s == 7) {
			column = 2;
		} else if (s == 9 || s == 5 || s == 10) {
			column = 1;
		}
		top += 177;
		Container clip = new Container(layer, getReelX(reel) + 69 + texture.getSourceWidth() * row, top, texture.getSourceWidth(), texture.getSourceHeight() - 3);

		new ImageTile(clip, 0, 0, texture, row, column).setTag(symbolSlotIds[reel][row]);
	}

	/**
	 * When result is set, reads the last rows. Otherwise it reads the previous row: the
	 * second-to-last, or the only one if there is a single row.
	 */
	private void prepareSpin(boolean result) {
		int counts[] = null;
		if (result) {
			counts = getLastReelCounts();
		} else {
			counts = getPreviousReelCounts();
		}
		int[][] values = getSlotModel().getValues();
   char c[];
		if (result) {
			c = currentChars2();
		} else {
			c = previousChars();
		}
		for (int i = 0; i < 5; i++) {
			// A zero character keeps the reel's existing assets; the arrays must already have been
			// allocated by loadResult.
			if (c[i] != 0) {
				openingVideos[i] = openingVideo(c[i]);
				symbolImages[i] = symbolImage(c[i]);
				spinVideos[i] = spinVideo(c[i]);
			}
		}
		ensureLayers();
		if (result) {

			// Each reel with a positive last count is shown at once in state 3, with banner, win
			// symbol, last frame and score tile; the others go to -1.
			for (int reel = 0; reel < 5; reel++) {
				if (counts[reel] > 0) {
					setReelState(reel, 3);
					createReelSprites(reel, true, true, true, true);
				} else {
					setReelState(reel, -1);
				}
			}
		} else {
			for (int reel = 0; reel < 5; reel++) {
				int removedSum = 0;
				for (int i = 0; i < values.length; i++) {
					removedSum += values[i][reel];
				}
				// A reel with any value in any row takes part. It is state 3 if its previous count
				// is positive, otherwise 7. Its label is set straight to the previous total
				// through the 1 ms tween.
				if (removedSum > 0) {
					setReelState(reel, counts[reel] > 0 ? 3 : 7);
					createReelSprites(reel, true, reelStates[reel] == 3, true, false);
					startReelMotion(reel, false, false);
				} else {
					setReelState(reel, -1);
				}
			}
			// assignWinSymbols reads the current counts rather than the previous ones, and only
			// state-3 reels are drawn afterwards.
			assignWinSymbols();
			for (int reel = 0; reel < 5; reel++) {
				if (reelStates[reel] == 3) {
					for (int row = 0; row < 3; row++) {
						drawSymbolCell(reel, row);
					}
				}
			}
		}
	}
	/**
	 * On a miss, all layers are rebuilt through ensureLayers, which first empties both frame
	 * layers and so drops their existing content.
	 */
	private Container getOrCreateLayer(int id) {
		Container r = getChild(id);
		if (r == null) {
			ensureLayers();
			r = getChild(id);
		}
		return r;
	}

	private int getReelWin(int i) {
		int n[] = getCurrentReelCounts();
		return n[i];
	}

	/**
	 * Divides the reel's count by the coin count and picks a coin video for 40, 100, 200 or 500;
	 * any other result gives null. For example, a count of 400 with 2 coins gives 200 and coin3.
	 * The coin count must be non-zero because the division is integer.
	 */
	private Action winVideo(int i) {
		
		Action vid1 = null;
		 int multiplier =  getSlotState().getCoinCount();
       
        int score =  getCurrentReelCounts()[i];
        if (score /multiplier == 40)
		vid1 = getVideoLoader().getLoadedVideo("videos/coin1_293db4661efd3f5d.flv"); 
        else
        if (score /multiplier == 100)
		vid1 = getVideoLoader().getLoadedVideo("videos/coin2_048101af725493ef.flv"); 
        else
        if (score /multiplier == 200)
		vid1 = getVideoLoader().getLoadedVideo("videos/coin3_694cf197667476c5.flv"); 
        else
        if (score / multiplier == 500)
		vid1 = getVideoLoader().getLoadedVideo("videos/coin4_6cbcc5386b63fd2c.flv");
        
      
		return vid1 ;
	}

	/**
	 * A negative index, as carried by events with reel -1, is ignored.
	 */
	private void releaseReelPanel(int i) {
		if (i > -1) {
			if (reelPanels[i] != null) {
				if (reelPanels[i].isAttached()) {
					reelPanels[i].removeFromParent();
				}
				reelPanels[i] = null;
			}
		}
	}

	/**
	 * The spin video's start sends code 20, which hides the win banner. Its end sends code 4,
	 * which shows the banner again and empties this video layer.
	 */
	private void showSpinPanel(int i) {
		Container layer = getOrCreateLayer(symbolIds[i]);
		layer.removeAll();
		Action vid1 = spinVideos[i];
		TimelineNode spinPanel_1 = null;
		spinPanel_1 = new TimelineNode(layer, getReelX(i), getReelY(i), 360, 360, vid1, 1, 1);
		spinPanel_1.addStartAction(new DeferredTripleCall(this, i, 20, i));
		spinPanel_1.addEndAction(new DeferredTripleCall(this, i, 4, i));
		releaseReelPanel(i);
		reelPanels[i] = spinPanel_1;
		spinPanel_1.play();
	}

	/**
	 * Reels are staggered by index: even reels sit 26 px above the base top, odd reels 208 px
	 * below. For example, with a base of 100, reel 0 is at 74 and reel 1 at 308.
	 */
	private int getReelY(int i) {
		return getBaseTop() + getReelXOffset(i);
	}

	private int getReelXOffset(int i) {
		return i % 2 == 0 ? -26 : 208;
	}

	private int getReelX(int i) {
		return getReelCenterX(i) - 75;
	}

	private int getReelCenterX(int i) {
		MeterComponent obj = (MeterComponent) getChild(GameView.componentIdMeter);
		int n1 = getGameGeometry().getAnchor(i);
		return obj.getHeight() + n1;
	}

	/**
	 * 360 matches the height of the reel video nodes, so the label and score tile sit just below
	 * the video.
	 */
	private int getReelBottomY(int i) {
		return getReelY(i) + 360;
	}

	private int getReelOriginX(int i) {
		MeterComponent obj = (MeterComponent) getChild(GameView.componentIdMeter);
		int n1 = getGameGeometry().getAnchor(i);
		return obj.getHeight() + n1;
	}

	/**
	 * Scans the rows in order and, within each row, the columns left to right. It picks the first
	 * column past reel that has a non-zero cell. For example, with reel -1, a non-zero cell at
	 * column 3 in row 0 wins over one at column 1 in row 1.
	 */
	private void checkNextWin(int reel) {
		int reelCounts[] = new int[5];
		int values[][] = getSlotModel().getValues();
		int rows = values.length;
		int next = reel;
		int i = 0;

		do {
			if (i >= rows) {
				break;
			}
			int ai[] = values[i];
			for (int j = 0; j < 5; j++) {
				if (ai[j] != 0) {
					reelCounts[j] += ai[j];
					if (next == reel && j > reel) {
						next = j;
					}
				}
			}
			i++;
		} while (true);
		// A found reel starts its count-down, whose end listener eventually calls back here with
		// that reel. When none is left, phase 13 (closing banners) follows after 300 ms.
		if (next > reel) {
			startReelMotion(next, true, true);
		} else {
			getTaskQueue().scheduleAfter(new DeferredSingleCall(this, 13), 300);
		}
	}

	/**
	 * Sets state 2 and plays the reel's opening video. Only the first reel with no active reel
	 * below it gets the code-12 start action, so the intro sound plays once. The end action sends
	 * code 2.
	 */
	private void startReelStop(int reel) {
		boolean first = true;
		setReelState(reel, 2);
		Container layer = getOrCreateLayer(symbolIds[reel]);
		Action videoClip = openingVideos[reel];
		TimelineNode player = new TimelineNode(layer, getReelX(reel), getReelY(reel), 360, 360, videoClip, 1, 1);
		for (int i = 0; i < reel; i++) {
			if (reelStates[i] != -1) {
				first = false;
				break;
			}
		}
		if (first) {
			player.addStartAction(new DeferredTripleCall(this, reel, 12, reel));
		}
		player.addEndAction(new DeferredTripleCall(this, reel, 2, reel));
		releaseReelPanel(reel);
		reelPanels[reel] = player;
		player.play();
	}

	private void showWinScore(int reel) {
		Container layer = getOrCreateLayer(frameIds[reel]);
		ImageTile tile = new ImageTile(layer, getReelOriginX(reel), getReelBottomY(reel), getVideoLoader().getLoadedImage("game/winscore.jpg"));
		tile.setTag(winScoreIds[reel]);
		KeyframeAnimator anim = new KeyframeAnimator(getTaskQueue(), tile, true, 500, -1, -1);

		anim.start();
	}

	/**
	 * The previous blinking score text is always destroyed first.
	 */
	private void playNextScore(int reel) {
		if (activeText != null && activeText.length > 0) {
		    Widget.destroy(activeText[0]);
		}
		

		Action videoClip;
		int reels;
		TimelineNode player;
		// Plays one reel at a time: the first reel from the given index that is in state 5 and has
		// a coin video. Reels in state 5 whose count matches no tier are passed over and keep
		// their state.
		for (; reel < 5; ++reel) {
			if (reelStates[reel] == 5) {
				videoClip = winVideo(reel);
				if (videoClip != null) {
					setReelState(reel, 8);
					reels = getReelWin(reel);
					String textVal = getNumberFormatter().format(reels);
					Container layer = getOrCreateLayer(overlayId);
					// Text wider than 310 px in the normal font switches to the bold font.
					TextMeasurer font = layer.getTextWidth(normalFont, textVal) > 310 ? boldFont : normalFont;
				    activeText = new Widget[1];
				    activeText[0] = new TextLabel(layer, getReelCenterX(reel) + 111, getReelXOffset(reel) + 317, 5, textVal, font, textColor, 3, blackColor);
		 
					// The one-element array lets BlinkAnimator blink the single score label.
					new BlinkAnimator(getTaskQueue(), activeText, 300, 200, 8).start();
					int top = getReelXOffset(reel) + 100;
					int left = getReelCenterX(reel) - 39;
					player = new TimelineNode(layer, left, top, 300, 600, videoClip, 1, 0);
					// The end action sends code 14, which waits 1000 ms and then calls this method
					// for the next reel, chaining the playback.
					player.addEndAction(new DeferredTripleCall(this, reel, 14, reel));
					releaseReelPanel(reel);
					reelPanels[reel] = player;
					player.play();
					startReelMotion(reel, false, true);
					return;
				}
			}
		}
		// When no reel is left to play, phase 12 runs after 2000 ms if every current count is
		// zero; otherwise phase 11 runs at once.
		boolean found = false;
		for (reel = 0; reel < 5; reel++)
			if (getCurrentReelCounts()[reel] != 0) {
				found = true;
				break;
			}

		if (!found)
			getTaskQueue().scheduleAfter(new DeferredSingleCall(this, 12), 2000);
		else
			getTaskQueue().scheduleNow(new DeferredSingleCall(this, 11));
	}

	/**
	 * Acts only when a result is ready and the reel engine is both auto-start and visible. With a
	 * bet level of 0 or less, a positive line count and accumulated lines, it dispatches AUTOSTOP
	 * and returns false. In every other case it queues code 18 after 300 ms and returns true, so
	 * the caller skips updateButtons.
	 */
	private boolean tryFinishSpin() {
		boolean result = false;
		if (game.getGameState().isResultReady() && game.getGameState().getReelEngine().isAutoStart() && game.getGameState().getReelEngine().isVisible()) {
			if (game.getGameState().getBetLevel() <= 0 && game.getGameState().getLineCount() > 0 && game.getGameState().getAccumulator().getTotalLines() > 0) {
				game.getEventQueue().dispatch(new SlotEvent(SlotEvent.AUTOSTOP));
			} else {
				game.getDisplay().scheduleAfter(new DeferredTripleCall(this, -1, 18, -1), 300);
				result = true;
			}
		}
		return result;
	}

	/**
	 * Both frame layers are emptied first, so any per-reel container that lived there is no longer
	 * found and is recreated. The overlay container has no lookup check and is added on each call.
	 */
	private void ensureLayers() {
		Container layer1 = getChild(TheRoyalsSlotDecorator.reelFrameTopId);
		Container layer2 = getChild(TheRoyalsSlotDecorator.reelFrameBottomId);
		layer1.removeAll();
		layer2.removeAll();
		for (int i = 0; i < 5; i++) {
			if (getChild(frameIds[i]) == null) {
				new Container(layer1).setTag(frameIds[i]);
			}
			if (getChild(reelFrameIds[i]) == null) {
				new Container(layer1).setTag(reelFrameIds[i]);
			}
			if (getChild(symbolIds[i]) == null) {
				new Container(layer2).setTag(symbolIds[i]);
			}
			if (getChild(reelViewIds[i]) == null) {
				new Container(layer2, getReelX(i) + 69, getReelY(i) + 177 + 2, 231, 119).setTag(reelViewIds[i]);
			}
			if (getChild(reelStripIds[i]) == null) {		
				new Container(layer2).setTag(reelStripIds[i]);
			}
		}
		{
			Container cont = new Container(layer2);
			cont.setTag(overlayId);
			// The overlay spans the bottom layer's width, is 676 high and starts at the base top,
			// so the score text offsets are measured from there.
			cont.onPositionChanged(layer2.getWidth(), 676);
			cont.setPosition(0, getBaseTop());
		}
	}

	/**
	 * The seed is the sum of every value cell; for example, cells 10, 20 and 40 give 70.
	 */
	private void createRandomizer() {
		int score = 0;
		int values[][] = getSlotModel().getValues();
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				score += values[i][j];
			}
		}
		randomGenerator = new ThrottleTimer(score);
	}

	/**
	 * Only active reels are filled, with the symbol tier set by count divided by coin count. Each
	 * row has its own member of each four-symbol group (3/17/4, 6/2/7, 9/5/10, 12/8/13), which
	 * drawSymbolCell maps to texture columns 0, 2, 1 and 3. Scores other than 0, 40, 100, 200 and
	 * 500 leave the grid as it was.
	 */
	private void assignWinSymbols() {
		int counts[] = getCurrentReelCounts();
		createRandomizer();
		for (int i = 0; i < 5; i++) {
			if (reelStates[i] != -1) {
				int score = counts[i] / (getSlotState().getCoinCount());
				if (score == 0) {
					// A zero score puts the first group's symbol on one random row and fills the
					// other rows with a random group each.
					int j = randomGenerator.nextBelow(3);
					symbolGrid[i][1] = symbolGrid[i][2] = symbolGrid[i][0] = -1;
					symbolGrid[i][j] = j == 0 ? 3 : j == 1 ? 17 : 4;
					for (j = 0; j < 3; j++) {
						if (symbolGrid[i][j] == -1) {
							int sym = randomGenerator.nextBelow(4);
							if (sym == 0) {
								symbolGrid[i][j] = j == 0 ? 3 : j == 1 ? 17 : 4;
							} else if (sym == 1) {
								symbolGrid[i][j] = j == 0 ? 6 : j == 1 ? 2 : 7;
							} else if (sym == 2) {
								symbolGrid[i][j] = j == 0 ? 9 : j == 1 ? 5 : 10;
							} else if (sym == 3) {
								symbolGrid[i][j] = j == 0 ? 12 : j == 1 ? 8 : 13;
							}
						}
					}

				} else {
					if (score == 500) {
						symbolGrid[i][0] = 9;
						symbolGrid[i][1] = 5;
						symbolGrid[i][2] = 10;
					} else if (score == 200) {
						symbolGrid[i][0] = 6;
						symbolGrid[i][1] = 2;
						symbolGrid[i][2] = 7;
					} else if (score == 100) {
						symbolGrid[i][0] = 12;
						symbolGrid[i][1] = 8;
						symbolGrid[i][2] = 13;
					} else if (score == 40) {
						// Row 0 takes the 9, 6 or 12 symbol; rows 1 and 2 take the middle-row
						// symbols of the other two groups in an order set by pos. For example, sym
						// 0 with pos 0 gives 9, 2, 8.
						int sym = randomGenerator.nextBelow(3);
						int pos = randomGenerator.nextBelow(2);
						symbolGrid[i][0] = sym == 0 ? 9 : sym == 1 ? 6 : 12;
						symbolGrid[i][1] = symbolGrid[i][0] == 9 ? pos == 0 ? 2 : 8 : symbolGrid[i][0] == 6 ? pos == 0 ? 5 : 8 : pos == 0 ? 5 : 2;
						symbolGrid[i][2] = symbolGrid[i][0] == 9 ? pos == 1 ? 2 : 8 : symbolGrid[i][0] == 6 ? pos == 1 ? 5 : 8 : pos == 1 ? 5 : 2;
					}
				}
			}
		}
	}

	private int[] getPreviousReelCounts() {
		int[][] x = getSlotModel().getValues();
		return x[x.length > 1 ? x.length - 2 : x.length - 1];
	}

	/**
	 * Same as getPreviousReelCounts, except that a set bonus task forces the last row.
	 */
	private int[] getCurrentReelCounts() {
		int[][] x = getSlotModel().getValues();
		return x[x.length != 1 && bonusTask == null ? x.length - 2 : x.length - 1];
	}

	private int[] getLastReelCounts() {
		int[][] x = getSlotModel().getValues();
		return x[x.length - 1];
	}

	private char[] previousChars() {
		char x[][] = getSlotModel().getSymbols();
		return x[x.length > 1 ? x.length - 2 : x.length - 1];
	}

	/**
	 * Shares the object's monitor with handleEvent, so phase changes and reel events never
	 * interleave. The field is written before the switch, so a code with no case, such as 3, only
	 * records the phase; code 3 is what enables the code-5 stop checks.
	 */
	synchronized void setState(int rkstart) {
		
		state = rkstart;
		switch (state) {
		case 0:
			updateButtons(false);
			showOpeningBanners();
			break;

		// Phase 10 replays from the previous row and phase 1 from the last row; both then move
		// straight to phase 11.
		case 10:
			prepareSpin(false);
			getTaskQueue().scheduleNow(new DeferredSingleCall(this, 11));
			break;

		case 1:
			prepareSpin(true);
			getTaskQueue().scheduleNow(new DeferredSingleCall(this, 11));
			break;

		// The result handler is finished only when the data holds exactly one value row.
		case 11:
			if (getSlotModel().getValueCount() == 1 && resultHandler != null) {
				resultHandler.finish();
				resultHandler = null;
			}
			if (!tryFinishSpin()) {
				updateButtons(true);
			}
			if (controller != null) {
				controller.setReelFlags(false, false, false);
			}
			break;

		// Starts a new spin on every reel with a positive current count.
		case 2:
			updateButtons(false);
			clearWinReels();
			break;

		case 13:
			showClosingBanners();
			break;

		case 4:
			playNextScore(0);
			break;

		// Passing -1 makes checkNextWin start from the first reel that has any value.
		case 12:
			checkNextWin(-1);
			break;

		// Ends the round: the outro sound plays, and any bonus task is finished and dropped.
		case 14:
			playSound("sounds/reeloutro.mp3");
			if (bonusTask != null) {
				bonusTask.finish();
			}
			bonusTask = null;
			break;
		}
	}
 
	// Removes the reel's layers, except the one with the given id.
	public void clearReelLayers(int keepId, int reel) {
		Container layer;
		if (keepId != frameIds[reel]) {
			layer = getChild(frameIds[reel]);
			if (layer != null) {
				layer.removeFromParent();
			}
		}
		
		if (keepId != reelFrameIds[reel]) {
			layer = getChild(reelFrameIds[reel]);
			if (layer != null) {	
				layer.removeFromParent();
			}
		}
		 
		if (keepId != reelViewIds[reel]) {
			layer = getChild(reelViewIds[reel]);
			if (layer != null) {
				layer.removeFromParent();
			}
		}
		if (keepId != reelStripIds[reel]) {
			layer = getChild(reelStripIds[reel]);
			if (layer != null) {
				layer.removeFromParent();
			}
		}
		if (keepId != winBannerIds[reel]) {
			layer = getChild(winBannerIds[reel]);
			if (layer != null) {
				layer.removeFromParent();
			}
		}
		// The overlay is shared by all reels, so clearing it for one reel clears it for all of
		// them.
		if (keepId != overlayId) {
			layer = getChild(overlayId);
			if (layer != null) {
				layer.removeFromParent();
			}
		}
		
		// Keeping the row-0 id keeps all three symbol cells; any other keepId removes all three.
		if (keepId != symbolSlotIds[reel][0]) {
			for (int i = 0; i < 3; i++) {
				layer = getChild(symbolSlotIds[reel][i]);
				if (layer != null) {
					layer.removeFromParent();
				}
			}
		}
 
	}

	/**
	 * toState is one of the event codes this class queues through DeferredTripleCall. reel names
	 * the video node to release, or -1; targetReel is the reel affected.
	 */
	public synchronized void handleEvent(int reel, int toState, int targetReel) 
	{
		boolean flag = true;
		if (toState == 0) 
			playSound("sounds/scrolls.mp3");
		else if (toState == 10) 
			clearReelLayers(symbolIds[targetReel], targetReel);
		else if (toState == 11) 
		{
			// Code 11 comes only from the first closing banner's start, so the loop and outro
			// sounds play once. Code 10, from the other reels, only strips the layers.
			playLoopSound("sounds/hrpsilpb.mp3");
			clearReelLayers(symbolIds[targetReel], targetReel);
			playSound("sounds/reeloutro.mp3");
		}
		else if (toState == 12) 
			playSound("sounds/reelintro.mp3");
		else if (toState == 13) 
			playSound("sounds/losera.mp3");
		else if (toState == 1) 
		{

			// At the end of a reel's opening banner: the banner image is put in place, the banner
			// video is dropped, and the stop video and win-score tile start.
			createReelSprites(targetReel, true, false, false, false);
			releaseReelPanel(reel);
			startReelStop(targetReel);
			showWinScore(targetReel);
		}
		else if (toState == 2) 
		{

			// At the end of a stop video the reel is shown in state 3. Phase 11 follows only once
			// no reel is left in state 2.
			setReelState(targetReel, 3);
			createReelSprites(targetReel, false, true, false, true);
			releaseReelPanel(reel);
			for (int i = 0; i < 5; i++) {
				if (reelStates[i] == 2) {
					flag = false;
					break;
				}
			}

			if (flag) {
				playSoundIfAllowed("sounds/hrpsilpb.mp3");

				getTaskQueue().scheduleNow(new DeferredSingleCall(this, 11));
			}
		} 
		else if (toState == 3) 
		{
			// At spinner start, the old tiles and the last-frame image are removed.
			updateReel(targetReel, false, false, true, false);
		} 
		else if (toState == 20) 
		{
			// While the spin video plays, the win banner tile is hidden.
			Container layer1 = getOrCreateLayer(frameIds[targetReel]);
			ImageTile tile = (ImageTile)layer1.findById(winBannerIds[targetReel]);
			if (tile != null && tile.isAttached()) {
				tile.setHidden(true);
			}
		} 
		else if (toState == 4) 
		{
			// When the spin video ends, the banner is shown again and the video layer is emptied.
			Container layer1 = getOrCreateLayer(frameIds[targetReel]);
			ImageTile tile = (ImageTile)layer1.findById(winBannerIds[targetReel]);
			if (tile != null && tile.isAttached()) {
				tile.setHidden(false);
			}
			Container layer = getOrCreateLayer(symbolIds[targetReel]);
			layer.removeAll();
		} 
		else if (toState == 5) 
		{
			// Stop checks run only in phase 3. The first row whose time is not -1 is tested, and
			// nothing stops while the time has not come or a lower reel is still spinning, so
			// reels stop left to right.
			if (state != 3) {
				return;
			}
			int row = 0;
			int now = getTaskQueue().currentTime();
			for (int i = 0; i < 3; i++) {
				if (stopTimes[targetReel][i] > -1) {
					row = i;
					break;
				}
			}

			if (now < stopTimes[targetReel][row] || isReelInState(4, targetReel)) {
				return;
			}
			// Later rows are re-timed 250 ms apart from now. For example, row 0 stopping at 5710
			// moves rows 1 and 2 to 5960 and 6210.
			stopTimes[targetReel][row] = -1;
			for (int i = row + 1; i < 3; i++) {
				stopTimes[targetReel][i] = now + (i - row) * 250;
			}

			drawSymbolCell(targetReel, row);
			playSound("sounds/rkstop.mp3");
			// When row 2 stops, the next spinning reel is given at least 1000 ms before its first
			// row; only that one reel is adjusted. Code 6 then finishes this reel.
			if (row == 2) {
				for (int i = targetReel + 1; i < 5; i++) {
					if (reelStates[i] == 4) {
						if (stopTimes[i][0] - now < 1000) {
							stopTimes[i][0] = now += 1000;
							stopTimes[i][1] = stopTimes[i][0] + 250;
							stopTimes[i][2] = stopTimes[i][1] + 250;
						}
						break;
					}
				}

				getTaskQueue().scheduleNow(new DeferredTripleCall(this, -1, 6, targetReel));
			}
		}
		else if (toState == 6) 
		{
			// The reel enters state 5 and its spinner view is cleared. A reel with no win shows
			// its symbols after 300 ms. When no reel is left spinning, phase 4 starts the win
			// playback.
			setReelState(targetReel, 5);
			if (reelSpinners != null && reelSpinners[targetReel] != null) {
				reelSpinners[targetReel].stop();
			}
			Container layer = getOrCreateLayer(reelViewIds[targetReel]);
			layer.removeAll();
			if (getReelWin(targetReel) <= 0) {
				getTaskQueue().scheduleAfter(new DeferredTripleCall(this, -1, 7, targetReel), 300);
			}
			for (int i = 0; i < 5; i++) {
				if (reelStates[i] == 4) {
					flag = false;
					break;
				}
			}
			if (flag) {
				playLoopSound("sounds/vibeslong.mp3");
				getTaskQueue().scheduleNow(new DeferredSingleCall(this, 4));
			}
		} 
		else if (toState == 7) 
		{
			// Code 7 reveals a losing reel's symbols and plays the loser sound as they start.
			showSymbolsOfReel(targetReel, true);
		}
		else if (toState == 8) 
		{
		  // Code 8 arrives at the end of the banner animation and parks the reel in state 7.
		  setReelState(targetReel, 7);
		} 
		else if (toState == 14) 
		{
			// At the end of a coin video, the next reel's playback follows after 1000 ms through
			// code 15.
			releaseReelPanel(reel);
			getTaskQueue().scheduleAfter(new DeferredTripleCall(this, -1, 15, targetReel), 1000);
		} 
		else if (toState == 15) 
		{
			playNextScore(targetReel + 1);
		} 
		else if (toState == 9) 
		{
			// At the end of a closing banner, the reel goes to state 11. Phase 14 runs once no
			// reel is left in state 10.
			releaseReelPanel(reel);
			setReelState(targetReel, 11);
			for (int i = 0; i < 5; i++) {
				if (reelStates[i] == 10) {
					flag = false;
					break;
				}
			}

			if (flag) {
				getTaskQueue().scheduleNow(new DeferredSingleCall(this, 14));
			}
		} else if (toState == 17) {
			// Code 17 adds a 500 ms pause after a count-down before checkNextWin looks for the
			// next reel.
			getTaskQueue().scheduleAfter(new DeferredTripleCall(this, -1, 16, targetReel), 500);
		} else if (toState == 16) {
			checkNextWin(targetReel);
		} else if (toState == 18) {
			// Code 18 comes from tryFinishSpin after 300 ms; it starts the bonus and dispatches
			// AUTOPLAY.
			if (controller != null) {
				controller.startBonus();
			}
			getGameState().getEventQueue().dispatch(new SlotEvent(SlotEvent.AUTOPLAY));
		}
	}

	public void setController(SpinStateHandler c) {
		controller = c;
	}

	public void setBonusTask(GuiStatePlayIntro bc) {
		bonusTask = bc;
	}

	public void setResultHandler(GuiStateStart bc) {
		resultHandler = bc;
	}

	public void setSkipOpening(boolean skipOpening) {
		this.skipOpening = skipOpening;
	}

	/**
	 * Rebuilds the asset arrays each time there is at least one row. When spinUpdated is set, a
	 * single row goes to phase 1 and several rows to phase 10. Otherwise a single row with
	 * skipOpening plays the opening banners, and any other case lays out symbols and enters phase
	 * 3 after 150 ms.
	 */
	public void loadResult(boolean spinUpdated, boolean bonusSpin) {
		int spinCount = getSlotModel().getValueCount();
		if (spinCount > 0) {
			int[][] spinCounts = getSlotModel().getValues();
			applyCounts(spinCounts);
			char[][] spinSymbols = getSlotModel().getSymbols();
			applySymbols(spinSymbols);
			openingVideos = new Action[5];
			symbolImages = new Texture[5];
			spinVideos = new Action[5];
			char[] c = currentChars();
			for (int i = 0; i < 5; i++) {
				if (c[i] != 0) {
					openingVideos[i] = openingVideo(c[i]);
					symbolImages[i] = symbolImage(c[i]);
					spinVideos[i] = spinVideo(c[i]);
				}
			}
		}
		// The reel flags are raised for a bonus spin unless the phase is already 11, which clears
		// them.
		if (bonusSpin && controller != null && state != 11) {
			controller.setReelFlags(true, false, false);
		}
		if (spinUpdated) {
			if (spinCount == 1) {
				setState(1);
			} else {
				setState(10);
			}
			playSoundIfAllowed("sounds/hrpsilpb.mp3");
		} else {
			if (spinCount == 1 && skipOpening) {
				getTaskQueue().scheduleNow(new DeferredSingleCall(this, 0));
			} else {
				assignWinSymbols();
				getTaskQueue().scheduleAfter(new DeferredSingleCall(this, 3), 150);
			}
		}
		skipOpening = false;
	}

	/**
	 * Every id looked up here must tag a Container, because the result is cast.
	 */
	Container getChild(int id) {
		return (Container) getGameState().getComponents().findById(id);
	}

	public GameView getGameState() {
		return game;
	}

	public void playTensionSounds(boolean flag) {
		if (flag) {
			playLoopSound("sounds/vibeslong.mp3");
			playLoopSound("sounds/hrpsilpb.mp3");
		} else {
			playSoundIfAllowed("sounds/hrpsilpb.mp3");
		}
	}

	ImageTile getImageTile(int id) {
		return (ImageTile) getGameState().getComponents().findById(id);
	}

	public void startSpin() {
		setState(2);
	}

	public void onSpinEnd() {
	}

	/**
	 * Returns null unless some win pattern has the symbol R. For every R pattern it marks reels
	 * startIndex through startIndex + count - 1; for example, start 1 with count 3 marks reels 1,
	 * 2 and 3.
	 */
	public boolean[] getLockedReels() {
		boolean locked = false;
		boolean aflag[] = null;
		ReelPattern wins[] = getSlotState().getWinArray();
		if (wins != null && wins.length > 0) {
			aflag = new boolean[5];
			for (int i = 0; i < wins.length; i++) {
				if (wins[i].symbol == 'R') {
					locked = true;
					for (int j = wins[i].startIndex; j < wins[i].startIndex + wins[i].count; j++) {
						aflag[j] = true;
					}

				}
			}

		}
		return !locked ? null : aflag;
	}

	public boolean hasRespin() {
		boolean ret = false;
		ReelPattern wins[] = getSlotState().getWinArray();
		if (wins != null && wins.length > 0) {
			for (int i = 0; i < wins.length; i++) {
				if (wins[i].symbol == 'R') {
					ret = true;
					break;
				}
			}

		}
		return ret;
	}

	public boolean hasCredit() {
		return getSlotState().getTotalPayout(true) > 0.0D;
	}

	public boolean hasPendingBets() {
		ReelPattern wins[] = getPendingBets();
		return wins != null && wins.length > 0;
	}

	/**
	 * Returns null when there are no wins, and an empty array when every win has the symbol R.
	 * Otherwise it returns the non-R wins in their original order.
	 */
	public ReelPattern[] getPendingBets() {
		ReelPattern res[] = null;
		ReelPattern wins[] = getSlotState().getWinArray();
		if (wins != null && wins.length > 0) {
			int count = 0;
			for (int i = 0; i < wins.length; i++) {
				if (wins[i].symbol != 'R') {
					count++;
				}
			}

			res = new ReelPattern[count];
			int j = 0;
			for (int i = 0; i < wins.length; i++) {
				if (wins[i].symbol != 'R') {
					res[j++] = wins[i];
				}
			}

		}
		return res;
	}

	/**
	 * Casts the game state, so it relies on the state being a TheRoyalsGameData.
	 */
	TheRoyalsGameData getSlotModel() {
		return (TheRoyalsGameData) getSlotState();
	}

	SpinState2 getSlotState() {
		return getGameState().getGameState();
	}

	TimedTaskQueue getTaskQueue() {
		return getGameState().getDisplay();
	}

	ResourceProvider getVideoLoader() {
		return getGameState().getSettings().getResourceManager();
	}

	SoundPlayer getSoundPlayer() {
		return getGameState().getSettings().getSoundPlayer();
	}

	ReelGeometry getGameGeometry() {
		return getGameState().getLayout();
	}

	ConsolePanel getBonusPanel() {
		return getGameState().getButtonPanel();
	}

	SlotContext getSpinState() {
		return getSlotState().getReelEngine();
	}

	NumberFormatter getNumberFormatter() {
		return getGameState().getTextProvider();
	}

}
