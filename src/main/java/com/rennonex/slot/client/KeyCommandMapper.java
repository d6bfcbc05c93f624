/*
 * Translates a key name and modifier into one of the command strings that the inherited
 * dispatchCommand handles, or null when the key means nothing in the current situation;
 * mapKeyToCommand only decides and sends no events itself. Three gates apply in order: the reels
 * must be visible, ctrl+space is tested first, and then the isResultReady flag allows space,
 * arrows and tab when false but space alone when true. Within each branch the current state id
 * picks the command, and tab also consults the paytable component in the view.
 */
package com.rennonex.slot.client;

import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.state.BeforeGambleState;
import com.rennonex.slot.client.state.BeforeSpinState;
import com.rennonex.slot.client.state.ChangeBetState;
import com.rennonex.slot.client.state.ClientStateGamble;
import com.rennonex.slot.client.state.ClientStatePaytable;
import com.rennonex.slot.client.state.ClientStateSpecialWinVisualization;
import com.rennonex.slot.client.state.ClientStateSpinning;
import com.rennonex.slot.client.state.ClientStateSuperGames;
import com.rennonex.slot.client.state.ClientStateWinAnimations;
import com.rennonex.slot.client.state.CollectVisualizationState;
import com.rennonex.slot.client.state.CollectWinState;
import com.rennonex.slot.client.state.FreeGamesBeforeSpinState;
import com.rennonex.slot.client.state.FreeGamesEndState;
import com.rennonex.slot.client.state.FreeGamesMoreState;
import com.rennonex.slot.client.state.FreeGamesSpinningState;
import com.rennonex.slot.client.state.FreeGamesStartState;

/**
 * Maps keys to command strings.
 */
class KeyCommandMapper extends CommandDispatcher
{
    /**
     * Constructor.
     * 
     * @param eventSinkIn
     *            the event sink to send events to.
     * @param game
     *            the game controller
     * @param view
     *            the game view
     */
    KeyCommandMapper(SlotEventDispatcher eventSinkIn, SlotController game, GameView view)
    {
        super(eventSinkIn, game, view);
    }

    /**
     * Handles a keypress and maps it to a string representing an action to perform.
     * 
     * @param key
     *            the key to process
     * @param modifier
     *            the key modifier
     * @return the action to call, or null
     */
    public String mapKeyToCommand(String key, String modifier)
    {
        // Stays null unless a branch below matches, so unhandled keys and states fall through to a
        // null return.
        String action = null;

        SlotController game = getGame();

        // With the reels hidden every key, ctrl+space included, yields null before the state is
        // read.
        if (!game.getGame().getReelEngine().isVisible())
        {
            return null;
        }

        // Read once; every comparison below uses this same state id.
        int stateId = game.getActionQueue().getCurrentStateId();

        // Tested first so ctrl+space toggles autoplay whatever the state or result flag; modifier
        // must not be null when key is a space, since equals is called on it.
        if ((" ".equals(key)) && (modifier.equals("ctrl")))
        {
            // toggle autoplay session
            action = "AUTOPLAYTOGGLE";
        }
        else if (!game.getGame().isResultReady())
        {
            // key must not be null in this branch, because after this test key.equals is called on
            // it.
            if (" ".equals(key))
            {
                // spin or collect depending on the state
                if ((stateId == BeforeGambleState.STATE_ID) || (stateId == ClientStateGamble.stateId)
                        || (stateId == CollectWinState.STATE_ID) || (stateId == ClientStateWinAnimations.STATE_ID))
                {
                    // In these four states a locked game spins instead of collecting; for example,
                    // space in CollectWinState gives STARTSPIN when isLocked is true and COLLECT
                    // when it is false.
                    if (game.getGame().isLocked())
                    {
                        action = "STARTSPIN";
                    }
                    else
                    {
                        action = "COLLECT";
                    }
                }
                else
                {
                    // Any state outside the four listed above treats space as a spin request.
                    action = "STARTSPIN";
                }
            }
            else if (key.equals("left"))
            {
                // left key
                if ((stateId == BeforeSpinState.STATE_ID) || (stateId == ChangeBetState.STATE_ID)
                        || (stateId == ClientStatePaytable.stateId) || (stateId == FreeGamesEndState.STATE_ID))
                {
                    // bet down
                    action = "BET_DOWN";
                }
                else if ((stateId == BeforeGambleState.STATE_ID) || (stateId == ClientStateWinAnimations.STATE_ID))
                {
                    // gamble
                    action = "GAMBLE";
                }
                else if (stateId == ClientStateGamble.stateId)
                {
                    // gamble - red
                    action = "GAMBLE_RED";
                }
            }
            else if (key.equals("right"))
            {
                // right key
                if ((stateId == BeforeSpinState.STATE_ID) || (stateId == ChangeBetState.STATE_ID)
                        || (stateId == ClientStatePaytable.stateId) || (stateId == FreeGamesEndState.STATE_ID))
                {
                    // bet up
                    action = "BET_UP";
                }
                else if ((stateId == BeforeGambleState.STATE_ID) || (stateId == ClientStateWinAnimations.STATE_ID))
                {
                    // gamble
                    action = "GAMBLE";
                }
                else if (stateId == ClientStateGamble.stateId)
                {
                    // gamble - black
                    action = "GAMBLE_BLACK";
                }
            }
            else if (key.equals("up"))
            {
                // Up and down change the game mode only in the same four states where left and
                // right change the bet, and return null elsewhere; dispatchCommand turns
                // GAMEMODE_NEXT into the row-mapping entry after the current bet level, wrapping
                // to the first after the last.
                if ((stateId == BeforeSpinState.STATE_ID) || (stateId == ChangeBetState.STATE_ID)
                        || (stateId == ClientStatePaytable.stateId) || (stateId == FreeGamesEndState.STATE_ID))
                {
                    action = "GAMEMODE_NEXT";
                }
            }
            else if (key.equals("down"))
            {
                if ((stateId == BeforeSpinState.STATE_ID) || (stateId == ChangeBetState.STATE_ID)
                        || (stateId == ClientStatePaytable.stateId) || (stateId == FreeGamesEndState.STATE_ID))
                {
                    // The reverse step, wrapping from the first row-mapping entry to the last.
                    action = "GAMEMODE_PREVIOUS";
                }
            }
            else if (key.equals("tab"))
            {
                // next page of the paytable
                PayTable paytableDisplay = (PayTable)getView().getComponents()
                        .findById(GameView.componentIdMeter);
                // The component is looked up by id on each tab press; while the paytable is open,
                // tab pages forward, and on the last page sends PAYTABLE, the same command used to
                // open it.
                if (game.getGame().isPaytableOpen())
                {
                    // A null component counts as not being on its last page, so PAYTABLE_NEXT is
                    // returned.
                    if ((paytableDisplay != null) && paytableDisplay.isLastPage())
                    {
                        action = "PAYTABLE";
                    }
                    else
                    {
                        action = "PAYTABLE_NEXT";
                    }
                }
                else
                {
                    // The flag says closed but the component exists, so tab pages forward instead
                    // of opening it again.
                    if (paytableDisplay != null)
                    {
                        action = "PAYTABLE_NEXT";
                    }
                    else
                    {
                        // the paytable can only be opened in these states
                        if ((stateId == BeforeSpinState.STATE_ID) || (stateId == ChangeBetState.STATE_ID)
                                || (stateId == FreeGamesEndState.STATE_ID) || (stateId == FreeGamesStartState.STATE_ID)
                                || (stateId == FreeGamesMoreState.STATE_ID)
                                || (stateId == FreeGamesBeforeSpinState.STATE_ID)
                                || (stateId == CollectVisualizationState.STATE_ID))
                        {
                            // With no paytable component, tab opens it only in the seven listed
                            // states and yields null in any other.
                            action = "PAYTABLE";
                        }
                    }
                }

            }

        }
        else
        {
            // While isResultReady is true only space is handled; arrows and tab return null.
            if (" ".equals(key))
            {
                // spin or collect depending on the state
                if ((stateId == FreeGamesSpinningState.STATE_ID) || (stateId == ClientStateSpinning.stateId)
                        || (stateId == ClientStateSuperGames.STATE_ID)
                        || (stateId == ClientStateSpecialWinVisualization.stateId))
                {
                    // Spinning, super-game and special-win states map space to STARTSPIN, the
                    // collect and win-animation states map it to COLLECT, and any other state
                    // gives null.
                    action = "STARTSPIN";
                }
                else if ((stateId == CollectWinState.STATE_ID) || (stateId == ClientStateWinAnimations.STATE_ID))
                {
                    action = "COLLECT";
                }
            }
        }

        return action;
    }
}
