/*
 * GUI state that, when extra paylines exist and the bonus is allowed, places crescent moon backs
 * on the second overlay and plays them through an AnimationQueueTask; in any other case, or with
 * nothing to animate, it posts its state event at once. onEnter stops win display, updates the
 * console, adds moons in two passes (unhit 'O' cells, then 'N' cells not yet covered) and
 * schedules the queue. onExit brings the logic's grids up to date, clears the bonus flag, draws
 * changed crescent backs on the first overlay, sets the spin button from the reel engine and
 * empties the second moon layer.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.mayanmoons.MayanMoonsClient;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * Special symbol transformation state implementation
 */
public class MoonTransformationState extends GuiState {

    /**
     * Taken once from ClientStateMachine at class load and reported by getStateId.
     */
    public static final int STATE_ID = ClientStateMachine.newStateId();


    /**
     * Constructor
     *
     * @param gui GameView
     */
    public MoonTransformationState(GameView gui) {
        super(gui);
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiState#onEnter(com.rennonex.slot.client.event.SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {
        AnimationQueueTask task = null;
        MayanMoonsSlotLogic logic = (MayanMoonsSlotLogic)getSlot();
        MayanMoonsFeatureScreen screen = (MayanMoonsFeatureScreen)getGui();
        if(logic.getExtraPaylines() != null && logic.isAllowBonus()) {
            // Hidden while moons are added; each child is hidden individually before the overlay
            // is shown again below.
            screen.getSecondOverlay().setHidden(true);
            // disable spin button
            screen.getButtonPanel().setBigWinFlag(false);
            if(screen.getReelController().isRunning()) {
                screen.getReelController().skipWins();
            }
            com.rennonex.slot.client.gui.state.BeforeSpinState.updateConsoleText(screen);
            // Transforms are redrawn only when the second moon layer already holds a TimelineNode.
            if(screen.hasSpecialSymbol(screen.getSecondMoonLayer())) {
                screen.drawMoonTransforms(logic);
            }
            task = new AnimationQueueTask(this, screen.getSecondOverlay());
            // One spec row, shared unchanged by every moon animator.
            int[][] animationData = new int[][] {
                    { MayanMoonsClient.animationDelay, 0, 255, -1 }
            };

            addCrescentMoons(logic, screen, task, animationData, true);
            // The threshold is the overlay's child count after the first pass, so moons of the
            // second pass are queued beyond it.
            task.setThreshold(screen.getSecondOverlay().getChildCount());
            addCrescentMoons(logic, screen, task, animationData, false);

            // No overlay children means nothing to animate, so the task is dropped and onFinish
            // posts the event.
            if(screen.getSecondOverlay().getChildCount() == 0) {
                task = null;
            }
            // Hide all feature images again
            for(int i=0;i<screen.getSecondOverlay().getChildCount(); i++) {
                screen.getSecondOverlay().getChild(i).setHidden(true);
            }
            screen.getSecondOverlay().setHidden(false);
        }
        // A task already finished also leads straight to onFinish.
        if(task != null && !task.isFinished()) {
            screen.getDisplay().scheduleNow(task);
        } else {
            onFinish();
        }
    }


    /**
     * Add the moon images into the queue
     *
     * @param logic MayanMoonsSlotLogic the slot
     * @param screen MayanMoonsFeatureScreen the GUI
     * @param queue AnimationQueueTask the queue to add the animations to
     * @param specs int[][] the animation specs
     * @param animateO boolean to animate background moons or transformed symbols
     */
    void addCrescentMoons(MayanMoonsSlotLogic logic, MayanMoonsFeatureScreen screen,
                                 AnimationQueueTask queue, int[][] specs, boolean animateO) {
        if(logic.getExtraPaylines() != null) {
            String pattern = logic.getLabelAt(0);
            // The first label is read as a flat pattern, index i giving row i / step and column i
            // % step; with step 3, i = 7 gives row 2, column 1.
            for(int i=0; i< pattern.length(); i++) {
                boolean isO = (pattern.charAt(i) == 'O');
                int row = (int)Math.floor(i/screen.getLayout().step);
                int col = i%screen.getLayout().step;
                boolean addS = false;
                if(isO) {
                    if(animateO) {
                        // First pass: each 'O' cell that is not a current hit gets a moon.
                        addS = (!logic.isCurrentHit(row, col));
                    } else {
                        // Second pass: the reel symbol at stop + column, wrapped by reel length,
                        // must be 'N'; stop 18, column 2 and length 20 give position 0.
                        int spinPosition = (logic.getReelStops()[row] +col) %
                                logic.getReelSet().reelLength(row);
                        if(logic.getReelSet().symbolAt(row, spinPosition) =='N') {
                            addS = true;
                            // A cell whose x and y already match an overlay child is skipped, so a
                            // moon from the first pass is not doubled.
                            for(int k=0;k<screen.getSecondOverlay().getChildCount(); k++) {
                                if(screen.getSecondOverlay().getChild(k).getX() ==
                                        screen.getLayout().getAnchor(row) &&
                                    screen.getSecondOverlay().getChild(k).getY() ==
                                            screen.getLayout().getBoundary(col)) {
                                    addS = false;
                                    break;
                                }
                            }
                        }
                    }
                    if(addS) {
                        ImageTile moon = new ImageTile(screen.getSecondOverlay(),
                                screen.getLayout().getAnchor(row), screen.getLayout().getBoundary(col),
                                screen.getSettings().getResourceManager().getLoadedImage("symbols/crescent_moon_back.jpg"));
                        // Each moon gets its own KeyframeAnimator in the queue.
                        queue.queueAnimation(new KeyframeAnimator(screen.getDisplay(),
                                moon, true, specs));
                    }
                }
            }
        }
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiState#onExit()
     */
    @Override
    protected void onExit() {
        MayanMoonsSlotLogic logic = (MayanMoonsSlotLogic)getSlot();
        MayanMoonsFeatureScreen screen = (MayanMoonsFeatureScreen)getGui();
        // Grids are reset only for a losing result with lines; updateGrids runs in both cases.
        if(getSlot().getAccumulator().isOnlyLosing() &&
                getSlot().getAccumulator().hasLines()) {
            logic.initGrids(screen.getLayout());
        }
        logic.updateGrids(screen.getLayout());
        // With the flag cleared, a later entry finishes at once unless the flag is set again.
        logic.setAllowBonus(false);
        // Draws backs only where the changed grid is true; a null grid draws nothing.
        screen.drawCrescentBacks(screen.getFirstOverlay(), logic.getChangedGrid());
        // enable spin button
        screen.getButtonPanel().setBigWinFlag(screen.getGameState().getReelEngine().isVisible() &&
                    screen.getGameState().getReelEngine().isSpinAllowed());
        // Emptying this layer makes hasSpecialSymbol false for it in the following states.
        screen.getSecondMoonLayer().removeAll();
        super.onExit();
    }


    /**
     * Finish the state
     */
    protected void onFinish() {
        // Posting the state event ends the state whether or not any animation ran.
        postStateEvent();
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiState#getStateId()
     */
    @Override
    public int getStateId() {
        return STATE_ID;
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiState#toString()
     */
    @Override
    public String toString() {
        return "MayanMoonsGuiStateFreeGamesMoonTransformation (" + getStateId() + ")";
    }

}
