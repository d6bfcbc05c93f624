/*
 * Maps numeric slot event ids to fixed names for log output. The int overload compares the id
 * against each SlotEvent constant in turn and returns the first match; the SlotEvent overload
 * unwraps the event's id and defers to it.
 */
package com.rennonex.slot.state;

import com.rennonex.slot.client.event.SlotEvent;

public class EventNames
{
    public static String nameOf(int id)
    {
        // Ids are tested in the listed order, so the first matching constant decides the name, and
        // any id that matches none yields "UNKNOWN EVENT". Several names differ from their
        // constants: for example, START_SPIN gives "STARTSPIN" and SPECIAL_WIN_VISUALIZATION_READY
        // gives "SPECIALWINVISUALIZATION_READY". Log output relies on these exact strings.
        return id == SlotEvent.START_SPIN ? "STARTSPIN" :
                id == SlotEvent.AUTOPLAY ? "AUTOPLAY" :
                id == SlotEvent.AUTOSTOP ? "AUTOSTOP" :
                id == SlotEvent.AUTOPLAY_DONE ? "AUTOPLAY_DONE" :
                id == SlotEvent.AUTOSTOP_DONE ? "AUTOSTOP_DONE" :
                id == SlotEvent.GAME_MODE ? "GAMEMODE" :
                id == SlotEvent.NUM_LINES ? "NUMLINES" :
                id == SlotEvent.BASE_BET ? "BASEBET" :
                id == SlotEvent.PAYTABLE ? "PAYTABLE" :
                id == SlotEvent.PAYTABLE_PREVIOUS ? "PAYTABLE_PREVIOUS" :
                id == SlotEvent.PAYTABLE_NEXT ? "PAYTABLE_NEXT" :
                id == SlotEvent.PAYTABLE_VISIBILITY ? "PAYTABLE_VISIBILITY" :
                id == SlotEvent.COLLECT ? "COLLECT" :
                id == SlotEvent.GAMBLE ? "GAMBLE" :
                id == SlotEvent.GAMBLE_BLACK ? "GAMBLE_BLACK" :
                id == SlotEvent.GAMBLE_RED ? "GAMBLE_RED" :
                id == SlotEvent.HALF_COLLECT ? "HALF_COLLECT" :
                id == SlotEvent.VISUALIZATION_STEP ? "VISUALIZATIONSTEP" :
                id == SlotEvent.USER_SELECT ? "USERSELECT" :
                id == SlotEvent.MODAL_DIALOG_OPENED ? "MODAL_DIALOG_OPENED" :
                id == SlotEvent.MODAL_DIALOG_CLOSED ? "MODAL_DIALOG_CLOSED" :
                id == SlotEvent.JACKPOT_FACTOR_UPDATED ? "JACKPOT_FACTOR_UPDATED" :
                id == SlotEvent.PLAYER_ATTRIBUTES_CHANGED ? "PLAYER_ATTRIBUTES_CHANGED" :
                id == SlotEvent.AUTOPLAY_LIMIT ? "AUTOPLAY_LIMIT" :
                id == SlotEvent.AUTOPLAY_COUNT ? "AUTOPLAY_COUNT" :
                id == SlotEvent.WRAPPER ? "WRAPPER" :
                id == SlotEvent.PAYOUT ? "PAYOUT" :
                id == SlotEvent.PAYOUT_FINISHED ? "PAYOUT_FINISHED" :
                id == SlotEvent.GAME_SELECT ? "GAME_SELECT" :
                id == SlotEvent.SPECIAL_WIN_VISUALIZATION_READY ? "SPECIALWINVISUALIZATION_READY" :
                id == SlotEvent.NOTIFY_JACKPOT ? "NOTIFY_JACKPOT" :
                id == SlotEvent.NOTIFY_SESSION_TICKETS_UPDATED ? "NOTIFY_SESSIONTICKETS_UPDATED" :
                id == SlotEvent.START_REPLAY ? "START_REPLAY" :
                id == SlotEvent.PLAYLINES_UPDATED ? "PLAYLINES_UPDATED" :
                id == SlotEvent.OVERRIDE_MAXBET ? "OVERRIDE_MAXBET" :
                        "UNKNOWN EVENT";
    }

    /**
     * The event must be non-null, because its id is read before any lookup.
     */
    public static String nameOf(SlotEvent event)
    {
        return nameOf(event.getEventId());
    }

}
