/*
 * Game actions a console can request: spins, autoplay, bet and mode changes, paytable paging, and
 * collect and gamble choices; ServerConsoleListener turns each into a dispatched event.
 */
package com.rennonex.slot.client.gui.components.customconsole;

public interface ConsoleListener {

	public void startSpin();

	public void setAutoplay(boolean autoplay, boolean background);

	public void changeBet(int coins);

	public void openPaytable();

	public void setAutoSpins(int amount);

	public void stopSpin();

	public void collect();

	public void gamble();

	public void autoStop();

	public void nextPaytablePage();

	public void changeGameMode(int mode);

	public void gambleRed();

	public void gambleBlack();
}
