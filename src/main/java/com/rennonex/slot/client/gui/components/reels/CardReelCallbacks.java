/*
 * Splits each non-null notification on spaces and passes it to the reel's card methods.
 * "showCards", "turnCards", "turningFinished" and "finalStop" must match exactly. "turningStarted"
 * and "symbolUnveiled" are matched by prefix and read their arguments from the later tokens, and a
 * wrong token count only logs. "turningFinished" resets only when no cell is running, while
 * "finalStop" always resets.
 */
package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core2.Callback;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/**
 * dispatches the string notifications of a card reel's animation to the reel
 */
class CardReelCallbacks implements Callback {
    
    static final Logger log = Check.getChannel("slot.client");

    CardReel reel;
    
    CardReelCallbacks(CardReel reel) {
        this.reel = reel;
    }
    
    @Override
    public void deliver(Object obj) {
        if (obj != null) {
            // The object is cast to String before any branch, so deliver expects string
            // notifications; one split serves all branches.
            String[] listener = MiscUtil.split((String)obj, " ");
            if (log.logVerbose) log.info("Called " + obj + " in PlayingCardHandler -> run()");
            if (obj.equals("showCards")) {
                reel.showCards2();
            } else if (obj.equals("turnCards")) {
                reel.turnCards2();
            } else if (((String)obj).startsWith("turningStarted")) {
                if (listener.length == 2) {
                    // For example "turningStarted 3" splits into two tokens and passes 3 to
                    // displayCard.
                    reel.displayCard(IntParser.parse(listener[1]));
                } else {
                    if (log.logInfo) log.info("Turning started notification couldn't play the \"reveal\" sound for reel "
                        + reel.getReelIndex());
                }
            } else if (((String)obj).startsWith("symbolUnveiled")) {
                if (listener.length == 3) {
                    // Only the first character of the second token is used: "symbolUnveiled A 2"
                    // calls unveilSymbol('A', 2).
                    char symbol = listener[1].charAt(0);
                    int row = IntParser.parse(listener[2]);
                    reel.unveilSymbol(symbol, row);
                } else {
                    if (log.logInfo) log.info("Symbol unveiled notification couldn't be triggered for reel "
                        + reel.getReelIndex());
                }
            } else if (obj.equals("turningFinished")) {
                //reset only once no cell is turning anymore
                if ((reel.countRunningCells()) == 0) {
                    reel.resetCards();
                }
            } else if (obj.equals("finalStop")) {
                reel.resetCards();
            }
        }
    }

}
