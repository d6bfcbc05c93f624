/*
 * Responds to two events. On a paytable event it sends the meter home, then refreshes the
 * highlight group, either the group itself or each direct child that is a DisplayCallback:
 * visibility follows any toggle flag, first-time setup runs once per component, and coin and
 * symbol counts are pushed every time. On a jackpot notification it fills a caption template with
 * a name and a localized subtitle, shows the text holder and hands it to a ShowGuiTask when an
 * animation ends or after a scheduled delay.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.casinolobbymanager.client.DisplayCallback;
import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.PayLine;
import com.rennonex.slot.client.PayLineSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;
import com.rennonex.slot.client.event.TextPairEvent;
import com.rennonex.slot.client.event.ToggleEvent;
import com.rennonex.slot.client.gui.components.JackpotField;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.TextHolder;

import java.util.Vector;

//
// SymbolLabelUpdater refreshes display callbacks and shows caption text on events.
//

class SymbolLabelUpdater implements SlotEventListener {

    /**
     * Components already set up; contains relies on equals and entries are never removed, so each
     * component gets its formatter, text provider and skin only once.
     */
    private final Vector processedComponents;
    private final GameView game;
    /**
     * The caption template, read from the text holder on the first jackpot notification and reused
     * afterwards, so each label is built from the original text rather than from the previous
     * label.
     */
    private String baseText;


    //
    // SymbolLabelUpdater constructor.
    //

    SymbolLabelUpdater(GameView gameView) {
        game = gameView;
        processedComponents = new Vector();
    }


    //
    // Updates text based on caption event data.
    //

    private String buildLabel(TextPairEvent textEvent) {
        // Placeholders #0 and #1 take the name and the localized subtitle. When a value is empty,
        // its placeholder is removed together with its leading space, else its trailing space,
        // else alone; each fallback runs only when the previous replacement left the text
        // unchanged. Example: template "#0 wins #1" with both values empty: there is no " #0", so
        // "#0 " goes, giving "wins #1", then " #1" goes, giving "wins".
        String text = baseText;
        String defaultText = baseText;
        String name = textEvent.getFirst();
        String subtitle = game.localize(textEvent.getThird());
        if (name != null && !name.equals("")) {
            text = MiscUtil.replaceFirstOf(text, "#0", name);
        } else {
            text = MiscUtil.replaceFirstOf(text, " #0", "");
            if (text.equals(defaultText)) {
                text = MiscUtil.replaceFirstOf(text, "#0 ", "");
                if (text.equals(defaultText))
                    text = MiscUtil.replaceFirstOf(text, "#0", "");
            }
        }
        if (subtitle != null && !subtitle.equals("")) {
            text = MiscUtil.replaceFirstOf(text, "#1", subtitle);
        } else {
            String placeholderText = MiscUtil.replaceFirstOf(text, " #1", "");
            if (placeholderText.equals(text)) {
                placeholderText = MiscUtil.replaceFirstOf(placeholderText,
                        "#1 ", "");
                if (placeholderText.equals(text))
                    placeholderText = MiscUtil.replaceFirstOf(placeholderText,
                            "#1", "");
            }
            text = placeholderText;
        }
        return text;
    }


    //
    // Initializes a component once and refreshes its data.
    //

    private void refreshComponent(DisplayCallback component) {
        SpinState2 spinner = game.getGameState();
        if (!processedComponents.contains(component)) {
            component.onItemClicked(spinner.getReelEngine().getMoneyFormatter(
                    ));
            component.onItemChanged(game.getTextProvider());
            if (component instanceof JackpotField) {
                JackpotField jackpotLabel = (JackpotField) component;
                PayLineSet payLineSet = spinner.getReelSetup().getPaytable();
                if (payLineSet != null)
                    for (int index = 0; index < payLineSet.size(); index++) {
                        PayLine payLine = payLineSet.get(index);
                        // Every matching pay line is applied, in paytable order.
                        if (jackpotLabel.getKeyChar() == payLine.symbol &&
                                jackpotLabel.getLineCount() == payLine.lineId)
                            jackpotLabel.applySkin(payLine);
                    }
            }
            processedComponents.addElement(component);
        }
        // Runs on every refresh, after the one-time setup.
        component.onScrolled(spinner.getAdjustedCoins(), spinner.getSymbolCount());
        component.onClosed();
        // Nothing in this method shows the widget again; only syncFlag can, on a later toggle
        // event.
        if (spinner.getAdjustedCoins() == 0 && component instanceof Widget)
            ((Widget) component).setHidden(true);
    }


    //
    // Shows or hides a component depending on a toggle event.
    //

    private void syncFlag(Widget component, SlotEvent event) {
        // Acts only on live widgets and toggle events; the widget is hidden exactly when the
        // toggle is disabled.
        if (Widget.isAlive(component) && event instanceof ToggleEvent) {
            boolean wideLayout = ((ToggleEvent) event).isEnabled();
            component.setHidden(!wideLayout);
        }
    }


    //
    // Changes component attributes based on flags and window events.
    //

    @Override // SlotEventListener
    public void onEvent(SlotEvent event) {
        if (event.getEventId() == SlotEvent.PAYTABLE) {
            // The meter's home event fires only when it has children.
            PayTable meterComponent = (PayTable) game.getComponents().findById(GameView.componentIdMeter);
            if (meterComponent != null && meterComponent.getChildCount() > 0)
                meterComponent.fireHomeEvent();
            Widget component = game.getComponents().findById(
                     GameView.componentIdHighlightGroup);
            if (component != null)
                if (component.isAttached()) {
                    // syncFlag runs before refreshComponent, so a zero adjusted coin count hides
                    // the widget even when the toggle event asked to show it.
                    if (component instanceof DisplayCallback) {
                        DisplayCallback displayCallback = (DisplayCallback) component;
                        if (displayCallback instanceof Widget)
                            syncFlag((Widget) displayCallback, event);
                        refreshComponent(displayCallback);
                    } else if (component instanceof Container) {
                        // Only direct children are visited; the child count is read again on each
                        // pass.
                        int i = 0;
                        while (i < ((Container) component).getChildCount()) {
                            Widget displayObject = ((Container) component).getChild(i);
                            if (displayObject instanceof DisplayCallback) {
                                DisplayCallback displayCallback = (DisplayCallback) displayObject;
                                if (displayCallback instanceof Widget)
                                    syncFlag((Widget) displayCallback, event);
                                refreshComponent(displayCallback);
                            }
                            i++;
                        }
                    }
                }
        } else if (event.getEventId() == SlotEvent.NOTIFY_JACKPOT &&
                event instanceof TextPairEvent) {
            Widget textHolder = game.getComponents().findById(
                        GameView.componentIdTwenty);
            if (textHolder != null && textHolder.isAttached() &&
                    textHolder instanceof TextHolder) {
                TextHolder textHolder2 = (TextHolder) textHolder;
                if (baseText == null)
                    baseText = textHolder2.getText();
                textHolder2.setText(buildLabel((TextPairEvent) event));
                textHolder.setHidden(false);
                // An IntProperty holder is reset to 0 and animated, and the ShowGuiTask runs when
                // the animation ends; other holders get the task scheduled on the display with a
                // delay of 12000.
                if (textHolder instanceof IntProperty) {
                    IntProperty scrollerIndicator = (IntProperty) textHolder;
                    scrollerIndicator.setValue(0);
                    KeyframeAnimator layoutAnimator = new KeyframeAnimator(
                            game.getDisplay(),
                            scrollerIndicator,
                            false,
                            2000,
                            8000,
                            2000);
                    layoutAnimator.addEndListener(new ShowGuiTask(textHolder));
                    layoutAnimator.start();
                } else
                    game.getDisplay().schedule(new ShowGuiTask(textHolder), 12000);
            }
        }
    }

}
