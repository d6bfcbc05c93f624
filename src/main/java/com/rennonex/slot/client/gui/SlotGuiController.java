/*
 * Connects the console panel's widgets to the slot game. The constructor looks up buttons by id
 * once. After that the controller reacts to animation states through setPanel, to gamble and
 * paytable state ids through onSecondEvent, and to show, hide, layout and click callbacks on
 * single items. Bet buttons collected from two groups are shown, hidden or snapped depending on
 * the state and on whether the reel engine is visible. Timed work runs on the shared
 * TimedTaskQueue: showing the auto-spin button schedules stopTask after 1150 and stopHandler after
 * 200, showing the menu button schedules delayHandler after 3000, and the matching hide callbacks
 * cancel them.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.animation2.PositionWatcher;
import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.listener.LayoutListener;
import com.rennonex.ui.widget.AnimatedGroup;
import com.rennonex.ui.widget.ColorBox;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.event.StateEvent;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.GameView;
import com.rennonex.slot.client.gui.components.animated.AnimatedButton;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.gui.state.GambleEventListener;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenClosing;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenOpen;
import com.rennonex.slot.client.gui.state.PaytableClosingState;
import com.rennonex.slot.client.gui.state.PaytableOpenState;
import com.rennonex.slot.client.skin.DecoratorOneButton;

import java.util.Vector;

public class SlotGuiController implements ItemEventListener, LayoutListener, GambleEventListener, GameView {
    private KeyframeAnimator pulseAnimation;
    /**
     * Queue time at which the auto-spin button was last shown; clicks within 1150 of it start a
     * spin.
     */
    private int spinStartTime;
    /**
     * Created by showHighlightAnimation and discarded by clearPendingMessage.
     */
    private ColorBox flyingMessage;
    /**
     * Set when the auto-spin button's layout changes, so that the next click on it starts a spin
     * whatever time has passed.
     */
    private boolean forceSpin;
    private boolean bonusActive;
    /**
     * Previous state id and selection seen by setPanel. They are used to skip repeated calls and
     * to detect changes that touch only the selection.
     */
    private int lastButtonState;
    private boolean lastSelected;
    /**
     * Set at BONUS_START, then read and cleared at BONUS_END to choose between snapping and
     * showing the bet buttons.
     */
    private boolean autoSpinPaused;
    private ConsolePanel panel;
    private final SlotEventDispatcher context;
    private final TimedTaskQueue eventBus;
    private SpinFinishTask stopTask;
    private DeferredFlagRunnable stopHandler;
    private DeferredUpdateRunnable delayHandler;
    private SpinState2 game;
    private PlaybackContext model;
    private AnimatedGroup colorTarget;
    private Container spinButtonGroup;
    private StatefulGroup startButton;
    private StatefulGroup bonusSpinButton;
    /**
     * Holds only the AnimatedButton children of the first bet group and then the second, in child
     * order.
     */
    private Vector buttons;
    private AnimatedButton primaryButton;
    private AnimatedButton secondaryButton;
    private AnimatedButton tertiaryButton;
    private AnimatedButton optionButton;
    private AnimatedButton flagButton;
    /**
     * True while the panel state includes one of the two skip state ids. It switches the primary
     * button text and suppresses the timed collect event.
     */
    private boolean skipAnimation;

    public SlotGuiController(SlotEventDispatcher context, SpinState2 game, ConsolePanel panel, TimedTaskQueue eventBus, PlaybackContext model) {
        this.panel = panel;
        this.context = context;
        this.eventBus = eventBus;
        this.stopTask = new SpinFinishTask(this);
        this.stopHandler = new DeferredFlagRunnable(this, true);
        this.delayHandler = new DeferredUpdateRunnable(this);
        this.game = game;
        this.model = model;
        (new PositionWatcher(eventBus, (Container)panel.findById(DecoratorOneButton.autoSpinButtonId), this)).start();
        this.colorTarget = (AnimatedGroup)panel.findById(DecoratorOneButton.spareId);
        // The pulse target stays hidden until startColorPulse shows it.
        this.colorTarget.setHidden(true);
        this.spinButtonGroup = (Container)panel.findById(DecoratorOneButton.backgroundId);
        this.startButton = (StatefulGroup)panel.findById(ConsolePanel.startButtonId);
        this.bonusSpinButton = (StatefulGroup)panel.findById(ConsolePanel.bonusSpinButtonId);
        Container firstGroup = (Container)panel.findById(ConsolePanel.firstBetGroupId);
        Container secondGroup = (Container)panel.findById(ConsolePanel.secondBetGroupId);
        this.buttons = new Vector();
        int i;
        for(i = 0; i < firstGroup.getChildCount(); ++i) {
            if (firstGroup.getChild(i) instanceof AnimatedButton) {
                this.buttons.add(firstGroup.getChild(i));
            }
        }

        for(i = 0; i < secondGroup.getChildCount(); ++i) {
            if (secondGroup.getChild(i) instanceof AnimatedButton) {
                this.buttons.add(secondGroup.getChild(i));
            }
        }

        this.primaryButton = (AnimatedButton)panel.findById(DecoratorOneButton.autoSpinButtonId);
        this.secondaryButton = (AnimatedButton)panel.findById(ConsolePanel.secondaryButtonId);
        this.tertiaryButton = (AnimatedButton)panel.findById(ConsolePanel.tertiaryButtonId);
        this.optionButton = (AnimatedButton)panel.findById(DecoratorOneButton.menuButtonId);
        this.flagButton = (AnimatedButton)panel.findById(ConsolePanel.flagButtonId);
        this.skipAnimation = false;
    }

    private void updateAutoSpinButtons(int componentId, boolean visible) {
        // Skipped while getOriginX2 of the option button returns 0. Each of the four buttons
        // receives moveToTarget(!visible): visible true passes false, and visible false passes
        // true.
        if (this.optionButton.getOriginX2() != 0) {
            boolean enabled = true;
            this.primaryButton.moveToTarget(!visible ? enabled : false);
            this.secondaryButton.moveToTarget(!visible ? enabled : false);
            this.tertiaryButton.moveToTarget(!visible ? enabled : false);
            this.optionButton.moveToTarget(visible ? false : enabled);
        }

    }

    private void clearPendingMessage(boolean hideGroup) {
        // The pending stopHandler is cancelled along with the message; the spin button group is
        // hidden only when hideGroup is true.
        this.eventBus.cancel(this.stopHandler, false);
        Widget.destroy(this.flyingMessage);
        this.flyingMessage = null;
        if (hideGroup) {
            this.spinButtonGroup.setHidden(true);
        }

    }

    /**
     * Acts on enabled buttons only: snap true calls snapToOrigin, otherwise each button is shown
     * with false.
     */
    private void updateBetButtons(boolean snap) {
        for(int i = 0; i < this.buttons.size(); ++i) {
            if (this.buttons.get(i) instanceof AnimatedButton) {
                AnimatedButton button = (AnimatedButton)this.buttons.get(i);
                if (button.isEnabled()) {
                    if (snap) {
                        button.snapToOrigin();
                    } else {
                        button.show(false);
                    }
                }
            }
        }

    }

    private void updateSpinEnabled() {
        // Start is enabled only when getFittingStop differs from getAdjustedCoins and the bonus
        // spin button is itself enabled.
        this.startButton.setEnabled(this.game.getFittingStop() != this.game.getAdjustedCoins() && this.bonusSpinButton.isEnabled());
    }

    private void toggleFlag() {
        this.spinButtonGroup.setHidden(!this.spinButtonGroup.isHidden());
    }

    /**
     * Hides only the disabled bet buttons, passing false; enabled ones are left as they are.
     */
    private void lockBetButtons() {
        for(int i = 0; i < this.buttons.size(); ++i) {
            if (this.buttons.get(i) instanceof AnimatedButton) {
                AnimatedButton button = (AnimatedButton)this.buttons.get(i);
                if (!button.isEnabled()) {
                    button.hide(false);
                }
            }
        }

    }

    private void enableSelectedButtons() {
        for(int i = 0; i < this.buttons.size(); ++i) {
            // The cast holds because the constructor stores only AnimatedButton instances.
            if (((AnimatedButton)this.buttons.get(i)).isEnabled()) {
                ((AnimatedButton)this.buttons.get(i)).show(true);
            }
        }

    }

    private void hideBetButtons() {
        this.primaryButton.moveToOrigin(false);
        this.secondaryButton.moveToOrigin(false);
        this.tertiaryButton.moveToOrigin(false);
        this.optionButton.moveToOrigin(false);
    }

    private Container findRootComponent() {

        // Walks parent links up from the panel's parent to the topmost container, so the panel
        // must already have a parent.
        Container parent = this.panel.getParent();
        while(parent.getParent() != null) {
            parent = parent.getParent();
        }

        return parent;
    }

    @Override
    public void clear() {
    }

    @Override
    public void onFirstEvent(int eventId) {
    }

    @Override
    public void onLayoutChanged(Widget guiObject) {
        // A layout change of the auto-spin button drops the scheduled finish and the message but
        // keeps the group visible, and it arms forceSpin.
        if (guiObject.getTag() == DecoratorOneButton.autoSpinButtonId) {
            this.eventBus.cancel(this.stopTask, false);
            this.clearPendingMessage(false);
            this.forceSpin = true;
        }

    }

    @Override
    public void onPositionChanged(Widget guiObject, int x, int y) {
    }

    @Override
    public void onAttached(StatefulGroup item) {
    }

    @Override
    public void setPanel(AnimationType state, boolean selected) {
        boolean on = true;
        this.updateSpinEnabled();
        // Recomputed on every call, before the change check below, so the button text and the skip
        // flag follow the state even when the id and selection repeat.
        this.skipAnimation = state.includes(ConsolePanel.firstSkipStateId) || state.includes(ConsolePanel.secondSkipStateId);
        if (Widget.isAlive(this.primaryButton)) {
            this.primaryButton.setText(this.skipAnimation ? this.model.expand("${buttontext_start}") : this.model.expand("${autospin}"));
        }

        if (state.getId() != this.lastButtonState || selected != this.lastSelected) {
            int selectionOnly;
            // selectionOnly is 1 when only the selection flipped. Example: BONUS_START selected
            // followed by BONUS_START unselected gives 1. The bonus branches then skip their
            // button work, while the group is still hidden because selected is false.
            if (state.getId() == this.lastButtonState && selected != this.lastSelected) {
                selectionOnly = 1;
            } else {
                selectionOnly = 0;
            }

            if (state.getId() == AnimationType.SPIN_START) {
                this.spinButtonGroup.setHidden(false);
            }

            if (state.getId() == AnimationType.SPIN_END || !selected) {
                this.spinButtonGroup.setHidden(true);
            }

            // Bet buttons are handled only while the reel engine is visible; the last state and
            // selection are recorded either way.
            if (this.game.getReelEngine().isVisible()) {
                // RESULT_PENDING, IDLE and SPIN_END all go to the else branch, which hides the
                // disabled bet buttons.
                if (state.getId() != AnimationType.RESULT_PENDING && state.getId() != AnimationType.IDLE && state.getId() != AnimationType.SPIN_END) {
                    if (state.getId() == AnimationType.BONUS_START) {
                        if (selectionOnly == 0) {
                            this.autoSpinPaused = true;
                            this.lockBetButtons();
                            this.updateBetButtons(true);
                        }
                    } else if (state.getId() == AnimationType.BONUS_END) {
                        if (selectionOnly == 0) {
                            this.lockBetButtons();
                            // Passes true when no BONUS_START set the pause flag, so the buttons
                            // snap. After a BONUS_START it passes false, and the buttons are shown
                            // instead.
                            this.updateBetButtons(!this.autoSpinPaused ? on : false);
                            this.autoSpinPaused = false;
                        }
                    } else if (state.getId() == AnimationType.FEATURE_START) {
                        this.enableSelectedButtons();
                    } else if (state.getId() == AnimationType.FEATURE_END) {
                        this.enableSelectedButtons();
                    } else if (state.getId() == AnimationType.GAMBLE_START) {
                        if (Widget.isAlive(this.flagButton)) {
                            this.flagButton.hide(true);
                        }

                        this.updateBetButtons(true);
                    } else if (state.getId() != AnimationType.SPIN_START && state.getId() != AnimationType.WIN_END && state.getId() != AnimationType.SPIN_STOP && state.getId() != AnimationType.LOSE_END) {
                        if (state.getId() == AnimationType.FLAG_CHANGE) {
                            // lastButtonState still holds the previous state here, so the flag is
                            // hidden with true unless that state was BONUS_END.
                            boolean enable = this.lastButtonState != AnimationType.BONUS_END ? on : false;
                            this.flagButton.hide(enable);
                        }
                    } else {
                        // Reached for SPIN_START, WIN_END, SPIN_STOP and LOSE_END.
                        this.optionButton.show(true);
                        this.primaryButton.show(true);
                    }
                } else {
                    this.lockBetButtons();
                }
            }

            this.lastButtonState = state.getId();
            this.lastSelected = selected;
        }

    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void onSecondEvent(int eventId) {
        if (eventId == GuiStateGambleScreenOpen.STATE_ID) {
            // Gamble states count only when the root holds a RedBlackGamblePanel under
            // componentIdSixteen.
            if (this.findRootComponent().findById(com.rennonex.slot.client.gui.GameView.componentIdSixteen) instanceof RedBlackGamblePanel) {
                this.updateAutoSpinButtons(com.rennonex.slot.client.gui.GameView.componentIdSixteen, true);
                this.bonusActive = true;
            }
        } else if (eventId == GuiStateGambleScreenClosing.STATE_ID) {
            if (this.findRootComponent().findById(com.rennonex.slot.client.gui.GameView.componentIdSixteen) instanceof RedBlackGamblePanel) {
                this.hideBetButtons();
                this.bonusActive = false;
            }
        } else if (eventId == PaytableOpenState.stateId) {
            // Opening the paytable always slides the buttons with visible true, without the panel
            // check that gamble uses.
            this.updateAutoSpinButtons(com.rennonex.slot.client.gui.GameView.componentIdMeter, true);
            this.bonusActive = true;
        } else if (eventId == PaytableClosingState.stateId) {
            this.hideBetButtons();
            this.bonusActive = false;
        }

    }

    @Override
    public void onDetached(StatefulGroup item) {
    }

    protected void showHighlightAnimation(boolean highlight) {
        Container container = (Container)this.primaryButton.getChild(2);
        // The box has the size of the primary button's third child and starts one height above it.
        // The animator then moves it to 0, 0 within that child over 800.
        this.flyingMessage = new ColorBox(container, 0, -container.getHeight(), container.getWidth(), container.getHeight(), new ColorValue(0, 162, 229));
        this.flyingMessage.setTag(DecoratorOneButton.spareId2);
        this.flyingMessage.setValue(150);
        (new PositionAnimator(this.eventBus, this.flyingMessage, 0, 0, 800)).start();
    }

    protected void notifySpinFinished() {
        if (!this.skipAnimation) {
            // Skip mode suppresses the collect event, but the message is cleared and the group
            // hidden either way.
            this.context.dispatch(new SlotEvent(SlotEvent.COLLECT));
        }

        this.clearPendingMessage(true);
    }

    @Override
    public void setCount(int count) {
        this.updateSpinEnabled();
    }

    @Override
    public void onShown(StatefulGroup item) {
        // Records spinStartTime, which onItemClicked compares against 1150, the same delay after
        // which stopTask finishes the spin.
        if (item.getTag() == DecoratorOneButton.autoSpinButtonId && !this.skipAnimation) {
            this.spinStartTime = this.eventBus.currentTime();
            this.eventBus.scheduleAfter(this.stopTask, 1150);
            this.eventBus.scheduleAfter(this.stopHandler, 200);
        }

        if (item.getTag() == DecoratorOneButton.menuButtonId) {
            this.eventBus.scheduleAfter(this.delayHandler, 3000);
        }

    }

    public void startColorPulse() {
        // A running pulse is never restarted. When colorTarget is not an IntProperty, the target
        // is shown with the game id but no animation starts, and pulseAnimation stays as it was.
        if (this.pulseAnimation == null || !this.pulseAnimation.isActive()) {
            this.colorTarget.setText(this.game.getGameId());
            this.colorTarget.setHidden(false);
            int[][] keyframes = new int[][]{{500, 0, 255}, {4000, 255, 255}, {500, 255, 0}};
            if (this.colorTarget instanceof IntProperty) {
                this.pulseAnimation = new KeyframeAnimator(this.eventBus, (IntProperty)this.colorTarget, false, keyframes);
                this.pulseAnimation.start();
            }
        }

    }

    @Override
    public void setBet(int bet) {
    }

    @Override
    public void onHidden(StatefulGroup item) {
        if (item.getTag() == DecoratorOneButton.autoSpinButtonId) {
            // Hiding the auto-spin button cancels the finish task and hides the group; hiding the
            // menu button cancels only delayHandler.
            this.eventBus.cancel(this.stopTask, false);
            this.clearPendingMessage(true);
        } else if (item.getTag() == DecoratorOneButton.menuButtonId) {
            this.eventBus.cancel(this.delayHandler, false);
        }

    }

    @Override
    public void setLines(int lines) {
    }

    @Override
    public void onFocusGained(StatefulGroup item) {
    }

    @Override
    public void setMultiplier(int multiplier) {
        this.updateSpinEnabled();
    }

    @Override
    public void onItemClicked(StatefulGroup item) {
        // Items tagged -1 are ignored.
        if (item.getTag() != -1) {
            this.updateSpinEnabled();
            // Menu and panel clicks keep the item enabled and flip the group's hidden state
            // instead.
            if (item.getTag() != DecoratorOneButton.menuButtonId && item.getTag() != DecoratorOneButton.panelId) {
                if (item.getTag() != ConsolePanel.startButtonId) {
                    this.spinButtonGroup.setHidden(true);
                }

                // Example: the button is shown at queue time 10000 and clicked at 10900; 900 is
                // under 1150, so START_SPIN is dispatched. A click at 11500 dispatches only with
                // forceSpin or skipAnimation set, and the dispatch clears forceSpin.
                if (item.getTag() == DecoratorOneButton.autoSpinButtonId && (this.eventBus.currentTime() - this.spinStartTime < 1150 || this.forceSpin || this.skipAnimation)) {
                    this.forceSpin = false;
                    this.context.dispatch(new StateEvent(SlotEvent.START_SPIN, 0, false));
                }
            } else {
                item.setEnabled(true);
                this.toggleFlag();
            }
        }

    }

    @Override
    public void setSpeed(int speed) {
    }

    @Override
    public void onThirdEvent(int eventId) {
    }
}
