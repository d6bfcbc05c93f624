package com.rennonex.slot.client.gui.winpresentation;

import com.rennonex.slot.client.ReelPattern;

public interface WinPresenterFactory {
	/**
	 * WinSwitcher passes isOnlyPlay true only in its first, non-instant cycle.
	 */
	WinStep createPresenter (ReelPattern[] allWins, int index, boolean isOnlyPlay);
	
	// true if all wins get highlighted before the presentation starts
	boolean canPresent (ReelPattern[] allWins, boolean isOnlyPlay);
	
	/**
	 * WinSwitcher casts the result of createPresenter the same way and calls setWinLines before
	 * start.
	 */
	GambleInfoPresenter createGamblePresenter (ReelPattern win);
}
