package com.rennonex.slot.client;

import com.rennonex.slot.client.command.Command;
import com.rennonex.slot.client.conditions.Condition;

/**
 * Callbacks covering messages, events, cache, spin start and stop, sound, and quick spin.
 */
public interface ClientCallbacks
{
    void notifyMessage(Command message);

    public void notifyEvent(ParameterHandler bcont);

    void setCache(Condition cache);

    boolean isSpinning();

    void onSpinStart();

    void onSpinStop();

    public void setSoundEnabled(boolean enabled);

    /**
     * @param quickSpinOn
     *            the new quick spin on value
     */
    public void setQuickSpin(boolean quickSpinOn);
}
