package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.event.CodeEvent;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.CountedToggleEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.event.StateEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/**
 * Common base class for command mappers.
 */
class CommandDispatcher
{
    /**
     * Receives every event built in dispatchCommand; the max-bet notice in notifyMaxBetOnMaxLines
     * goes through the controller's own dispatcher instead.
     */
    private final SlotEventDispatcher eventSink;

    private final SlotController game;

    /**
     * May be null. setLineCount checks for it, but OVERRIDE_MAXBET calls it without a check, so
     * that command needs a view.
     */
    private final GameView view;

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
    CommandDispatcher(final SlotEventDispatcher eventSinkIn, final SlotController game, final GameView view)
    {
        this.eventSink = eventSinkIn;
        this.game = game;
        this.view = view;
    }

    private void setLineCount(int lines)
    {
        // Without a view there is no button panel, so the call is skipped and the caller still
        // sends its event.
        if (this.view != null)
        {
            this.view.getButtonPanel().hideItem(lines);
        }
    }

    /**
     * Checks if the specified amount is one of the allowed base bets.
     * 
     * @param amount
     *            the amount to check
     * @return true if the amount is allowed
     */
    private boolean isAllowedBet(final double amount)
    {
        boolean ret = false;
        // Compared exactly against int entries, so an amount with a fractional part never matches.
        // A null list means no amount is allowed.
        int[] bv = this.game.getGame().getAllowedBets();
        if (bv != null)
        {
            for (int i = 0; i < bv.length; i++)
            {
                if (amount == bv[i])
                {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Gets the next higher allowed base bet, wrapping around to the lowest one after the highest.
     * 
     * @return the value to use
     */
    private double getNextBetUp()
    {
        double currentBet = this.game.getGame().getAdjustedCoins();
        return getNextBet(currentBet, true);
    }

    /**
     * Checks the allowed base bet amounts to see what is the first one higher than the passed amount.
     * 
     * @param current
     *            the value to check
     * @param wrapAround
     *            whether to return the lowest value when current is at or above the highest one
     * @return the next higher bet number, or -1 if no such value exists.
     */
    private double getNextBet(final double current, final boolean wrapAround)
    {
        // Stays -1 when the allowed list is null or empty.
        double ret = -1;
        int[] bv = this.game.getGame().getAllowedBets();
        if ((bv != null) && (bv.length >= 1))
        {
            // if current bet is lower than the minimum, always return the minimum
            if (current < bv[0])
            {
                ret = bv[0];
            }
            else
            {
                // Scanning from the top finds the largest entry not above current, which relies on
                // bv being sorted ascending. With {10, 20, 50}: 25 gives 50, 20 gives 50, 50 gives
                // 10 with wrapping or 50 without, and 5 gives 10.
                for (int i = bv.length - 1; i >= 0; i--)
                {
                    if (current >= bv[i])
                    {
                        if (i == (bv.length - 1))
                        {
                            // current is at or above the highest allowed value
                            if (wrapAround)
                            {
                                // wrap back to first element of the array
                                ret = bv[0];
                            }
                            else
                            {
                                ret = bv[bv.length - 1];
                            }
                        }
                        else
                        {
                            ret = bv[i + 1];
                        }
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Checks the allowed base bet amounts to see what is the first one lower than the passed amount.
     * 
     * @param current
     *            the value to check
     * @param wrapAround
     *            whether to return the highest value when current is at or below the lowest one
     * @return the next lower bet number, or -1 if no such value exists.
     */
    private double getPreviousBet(final double current, final boolean wrapAround)
    {
        // Stays -1 when the allowed list is null or empty.
        double ret = -1;
        int[] bv = this.game.getGame().getAllowedBets();
        if ((bv != null) && (bv.length >= 1))
        {
            // if current bet is higher than the maximum, always return the maximum
            if (current > bv[bv.length - 1])
            {
                ret = bv[bv.length - 1];
            }
            else
            {
                // Scanning from the bottom finds the smallest entry not below current, again
                // assuming ascending order. With {10, 20, 50}: 25 gives 20, 20 gives 10, 10 gives
                // 50 with wrapping or 10 without, and 60 gives 50.
                for (int i = 0; i < bv.length; i++)
                {
                    if (current <= bv[i])
                    {
                        if (i == 0)
                        {
                            // current is at or below the lowest allowed value
                            if (wrapAround)
                            {
                                // wrap back to last element of the array
                                ret = bv[bv.length - 1];
                            }
                            else
                            {
                                ret = bv[0];
                            }
                        }
                        else
                        {
                            ret = bv[i - 1];
                        }
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * @return the game controller
     */
    protected SlotController getGame()
    {
        return this.game;
    }

    /**
     * Get the next allowed game mode, cycling through available ones.
     * 
     * @return the next game mode
     */
    private int getNextGameMode()
    {
        int ret = -1;

        IntArray currentGeShows = this.game.getGame().getReelSetup().getRowMapping();
        int currentGameMode = this.game.getGame().getBetLevel();
        if (currentGeShows != null)
        {
            // The loop does not break, so if the current mode occurs more than once, the last
            // occurrence decides. With {1, 3, 7}, mode 3 gives 7 and mode 7 wraps to 1.
            for (int i = 0; i < currentGeShows.size(); i++)
            {
                if (currentGameMode == currentGeShows.get(i))
                {
                    if ((i == (currentGeShows.size() - 1)) && (currentGeShows.size() > 0))
                    {
                        // wrap back to first element of the array
                        ret = currentGeShows.get(0);
                    }
                    else if (currentGeShows.size() > (i + 1))
                    {
                        ret = currentGeShows.get(i + 1);
                    }
                }
            }
            // Reached when the current mode is not in the list, which falls back to the first
            // entry. The result is -1 only for a null or empty list.
            if ((ret == -1) && (currentGeShows.size() >= 1))
            {
                // wrap back to the first element
                ret = currentGeShows.get(0);
            }
        }

        return ret;
    }

    /**
     * Get the previous allowed game mode, cycling through available ones.
     * 
     * @return the previous game mode
     */
    private int getPreviousGameMode()
    {
        int ret = -1;

        IntArray currentGeShows = this.game.getGame().getReelSetup().getRowMapping();
        int currentGameMode = this.game.getGame().getBetLevel();
        if (currentGeShows != null)
        {
            // With {1, 3, 7}, mode 3 gives 1 and mode 1 wraps to 7. As above, the last matching
            // occurrence decides.
            for (int i = 0; i < currentGeShows.size(); i++)
            {
                if (currentGameMode == currentGeShows.get(i))
                {
                    if (i == 0)
                    {
                        // wrap back to last element of the array
                        ret = currentGeShows.get(currentGeShows.size() - 1);
                    }
                    else
                    {
                        ret = currentGeShows.get(i - 1);
                    }
                }
            }
            // Reached when the current mode is not in the list, which falls back to the last
            // entry.
            if ((ret == -1) && (currentGeShows.size() >= 1))
            {
                // wrap back to the last element
                ret = currentGeShows.get(currentGeShows.size() - 1);
            }
        }

        return ret;
    }

    /**
     * Get the next allowed line count, cycling through available ones.
     * 
     * @return the next line count
     */
    private int getNextLineCount()
    {
        int ret = -1;

        IntArray enabledLines = this.game.getGame().getReelSetup().getBaseStops();
        int currentLines = this.game.getGame().getLineCount();
        if (enabledLines != null)
        {
            // With {5, 10, 20}, 10 lines gives 20 and 20 lines wraps to 5. A count not in the list
            // falls back to 5. A null list gives -1.
            for (int i = 0; i < enabledLines.size(); i++)
            {
                if (currentLines == enabledLines.get(i))
                {
                    if (i == (enabledLines.size() - 1))
                    {
                        // wrap back to first element of the array
                        ret = enabledLines.get(0);
                    }
                    else
                    {
                        ret = enabledLines.get(i + 1);
                    }
                }
            }
            if ((ret == -1) && (enabledLines.size() >= 1))
            {
                // wrap back to the first element
                ret = enabledLines.get(0);
            }
        }

        return ret;
    }

    /**
     * Get the previous allowed line count, cycling through available ones.
     * 
     * @return the previous line count
     */
    private int getPreviousLineCount()
    {
        int ret = -1;

        IntArray enabledLines = this.game.getGame().getReelSetup().getBaseStops();
        int currentLines = this.game.getGame().getLineCount();
        if (enabledLines != null)
        {
            for (int i = 0; i < enabledLines.size(); i++)
            {
                if (currentLines == enabledLines.get(i))
                {
                    if (i == 0)
                    {
                        // wrap back to last element of the array
                        ret = enabledLines.get(enabledLines.size() - 1);
                    }
                    else
                    {
                        ret = enabledLines.get(i - 1);
                    }
                }
            }
            // Unlike getNextLineCount, an empty list yields 1 here; a null list still yields -1.
            if (ret == -1)
            {
                if (enabledLines.size() >= 1)
                {
                    // wrap back to the last element
                    ret = enabledLines.get(enabledLines.size() - 1);
                }
                else
                {
                    ret = 1;
                }
            }
        }

        return ret;
    }

    /**
     * Get the maximum line count.
     * 
     * @return the last enabled line count, 1 if none is enabled, or -1 if there are no enabled lines at all
     */
    private int getMaxLineCount()
    {
        int ret = 1;

        IntArray enabledLines = this.game.getGame().getReelSetup().getBaseStops();
        if (enabledLines != null)
        {
            if (enabledLines.size() >= 1)
            {
                ret = enabledLines.get(enabledLines.size() - 1);
            }
        }
        else
        {
            ret = -1;
        }

        return ret;
    }

    /**
     * Check if the string is the SILENT juglet.
     * 
     * @param juglets
     *            the juglets to check
     * @return true if it is SILENT.
     */
    private boolean isSilent(final String juglets)
    {
        // Only a juglets string that is exactly SILENT counts. BET and BASEBET check their
        // comma-separated tokens one by one instead.
        return "SILENT".equals(juglets);
    }

    /**
     * Make sure the bet is an allowed bet. If not, pick the closest allowed one.
     * 
     * @param candidate
     *            the bet to check
     * @param wrapAround
     *            whether the neighbour lookups wrap around
     * @return the new bet
     */
    private double snapToAllowedBet(double candidate, boolean wrapAround)
    {
        // An allowed bet is returned unchanged.
        if (!isAllowedBet(candidate))
        {
            // get closest bet
            double upperCandidate = getNextBet(candidate, wrapAround);
            double downCandidate = getPreviousBet(candidate, wrapAround);
            // A tie goes to the lower bet, so with {10, 20}, 15 becomes 10. Without wrapping, both
            // lookups clamp to the ends: 5 becomes 10 and 60 becomes 20. With no allowed bets,
            // both give -1 and so does the result.
            if (Math.abs(candidate - downCandidate) <= Math.abs(upperCandidate - candidate))
            {
                // previous is closer
                candidate = downCandidate;
            }
            else
            {
                candidate = upperCandidate;
            }
        }

        return candidate;
    }

    /**
     * Check if the specified value is contained into the specified IntArray.
     * 
     * @param value
     *            the value to check
     * @param intArray
     *            the IntArray to check
     * @return true if the value is contained, false otherwise.
     */
    private boolean containsValue(int value, IntArray intArray)
    {
        boolean ret = false;

        // intArray must be non-null.
        for (int i = 0; i < intArray.size(); i++)
        {
            if (intArray.get(i) == value)
            {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Handles a command string and dispatches the matching events.
     * 
     * @param command
     *            a command to send to a dispatcher to be processed.
     * @param juglets
     *            optional parameters for the command
     */
    public void dispatchCommand(String command, String juglets)
    {
        // At most one primary and one secondary event are sent per call. A command that matches no
        // branch sends nothing.
        SlotEvent eventToSend = null;
        LabelEvent secondaryEvent = null;

        // Both OVERRIDE commands are ignored while settings are locked. The name then matches no
        // later branch, so nothing happens.
        if ("OVERRIDE_MAXBET".equals(command) && !getGame().getGame().isLocked())
        {
            // override the maximum bet
            int[] bv = getGame().getGame().getAllowedBets();
            // This only lowers the bet; a bet within the highest allowed entry is left alone. It
            // needs a non-null, non-empty allowed list.
            if (getGame().getGame().getAdjustedCoins() > bv[bv.length - 1])
            {
                this.game.setBet(bv[bv.length - 1]);
            }
            // The view is refreshed and the max-bet notice sent even when the bet did not change.
            this.view.refreshDisplay();
            notifyMaxBetOnMaxLines();
        }
        else if ("OVERRIDE_LINES".equals(command) && !getGame().getGame().isLocked())
        {
            // override the lines
            String[] linesString = MiscUtil.split(juglets, ",");
            // The juglets string, e.g. "5,10,20", becomes the line override {5, 10, 20}, with each
            // token parsed by IntParser.
            int[] lines = new int[linesString.length];
            for (int i = 0; i < lines.length; i++)
            {
                lines[i] = IntParser.parseInt(linesString[i]);
            }
            IntArray lineArray = new IntArray(lines);
            this.game.getGame().getReelSetup().setFilter(lineArray);

            // check if current number of lines is still allowed
            IntArray currentLines = getGame().getGame().getReelSetup().getBaseStops();
            // Read back from the config after setting the override. An empty result removes the
            // override again by setting null, and then no EVENT_LINES_CHANGED is sent.
            if (currentLines.size() == 0)
            {
                this.game.getGame().getReelSetup().setFilter((IntArray)null);
            }
            else
            {
                int actualLines = getGame().getGame().getLineCount();
                // Keeps the current line count valid. With enabled {5, 10, 20}: 25 becomes 20, 15
                // becomes 10, 3 becomes 5, and 10 stays. The downward scan assumes ascending
                // order.
                if (actualLines > currentLines.get(currentLines.size() - 1))
                {
                    // greater than max
                    this.game.selectLines(currentLines.get(currentLines.size() - 1));
                }
                else
                {
                    // search for an equal element to the one selected
                    if (!containsValue(actualLines, currentLines))
                    {
                        // it is not contained, look for the next lower value
                        boolean found = false;
                        for (int i = currentLines.size() - 1; i >= 0; i--)
                        {
                            if (currentLines.get(i) < actualLines)
                            {
                                found = true;
                                this.game.selectLines(currentLines.get(i));
                                break;
                            }
                        }
                        if (!found)
                        {
                            // not found a lower value, select the first
                            this.game.selectLines(currentLines.get(0));
                        }
                    }
                }

                // Sent whenever the override stays in place, even if no line correction was
                // needed.
                eventToSend = new SlotEvent(SlotEvent.NUM_LINES);
            }

            // re-dispatch the max bet message
            notifyMaxBetOnMaxLines();
        }
        else if ("STARTSPIN".equals(command))
        {
            // start the spin
            eventToSend = new StateEvent(SlotEvent.START_SPIN, 1, /* not fast */false);
            // setLineCount does nothing without a view; the event is sent either way.
            setLineCount(ConsolePanel.startButtonId);
            setLineCount(ConsolePanel.reservedSlot14);
        }
        else if ("COLLECT".equals(command))
        {
            // collect a win
            eventToSend = new SlotEvent(SlotEvent.COLLECT);
            setLineCount(ConsolePanel.collectButtonId);
        }
        else if ("AUTOPLAYTOGGLE".equals(command))
        {
            // start or stop the autoplay session
            if (this.game.getGame().isResultReady())
            {
                // autoplay on, stop it
                eventToSend = new SlotEvent(SlotEvent.AUTOPLAY_DONE);
                setLineCount(ConsolePanel.autoplayStopItem);
                setLineCount(ConsolePanel.autoplayStopSecondItem);
            }
            else if (this.game.getGame().getReelEngine().isAutoStart())
            {
                // start the autoplay
                eventToSend = new SlotEvent(SlotEvent.AUTOPLAY);
                // Reached only when autoplay is off and not blocked. If it is blocked, the toggle
                // sends nothing.
                setLineCount(ConsolePanel.autoplayStartItem);
                setLineCount(ConsolePanel.autoplayStartSecondItem);
            }
        }
        else if ("AUTOPLAYOFF".equals(command))
        {
            // stop the autoplay session
            if (this.game.getGame().isResultReady())
            {
                // autoplay on, stop it
                eventToSend = new SlotEvent(SlotEvent.AUTOPLAY_DONE);
                // AUTOPLAYOFF never starts autoplay. When autoplay is already off, nothing is
                // sent.
                setLineCount(ConsolePanel.autoplayStopItem);
                setLineCount(ConsolePanel.autoplayStopSecondItem);
            }
        }
        else if ("PAYTABLE_NEXT".equals(command))
        {
            // next paytable page
            eventToSend = new SlotEvent(SlotEvent.PAYTABLE_NEXT);
            setLineCount(ConsolePanel.paytableNextItem);
        }
        else if ("PAYTABLE".equals(command))
        {
            // paytable
            eventToSend = new SlotEvent(SlotEvent.PAYTABLE);
            setLineCount(ConsolePanel.paytableItem);
        }
        else if ("BET".equals(command) || "BASEBET".equals(command))
        {
            // change the bet to the specific amount, if allowed
            String[] juglet = MiscUtil.split(juglets, ",");
            // Starting from the current base bet means a command with only flags leaves the bet
            // unchanged and sends nothing.
            double newBet = game.getGame().getAdjustedCoins();
            boolean silent = false;
            // defaults to lower
            boolean checkLower = false;
            // Tokens may come in any order, e.g. "SILENT,CLOSETO,250". Flags apply wherever they
            // appear, and the last non-flag token sets the amount.
            for (int i = 0; i < juglet.length; i++)
            {
                if ("SILENT".equals(juglet[i]))
                {
                    silent = true;
                }
                else if ("CLOSETO".equals(juglet[i]))
                {
                    // check both upper and lower and take the closest one
                    checkLower = true;
                }
                else if ("LOWER".equals(juglet[i]))
                {
                    // check only lower than requested value
                    checkLower = false;
                }
                else
                {
                    // BET takes a total bet and divides it by the multiplier, so 200 with
                    // multiplier 10 gives base bet 20. BASEBET takes the base bet directly.
                    if ("BET".equals(command))
                    {
                        // read the value and convert it to a basebet
                        newBet = IntParser.parseDouble(juglet[i], game.getGame().getTotalBet())
                                / game.getGame().getSymbolCount();
                    }
                    else
                    {
                        newBet = IntParser.parseDouble(juglet[i], newBet);
                    }
                }
            }

            // Nothing, not even the label, is sent when the requested amount equals the current
            // bet.
            if (newBet != game.getGame().getAdjustedCoins())
            {
                // The default, or LOWER, snaps down without wrapping: with {10, 20, 50}, 25 gives
                // 20, while 5 gives 10 because the lookup clamps at the lowest entry. CLOSETO
                // takes the nearer neighbour, and ties go down.
                if (!isAllowedBet(newBet))
                {
                    if (checkLower)
                    {
                        newBet = snapToAllowedBet(newBet, false);
                    }
                    else
                    {
                        // lower than specified value
                        newBet = getPreviousBet(newBet, false);
                    }
                }
                // Snapping can land back on the current bet, so this is checked again. The label
                // below is still sent in that case unless silent.
                if (newBet != game.getGame().getAdjustedCoins())
                {
                    // Allowed bets are ints, so once newBet is matched or snapped the cast drops
                    // nothing.
                    CountedToggleEvent betSelectedEvent = new CountedToggleEvent((int)newBet, silent);
                    eventToSend = betSelectedEvent;
                }

                if (!silent)
                {
                    // also send the message with the bet requested
                    secondaryEvent = new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED",
                        (int)newBet + "", true);
                }
            }
        }
        else if ("BET_UP".equals(command))
        {
            // getNextBetUp wraps from the highest allowed bet to the lowest.
            boolean silentChange = isSilent(juglets);

            // handle the user action
            double newBet = getNextBetUp();
            if (newBet != game.getGame().getAdjustedCoins())
            {
                CountedToggleEvent betSelectedEvent = new CountedToggleEvent((int)newBet, silentChange);
                eventToSend = betSelectedEvent;
                if (!silentChange)
                {
                    // also send the message with the bet requested
                    secondaryEvent = new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED",
                        (int)newBet + "", true);
                }
                setLineCount(ConsolePanel.betUpItem);
            }
        }
        else if ("BET_NEXT".equals(command))
        {
            boolean silentChange = isSilent(juglets);

            // handle the user action
            double newBet = getNextBetUp();

            // Despite the name, this is the minimum base bet times the multiplier. It is the
            // balance threshold for the wrap check below.
            int maxBaseBet = game.getGame().getMinBetStep() * game.getGame().getSymbolCount();
            if (game.getGame().getElapsed() >= maxBaseBet)
            {
                // With enough balance, a next bet above getMaxBaseBet wraps to the lowest allowed
                // bet. Otherwise the getNextBetUp result stands.
                if (newBet > game.getGame().getFittingStop())
                {
                    int[] bv = game.getGame().getAllowedBets();
                    if (bv != null)
                    {
                        if (bv.length >= 1)
                        {
                            newBet = bv[0];
                        }
                    }
                }
            }

            if (newBet != game.getGame().getAdjustedCoins())
            {
                CountedToggleEvent betSelectedEvent = new CountedToggleEvent((int)newBet, silentChange);
                eventToSend = betSelectedEvent;

                if (!silentChange)
                {
                    // also send the message with the bet requested
                    secondaryEvent = new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED",
                        (int)newBet + "", true);
                }
                setLineCount(ConsolePanel.betUpItem);
            }
        }
        else if ("BET_DOWN".equals(command))
        {
            boolean silentChange = isSilent(juglets);

            // handle the user action
            double newBet = getNextBetDown();
            // getNextBetDown wraps from the lowest allowed bet to the highest.
            if (newBet != game.getGame().getAdjustedCoins())
            {
                CountedToggleEvent betSelectedEvent = new CountedToggleEvent((int)newBet, silentChange);
                eventToSend = betSelectedEvent;
                if (!silentChange)
                {
                    // also send the message with the bet requested
                    secondaryEvent = new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED",
                        (int)newBet + "", true);
                }
                setLineCount(ConsolePanel.betDownItem);
            }

        }
        else if ("MINBET".equals(command))
        {
            boolean silentChange = isSilent(juglets);

            // The minimum comes from getMinBaseBet, not from the allowed list. The label reads
            // e.g. "10:MIN".
            int minViewBet = game.getGame().getMinBetStep();
            int newBet = minViewBet;
            if (game.getGame().getAdjustedCoins() != newBet)
            {
                CountedToggleEvent betSelectedEvent = new CountedToggleEvent(newBet, silentChange);
                eventToSend = betSelectedEvent;
                if (!silentChange)
                {
                    secondaryEvent = new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED",
                        newBet + ":MIN", true);
                }
            }
        }
        else if ("MAXBET".equals(command))
        {
            boolean silentChange = isSilent(juglets);
            int newBet;

            // This uses the same balance threshold as BET_NEXT. Below it, the highest allowed bet
            // is used instead of getMaxBaseBet. The label reads e.g. "50:MAX".
            int maxBaseBet = game.getGame().getMinBetStep() * game.getGame().getSymbolCount();
            if (game.getGame().getElapsed() >= maxBaseBet)
            {
                newBet = game.getGame().getFittingStop();
                if (game.getGame().getAdjustedCoins() != newBet)
                {
                    CountedToggleEvent betSelectedEvent = new CountedToggleEvent(newBet, silentChange);
                    eventToSend = betSelectedEvent;
                    if (!silentChange)
                    {
                        secondaryEvent = new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED",
                            newBet + ":MAX", true);
                    }
                }
            }
            else
            {
                int[] bv = game.getGame().getAllowedBets();
                newBet = bv[bv.length - 1];
                if (game.getGame().getAdjustedCoins() != newBet)
                {
                    CountedToggleEvent betSelectedEvent = new CountedToggleEvent(newBet, silentChange);
                    eventToSend = betSelectedEvent;
                    if (!silentChange)
                    {
                        secondaryEvent = new LabelEvent(SlotEvent.WRAPPER, "BASEBET_CHANGE_REQUESTED",
                            newBet + ":MAX", true);
                    }
                }
            }
        }
        else if ("GAMBLE".equals(command))
        {
            // start the gamble
            eventToSend = new SlotEvent(SlotEvent.GAMBLE);
            setLineCount(ConsolePanel.gambleItem);
        }
        else if ("GAMBLE_RED".equals(command))
        {
            // select red
            eventToSend = new SlotEvent(SlotEvent.GAMBLE_RED);
            setLineCount(ConsolePanel.gambleRedItem);
        }
        else if ("GAMBLE_BLACK".equals(command))
        {
            // select black
            eventToSend = new SlotEvent(SlotEvent.GAMBLE_BLACK);
            setLineCount(ConsolePanel.gambleBlackItem);
        }
        else if ("PAYOUT".equals(command))
        {
            // payout
            eventToSend = new SlotEvent(SlotEvent.PAYOUT);
        }
        else if ("REPLAY".equals(command))
        {
            // replay
            eventToSend = new SlotEvent(SlotEvent.START_REPLAY);
        }
        else if ("PAYOUT_FINISHED".equals(command))
        {
            // payout finished
            eventToSend = new SlotEvent(SlotEvent.PAYOUT_FINISHED);
        }

        else if ("GAMEMODE_NEXT".equals(command))
        {
            // game mode next
            // let's compute what's the mode to be switched to and send
            // a event with the code we want

            eventToSend = new CodeEvent(SlotEvent.GAME_MODE, getNextGameMode(), isSilent(juglets));
            setLineCount(ConsolePanel.nextItem);
        }
        else if ("GAMEMODE_PREVIOUS".equals(command))
        {
            // game mode previous
            // let's compute what's the mode to be switched to and send
            // a event with the code we want

            eventToSend = new CodeEvent(SlotEvent.GAME_MODE, getPreviousGameMode(), isSilent(juglets));
            setLineCount(ConsolePanel.previousItem);
        }
        else if ("LINE_UP".equals(command))
        {
            // line up
            eventToSend = new CountedEvent(SlotEvent.NUM_LINES, getNextLineCount(), isSilent(juglets));
            setLineCount(ConsolePanel.nextItem);
        }
        else if ("LINE_DOWN".equals(command))
        {
            // line down
            eventToSend = new CountedEvent(SlotEvent.NUM_LINES, getPreviousLineCount(), isSilent(juglets));
            setLineCount(ConsolePanel.previousItem);
        }
        else if ("MAXLINES".equals(command))
        {
            // line max
            int lineValue = getMaxLineCount();
            // MAXLINES sends nothing when the line count is already at the maximum.
            if (game.getGame().getLineCount() != lineValue)
            {
                eventToSend = new CountedEvent(SlotEvent.NUM_LINES, lineValue, isSilent(juglets));
            }
        }

        // The primary event goes first, so the BASEBET_CHANGE_REQUESTED label follows the bet
        // change it describes.
        if (eventToSend != null)
        {
            this.eventSink.dispatch(eventToSend);
        }

        if (secondaryEvent != null)
        {
            this.eventSink.dispatch(secondaryEvent);
        }
    }

    /**
     * Announces the largest possible bet: the last entry of all lines times the highest allowed
     * base bet. With 20 lines and a bet of 50, that is "1000". It is skipped if either list is
     * null or empty.
     */
    private void notifyMaxBetOnMaxLines()
    {
        final IntArray lineValues = this.game.getGame().getReelSetup().getAltStops();
        final int[] betValues = this.game.getGame().getAllowedBets();
        if ((lineValues != null) && (lineValues.size() >= 1) && (betValues != null) && (betValues.length >= 1))
        {
            final int maxGameBet = lineValues.get(lineValues.size() - 1)
                    * betValues[betValues.length - 1];
            LabelEvent maxBetMessage = new LabelEvent(SlotEvent.WRAPPER, "MAXBET_ON_MAXLINES", maxGameBet
                    + "");
            getGame().getEventDispatcher().dispatch(maxBetMessage);
        }
    }

    /**
     * @return the view
     */
    protected GameView getView()
    {
        return this.view;
    }

    /**
     * Gets the next lower allowed base bet, wrapping around to the highest one below the lowest.
     * 
     * @return the new bet value, or -1 if no allowed bets exist
     */
    private double getNextBetDown()
    {
        double currentBet = this.game.getGame().getAdjustedCoins();
        return getPreviousBet(currentBet, true);
    }
}
