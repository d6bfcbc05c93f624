package com.rennonex.slot.client.command;

import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.CodeEvent;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.CountedToggleEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;

/**
 * Command with code 'G' that compares incoming coins, line count and an optional bet level against
 * the spin state. It dispatches an event only for each value that differs, in the order coins, bet
 * level, line count.
 */
public final class SettingsCommand implements Command {
    private final SlotEventDispatcher blinkAnimation;
    private final SpinState2 winCalculator;

    public SettingsCommand(SlotEventDispatcher blinkAnimation, SpinState2 spinState) {
        this.blinkAnimation = blinkAnimation;
        this.winCalculator = spinState;
    }

    @Override
    public byte getCode() {
        return 'G';
    }

    @Override
    public void execute(String[] args) {
        // Fewer than two args cause no events.
        if (args.length >= 2) {
            int coins = IntParser.parse(args[0]);
            int lineCount = IntParser.parse(args[1]);
            // -1 marks a missing bet level. A sent value of -1 is also treated as missing and
            // skips the bet-level check.
            int betLevel = args.length >= 3 ? IntParser.parse(args[2]) : -1;
            // Coins are compared with the adjusted coin value, and a change is reported as a
            // CountedToggleEvent with false.
            if (coins != this.winCalculator.getAdjustedCoins()) {
                this.blinkAnimation.dispatch(new CountedToggleEvent(coins, false));
            }

            if (betLevel != -1 && betLevel != this.winCalculator.getBetLevel()) {
                this.blinkAnimation.dispatch(new CodeEvent(betLevel));
            }

            // The line count is always compared once two args are present. For example, args
            // ["5","10"] with 10 current lines send no NUM_LINES event.
            if (lineCount != this.winCalculator.getLineCount()) {
                this.blinkAnimation.dispatch(new CountedEvent(SlotEvent.NUM_LINES, lineCount));
            }
        }

    }
}
