/*
 * Decides when a stopped spin moves on to evaluation. With no wins the wait starts at the skin's
 * reel delay, and it is raised if the round has not yet lasted the configured minimum since the
 * meter started. A positive wait schedules an EvaluateTask; otherwise beginEvaluation runs at
 * once.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;

class DelayedAdvanceTask implements Runnable {
    private final GuiStateReelsStopping controller;
    
    public DelayedAdvanceTask(GuiStateReelsStopping controller) {
        this.controller = controller;
    }

    public void run() {
        int delay = 0;
        
        if (controller.getSlot().getWinArray().length == 0) {
            delay = controller.getGui().getSkin().getReelDelay();
        }
        
        // the remaining meter time may extend the delay
        MeterComponent stake = (MeterComponent) controller.getGui().getComponents().findById(GameView.componentIdFourteen);
        // Remaining minimum duration is the setting minus the elapsed time since the meter's
        // start. For example, a minimum of 3000 with 1200 elapsed gives 1800. A missing setting
        // falls back to -1.
        int itemDelay = (com.rennonex.core2.IntParser.parseInt(controller.getGui().getSettings().getProperty("minimumroundduration"), -1)-(controller.getGui().getDisplay().currentTime()-stake.getStartTime()));

        if (itemDelay > delay) {
            delay = itemDelay;
        }
        
        if (delay > 0) {
            controller.getGui().getDisplay().scheduleAfter(new EvaluateTask(controller), delay);
        } else {
            controller.beginEvaluation();
        }
    }
        
}
