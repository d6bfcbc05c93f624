/*
 * Adapts the casino applet to SlotContext by answering each query through one applet method or a
 * small combination of them. It holds no state beyond the applet reference, so every answer
 * reflects the applet at call time. refresh asks the applet to check its pending states.
 */
package com.rennonex.slot.client;

import com.rennonex.casinolobbymanager.client.ClientCasinoStandardApplet;
import com.rennonex.casinolobbymanager.client.ValueSource;

class SkinLoader extends SlotContext implements Refreshable
{
    private final ClientCasinoStandardApplet applet;

    SkinLoader(ClientCasinoStandardApplet applet2)
    {
        this.applet = applet2;
    }

    @Override
    public double getBetAmount()
    {
        return applet.getTickets();
    }

    @Override
    public void setPlaying(boolean playing)
    {
        if (playing)
        {
            applet.startRound();
        }
        else
        {
            applet.endRound();
        }
    }

    @Override
    public double getWinAmount()
    {
        return applet.getBalance();
    }

    @Override
    public int getLineCount()
    {
        // When GameMode holds this context, getMinPayout compares its stop products against this
        // applet minimum bet.
        return applet.getMinBet();
    }

    @Override
    public int getBetLevel()
    {
        return applet.getMaxBet();
    }

    @Override
    public boolean isReplay()
    {
        return applet.isBetAtSetupState();
    }
    
    @Override
    public ValueSource getMoneyFormatter()
    {
        return applet.getBalanceDisplay();
    }

    @Override
    public boolean isAutoStart()
    {
        // True only for a player while isSpinAllowed, which is the applet's replay-open flag, is
        // false.
        return (applet.isPlayer() && !isSpinAllowed());
    }

    @Override
    public boolean isGambleAvailable()
    {
        return applet.isSpectator();
    }

    @Override
    public boolean isSpinAllowed()
    {
        return applet.isReplayOpen();
    }

    @Override
    public boolean isPaytableOpen()
    {
        return applet.isSessionRunning();
    }

    @Override
    public boolean isOpenRoundCheck()
    {
        return applet.isRoundOpenState();
    }

    @Override
    public boolean isVisible()
    {
        // Needs an applet that is connected or recovering and ready, and then either no open
        // dialog or an open replay.
        return applet.isConnectedOrRecovering() && applet.isReady() && (!applet.isDialogOpen() || applet.isReplayOpen());
    }

    @Override
    public String getGameId()
    {
        return applet.getEntitySessionId();
    }

    @Override
    public String getGameState()
    {
        return applet.getParticipationId();
    }

    @Override
    public void refresh()
    {
        applet.checkPendingStates();
    }

	@Override
	public String getMaxRoundWin() {
		return applet.getMaxWinText();
	}
}
