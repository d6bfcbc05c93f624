/*
 * Runs the reels-stopping phase. Outside the bonus, onEnter looks for wilds ('L') on the first
 * four reels; when two or more show one, it stretches the per-reel stop offsets and hooks
 * ReelStopListener instances that call stopReel as each reel ends. EvaluateTask calls
 * beginEvaluation, which either plays the wild-expand animations, whose StopTask actions call
 * startWildExpand and completeStop, or completes at once. onLeave marks a stop request and either
 * re-applies the stops or completes. onExit detaches the stop callback and restores the board.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.TimelineNode;

/**
 * This is active while the reels are stopping followed up by the win count up animations. During this state we stop
 * the animations and other parts of the game in order to make way for the reel animation and we start the reel
 * animation.
 */
public class GuiStateReelsStopping extends GuiState {

    /** The ID for this state */
    public static final int reelCount = ClientStateMachine.newStateId();

    /**
     * Static, so every instance shares it: stopReel does nothing while it is true, and onEnter
     * clears it before configuring wild expansion.
     */
    private static boolean paused = false;

    /**
     * Cached reel container; onEnter looks it up again when it is null or no longer attached.
     */
    private MeterComponent reels;

    /**
     * Four reusable listeners. The first three are configured for reels 1 to 3 during wild
     * expansion; the last is configured for reel 4 with (-1, -1), which makes stopReel reset the
     * speed factors.
     */
    private ReelStopListener[] wildExpanders = new ReelStopListener[4];

    /** @see GuiState */
    public GuiStateReelsStopping(GameView gui) {
        super(gui);
        for (int i = 0; i < wildExpanders.length; i++)
            wildExpanders[i] = new ReelStopListener(this);
    }

    /**
     * Create runner for reel delayed stopping
     *
     * @param state The destination state
     * @return the runner
     */
    public static Runnable createStopCallback(GuiStateReelsStopping state) {
        return new DelayedAdvanceTask(state);
    }

    private static void resetReels(GameView gui) {
        // Expects the container to hold at least five SpinReel children. Factor 12 is the speed
        // restored on entry outside the bonus and by the final reel listener.
        MeterComponent reelContainer = (MeterComponent) gui.getComponents().findById(GameView.componentIdFourteen);
        for (int i = 0; i < 5; i++)
            ((SpinReel) reelContainer.getChild(i)).setSpeedFactor(12);
    }

    /**
     * Only entries 1 to 3 of wildReels are read, and a value above -1 selects that reel's win
     * label container. Only the first animation or video created gets the StopTask pair, so
     * startWildExpand and completeStop fire once per group.
     */
    private void playWildExpands(int [] wildReels) {
        if (((PharaohsTombGame) getGui()).isHtml5Mode()) {
            final KeyframeAnimator [] anims = new KeyframeAnimator[5];
            boolean hasFirst = false;
            for (int i = 1; i < 4; i++) {
                if (wildReels[i] > -1) {
                    Container c = (Container) getGui().getComponents()
                            .findById(PharaohsTombGame.winLabelIds[i - 1]);
                    ImageTile tile = new ImageTile(c, 0, 0,
                            getGui().getSettings().getResourceManager().getLoadedImage("" +
                                    "game/p_open.jpg"));
                    anims[i] = new KeyframeAnimator(getGui()
                            .getDisplay(), tile, false,
                            1000,
                            1000,
                            0);
                    if (!hasFirst) {
                        hasFirst = true;
                        anims[i].addStartListener(
                                new StopTask(this, true));
                        anims[i].addEndListener(
                                new StopTask(this, false));
                    }
                }
            }
            for (int i = 0; i < anims.length; i++) {
                if (anims[i] != null)
                    anims[i].start();
            }
        } else {
            // Reels with the same wildReels value share one video. The value must be 0, 1 or 2 and
            // maps to index 2 - value, so 0 uses wild_expand_3.flv and 2 uses wild_expand_1.flv.
            final TimelineNode [] wildVideos = new TimelineNode[3];
            boolean hasFirst = false;
            for (int i = 1; i < 4; i++) {
                if (wildReels[i] > -1) {
                    int wildIndex = 2 - wildReels[i];
                    Container c = (Container) getGui().getComponents()
                            .findById(PharaohsTombGame.winLabelIds[i - 1]);
                    if (wildVideos[wildIndex] == null) {
                        Action video = getGui().getSettings().getResourceManager()
                                .getVideo("game/video/wild_expand_" + (wildIndex + 1) + ".flv");
                        wildVideos[wildIndex] = new TimelineNode(c, 0, 0,
                                222, 666, video, 1, -1);
                        if (!hasFirst) {
                            hasFirst = true;
                            wildVideos[wildIndex].addStartAction(
                                    new StopTask(this, true));
                            wildVideos[wildIndex].addEndAction(
                                    new StopTask(this, false));
                        }
                    } else {
                        // the other reels show the same video
                        new AttachedNode(c, 0, 0, wildVideos[wildIndex]);
                    }
                }
            }
            for (int i = 0; i < wildVideos.length; i++) {
                if (wildVideos[i] != null)
                    wildVideos[i].play();
            }
        }
    }

    private static void playRespinSounds(GameView gui) {
        gui.getSettings().getSoundPlayer().playOnce(
                gui.getSettings().getResourceManager().getSound("sound/respin1.mp3"));
        if (!((PharaohsTombGame) gui).isHtml5Mode()) {
            gui.getSettings().getSoundPlayer().playOnce(
                    gui.getSettings().getResourceManager().getSound("sound/respin2.mp3"));
            gui.getSettings().getSoundPlayer().playOnce(
                    gui.getSettings().getResourceManager().getSound("sound/respin3.mp3"));
        }
    }

    /**
     * Plays the sounds from playRespinSounds, then the two reel sounds, the respin sounds again,
     * and finally the wild-expand sound, each through playOnce.
     */
    private void playReelSounds() {
        playRespinSounds(getGui());
        getGui().getSettings().getSoundPlayer().playOnce(
                getGui().getSettings().getResourceManager().getSound("sound/b_reelsound_1.mp3"));
        getGui().getSettings().getSoundPlayer().playOnce(
                getGui().getSettings().getResourceManager().getSound("sound/b_reelsound_2.mp3"));
        getGui().getSettings().getSoundPlayer().playOnce(
                getGui().getSettings().getResourceManager().getSound("sound/respin1.mp3"));
        if (!((PharaohsTombGame) getGui()).isHtml5Mode()) {
            getGui().getSettings().getSoundPlayer().playOnce(
                    getGui().getSettings().getResourceManager().getSound("sound/respin2.mp3"));
            getGui().getSettings().getSoundPlayer().playOnce(
                    getGui().getSettings().getResourceManager().getSound("sound/respin3.mp3"));
        }
        getGui().getSettings().getSoundPlayer().playOnce(
                getGui().getSettings().getResourceManager().getSound("sound/b_wild_expand.mp3"));
    }

    private void playWildExpandSound() {
        playRespinSounds(getGui());
        getGui().getSettings().getSoundPlayer().playOnce(
                getGui().getSettings().getResourceManager().getSound("sound/b_wild_expand.mp3"));
    }

    /**
     * Called from ReelStopListener.onSpinEnd with that listener's configured values. A negative
     * reelIndex resets every reel to factor 12; otherwise the given reel and all later ones get
     * 34. Example: configure(3, 1) speeds up reels 3 and 4 and, outside HTML5 mode, plays
     * respin2.mp3.
     */
    public void stopReel(int reelIndex, int respinIndex) {
        if (paused)
            return;
        else if (reelIndex < 0) {
            resetReels(getGui());
            return;
        }
        for (int i = reelIndex; i < 5; i++) {
            ((SpinReel) reels.getChild(i)).setSpeedFactor(34);
        }

        if (!stopRequested && respinIndex > -1) {
            getGui().getStatusController().setFastMode(true);
            playReelSounds();
            final int soundIndex = ((PharaohsTombGame) getGui())
                    .isHtml5Mode() ? 0 : respinIndex;
            getGui().getSettings().getSoundPlayer().play(
                    getGui().getSettings().getResourceManager().getSound(
                        "sound/respin" + (soundIndex + 1) + ".mp3"));
        }
    }

    /**
     * @see GuiState#enter(SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {
        ((PharaohsTombGame)getGui()).resetSymbolStates();
        ((PharaohsTombGame)getGui()).showBonusPanel(-1);
        stopRequested = false;
        evaluating = false;
        if (reels == null || !reels.isAttached())
            reels = (MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen);
        reels.setCustomOffsets(null);
        // Every listener is detached from every reel first, so listeners from an earlier entry are
        // neither left attached nor added twice.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 5; j++)
                ((AbstractReel)
                        reels.getChild(j)).removeListener(wildExpanders[i]);
        }
        stopCallback = createStopCallback(this);
        reels.addEndListener(stopCallback);

        int maxDuration = 0;
        // In the bonus the stops are applied without wild handling and maxDuration stays 0, so the
        // bonus text task below runs at once.
        if (getGui().getGameState().isBonus()) {
            reels.applyStops(
                    getSlot().getReelStops(),
                    getSlot().getReelSet());
        } else {
            resetReels(getGui());
            ReelSet set = getSlot().getReelSet();
            int [] stops = getSlot().getReelStops();
            int [] wilds = new int [5];
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 3; j++) {
                    // Reads the three visible rows of each reel, wrapping with the modulo: a stop
                    // at the last position reads positions length-1, 0 and 1. wilds[i] becomes 1
                    // if any of them is 'L'.
                    if (set.symbolAt(i, (stops[i] + j) % set.reelLength(i)) == 'L') {
                        wilds[i] = 1;
                    }
                }
            }
            // Running totals of reels showing a wild among reels 0-1, 0-2 and 0-3; reel 4 is never
            // counted.
            final int wildCount1 = wilds[0] + wilds[1];
            final int wildCount2 = wildCount1 + wilds[2];
            final int wildCount3 = wildCount2 + wilds[3];
            // Expansion needs wilds on at least two of the first four reels. Inside this block
            // wildExpand6 is always true, since it repeats this condition.
            if (wildCount3 > 1) {
                // expand wilds
                boolean wildExpand4 = wildCount1 > 1;
                boolean wildExpand5 = wildCount2 > 1;
                boolean wildExpand6 = wildCount3 > 1;
                paused = false;
                // each reel stops after the previous one
                int [] durations = new int [5];
                durations[0] = 300;
                durations[1] = 600;
                // Each offset builds on the one before. An expanding reel adds 6500 if the
                // previous reel also expanded, else 10500. Wilds on reels 0 to 3 give 300, 600,
                // 11100, 17600, 24100; wilds only on reels 2 and 3 give 300, 600, 900, 1200,
                // 11700.
                durations[2] = (wildExpand4 ? 10500 : 300) + 600;
                durations[3] = durations[2] + (wildExpand5 ?
                        wildExpand4 ? 6500 : 10500 : 300);
                durations[4] = durations[3] + (wildExpand6 ?
                        wildExpand5 ? 6500 : 10500 : 500);
                reels.setCustomOffsets(durations);
                // Each listener sits on the reel before the one it speeds up. Reel 1 ending calls
                // stopReel(2, 0); reels 2 and 3 pass wildCount2 - 2 and wildCount3 - 2, which
                // cannot be negative when their flag is set.
                if (wildExpand4)
                    ((AbstractReel) reels.getChild(1)).addListener(
                            wildExpanders[0].configure(2, 0));
                if (wildExpand5)
                    ((AbstractReel) reels.getChild(2)).addListener(
                            wildExpanders[1].configure(3, wildCount2 - 2));
                if (wildExpand6)
                    ((AbstractReel) reels.getChild(3)).addListener(
                            wildExpanders[2].configure(4, wildCount3 - 2));
                ((AbstractReel) reels.getChild(4)).addListener(
                        wildExpanders[3].configure(-1, -1));
            }
            maxDuration = reels.applyStops(
                    getSlot().getReelStops(),
                    getSlot().getReelSet());
        }

        // Used only when a credit value is shown. The task is stored so onExit can call runOnce on
        // it, and a zero maxDuration runs it immediately.
        if (getGui().getButtonPanel().getCreditValue() != 0.0) {
            delayedState = new BonusTextTask(getGui());
            if (maxDuration != 0) {
                getGui().getDisplay().scheduleAfter(delayedState, maxDuration);
            } else {
                delayedState.runOnce();
            }
        }
        getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(), true);
    }

    private BonusTextTask delayedState;

    /**
     * @see GuiState#onExit()
     */
    @Override
    protected void onExit() {
        Check.check(reels.isAttached(), "Reels were destroyed while stopping");
        reels.removeEndListener(stopCallback);
        stopCallback = null;
        reels.setHidden(true);
        ((PharaohsTombGame) getGui()).refreshBoardDefault(true, true);
        ((ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters)).setHidden(false);
        if (delayedState != null)
            delayedState.runOnce();
        delayedState = null;
        boolean [] wilds = ((PharaohsTombGame) getGui()).getReelWinFlags();
        // Fast mode is switched off only when nothing paid and there are no lines, no flags, or
        // all five reel flags are false; otherwise it keeps its current setting.
        if (getGui().getGameState().getTotalPayout(false) <= 0.0 &&
                (!getGui().getGameState().getAccumulator().hasLines() || wilds == null ||
                        !wilds[0] && !wilds[1] && !wilds[2] && !wilds[3] && !wilds[4])) {
            getGui().getStatusController().setFastMode(false);
        }
        ((PharaohsTombGame) getGui()).showBonusPanel(-1);
    }

    private Runnable stopCallback;
    /**
     * Set by onLeave and cleared on entry; it silences stopReel's sounds and makes beginEvaluation
     * skip the wild animations.
     */
    private boolean stopRequested;

    /**
     * Setting evaluating first lets a later onLeave complete the state directly. A stop request or
     * null win indexes skip the expand animations.
     */
    public void beginEvaluation() {
        evaluating = true;
        int [] wilds = stopRequested ? null
                : ((PharaohsTombGame)getGui()).getReelWinIndexes();
        if (wilds != null) {
            playWildExpands(wilds);
        } else {
            completeStop();
        }
    }

    /**
     * Reached from beginEvaluation, from onLeave, and through StopTask from the end action of the
     * first expand animation or video.
     */
    public void completeStop() {
        postStateEvent();
    }

    public void startWildExpand() {
        // Runs from the start action of the first expand animation or video; the wild-expand sound
        // goes through playOnce and then play.
        getGui().getStatusController().setFastMode(true);
        getGui().getSettings().getSoundPlayer().playOnce(
                getGui().getSettings().getResourceManager().getSound("sound/b_wild_expand.mp3"));
        getGui().getSettings().getSoundPlayer().play(
                getGui().getSettings().getResourceManager().getSound("sound/b_wild_expand.mp3"));
    }

    /**
     * @see com.rennonex.slot.client.state.State#getStateId()
     */
    @Override
    public int getStateId() {
        return ReelsStoppingState.stateId;
    }

    private boolean evaluating;

    /**
     * @see GuiState#onLeave()
     */
    @Override
    protected void onLeave() {
        // The request is marked first so stopReel and beginEvaluation see it. Before evaluation
        // starts, reel states are applied with (true, false) and the stops re-applied to the
        // container; once evaluating, the state completes at once.
        stopRequested = true;
        playWildExpandSound();
        if (!evaluating) {
            ReelSet set = getSlot().getReelSet();
            int [] stops = getSlot().getReelStops();
            set = ((PharaohsTombGame) getGui()).applyReelStates(
                    set, stops, -1, true, false);
            reels.applyStops(stops, set);
        } else {
            completeStop();
        }
        getGui().getButtonPanel().refreshState();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "GuiStateReelsStopping (" + getStateId() + ")";
    }


}
