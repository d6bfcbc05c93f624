/*
 * Runs the wild-expansion sequence after more free spins are won, as a chain of FreeGameStepTask
 * callbacks. onEnter builds the console text, counter overlay and spins-more label, then after a
 * delay either fades the counter panel (step 13) when win indexes exist, or ends the free game
 * (step 0). Each reveal animates the next winning reel among reels 1 to 3 and hands on to
 * onSymbolUpgrade or onSymbolNoUpgrade, which lead to transformSymbols and the next reveal. When
 * none is left, endFreeGame posts the state event. The flags below decide how onLeave cuts the
 * sequence short.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TimelineNode;

import java.util.Vector;

public class FreeGameState extends GuiStateFreeGamesMore {

    /**
     * Static, so isExpanding can read it without an instance. It is true once the reveal chain has
     * started or onEnter found nothing to reveal, and it makes onLeave finish at once.
     */
    private static boolean expanding;
    /**
     * Static; set by endFreeGame after posting, by onExit, or ahead of time by onEnter when there
     * is nothing to reveal. onLeave then only posts the state event.
     */
    private static boolean ended;
    /**
     * Set by hideCounterPanel after it skipped wins and refreshed the board, so a stop in onLeave
     * does not repeat those steps.
     */
    private boolean collecting = false;
    /**
     * Set by a stop during the counter phase and on exit. It blocks hideCounterPanel, the reveal
     * from the step-1 task, and a repeated step-0 reveal while expanding.
     */
    private boolean stopped = false;
    /**
     * Once true, every pending FreeGameStepTask does nothing; this cuts the callback chain on exit
     * and on a leave during expansion.
     */
    private boolean finishing;

    public FreeGameState(GameView m) {
        super(m);

        expanding = false;
        finishing = false;
        ended = false;
    }

    public static boolean isExpanding() { return expanding; }
    public static boolean isEnded() { return ended; }

    @Override
    protected void onEnter(SlotEvent slotEvent) {

        // reset
        this.collecting = false;
        this.stopped = false;
        expanding = false;
        finishing = false;
        ended = false;

        // flag if a wild expand is pending
        boolean pendingWild = ((PharaohsTombGame) this.getGui())
                .getReelWinIndexes() != null;

        ((PharaohsTombGame) this.getGui())
                .refreshBoardDefault(true, true);

        // set the button panel animation
        this.getGui().getButtonPanel()
                .setHidden(
                        !pendingWild);

        // there are highlights
        if (this.getGui().getGameState()
                .getActiveSymbolCount() > 0
                && !this.getGui().getReelController()
                        .isRunning()) {

            // set the animation of the reels
            this.getGui().setAnimating(true);

        }

        // set bonus console message and win
        String text = this.getGui().getSettings().expand("${console_bonusgametext}");
        // #0 gets the accumulator's winning lines and #1 its total lines. For example, 2 winning
        // of 10 give 2 and 10.
        text = MiscUtil.replaceFirstOf(text, "#0", "" + this.getGui().getGameState().getAccumulator()
                .getWinningLines());
        text = MiscUtil.replaceFirstOf(text, "#1", "" + this.getGui().getGameState().getAccumulator()
                .getTotalLines());

        this.getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
        this.getGui().getButtonPanel().setMessage(text);
        this.getGui().getButtonPanel().setCredits(this.getSlot().getMultiplier());

        // layout free games panel
        Container panels = (Container) this.getGui().getComponents().findById(GameView.componentIdThree);
        // Clearing the panel first keeps repeated entries from stacking a second background.
        panels.removeAll();
        this.getGui().getSkin().getExtraBackground().createElement(panels, this.getGui().getSettings());

        // layout start/end free game screen
        Container lower = (Container) this.getGui().getComponents().findById(GameView.componentIdEleven);
        // The check guards the cast below. The built CounterPanel becomes child 0 of the lower
        // container, which hideCounterPanel and the step-1 task read later.
        Check.check(this.getGui().getSkin().buildFreeSpinsMoreOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
        CounterPanel counterPanel = (CounterPanel) this.getGui().getSkin().buildFreeSpinsMoreOverlay().createElement(lower, this.getGui().getSettings());
        counterPanel.setFormatter(this.getGui().getTextProvider());
        
        int count = this.getGui().getGameState().getAccumulator().getActiveLines();
        AutoFitLabel label = ((AutoFitLabel) this.getGui().getComponents().findById(PharaohsTombGame.topPanelId));
        
        // The singular text is used for exactly one active line and the plural otherwise. For
        // example, 3 active lines give the freespins_more text with 3 in place of #0.
        String message = this.getGui().getSettings().expand(count == 1 ? "${freespin_more}" : "${freespins_more}");
        message = MiscUtil.replaceFirstOf(message, "#0", ""+count);
        label.setText(message);

        // show lower panel
        lower.setHidden(false);

        // clear labels
        this.getGui().getStatusController().stopCurrentReel();
        this.getGui().getStatusController().startSpin();

        // pending wild animation
        if (pendingWild) {
            // With win indexes present, step 13 fades the counter panel after a delay of 2142, and
            // the fade's end leads to the first reveal.
            this.getGui().getDisplay().scheduleAfter(new FreeGameStepTask(this, 13), 2142);
        } else {
            // There is nothing to reveal. The flags are set as if expansion had ended, so a leave
            // during the wait only posts the state event, and step 0 ends the free game after the
            // same delay.
            expanding = true;
            ended = true;
            this.getGui().getDisplay().scheduleAfter(new FreeGameStepTask(this, 0), 2142);
        }
    }

    @Override
    protected void onExit() {

        // reset
        this.stopped = true;
        expanding = true;
        finishing = true;
        ended = true;

        super.onExit();

        ((PharaohsTombGame) this.getGui())
                .refreshBoard(false, false, true);

        this.getGui().getStatusController()
                .stopCurrentReel();

        // clear total win
        ((PharaohsTombGame) this.getGui())
                .clearWinDisplay();

    }

    /**
     * Reveals the step-th winning reel among reels 1 to 3, counting only win indexes above -1. For
     * example, indexes -1, 2, -1, 0, -1 at step 1 count reel 1 as 0, skip reel 2 and pick reel 3.
     * Step 0 marks expansion started, or returns at once if a stop already started it.
     */
    public void revealBonusSymbol(int step) {

        // already running
        if (step == 0 && expanding && this.stopped) {
            return;
        } else if (step == 0) {
            expanding = true;
        }

        ((PharaohsTombGame) this.getGui()).layoutReelFrames();

        // is there a bonus symbol for this step?
        boolean win = false;

        int[] wins = ((PharaohsTombGame) this.getGui())
                .getReelWinIndexes();

        if (wins != null) {

            int current = this.getGui().getGameState().getVariantIndex();
            int j = 0;

            for (int i = 1; i < 4; i++) {
                if (wins[i] > -1) {
                    if (j == step) {
                        // An upgrade is possible while variant index plus step plus one stays
                        // below 7. For example, variant 4 at step 1 gives 6 and upgrades, while
                        // variant 5 at step 1 gives 7 and does not.
                        win = true;

                        // is the symbol upgradeable?
                        boolean upgrade = current + step + 1 < 7;

                        // show bonus game panel
                        ((PharaohsTombGame) this.getGui())
                                .showBonusPanel(i);

                        // get win label symbol
                        Container symbol = (Container) this.getGui().getComponents()
                                .findById(PharaohsTombGame.winLabelIds[i - 1]);

                        // use static image on html5
                        if (((PharaohsTombGame) this.getGui()).isHtml5Mode()) {
                            // In HTML5 an upgradable symbol gets a static open image, animated by
                            // a KeyframeAnimator whose start listener sends step+14; the break
                            // skips the video and the meter update. A non-upgradable symbol falls
                            // through to the video path even in HTML5.
                            if (upgrade == true) {

                                ImageTile image = new ImageTile(symbol, 0, 0,
                                        this.getGui().getSettings().getResourceManager()
                                                .getLoadedImage("game/p_open.jpg"));

                                KeyframeAnimator timeline = new KeyframeAnimator(this.getGui().getDisplay(), image, false, 0,
                                        500, 1000);
                                timeline.addStartListener(new FreeGameStepTask(this, step + 14));
                                timeline.start();

                                break;
                            }
                        }

                        // load video
                        Action media = this.getGui().getSettings().getResourceManager()
                                .getVideo(upgrade ? "game/video/p_open.flv" : "game/video/wild_special_1.flv");

                        // The open video plays for an upgrade and the special wild video
                        // otherwise. Its start action sends step+14 to onSymbolUpgrade or step+19
                        // to onSymbolNoUpgrade, so step 1 gives 15 or 20.
                        TimelineNode node = new TimelineNode(symbol, 0, 0, 222,
                                666, media, 1, -1);

                        // start animation callback
                        node.addStartAction(new FreeGameStepTask(this, upgrade ? step + 14 : step + 19));

                        // update the meter
                        MeterComponent stake = (MeterComponent) this.getGui().getComponents().findById(GameView.componentIdFourteen);
                        ReelSet reelSetup = this.getGui().getGameState().getReelSet();
                        int[] reelStops = this.getGui().getGameState().getReelStops();

                        // The meter receives the reel set as adjusted by applyReelStates for this
                        // step, with the current stops.
                        stake.setReelSet(
                                ((PharaohsTombGame) this.getGui()).applyReelStates(reelSetup, reelStops,
                                        step, false, false),
                                reelStops);

                        // play video
                        node.play();
                        break;
                    }
                    j++;
                }
            }

        }

        // no bonus now, end the free game
        if (!win) {
            // Reached when the win indexes are null or fewer than step+1 winning reels exist among
            // reels 1 to 3.
            this.endFreeGame();
        }

    }

    /**
     * Animates the transform for reveal step. This covers every cell on a non-winning reel whose
     * symbol upgradeSymbol changes at the new level, and the level slots on each winning reel
     * revealed so far. Only the first animator created carries a TransformStepTask, so
     * onTransformed runs once per call. The next reveal, or the end after step 2, is scheduled
     * with a delay of 3000.
     */
    public void transformSymbols(int step) {

        int[] indices = ((PharaohsTombGame) this.getGui()).getReelWinIndexes();

        // hide bonus game panel
        ((PharaohsTombGame) this.getGui()).showBonusPanel(-1);

        // animators
        boolean delayed = false;
        Vector<FrameAnimator> animators = new Vector<FrameAnimator>();
        char[][][] states = ((PharaohsTombGame) this.getGui()).getSymbolStates();
        // The level is step plus one plus the number of bet steps. For example, step 1 with 4 bet
        // steps gives 6.
        int level = step + 1 + this.getSlot().getBetSteps().length;

        // update frames
        int idx = 0;
        for (int i = 0; i < 5; i++) {
            if (indices[i] == -1) {
                for (int j = 0; j < 3; j++) {

                    // get reelframe symbol
                    Container symbol = (Container) this.getGui().getComponents()
                            .findById(PharaohsTombGame.reelFrameIds[i][j]);
                    // Index 1 of each cell's state is the symbol compared against its upgrade at
                    // this level.
                    char state = states[i][j][1];
                    char upgrade = ((PharaohsTombGame) this.getGui()).upgradeSymbol(state,
                            level);

                    if (state != upgrade) {
                        FrameAnimator animator = new FrameAnimator(this.getGui().getSettings()
                                .getTimer(), symbol,
                                this.getGui().getSettings().getResourceManager().getLoadedImage("game/transform.png"),
                                50, false, false);

                        animator.setKeepView(false);
                        animator.setCellSize(222, 222);
                        animator.setOffset(0, 0);

                        if (!delayed) {
                            delayed = true;
                            animator.addFrameListener(
                                    new TransformStepTask(this, animator, step + 1));
                        }

                        // Inserting at the front reverses creation order, so the last animator
                        // created starts first.
                        animators.insertElementAt(animator, 0);
                    }

                }
            } else {

                // idx counts winning reels from the left; only those up to the current step,
                // already revealed, are animated.
                if (idx <= step) {

                    // get winning symbol
                    Container symbol = (Container) this.getGui().getComponents()
                            .findById(PharaohsTombGame.winLabelIds[i - 1]);
                    int currentLevel = Math.min(level - 1, 5);

                    // The last currentLevel of the six 105-sized slots animate. For example, level
                    // 3 gives currentLevel 2, so slots 4 and 5 at y offsets 448 and 553. From
                    // level 7 up no slot on a winning reel animates.
                    if (level - 1 < 6) {
                        for (int j = 0; j < 6; j++) {
                            if (j >= (6 - currentLevel)) {
                                FrameAnimator animator = new FrameAnimator(this.getGui().getSettings()
                                        .getTimer(), symbol,
                                        this.getGui().getSettings().getResourceManager().getLoadedImage("game/transform.png"),
                                        50, false, false);

                                animator.setKeepView(false);
                                animator.setCellSize(105, 105);
                                animator.setOffset(58, j * 105 + 28);

                                if (!delayed) {
                                    delayed = true;
                                    animator.addFrameListener(
                                            new TransformStepTask(this, animator, step + 1));
                                }

                                animators.insertElementAt(animator, 0);
                            }
                        }
                    }
                }

                // The count moves on only for winning reels, so it matches the reveal order among
                // them.
                idx++;
            }
        }

        // continue with the next symbol
        this.getGui().getDisplay()
                .scheduleAfter(new FreeGameStepTask(this, (step == 0) ? 2 : (step == 1) ? 3 : 0), 3000);

        // launch transform animation
        for (int i = 0; i < animators.size(); i++) {
            ((FrameAnimator) animators.elementAt(i)).start();
        }

        // empty animators
        animators.removeAllElements();
    }

    /**
     * Called once per transformSymbols call by TransformStepTask with step+1; it redraws the reels
     * for that index.
     */
    public void onTransformed(int reel) {

        // update reels
        ((PharaohsTombGame) this.getGui()).updateReelsDefault(-1, reel);

    }

    /**
     * Handles steps 14 to 18 from a reveal's start action, with i as the reveal index. The sound
     * value is the level capped at 4 plus 8; for example, variant 2 and i 1 give 11, the fourth
     * upgrade sound. Step i+4 then runs transformSymbols(i) after 2700. Separately, the i-th
     * winning reel, counted over all five reels, is redrawn with flags.
     */
    public void onSymbolUpgrade(int step) {

        int i = step - 14;
        int level = this.getGui().getGameState().getVariantIndex() + i;
        this.playExpandSound(Math.min(level, 4) + 8);

        // schedule the symbol transformation
        this.getGui().getDisplay()
                .scheduleAfter(new FreeGameStepTask(this, i + 4), 2700);

        // get bonus game indices
        int count = 0;
        int[] wins = ((PharaohsTombGame) this.getGui())
                .getReelWinIndexes();

        if (wins != null) {

            // check the winning reels
            for (int j = 0; j < 5; j++) {
                if (wins[j] > -1) {

                    // is the winning element found?
                    if (count == i) {
                        // update winning reels
                        ((PharaohsTombGame) this.getGui())
                                .updateReelsWithFlags(j, false, true);
                        break;
                    }

                    // increase count
                    count++;
                }
            }

        }
    }

    /**
     * Handles steps 19 to 23. With no transform to show, it schedules the next reveal directly
     * after 1200, or the end when i is 2.
     */
    public void onSymbolNoUpgrade(int step) {

        int i = step - 19;
        this.getGui().getStatusController()
                .setFastMode(true);

        // the level is not upgradable
        this.getGui().getSettings().getSoundPlayer()
                .playOnce(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/f_wild_expand_no_upgrade.mp3"));

        // the level is not upgradable
        this.getGui().getSettings().getSoundPlayer()
                .play(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/f_wild_expand_no_upgrade.mp3"));

        // trigger the next step
        this.getGui().getDisplay()
                .scheduleAfter(new FreeGameStepTask(this, (i == 0) ? 2 : (i == 1) ? 3 : 0), 1200);

    }

    /**
     * Maps 7 to the wild expand sound and 8 to 11 to upgrade sounds 1 to 4; any other value, 12
     * included, gives upgrade 5. HTML5 mode uses only the wild expand sound and the first upgrade
     * sound.
     */
    public void playExpandSound(int step) {

        String upgrade;

        // choose the expand sound
        if (((PharaohsTombGame) this.getGui()).isHtml5Mode()) {
            upgrade = step == 7 ? "b_wild_expand" : "f_wild_expand_upgrade1";
        } else {
            upgrade = step == 7 ? "b_wild_expand"
                    : step == 8 ? "f_wild_expand_upgrade1"
                            : step == 9 ? "f_wild_expand_upgrade2"
                                    : step == 10 ? "f_wild_expand_upgrade3"
                                            : step == 11 ? "f_wild_expand_upgrade4" : "f_wild_expand_upgrade5";
        }

        this.getGui().getStatusController()
                .setFastMode(true);

        // upgradable sound
        this.getGui().getSettings().getSoundPlayer()
                .playOnce(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/" + upgrade + ".mp3"));

        // upgradable sound
        this.getGui().getSettings().getSoundPlayer()
                .play(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/" + upgrade + ".mp3"));

    }

    /**
     * Runs as step 13. It skips running wins, refreshes the board and fades the counter's image
     * (child 1) and both labels in child 2 over 1000. The image fade's end listener queues step 1.
     * When the lower container has no children, no step 1 is queued from here.
     */
    public void hideCounterPanel() {

        // prevent multiple calls
        if (!this.stopped) {

            // Marks the counter phase as handled, so a stop in onLeave does not skip wins or
            // refresh the board a second time.
            this.collecting = true;

            // cancel current reelmovement
            if (this.getGui().getReelController()
                    .isRunning()) {
                this.getGui().getReelController()
                        .skipWins();
            }

            // update reels
            ((PharaohsTombGame) this.getGui())
                    .refreshBoardDefault(true, true);

            // get panel and counter
            Container panels = (Container) this.getGui().getComponents().findById(GameView.componentIdEleven);

            if (panels != null && panels.getChildCount() > 0) {
                CounterPanel counter = (CounterPanel) panels.getChild(0);

                // fade out the counter image and the two labels of the total
                KeyframeAnimator hideDouble = new KeyframeAnimator(this.getGui().getDisplay(), (ImageTile) counter.getChild(1), true, 0, 0, 1000);
                KeyframeAnimator hideLabel = new KeyframeAnimator(this.getGui().getDisplay(), (TextLabel) ((Container) counter.getChild(2)).getChild(0), true, 0, 0, 1000);
                KeyframeAnimator hideTotal = new KeyframeAnimator(this.getGui().getDisplay(), (TextLabel) ((Container) counter.getChild(2)).getChild(1), true, 0, 0, 1000);

                hideDouble.addEndListener(new FreeGameStepTask(this, 1));

                // start
                hideTotal.start();
                hideLabel.start();
                hideDouble.start();
            }

        }
    }

    /**
     * Shared end of the sequence, reached from a reveal with nothing left or from step 0. ended is
     * set after posting, so any later leave only posts again.
     */
    public void endFreeGame() {

        this.getGui().getButtonPanel()
                .setHidden(true);

        // hide bonus game panel
        ((PharaohsTombGame) this.getGui()).showBonusPanel(-1);

        ((PharaohsTombGame) this.getGui())
                .clearWinDisplay();

        this.getGui().getStatusController()
                .setFastMode(false);

        ((PharaohsTombGame) this.getGui())
                .refreshBoard(false, false, true);

        // finish the state
        this.postStateEvent();

        // done
        ended = true;

    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * A stop request acts by phase. After the end it only posts the state event. During expansion
     * it sets finishing to cut the callbacks, plays each expand sound once, tidies the display and
     * posts. During the counter phase it stops, hides the lower panel and starts the reveal
     * directly.
     */
    @Override
    protected void onLeave() {

        if (ended) {

            this.postStateEvent();

            // the wild expansion is running
        } else if (expanding) {

            this.finishing = true;

            SoundPlayer player = this.getGui().getSettings().getSoundPlayer();

            player.playOnce(this.getGui().getSettings().getResourceManager()
                    .getSound("sound/b_wild_expand.mp3"));
            player.playOnce(this.getGui().getSettings().getResourceManager()
                    .getSound("sound/f_wild_expand_upgrade1.mp3"));

            if (!((PharaohsTombGame) this.getGui()).isHtml5Mode()) {
                player.playOnce(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/f_wild_expand_upgrade2.mp3"));
                player.playOnce(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/f_wild_expand_upgrade3.mp3"));
                player.playOnce(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/f_wild_expand_upgrade4.mp3"));
                player.playOnce(this.getGui().getSettings().getResourceManager()
                        .getSound("sound/f_wild_expand_upgrade5.mp3"));
            }

            // update reels
            ((PharaohsTombGame) this.getGui())
                    .refreshBoard(false, false, true);

            this.getGui().getButtonPanel()
                    .setHidden(true);

            // hide bonus game panel
            ((PharaohsTombGame) this.getGui()).showBonusPanel(-1);

            ((PharaohsTombGame) this.getGui())
                    .clearWinDisplay();

            this.getGui().getStatusController()
                    .setFastMode(false);

            // finish the state
            this.postStateEvent();

            // handle mid of bonus game stop
        } else {

            // remember action
            this.stopped = true;

            // When collecting is set, hideCounterPanel has already skipped wins and refreshed the
            // board.
            if (!this.collecting) {

                // cancel current reelmovement
                if (this.getGui().getReelController()
                        .isRunning()) {
                    this.getGui().getReelController()
                            .skipWins();
                }

                // update reels
                ((PharaohsTombGame) this.getGui())
                        .refreshBoardDefault(true, true);
            }

            this.getGui().getStatusController()
                    .stopCurrentReel();

            // hide lower panel
            Container lower = (Container) this.getGui().getComponents().findById(GameView.componentIdEleven);
            lower.setHidden(true);

            // Because stopped is now set, the pending step-1 task will not reveal again. This call
            // sets expanding, or ends the free game, so a further leave takes the expanding or
            // ended branch.
            this.revealBonusSymbol(0);

            // make the button panel visible
            this.getGui().getButtonPanel()
                    .setHidden(false);

        }

    }

    public boolean isFinishing() {
        return this.finishing;
    }

}
