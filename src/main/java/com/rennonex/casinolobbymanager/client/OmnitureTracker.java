/*
 * Gathers usage statistics for one tracking interval and sends them through a TrackingLogger.
 * StatefulGroup button events raise per-code counters, while other callers set the watcher, player
 * and full-stake flags and add bet ids. Reporting begins with the first non-null setExtraInfo,
 * which schedules run; run reports and reschedules itself, and each report clears the counters,
 * flags and bet ids. dispose sends a final report if reporting began, unregisters, and nulls
 * applet and omniture.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.ButtonListener;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TrackingLogger;
import com.rennonex.core2.IntParser;

import java.util.Vector;

public class OmnitureTracker implements ButtonListener, Runnable {
	private ClientCasinoStandardApplet applet;
	private TrackingLogger omniture;
	private int intervalSeconds;
	/**
	 * Indexed by event code; each slot holds an Integer count, or null for a code not seen yet.
	 */
	private Vector eventCounts;
	private boolean hasWatcher, hasPlayer, fullStake;
	/** Remember what bet ids the user played in this tracking interval. */
	private Vector betIds;
	private String stakeMode;
	/** Extra info sent with every report; reports start once it is set. */
	private String extraInfo;

	public OmnitureTracker(ClientCasinoStandardApplet applet) {
		this.applet = applet;
		this.omniture = new TrackingLogger(applet, applet
				.lookup("omnitureserver"), applet.lookup("omnitureaccount"));
		this.intervalSeconds = applet.getIntParam("omnitureinterval", 60);
		this.eventCounts = new Vector();
		this.hasWatcher = false;
		this.hasPlayer = false;
		this.fullStake = false;
		this.betIds = new Vector();
		this.stakeMode = applet.getPlayerId();
		this.extraInfo = null;
		// Register for button events.
		applet.getEventQueue().register(ButtonEvent.TYPE_3, this);

		// Codes 1 and 2 are counted once per tracker, so they appear only in the first report,
		// since every report clears the counts.
		this.countEvent(1);
		this.countEvent(2);
	}

	private void sendReport() {
		Vector variables = new Vector();
		// Sized to 60 so slots 50 to 57 can be set by index; unused slots stay null.
		variables.setSize(60);
		variables.setElementAt("" + intervalSeconds, 50);
		variables.setElementAt(
				hasWatcher ? (hasPlayer ? "PlayerAndWatcher" : "Watcher")
						: (hasPlayer ? "Player" : "none"),
				51);
		variables.setElementAt(fullStake ? "FullStake" : "NotFullStake", 52);
		StringBuffer stakes = new StringBuffer();
		for (int i = 0; i < betIds.size(); i++) {
			if (stakes.length() > 0)
				stakes.append(",");
			stakes.append(betIds.elementAt(i) + "");
		}
		variables.setElementAt(stakes.toString(), 53);
		variables.setElementAt(this.stakeMode, 54);
		if (this.extraInfo != null)
			variables.setElementAt(this.extraInfo, 55);
		// The size and null checks are needed because eventCounts only grows to the highest code
		// counted. Both counts positive gives "Lines,Bets", and neither gives an empty string.
		boolean line = eventCounts.size() > 76
				&& eventCounts.elementAt(76) != null
				&& ((Integer) eventCounts.elementAt(76)).intValue() > 0;
		boolean bet = eventCounts.size() > 81
				&& eventCounts.elementAt(81) != null
				&& ((Integer) eventCounts.elementAt(81)).intValue() > 0;
		variables.setElementAt((line ? "Lines" : "")
				+ (line && bet ? "," : "") + (bet ? "Bets" : ""), 56);
		variables.setElementAt(applet.getCurrencySymbol().length() == 0 ? "VirtualGoods" : applet.getCurrencySymbol(),
				57);

		omniture.logTracking(eventCounts, variables, variables);
		// stakeMode and extraInfo are kept for later reports; everything else starts the next
		// interval empty.
		eventCounts.setSize(0);
		hasWatcher = false;
		hasPlayer = false;
		fullStake = false;
		betIds.setSize(0);
	}

	public void dispose() {
		// Send the last rest.
		if (this.extraInfo != null)
			this.sendReport();
		// Unregister from the event queue.
		applet.getEventQueue().unregister(this);
		applet = null;
		omniture = null;
	}

	/**
	 * Store the extra info sent with the next reports.
	 * 
	 * @param info extra information; ignored if null.
	 */
	public void setExtraInfo(String info) {
		if (info != null) {
			// Only the first non-null info schedules run, after 1 ms. Later calls just replace the
			// text, so the report cycle is never started twice.
			if (this.extraInfo == null) {
				// Start sending reports.
				applet.getLoader().scheduleAfter(this, 1);
			}
			this.extraInfo = info;
		}
	}

	public void countEvent(int code) {
		// Grows the vector to code + 1 so the slot exists; new slots are null and count from 0.
		while (eventCounts.size() <= code)
			eventCounts.setSize(code + 1);
		Integer old = (Integer) eventCounts.elementAt(code);
		if (old == null)
			old = new Integer(0);
		eventCounts.setElementAt(new Integer(old.intValue() + 1), code);
	}

	@Override
	public boolean onButton(ButtonEvent event) {
		// Count button states.
		Object src = event.getData();
		if (src instanceof StatefulGroup) {
			StatefulGroup group = (StatefulGroup) src;
			int space = group.getTag();

			// Tags map to fixed codes 50 to 66, with two tags each for 63 and 64; other tags and
			// sources that are not a StatefulGroup are not counted.
			if (space == LobbyContext.CODE_50)
				countEvent(50);
			else if (space == LobbyContext.CODE_51)
				countEvent(51);
			else if (space == LobbyContext.CODE_52)
				countEvent(52);
			else if (space == LobbyContext.CODE_53)
				countEvent(53);
			else if (space == LobbyContext.CODE_54)
				countEvent(54);
			else if (space == LobbyContext2.CODE_55)
				countEvent(55);
			else if (space == LobbyContext.CODE_56)
				countEvent(56);
			else if (space == LobbyContext2.CODE_57)
				countEvent(57);
			else if (space == LobbyContext2.modifierKindA) {
				// The group's user data is parsed as an integer and stored plus one, so "2"
				// becomes bet id 3.
				countEvent(58);
				// Store this as a bet id.
				addBetId(IntParser.parse(((StatefulGroup) src).getUserData().toString()) + 1);
			} else if (space == LobbyContext2.CODE_59)
				countEvent(59);
			else if (space == LobbyContext.CODE_60)
				countEvent(60);
			else if (space == LobbyContext2.CODE_61)
				countEvent(61);
			else if (space == LobbyContext2.CODE_62)
				countEvent(62);
			else if (space == LobbyContext.CODE_63A)
				countEvent(63);
			else if (space == LobbyContext.CODE_63B)
				countEvent(63);
			else if (space == LobbyContext.CODE_64A)
				countEvent(64);
			else if (space == LobbyContext.CODE_64B)
				countEvent(64);
			else if (space == LobbyContext2.CODE_65)
				countEvent(65);
			else if (space == LobbyContext.CODE_66)
				countEvent(66);
		}
		return false;
	}

	/**
	 * Marks that there was a "watcher" mode in this interval.
	 */
	public void markWatcher() {
		this.hasWatcher = true;
	}

	/**
	 * Store in this collection, if the bet id was used this interval.
	 */
	public void addBetId(int betId) {
		Integer value = new Integer(betId);
		// indexOf compares with Integer.equals, so each bet id is kept once per interval.
		if (this.betIds.indexOf(value) < 0)
			this.betIds.addElement(value);
	}

	/**
	 * Has to be called from outside to indicate there was this kind of
	 * "playermode" in this interval.
	 */
	public void markPlayer() {
		this.hasPlayer = true;
	}

	public void markFullStake() {
		this.fullStake = true;
	}

	@Override
	public void run() {
		// After dispose these are null, so a pending run returns without rescheduling and the
		// cycle ends.
		if (applet == null || omniture == null)
			return;
		sendReport();
		// intervalSeconds is in seconds, so 60 becomes 60000 for scheduleAfter.
		applet.getLoader().scheduleAfter(this, intervalSeconds * 1000);
	}
}
