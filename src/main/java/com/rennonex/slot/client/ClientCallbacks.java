/*
 * Declares the callbacks a client implementation provides: receiving commands and parameter
 * notifications, setting a condition, reporting and signalling spin start and stop, and busy and
 * waiting flags.
 */
package com.rennonex.slot.client;

import com.rennonex.slot.client.command.Command;
import com.rennonex.slot.client.conditions.Condition;

public interface ClientCallbacks
{
    void notifyMessage(Command message);

    public void notifyEvent(ParameterHandler bcont);

    void setCondition(Condition cache);

    boolean isSpinning();

    void onSpinStart();

    void onSpinStop();

    public void setBusy(boolean enabled);

    /**
     * @param quickSpinOn
     *            true while waiting for the server
     */
    public void setWaiting(boolean quickSpinOn);
}
