/*
 * Runs the per-reel presentation of a five-reel bonus feature. It builds containers tagged with
 * static widget ids, plays banner, intro and coin videos, spins reel strips, lands three symbols
 * per reel and counts up win amounts. Progress is a chain of timed steps: setState handles
 * whole-feature phases and onEvent handles per-reel steps. The numeric codes passed to
 * ReelKingSingleArgTask and ReelKingTripleArgTask are the same codes those two methods branch on.
 * Per-reel progress lives in reelStates, and several steps wait until no reel is left in a given
 * state. Per-reel counts come from the last two rows of the ReelKingGameState paytable.
 */
package com.rennonex.slot.client.reelking;

import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.reelking.action.ReelKingBonusAction;
import com.rennonex.slot.client.reelking.screens.ReelKingMainScreen;
import com.rennonex.slot.client.reelking.screens.states.ReelKingCollectState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingStartState;
import com.rennonex.slot.client.reelking.skin.ReelKingSlotDecorator;
import com.rennonex.slot.client.reelking.skin.ReelKingSkin;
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
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimelineNode;

/**
 * Five reels are fixed throughout: every per-reel array has length 5, and the loops run to 5
 * without checking the paytable width.
 */
public class ReelKingReelManager {

	/**
	 * One id per reel, allocated once when the class loads, used as the tag of the banner
	 * container so findById can locate it later.
	 */
	public static final int[] bannerIds = new int[]{Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId()};

	public static final int[] bonusIds = new int[]{Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId()};

	public static final int[] spinIds = new int[]{Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId()};
	
	public static final int[] reelMovieIds = new int[]{Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId()};
	
	public static final int[] coinVideoIds = new int[]{Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId()};

	public static final int[] winIds = new int[]{Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId()};

	public static final int[] winScoreIds = new int[]{Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId(), Widget.newId()};

	/**
	 * Three ids per reel, one for each landed symbol position; animateReelWin pulses these tiles.
	 */
	public static final int[][] symbolSlotIds = new int[][]{
			{Widget.newId(), Widget.newId(), Widget.newId()}, 
			{Widget.newId(), Widget.newId(), Widget.newId()}, 
			{Widget.newId(), Widget.newId(), Widget.newId()}, 
			{Widget.newId(), Widget.newId(), Widget.newId()}, 
			{Widget.newId(), Widget.newId(), Widget.newId()}};

	/**
	 * One container shared by all reels, holding the coin videos and the blinking bet text.
	 */
	public static final int reelBannerId = Widget.newId();
	
	public static final String[] soundFiles = {"sound/0.mp3", "sound/1.mp3", "sound/2.mp3", "sound/3.mp3", "sound/4.mp3"};

	/**
	 * Marks a reel with nothing to show. It is also passed as the "previous" reel in tasks that
	 * have no earlier video, which disposeReelVideo ignores because it is negative.
	 */
	private static final int ACTION_IDLE = -1;

	private static final int ACTION_LOAD = 1;

	/**
	 * Values stored in reelStates. STATE_IDLE (2) and STATE_SPINNING (3) are also compared as
	 * event codes in onEvent, so changing them changes which event branch runs.
	 */
	private static final int STATE_STOPPING = 4;

	private static final int STATE_WIN = 5;

	private static final int STATE_IDLE = 2;

	private static final int STATE_SPINNING = 3;

	/**
	 * Shares the value 2 with STATE_IDLE, so a reel that showReelVideo puts in this state is the
	 * one the all-idle check in onEvent waits on.
	 */
	private static final int STATE_PLAYINTRO = STATE_IDLE;
	
	private static final int STATE_PLAYOUTRO = 6;

	private static final int STATE_PLAYCOINVIDEO = 7;

	private static final int STATE_WIN2 = 8;
	
	private static final int STATE_FREESPIN = 10;
	
	private static final int STATE_FREESPINEND = 11;
	
	/**
	 * Rebuilt by createRandomSource on every generateSymbols call, sized from the paytable total.
	 */
	protected ThrottleTimer randomSource;

	private ReelKingStartState stateListener;

	/**
	 * Last code passed to setState. Event 5 lands symbols only while this is 3, and onSpinFinished
	 * compares it with 11.
	 */
	private int state;

	/**
	 * Set by setPaused and read once by onSpinFinished, which clears it afterwards.
	 */
	private boolean paused;

	/**
	 * Holds at most the one blinking bet label of the reel whose coin video is playing; it is
	 * destroyed before the next one is made.
	 */
	private Widget[] currentSpinLabels;

	private ReelKingMainScreen game;

	ReelKingBonusAction callback;

	/**
	 * Current state of each reel; -1 means the reel has no count and takes no part.
	 */
	private int[] reelStates;

	/**
	 * Video node attached for each reel; disposeReelVideo detaches the old one before it is
	 * replaced.
	 */
	private TimelineNode[] reelVideos;

	/**
	 * Display times at which each of a reel's three symbols lands; -1 marks a slot that has
	 * already landed.
	 */
	private int[][] stopTimes;

	/**
	 * Symbol numbers chosen by generateSymbols for each reel and position; addReelSymbol maps them
	 * to texture rows.
	 */
	private int[][] symbolTypes;

	/**
	 * Looping reel-strip animations, finished when replaced and stopped once the reel lands.
	 */
	private FrameAnimator[] reelAnimations;

	/**
	 * Last-frame image of the reel movie, kept so clearReelFrame can detach it later.
	 */
	private ImageTile[] reelMovies;

	/**
	 * When non-null, getCurrentBetCounts reads the last paytable row instead of the
	 * second-to-last. It is notified and cleared by setState(14).
	 */
	private ReelKingCollectState bonusListener;

	private TextMeasurer normalTextStyle;
	
	/**
	 * Used instead of normalTextStyle when the bet text would be wider than 310.
	 */
	private TextMeasurer winTextStyle;
	
	private Sound spinSound;

	private Sound idleSound;

	private Sound stopSound;

	private ColorValue brightColor;

	private ColorValue darkColor;

	/**
	 * Count-up labels and their animators, one per reel. playReelResult and showBannerWins finish
	 * and destroy both while holding a lock on the object, before replacing them.
	 */
	private AutoFitLabel[] winLabels;

	private SteppedValueAnimator[] coinAnimations;

	private static ReelKingReelManager instance = null;

	/**
	 * Sizes all per-reel arrays to 5 (stop times and symbols 5 by 3) and marks every reel
	 * inactive. It overwrites the static instance. The skin casts require the screen to use a
	 * ReelKingSkin.
	 */
	public ReelKingReelManager(ReelKingMainScreen game) {
		super();
		this.game = game;
		callback = null;
		reelStates = new int[5];
		reelVideos = new TimelineNode[5];
		stopTimes = new int[5][3];
		symbolTypes = new int[5][3];
		reelAnimations = new FrameAnimator[5];
		reelMovies = new ImageTile[5];
		resetReelStates(-1);
		instance = this;
		bonusListener = null;
		normalTextStyle = ((ReelKingSkin)game.getSkin()).buildButtonLabelOverlay().toFont(game.getSettings().getResourceManager());
		winTextStyle = ((ReelKingSkin)game.getSkin()).buildButtonBase().toFont(game.getSettings().getResourceManager());
		spinSound = ((ReelKingSkin)game.getSkin()).buildTextLabel().createSound(game.getSettings());
		idleSound = ((ReelKingSkin)game.getSkin()).buildWinTextFrameLarge().createSound(game.getSettings());
		stopSound = ((ReelKingSkin)game.getSkin()).buildWinTextFrame().createSound(game.getSettings());
		brightColor = new ColorValue(200,0,200);
		darkColor = new ColorValue(0,0,0);
		winLabels = new AutoFitLabel[5];
		coinAnimations = new SteppedValueAnimator[5];
	}

	public static ReelKingReelManager getInstance() {
		return instance;
	}

	/**
	 * Puts the reel in STATE_PLAYOUTRO, then pulses the frame tagged winIds and the three symbol
	 * tiles for 1000. All animators are built before any is started so they begin together, and
	 * any widget not found is skipped. Only the frame animation carries codes: 13 on start when
	 * newWin is set, and 8 on end.
	 */
	private void animateReelWin(int reel, boolean newWin) {
		setReelState(reel, STATE_PLAYOUTRO);
		Widget item = game.getComponents().findById(winIds[reel]);
		KeyframeAnimator groupAnim = null;
		if (item != null) {
			groupAnim = new KeyframeAnimator(getGame().getDisplay(), (ImageTile)item, true, -1, -1, 1000);
			if (newWin) {
				groupAnim.addStartListener(new ReelKingTripleArgTask(this, ACTION_IDLE, 13, reel));
			}
			groupAnim.addEndListener(new ReelKingTripleArgTask(this, ACTION_IDLE, 8, reel));
		}
		item = game.getComponents().findById(symbolSlotIds[reel][0]);
		KeyframeAnimator anim1 = null;
		if (item != null) {
			anim1 = new KeyframeAnimator(getGame().getDisplay(), (ImageTile)item, true, -1, -1, 1000);
		}
		item = game.getComponents().findById(symbolSlotIds[reel][1]);
		KeyframeAnimator anim2 = null;
		if (item != null) {
			anim2 = new KeyframeAnimator(getGame().getDisplay(), (ImageTile)item, true, -1, -1, 1000);
		}
		item = game.getComponents().findById(symbolSlotIds[reel][2]);
		KeyframeAnimator anim3 = null;
		if (item != null) {
			anim3 = new KeyframeAnimator(getGame().getDisplay(), (ImageTile)item, true, -1, -1, 1000);
		}
		if (groupAnim != null) {
			groupAnim.start();
		}
		if (anim1 != null) {
			anim1.start();
		}
		if (anim2 != null) {
			anim2.start();
		}
		if (anim3 != null) {
			anim3.start();
		}
	}

	/**
	 * Shows a counting label under the reel. Without countWithBet it counts up from xx to xx plus
	 * the reel's bet count. With countWithBet it counts down from that sum to 0 and moves the
	 * amount into the button panel. Duration is 1533 with 24 steps of 63 when animate is set;
	 * otherwise 1, which sets the value almost at once.
	 */
	private void playReelResult(int reel, boolean countWithBet, boolean animate) {
		int duration = animate ? 1533 : 1;
		int delayedT = duration / (animate ? 24 : 1);
		int xx = 0;
		int betPaid = getReelBet(reel);
		int[][] counts = ((ReelKingGameState)game.getGameState()).getPaytable();
		// Only the rows before the last two are summed into xx. With 3 rows, m is 1 and xx is row
		// 0 of this reel. With 2 rows, m becomes 1 only when counting down. With 1 row, m is -1
		// and xx stays 0.
		int m = counts.length - 2;
		if (countWithBet && m == 0) {
			m = 1;
		}
		for (int i = 0; i < m; i++) {
			xx += counts[i][reel];
		}
		if (coinAnimations[reel] != null) {
			synchronized (coinAnimations[reel]) {
				coinAnimations[reel].finish();
				coinAnimations[reel] = null;
			}
		}
		if (winLabels[reel] != null) {
			synchronized (winLabels[reel]) {
				Widget.destroy(winLabels[reel]);
				winLabels[reel] = null;
			}
		}
		Container movie = getSymbolMovie(bannerIds[reel]);
		if (winLabels[reel] == null) {
			winLabels[reel] = (AutoFitLabel) ((ReelKingSkin)game.getSkin()).buildLabelBackground().createElement(movie, game.getSettings());
			winLabels[reel].setPosition(getReelLeft(reel) + 10, getReelBottomY(reel) + 10);
			winLabels[reel].onPositionChanged(202, 50);
			winLabels[reel].setText(game.getTextProvider().format(0.0));
		}
		if (coinAnimations[reel] == null) {
			coinAnimations[reel] = new SteppedValueAnimator(game.getDisplay(), winLabels[reel], delayedT, duration);
			coinAnimations[reel].setMapper(game.getTextProvider());
		}
		if (!countWithBet) {
			coinAnimations[reel].setRange(xx, xx + betPaid);
		}
		else {
			coinAnimations[reel].setRange(xx + betPaid, 0.0);
			if (animate) {
				// The count-down end raises code 17, which continues the reel-by-reel win chain.
				coinAnimations[reel].addEndListener(new ReelKingTripleArgTask(this, ACTION_IDLE, 17, reel));
			}
		}
		if (!countWithBet) {
			coinAnimations[reel].start();
			if (animate) {
				playSound("sound/fx5.mp3");
			}
		}
		else {
			// The panel total equals the payout minus every count not yet counted down. For
			// example, a payout of 1000, counts totalling 300, 100 on earlier reels and 50 on this
			// reel give a total win of 800 and a value of 850.
			int totalWin = 0;
			for (int x = 0; x < counts.length; x++) {
				for (int y = 0; y < 5; y++) {
					totalWin += counts[x][y];
				}
			}
			int totalWin2 = (int) game.getGameState().getTotalPayout(false) - totalWin;
			int runningTotal = 0;
			for (int x = 0; x < counts.length; x++) {
				for (int y = 0; y < reel; y++) {
					totalWin2 += counts[x][y];
				}
			}
			for (int x = 0; x < counts.length; x++) {
				runningTotal += counts[x][reel];
			}
			game.getButtonPanel().setMessage("");
			game.getButtonPanel().setTotalWinAnimated(totalWin2, true);
			game.getButtonPanel().setBetValue(totalWin2 + runningTotal, false, duration);
			coinAnimations[reel].start();
			if (animate) {
				playSound("sound/fx5ching.mp3");
			}
		}
	}

	/**
	 * Adds, inside the reel's banner container, any of: the banner image at reel top, the reel
	 * frame tagged winIds (which animateReelWin later pulses), and the win-score image at reel
	 * bottom. When the frame is added, clearReelFrame is forced, and clear decides whether the
	 * last-frame image is placed.
	 */
	private void showReelFrame(int bkgdReels, boolean banner, boolean reelFrame, boolean winScore, boolean clear) {
		Container movie = getSymbolMovie(bannerIds[bkgdReels]);
		MeterComponent baseY = (MeterComponent)game.getComponents().findById(GameView.componentIdFourteen);
		int baseY3 = game.getLayout().getBoundary(0);
		baseY3 += baseY.getLocalY();
		if (banner) {
			new ImageTile(movie, getReelLeft(bkgdReels), baseY3, game.getSettings().getResourceManager().getLoadedImage("game/banner.png"));
		}
		if (reelFrame) {
			int y = getReelY(bkgdReels);
			ImageTile bonus = new ImageTile(movie, getReelX(bkgdReels), y, game.getSettings().getResourceManager().getLoadedImage("game/reelking.png"));
			bonus.setTag(winIds[bkgdReels]);
			clearReelFrame(bkgdReels, clear, false, false, true);
		}
		if (winScore) {
			ImageTile banner2 = new ImageTile(movie, getReelLeft(bkgdReels), getReelBottomY(bkgdReels), game.getSettings().getResourceManager().getLoadedImage("game/winscore.jpg"));
			banner2.setTag(winScoreIds[bkgdReels]);
		}
	}

	private void playSound(String path) {
		game.getSettings().getSoundPlayer().play(game.getSettings().getResourceManager().getSound(path));
	}

	/**
	 * Left without a body; onSpinFinished calls it whenever the paytable is not empty.
	 */
	private void resetCounts(int[][] paytable) {
	}

	private void resetReelStates(int state) {
		for (int x = 0; x < 5; x++) {
			reelStates[x] = state;
		}
	}

	private void setReelState(int i, int state) {
		reelStates[i] = state;
	}

	/**
	 * Resets a reel's bonus container. banner places the last-frame image, bonus removes images,
	 * and force removes video nodes and finishes the strip animation. bonus with force empties the
	 * container outright. symbols starts the landing sequence.
	 */
	private void clearReelFrame(int i, boolean banner, boolean symbols, boolean bonus, boolean force) {
		Container movie = getSymbolMovie(bonusIds[i]);
		int y = getReelY(i);
		if (bonus && force) {
			movie.removeAll();
		}
		else {
			int children = movie.getChildCount();
			for (int j = 0; j < children; j++) {
				if ((bonus && movie.getChild(j) instanceof ImageTile) ||
						(force && movie.getChild(j) instanceof TimelineNode)) {
					movie.getChild(j).removeFromParent();
				}
			}
			if (force && reelAnimations[i] != null) {
				reelAnimations[i].finish();
			}
		}
		if ((banner || bonus) && reelMovies[i] != null) {
			if (reelMovies[i].isAttached()) {
				reelMovies[i].removeFromParent();
			}
			reelMovies[i] = null;
		}
		if (banner) {
			reelMovies[i] = new ImageTile(movie, getReelX(i) + 53, y + 128, 
					game.getSettings().getResourceManager().getLoadedImage("game/kingmovielastframe.png"));
		}
		if (symbols) {
			// Landing times are now plus 700, then 250 apart. For a current time of 5000 they are
			// 5700, 5950 and 6200.
			setReelState(i, STATE_STOPPING);
			stopTimes[i][0] = game.getDisplay().currentTime() + 700;
			stopTimes[i][1] = stopTimes[i][0] + 250;
			stopTimes[i][2] = stopTimes[i][1] + 250;
			movie = getSymbolMovie(reelMovieIds[i]);
			movie.removeAll();
			FrameAnimator animation = new FrameAnimator(game.getDisplay(), movie, game.getSettings().getResourceManager().getLoadedImage("game/reel.png"), 25, true, false);
			animation.setKeepView(false);
			animation.setOffset(0, -21);
			// The strip raises code 3 when it starts and code 5 on each frame; event 5 lands
			// symbols as their times pass.
			animation.addStartListener(new ReelKingTripleArgTask(this, ACTION_IDLE, 3, i));
			animation.addFrameListener(new ReelKingTripleArgTask(this, ACTION_IDLE, 5, i));
			if (reelAnimations[i] != null) {
				reelAnimations[i].finish();
			}
			reelAnimations[i] = animation;
			animation.start();
			// The reel's own state is already set, so only lower reels are checked. The looping
			// sound starts only for the first reel in a group that begins stopping.
			if (!game.getButtonPanel().isMuted() && !hasReelState(STATE_STOPPING, i)) {
				playSoundOnce("sound/vibeslong.mp3");				
			}
			movie = getSymbolMovie(coinVideoIds[i]);
			movie.removeAll();
			startReelSpinAnim(i);
		}
	}

	private void stopSoundEffect(String path) {
		game.getSettings().getSoundPlayer().playOnce(game.getSettings().getResourceManager().getSound(path));
	}

	private void playSoundOnce(String path) {
		if (!game.getButtonPanel().isMuted()) {
			game.getSettings().getSoundPlayer().playLooped(game.getSettings().getResourceManager().getSound(path));
		}
	}

	/**
	 * canDeal holds when the reel engine is both auto-start and visible. Before a result is ready,
	 * the flag also needs allowDisable.
	 */
	private void updateButtons(boolean allowDisable) {
		boolean canDeal = game.getGameState().getReelEngine().isAutoStart() && game.getGameState().getReelEngine().isVisible();
		if (game.getGameState().isResultReady()) {
			game.getButtonPanel().refreshItem(AnimationType.BONUS);
			game.getButtonPanel().setBigWinFlag(canDeal);
		}
		else {
			game.getButtonPanel().refreshItem(AnimationType.IDLE);
			game.getButtonPanel().setBigWinFlag(canDeal && allowDisable);
		}
	}

	/**
	 * Checks only reels below maxReel, so passing 0 always gives false.
	 */
	private boolean hasReelState(int state, int maxReel) {
		boolean found = false;
		for (int x = 0; x < maxReel; x++) {
			if (reelStates[x] == state) {
				found = true;
				break;
			}
		}
		return found;
	}

	private int getReelBet(int i) {
		return getCurrentBetCounts()[i];
	}

	/**
	 * Builds a tile for symbol s of reel i in the coin container. Slot 0 clears the container
	 * first, so each landing starts with an empty row. The symbol's group picks the texture row:
	 * 3/17/4 give 0, 9/5/10 give 1, 6/2/7 give 2, and anything else, including -1, keeps 3. Tiles
	 * sit side by side at 53 plus s tile widths from the reel's x.
	 */
	private void addReelSymbol(int i, int s) {
		int replayState = 3;
		Container v = getSymbolMovie(coinVideoIds[i]);
		if (s == 0) {
			v.removeAll();
		}
		int y = getReelY(i);
		Texture tex = game.getSettings().getResourceManager().getLoadedImage("game/kingreels.jpg");
		int num = symbolTypes[i][s];
		if (num == 3 || num == 17 || num == 4) {
			replayState = 0;
		}
		if (num == 6 || num == 2 || num == 7) {
			replayState = 2;
		}
		if (num == 9 || num == 5 || num == 10) {
			replayState = 1;
		}
		y += 128;
		Container container = new Container(v, getReelX(i) + 53 + tex.getSourceWidth() * s, y, tex.getSourceWidth(), tex.getSourceHeight() - 3);
		ImageTile tile = new ImageTile(container, 0, 0, tex, s, replayState);
		tile.setTag(symbolSlotIds[i][s]);
	}

	/**
	 * With startBonus, reels with a positive count in the last row spin with a full, forced frame.
	 * Otherwise every reel with any paytable total gets a frame and an instant counter. Reels with
	 * a current count spin and show their symbols at once; the others wait in STATE_PLAYCOINVIDEO.
	 * rebuildReelMovies runs first because it empties the frame containers.
	 */
	private void startSpin(boolean startBonus) {
		int[] counts;
		if (startBonus) {
			counts = getLastCounts();
		}
		else {
			counts = getCurrentCounts();
		}
		int[][] paytable = ((ReelKingGameState)game.getGameState()).getPaytable();
		rebuildReelMovies();
		if (startBonus) {
			for (int i = 0; i < 5; i++) {
				if (counts[i] > 0) {
					setReelState(i, STATE_SPINNING);
					showReelFrame(i, true, true, true, true);
				} else {
					setReelState(i, ACTION_IDLE);
				}
			}
		} else {
			for (int i = 0; i < 5; i++) {
				int total = 0;
				for (int y = 0; y < paytable.length; y++) {
					total += paytable[y][i];
				}
				if (total > 0) {
					int newp = STATE_PLAYCOINVIDEO;
					if (counts[i] > 0) {
						newp = STATE_SPINNING;
					}
					setReelState(i, newp);
					showReelFrame(i, true, reelStates[i] == STATE_SPINNING, true, false);
					playReelResult(i, false, false);
				}
				else {
					setReelState(i, ACTION_IDLE);
				}
			}
			generateSymbols();
			for (int i = 0; i < 5; i++) {
				if (reelStates[i] == STATE_SPINNING) {
					for (int k = 0; k < 3; k++) {
						addReelSymbol(i, k);
					}
				}
			}
		}
	}

	/**
	 * Integer quotient of the reel's bet count by the coin count. Only 40, 100, 200 and 500 have a
	 * video; for example 4000 / 100 = 40 selects coin1. Any other quotient gives null, and
	 * playCoinVideo then skips the reel.
	 */
	private Action getCoinVideo(int i) {
		int denom = getCurrentBetCounts()[i] / game.getGameState().getCoinCount();
		if (denom == 40) {
			return game.getSettings().getResourceManager().getVideo("game/video/coin1.flv");
		}
		if (denom == 100) {
			return game.getSettings().getResourceManager().getVideo("game/video/coin2.flv");
		}
		if (denom == 200) {
			return game.getSettings().getResourceManager().getVideo("game/video/coin3.flv");
		}
		if (denom == 500) {
			return game.getSettings().getResourceManager().getVideo("game/video/coin4.flv");
		}
		return null;
	}

	/**
	 * A negative index is ignored, which lets callers pass ACTION_IDLE as "previous".
	 */
	private void disposeReelVideo(int i) {
		if (i > -1 && reelVideos[i] != null) {
			if (reelVideos[i].isAttached()) {
				reelVideos[i].removeFromParent();
			}
			reelVideos[i] = null;
		}
	}

	/**
	 * Plays the spin overlay forward and back through cells 0 to 5 and back to 0, using 11 map
	 * entries. Code 4 on end empties the spin container again.
	 */
	private void startReelSpinAnim(int i) {
		Container movie = getSymbolMovie(spinIds[i]);
		movie.removeAll();
		Texture tex = getGame().getSettings().getResourceManager().getLoadedImage("game/reelkingspin.png");
		FrameAnimator anim = new FrameAnimator(getGame().getSettings().getTimer(), movie, tex, 50, false, false);
		anim.setCellSize(300, 86);
		anim.setOffset(getReelX(i) + 23, getReelY(i) + 66);
		anim.setFrameMap(new int[]{0,1,2,3,4,5,4,3,2,1,0});
		anim.addEndListener(new ReelKingTripleArgTask(this, ACTION_IDLE, 4, i));
		anim.start();
	}

	private int getReelY(int i) {
		return getReelBaseY() + getReelXOffset(i);
	}

	/**
	 * Even reels sit 26 below the base and odd reels 260, so reels alternate between two rows.
	 * Reel 1 is at base plus 260.
	 */
	private int getReelXOffset(int i) {
		return (i%2 == 0? 26 : 260);
	}

	/**
	 * Runs only when a result is ready and the reel engine is auto-start and visible. With no bet
	 * level, and lines both set and accumulated, it dispatches AUTOSTOP and returns false.
	 * Otherwise it schedules code 18 after 300 and returns true, which stops setState(11) from
	 * refreshing the buttons.
	 */
	private boolean checkBonusEnd() {
		boolean showCollect = false;
		if (game.getGameState().isResultReady()) {
			boolean canCalculateBonus = game.getGameState().getReelEngine().isAutoStart() &&
					game.getGameState().getReelEngine().isVisible();
			if (canCalculateBonus) {
				if (game.getGameState().getBetLevel() <= 0 && game.getGameState().getLineCount() > 0
						&& game.getGameState().getAccumulator().getTotalLines() > 0) {
					game.getEventQueue().dispatch(new SlotEvent(SlotEvent.AUTOSTOP));
				}
				else {
					game.getDisplay().scheduleAfter(new ReelKingTripleArgTask(this, ACTION_IDLE, 18, ACTION_IDLE), 300);
					showCollect = true;
				}
			}
		}
		return showCollect;
	}

	private int getReelX(int reel) {
		return getReelCenterX(reel) - 49;
	}

	/**
	 * Empties both decorator containers. It then recreates, for each reel, any tagged container
	 * that findById no longer finds: banner and bonus under the frame, and spin, reel movie and
	 * coin video under the glow. The shared reel banner container is added on every call, as wide
	 * as the glow and 676 high, at the reel base.
	 */
	private void rebuildReelMovies() {
		Container movies = (Container)game.getComponents().findById(ReelKingSlotDecorator.reelFrameId);
		Container movies2 = (Container)game.getComponents().findById(ReelKingSlotDecorator.reelGlowId);
		movies.removeAll();
		movies2.removeAll();
		for (int i = 0; i < 5; i++) {
			if ((Container)game.getComponents().findById(bannerIds[i]) == null) {
				Container cell = new Container(movies);
				cell.setTag(bannerIds[i]);
			}
			if ((Container)game.getComponents().findById(bonusIds[i]) == null) {
				Container cell = new Container(movies);
				cell.setTag(bonusIds[i]);
			}
			if ((Container)game.getComponents().findById(spinIds[i]) == null) {
				Container cell = new Container(movies2);
				cell.setTag(spinIds[i]);
			}
			if ((Container)game.getComponents().findById(reelMovieIds[i]) == null) {
				Container cell = new Container(movies2, getReelX(i) + 53, getReelY(i) + 128 + 2, 231, 119);
				cell.setTag(reelMovieIds[i]);
			}
			if ((Container)game.getComponents().findById(coinVideoIds[i]) == null) {
				Container cell = new Container(movies2);
				cell.setTag(coinVideoIds[i]);
			}
		}
		Container reelBanner = new Container(movies2);
		reelBanner.setTag(reelBannerId);
		reelBanner.onPositionChanged(movies2.getWidth(), 676);
		reelBanner.setPosition(0, getReelBaseY());
	}

	/**
	 * Meter x plus the layout anchor of the reel; getReelLeft computes the same value.
	 */
	private int getReelCenterX(int reel) {
		MeterComponent comp = (MeterComponent) game.getComponents().findById(GameView.componentIdFourteen);
		int x = game.getLayout().getAnchor(reel);
		return comp.getLocalX() + x;
	}

	/**
	 * Sizes the random source by the sum of every paytable cell.
	 */
	private void createRandomSource() {
		int[][] paytable = ((ReelKingGameState) getGame().getGameState()).getPaytable();
		int numSymbols = 0;
		for (int x = 0; x < paytable.length; x++) {
			for (int y = 0; y < paytable[x].length; y++) {
				numSymbols += paytable[x][y];
			}
		}
		randomSource = new ThrottleTimer(numSymbols);
	}

	private int getReelBottomY(int reel) {
		return getReelY(reel) + 308;
	}

	/**
	 * Fills symbolTypes for each active reel from its bet-to-coin quotient. A quotient of 0 places
	 * the group 3/17/4 at one random position and random groups elsewhere. 100, 200 and 500 give
	 * one fixed group. A quotient of 40 gives three different groups; for example a=0 and b=0 give
	 * 9, 2, 8. Any other quotient leaves the reel's earlier symbols in place.
	 */
	private void generateSymbols() {
		int[] counts = getCurrentBetCounts();
		createRandomSource();
		for (int i = 0; i < 5; i++) {
			if (reelStates[i] != ACTION_IDLE) {
				int state = counts[i] / game.getGameState().getCoinCount();
				if (state == 0) {
					int wildCardReelPosition = randomSource.nextBelow (3);
					symbolTypes[i][2] = symbolTypes[i][1] = symbolTypes[i][0] = -1;
					symbolTypes[i][wildCardReelPosition] = wildCardReelPosition == 0? 3 : (wildCardReelPosition == 1? 17 : 4);
					for (int j = 0; j < 3; j++) {
						if (symbolTypes[i][j] == -1) {
							int a = randomSource.nextBelow (4);
							if (a == 0) {
								symbolTypes[i][j] = j == 0 ? 3 : (j == 1 ? 17 : 4);
							}
							else if (a == 1) {
								symbolTypes[i][j] = j == 0 ? 6 : (j == 1 ? 2 : 7);
							}
							else if (a == 2) {
								symbolTypes[i][j] = j == 0 ? 9 : (j == 1 ? 5 : 10);
							}
							else if (a == 3) {
								symbolTypes[i][j] = j == 0 ? 12 : (j == 1 ? 8 : 13);
							}
						}
					}
				}
				else if (state == 500) {
					symbolTypes[i][0] = 9;
					symbolTypes[i][1] = 5;
					symbolTypes[i][2] = 10;
				}
				else if (state == 200) {
					symbolTypes[i][0] = 6;
					symbolTypes[i][1] = 2;
					symbolTypes[i][2] = 7;
				}
				else if (state == 100) {
					symbolTypes[i][0] = 12;
					symbolTypes[i][1] = 8;
					symbolTypes[i][2] = 13;
				}
				else if (state == 40) {
					int a = randomSource.nextBelow (3);
					int b = randomSource.nextBelow (2);
					symbolTypes[i][0] = a == 0 ? 9 : (a == 1 ? 6 : 12);
					symbolTypes[i][1] = symbolTypes[i][0] == 9 ? (b == 0 ? 2 : 8) : 
						(symbolTypes[i][0] == 6 ? (b == 0 ? 5 : 8) : (b == 0 ? 5 : 2));
					symbolTypes[i][2] = symbolTypes[i][0] == 9 ? (b == 1 ? 2 : 8) : 
						(symbolTypes[i][0] == 6 ? (b == 1 ? 5 : 8) : (b == 1 ? 5 : 2));
				}
			}
		}
	}

	private int getReelLeft(int reel) {
		MeterComponent meter = (MeterComponent) game.getComponents().findById(GameView.componentIdFourteen);
		int x = game.getLayout().getAnchor(reel);
		return meter.getLocalX() + x;
	}

	/**
	 * Second-to-last paytable row, or the only row when there is just one.
	 */
	private int[] getCurrentCounts() {
		int[][] paytable = ((ReelKingGameState)game.getGameState()).getPaytable();
		return paytable[paytable.length > 1? paytable.length - 2 : paytable.length - 1];
	}

	/**
	 * Picks the first nonzero entry past maxReel in row order, scanning rows top to bottom and
	 * reels left to right, and counts that reel down. Its end code 17 leads, 500 later, to a call
	 * with that reel as maxReel. When none remains, code 13 follows after 300. For example, with
	 * counts on reels 1 and 3 and a start of -1, reel 1 runs, then reel 3, then 13.
	 */
	private void advanceReelWin(int maxReel) {
		int[] counts = new int[5];
		int[][] paytable = ((ReelKingGameState)game.getGameState()).getPaytable();
		int nextReel = maxReel;
		for (int[] ws : paytable) {
			for (int x = 0; x < 5; x++) {
				if (ws[x] != 0) {
					counts[x] += ws[x];
					if (nextReel == maxReel && x > maxReel) {
						nextReel = x;
					}
				}
			}
		}
		if (nextReel > maxReel) {
			playReelResult(nextReel, true, true);
		}
		else {
			game.getDisplay().scheduleAfter(new ReelKingSingleArgTask(this, 13), 300);
		}
	}

	/**
	 * Last row when there is one row or a bonus listener is set; otherwise the second-to-last row.
	 */
	private int[] getCurrentBetCounts() {
		int[][] paytable = ((ReelKingGameState)game.getGameState()).getPaytable();
		return paytable[paytable.length == 1 || bonusListener != null? paytable.length - 1 : paytable.length - 2];
	}

	/**
	 * Plays the reel intro video 13 above the frame. The intro sound (code 12) is attached only
	 * when every lower reel is -1, so it plays once. The end code STATE_IDLE carries i as
	 * "previous" so the finished video can be disposed.
	 */
	private void showReelVideo(int i) {
		boolean startSound = true;
		setReelState(i, STATE_PLAYINTRO);
		Container movie = getSymbolMovie(spinIds[i]);
		Action video = game.getSettings().getResourceManager().getVideo("game/video/kingmoviebegin.flv");
		int y = getReelY(i) - 13;
		int x = getReelX(i);
		TimelineNode node = new TimelineNode(movie, x, y, 320, 348, video, 1, 1);
		for (int j = 0; j < i; j++) {
			if (reelStates[j] != -1) {
				startSound = false;
				break;
			}
		}
		if (startSound) {
			node.addStartAction(new ReelKingTripleArgTask(this, i, 12, i));
		}
		node.addEndAction(new ReelKingTripleArgTask(this, i, STATE_IDLE, i));
		disposeReelVideo(i);
		reelVideos[i] = node;
		node.play();
	}

	private int[] getLastCounts() {
		int[][] paytable = ((ReelKingGameState)game.getGameState()).getPaytable();
		return paytable[paytable.length - 1];
	}

	private int getReelBaseY() {
		MeterComponent baseY = (MeterComponent) game.getComponents().findById(GameView.componentIdFourteen);
		int baseY2 = game.getLayout().getBoundary(0);
		baseY2 += baseY.getLocalY();
		return baseY2;
	}

	/**
	 * Adds a win-score image at the reel bottom, tagged winScoreIds so showBannerWins can remove
	 * it, and starts a KeyframeAnimator on it.
	 */
	private void showWinScore(int i) {
		Container movie = getSymbolMovie(bannerIds[i]);
		ImageTile banner = new ImageTile(movie, getReelLeft(i), getReelBottomY(i), game.getSettings().getResourceManager().getLoadedImage("game/winscore.jpg"));
		banner.setTag(winScoreIds[i]);
		new KeyframeAnimator(getGame().getDisplay(), banner, true, 500, -1, -1).start();
	}

	/**
	 * Reels with a positive bet count go to ACTION_LOAD and play the opening banner video at their
	 * anchor. Only the first such reel carries code 0 for the scroll sound. Each end raises code 1
	 * with the reel as "previous". Reels with no count are set to -1.
	 */
	private void startBannerVideo() {
		boolean playSoundOnce = true;
		int[] counts = getCurrentBetCounts();
		rebuildReelMovies();
		Action video = game.getSettings().getResourceManager().getVideo("game/video/banner_o.flv");
		MeterComponent meter = (MeterComponent) game.getComponents().findById(GameView.componentIdFourteen);
		int y = game.getLayout().getBoundary(0);
		y += meter.getLocalY();
		for (int i = 0; i < 5; i++) {
			if (counts[i] > 0) {
				setReelState(i, ACTION_LOAD);
				int x = game.getLayout().getAnchor(i);
				x += meter.getLocalX();
				Container container = getSymbolMovie(spinIds[i]);
				TimelineNode node = new TimelineNode(container, x, y, 222, 666, video, 1, 1);
				if (playSoundOnce) {
					node.addStartAction(new ReelKingTripleArgTask(this, ACTION_IDLE, 0, i));
					playSoundOnce = false;
				}
				disposeReelVideo(i);
				reelVideos[i] = node;
				node.addEndAction(new ReelKingTripleArgTask(this, i, 1, i));
				node.play();
			} else {
				setReelState(i, ACTION_IDLE);
			}
		}
	}

	/**
	 * Works through reels from start that are in STATE_WIN and have a coin video, one at a time.
	 * Each gets STATE_WIN2, blinking bet text and a count-up. Its end code 14 leads, after 1000,
	 * to code 15, which resumes here at the next reel. When none are left, setState(11) runs at
	 * once if any bet count is nonzero; otherwise code 12 follows after 2000.
	 */
	private void playCoinVideo(int start) {
		if (currentSpinLabels != null && currentSpinLabels.length > 0) {
			Widget.destroy(currentSpinLabels[0]);
		}
		for (int i = start; i < 5; i++) {
			if (reelStates[i] == STATE_WIN) {
				Action coinVideo = getCoinVideo(i);
				if (coinVideo != null) {
					setReelState(i, STATE_WIN2);
					int cents = getReelBet(i);
					String s = game.getTextProvider().format(cents);
					Container movies = getSymbolMovie(reelBannerId);
					TextMeasurer style = normalTextStyle;
					if (movies.getTextWidth(style, s) > 310) {
						style = winTextStyle;
					}
					currentSpinLabels = new Widget[1];
					currentSpinLabels[0] = new TextLabel(movies, getReelCenterX(i) + 111, getReelXOffset(i) + 265, 5, s, style, brightColor, 3, darkColor);
					new BlinkAnimator(getGame().getDisplay(), currentSpinLabels, 300, 200, 8).start();
					int y = getReelXOffset(i) + 100;
					int x = getReelCenterX(i) - 39;
					TimelineNode node = new TimelineNode(movies, x, y, 300, 600, coinVideo, 1, 0);
					node.addEndAction(new ReelKingTripleArgTask(this, i, 14, i));
					disposeReelVideo(i);
					reelVideos[i] = node;
					node.play();
					playReelResult(i, false, true);
					return;
				}
			}
		}
		for (int i = 0; i < 5; i++) {
			if (getCurrentBetCounts()[i] != 0) {
				game.getDisplay().scheduleNow(new ReelKingSingleArgTask(this, 11));
				return;
			}
		}
		game.getDisplay().scheduleAfter(new ReelKingSingleArgTask(this, 12), 2000);
	}

	/**
	 * Each reel that is not -1 goes to STATE_FREESPIN and plays the closing banner video. Before
	 * that its count-up label and win-score image are removed. Only the first reel carries start
	 * code 11, so the outro sound plays once; the rest carry 10. Every end raises code 9.
	 */
	private void showBannerWins() {
		boolean first = true;
		Action video = game.getSettings().getResourceManager().getVideo("game/video/banner_c.flv");
		MeterComponent meter = (MeterComponent) game.getComponents().findById(GameView.componentIdFourteen);
		int y = game.getLayout().getBoundary(0);
		y += meter.getLocalY();
		for (int i = 0; i < 5; i++) {
			int counts = reelStates[i];
			if (counts != -1) {
				setReelState(i, STATE_FREESPIN);
				int x = game.getLayout().getAnchor(i);
				x += meter.getLocalX();
				Container movies = getSymbolMovie(spinIds[i]);
				TimelineNode node = new TimelineNode(movies, x, y, 222, 666, video, 1, 1);
				if (first) {
					node.addStartAction(new ReelKingTripleArgTask(this, ACTION_IDLE, 11, i));
					first = false;
				}
				else {
					node.addStartAction(new ReelKingTripleArgTask(this, ACTION_IDLE, 10, i));
				}
				node.addEndAction(new ReelKingTripleArgTask(this, i, 9, i));
				disposeReelVideo(i);
				reelVideos[i] = node;
				if (coinAnimations[i] != null) {
					synchronized (coinAnimations[i]) {
						coinAnimations[i].finish();
						coinAnimations[i] = null;
					}
				}
				if (winLabels[i] != null) {
					synchronized (winLabels[i]) {
						Widget.destroy(winLabels[i]);
						winLabels[i] = null;
					}
				}
				Widget scoreScreen = game.getComponents().findById(winScoreIds[i]);
				if (scoreScreen != null) {
					scoreScreen.removeFromParent();
				}
				node.play();
			}
		}
	}

	/**
	 * Starts the landing sequence on each reel with a positive bet count.
	 */
	private void animateAllReels() {
		int[] betCounts = getCurrentBetCounts();
		for (int i = 0; i < 5; i++) {
			if (betCounts[i] > 0) {
				clearReelFrame(i, false, true, false, false);
			}
		}
	}

	/**
	 * Synchronized like onEvent, so a phase change never interleaves with a reel event. Codes 1
	 * and 10 lay out the result at once and go straight to 11. Code 11 notifies the start listener
	 * once, and only when the paytable has one row. It then refreshes the buttons unless a collect
	 * was scheduled.
	 */
	synchronized void setState(int newState) {
		state = newState;
		switch (state) {
		case 0:
			updateButtons(false);
			startBannerVideo();
			break;
		case 1:
			startSpin(true);
			game.getDisplay().scheduleNow(new ReelKingSingleArgTask(this, 11));
			break;
		case 2:
			updateButtons(false);
			animateAllReels();
			break;
		case 4:
			playCoinVideo(0);
			break;
		case 10:
			startSpin(false);
			game.getDisplay().scheduleNow(new ReelKingSingleArgTask(this, 11));
			break;
		case 11:
			int m = ((ReelKingGameState) game.getGameState()).getPaytableSize();
			if (m == 1 && stateListener != null) {
				stateListener.onPresentationDone();
				stateListener = null;
			}
			if (!checkBonusEnd()) {
				updateButtons(true);
			}
			if (callback != null) {
				callback.setButtonState(false, false, false);
			}
			break;
		case 12:
			advanceReelWin(-1);
			break;
		case 13:
			showBannerWins();
			break;
		case 14:
			if (bonusListener != null) {
				bonusListener.onPresentationDone();
			}
			bonusListener = null;
			break;
		default:
			break;
		}
	}

	/**
	 * Detaches each tagged container of the reel except the one whose id equals skipFrame. The
	 * shared reel banner container goes as well, whichever reel is named. The three symbol slots
	 * are kept only when skipFrame is the first slot id.
	 */
	public void resetReelFrames(int skipFrame, int reel) {
		if (skipFrame != bannerIds[reel]) {
			Container c = (Container)game.getComponents().findById(bannerIds[reel]);
			if (c != null) {
				c.removeFromParent();
			}
		}
		if (skipFrame != bonusIds[reel]) {
			Container c = (Container)game.getComponents().findById(bonusIds[reel]);
			if (c != null) {
				c.removeFromParent();
			}
		}
		if (skipFrame != reelMovieIds[reel]) {
			Container c = (Container)game.getComponents().findById(reelMovieIds[reel]);
			if (c != null) {
				c.removeFromParent();
			}
		}
		if (skipFrame != coinVideoIds[reel]) {
			Container c = (Container)game.getComponents().findById(coinVideoIds[reel]);
			if (c != null) {
				c.removeFromParent();
			}
		}
		if (skipFrame != winIds[reel]) {
			Container c = (Container)game.getComponents().findById(winIds[reel]);
			if (c != null) {
				c.removeFromParent();
			}
		}
		if (skipFrame != reelBannerId) {
			Container c = (Container)game.getComponents().findById(reelBannerId);
			if (c != null) {
				c.removeFromParent();
			}
		}
		if (skipFrame != symbolSlotIds[reel][0]) {
			for (int i = 0; i < 3; i++) {
				Container c = (Container)game.getComponents().findById(symbolSlotIds[reel][i]);
				if (c != null) {
					c.removeFromParent();
				}
			}
		}
	}
	
	// Handles the timed callbacks of the reel animations; argument is the reel index.
	public synchronized void onEvent(int previous, int event, int argument) {
		// The first opening banner raises this, so the scroll sound plays once.
		if (event == 0) {
			playSound("sound/scrolls.mp3");
		}
		else if (event == 10) {
			resetReelFrames(spinIds[argument], argument);
		}
		else if (event == 11) {
			if (idleSound != null) {
				game.getSettings().getSoundPlayer().playOnce(idleSound);
			}
			resetReelFrames(spinIds[argument], argument);
			playSound("sound/reeloutro.mp3");
		}
		else if (event == 12) {
			playSound("sound/reelintro.mp3");
		}
		else if (event == 13) {
			if (stopSound != null) {
				game.getSettings().getSoundPlayer().play(stopSound);
			}
		}
		else if (event == 1) {
			showReelFrame(argument, true, false, false, false);
			disposeReelVideo(previous);
			showReelVideo(argument);
			showWinScore(argument);
		}
		else if (event == STATE_IDLE) {
			setReelState(argument, STATE_SPINNING);
			showReelFrame(argument, false, true, false, true);
			disposeReelVideo(previous);
			boolean allIdle = true;
			for (int i = 0; i < 5; i++) {
				if (reelStates[i] == STATE_IDLE) {
					allIdle = false;
					break;
				}
			}
			if (allIdle) {
				if (!game.getButtonPanel().isMuted() && idleSound != null) {
					game.getSettings().getSoundPlayer().playLooped(idleSound);
				}
				game.getDisplay().scheduleNow(new ReelKingSingleArgTask(this, 11));
			}
		}
		else if (event == STATE_SPINNING) {
			clearReelFrame(argument, false, false, true, false);
		}
		else if (event == 4) {
			getSymbolMovie(spinIds[argument]).removeAll();
		}
		else if (event == 5) {
			if (state == STATE_SPINNING) {
				int time = game.getDisplay().currentTime();
				int slot = -1;
				for (int i = 0; i < 3; i++) {
					if (stopTimes[argument][i] > -1) {
						slot = i;
						break;
					}
				}
				if (slot > -1 && time >= stopTimes[argument][slot] && !hasReelState(STATE_STOPPING, argument)) {
					stopTimes[argument][slot] = -1;
					for (int i = slot + 1; i < 3; i++) {
						stopTimes[argument][i] = time + ((i - slot) * 250);
					}
					addReelSymbol(argument, slot);
					if (spinSound != null) {
						game.getSettings().getSoundPlayer().play(spinSound);
					}
					// After the last slot, the next stopping reel gets at least 1000 before its
					// first landing, and code 6 marks this reel as landed.
					if (slot == 2) {
						for (int i = argument + 1; i < 5; i++) {
							if (reelStates[i] == STATE_STOPPING) {
								if (stopTimes[i][0] - time < 1000) {
									stopTimes[i][0] = time + 1000;
									stopTimes[i][1] = stopTimes[i][0] + 250;
									stopTimes[i][2] = stopTimes[i][1] + 250;
								}
								break;
							}
						}
						game.getDisplay().scheduleNow(new ReelKingTripleArgTask(this, ACTION_IDLE, 6, argument));
					}
				}
			}
		}
		else if (event == 6) {
			setReelState(argument, STATE_WIN);
			if (reelAnimations != null && reelAnimations[argument] != null) {
				reelAnimations[argument].stop();
			}
			getSymbolMovie(reelMovieIds[argument]).removeAll();
			int counts = getReelBet(argument);
			if (counts <= 0) {
				game.getDisplay().scheduleAfter(new ReelKingTripleArgTask(this, ACTION_IDLE, 7, argument), 300);
			}
			boolean stopReel = true;
			for (int i = 0; i < 5; i++) {
				if (reelStates[i] == 4) {
					stopReel = false;
					break;
				}
			}
			if (stopReel) {
				stopSoundEffect("sound/vibeslong.mp3");
				game.getDisplay().scheduleAfter(new ReelKingSingleArgTask(this, STATE_STOPPING), 1000);
			}
		}
		else if (event == 7) {
			animateReelWin(argument, true);
		}
		else if (event == 8) {
			setReelState(argument, STATE_PLAYCOINVIDEO);
		}
		else if (event == 14) {
			disposeReelVideo(previous);
			game.getDisplay().scheduleAfter(new ReelKingTripleArgTask(this, ACTION_IDLE, 15, argument), 1000);
		}
		else if (event == 15) {
			playCoinVideo(argument + 1);
		}
		else if (event == 9) {
			disposeReelVideo(previous);
			setReelState(argument, STATE_FREESPINEND);
			boolean totalOver = true;
			for (int i = 0; i < 5; i++) {
				if (reelStates[i] == STATE_FREESPIN) {
					totalOver = false;
					break;
				}
			}
			if (totalOver) {
				game.getDisplay().scheduleNow(new ReelKingSingleArgTask(this, 14));
			}
		}
		else if (event == 17) {
			game.getDisplay().scheduleAfter(new ReelKingTripleArgTask(this, ACTION_IDLE, 16, argument), 500);
		}
		else if (event == 16) {
			advanceReelWin(argument);
		}
		else if (event == 18) {
			if (callback != null) {
				callback.startBonusGame();
			}
			game.getEventQueue().dispatch(new SlotEvent(SlotEvent.AUTOPLAY));
		}
	}

	public void setCallback(ReelKingBonusAction action) {
		callback = action;
	}

	public void setBonusListener(ReelKingCollectState state) {
		this.bonusListener = state;
	}

	public void setStateListener(ReelKingStartState state) {
		this.stateListener = state;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * jumpToEnd lays out the finished result at once: code 1 for a one-row paytable, otherwise 10,
	 * and the idle sound loops unless muted. A one-row paytable while paused starts the opening
	 * banners. Otherwise symbols are generated now and phase 3 follows after 150. setV enables the
	 * callback buttons unless the last phase code was 11.
	 */
	public void onSpinFinished(boolean jumpToEnd, boolean setV) {
		int paytableSize = ((ReelKingGameState)game.getGameState()).getPaytableSize();
		if (paytableSize > 0) {
			resetCounts(((ReelKingGameState)game.getGameState()).getPaytable());
		}
		if (setV && callback != null && state != STATE_FREESPINEND) {
			callback.setButtonState(true, false, false);
		}
		if (jumpToEnd) {
			if (paytableSize == 1) {
				setState(1);
			}
			else {
				setState(STATE_FREESPIN);
			}
			if (!game.getButtonPanel().isMuted() && idleSound != null) {
				game.getSettings().getSoundPlayer().playLooped(idleSound);
			}
		}
		else if (paytableSize == 1 && paused) {
			game.getDisplay().scheduleNow(new ReelKingSingleArgTask(this, 0));
		}
		else {
			generateSymbols();
			game.getDisplay().scheduleAfter(new ReelKingSingleArgTask(this, 3), 150);
		}
		paused = false;
	}

	public GameView getGame() {
		return game;
	}

	/**
	 * true passes the looping reel sound and the idle sound to playOnce; false loops the idle
	 * sound unless muted.
	 */
	public void setMusicPlaying(boolean playMusic) {
		if (playMusic) {
			stopSoundEffect("sound/vibeslong.mp3");
			if (idleSound != null) {
				game.getSettings().getSoundPlayer().playOnce(idleSound);
			}
		}
		else if (!game.getButtonPanel().isMuted()) {
			if (idleSound != null) {
				game.getSettings().getSoundPlayer().playLooped(idleSound);
			}
		}
	}

	/**
	 * Phase 2 starts the landing sequence on every reel with a bet count.
	 */
	public void stopSpin() {
		setState(STATE_IDLE);
	}

	public void onReset() {
	}

	/**
	 * true when any pattern in the win array has symbol 'R'; a null or empty array gives false.
	 */
	public boolean hasWildSymbol() {
		boolean ret = false;
		ReelPattern[] patterns = getGame().getGameState().getWinArray();
		if (patterns != null && patterns.length > 0) {
			for (int i = 0; i < patterns.length; i++) {
				if (patterns[i].symbol == 'R') {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * true only for a payout strictly above 0.
	 */
	public boolean hasBalance() {
		return getGame().getGameState().getTotalPayout(true) > 0.0;
	}

	public boolean hasNonWildSymbols() {
		ReelPattern[] patterns = getNonWildSymbols();
		return (patterns != null && patterns.length > 0);
	}

	/**
	 * Counts, then copies, every pattern whose symbol is not 'R', keeping their order. A null or
	 * empty win array gives null; an array holding only 'R' patterns gives an empty array.
	 */
	public ReelPattern[] getNonWildSymbols() {
		ReelPattern[] ret = null;
		ReelPattern[] patterns = getGame().getGameState().getWinArray();
		if (patterns != null && patterns.length > 0) {
			int ndx = 0;
			for (int i = 0; i < patterns.length; i++) {
				if (patterns[i].symbol != 'R') {
					ndx += 1;
				}
			}
			ret = new ReelPattern[ndx];
			ndx = 0;
			for (int i = 0; i < patterns.length; i++) {
				if (patterns[i].symbol != 'R') {
					ret[ndx] = patterns[i];
					ndx += 1;
				}
			}
		}
		return ret;
	}

	/**
	 * Gets the symbol movie, rebuilding the reel containers if it is missing.
	 *
	 * @param reelMovieId the reel movie id
	 * @return the symbol movie
	 */
	private Container getSymbolMovie(int reelMovieId) {
		Container container = (Container)game.getComponents().findById(reelMovieId);
		if (container == null) {
			// A rebuild empties both decorator containers, so a miss here drops the contents of
			// every reel. Ids that rebuildReelMovies does not create, such as winIds, still come
			// back as null.
			rebuildReelMovies();
			container = (Container)game.getComponents().findById(reelMovieId);
		}
		return container;
	}

}
