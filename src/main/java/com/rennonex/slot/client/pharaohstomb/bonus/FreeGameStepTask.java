/*
 * Turns a numeric step into a call on FreeGameState, so delays, animation listeners and video
 * start actions can drive the free-game sequence. Step 0 ends the free game, 13 fades the counter
 * panel, and 1 hides the counter image and total and starts the first reveal. Steps 2 and 3 reveal
 * the second and third bonus symbol, and 4 to 6 transform symbols for reveals 0 to 2. Steps 7 to
 * 12 play an expand sound, 14 to 18 handle an upgradable symbol and 19 to 23 a non-upgradable one;
 * other numbers do nothing. Nothing runs once the state reports finishing.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;

class FreeGameStepTask implements Runnable {
    private final FreeGameState state;
    private int step;
    
    public FreeGameStepTask(FreeGameState state, int step) {
        this.state = state;
        this.step = step;
    }

    public void run() {

        if (this.state != null && ! this.state.isFinishing()) {
            if (step == 0) {
                this.state.endFreeGame();
            }
            else if (step == 13) {
                this.state.hideCounterPanel();
            }
            else if (step == 1) {
                // hide the counter panel's image and total
                Container lower = (Container) this.state.getGui().getComponents().findById(GameView.componentIdEleven);
                if (lower != null && lower.getChildCount() > 0) {
                    CounterPanel panel = (CounterPanel) lower.getChild(0);
                    
                    if (panel.getChild(1) != null) {
                        ((ImageTile) panel.getChild(1)).setHidden(true);
                    }

                    if (panel.getChild(2) != null) {
                        ((Container) panel.getChild(2)).setHidden(true);
                    }
                }
                
                // A stop that already started the reveal sets stopped, so the fade's end does not
                // start it again.
                if (! this.state.isStopped()) {
                    this.state.revealBonusSymbol(0);
                }
            }
            else if (step == 2) {
            	this.state.revealBonusSymbol(1);
            }
            else if (step == 3) {
            	this.state.revealBonusSymbol(2);
            }
            else if (step == 4) {
            	this.state.transformSymbols(0);
            }
            else if (step == 5) {
            	this.state.transformSymbols(1);
            }
            else if (step == 6) {
            	this.state.transformSymbols(2);
            }
            else if (step == 7 || step == 8 || step == 9 || step == 10 || step == 11 || step == 12) {
            	this.state.playExpandSound(step);
            }
            else if (step == 14 || step == 15 || step == 16 || step == 17 || step == 18) {
            	this.state.onSymbolUpgrade(step);
            }
            else if (step == 19 || step == 20 || step == 21|| step == 22 || step == 23) {
            	this.state.onSymbolNoUpgrade(step);
            }
        }
        
    }
    
}
