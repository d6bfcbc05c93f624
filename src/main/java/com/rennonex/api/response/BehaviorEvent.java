/*
 * Holds one tracked user action with its game, session and screen, plus sent, which tells whether
 * tracking succeeded.
 */
package com.rennonex.api.response;

public class BehaviorEvent {
	public String gameId;
	public String sessionId;
	public String action;
	public String target;
	public String tab;
	public String view;
	public Boolean sent;

	/**
	 * Error events carry only action "error" and sent false; every other field stays null.
	 */
	public static BehaviorEvent createErrorEvent() {
		BehaviorEvent event = new BehaviorEvent();
		event.action = "error";
		event.sent = Boolean.FALSE;
		return event;
	}

	/**
	 * Fields are compared only when both sides are non-null, so a null field matches anything. An
	 * event with only action "error" equals any event whose action is "error" or null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof BehaviorEvent))
			return false;
		BehaviorEvent other = (BehaviorEvent) obj;
		if (action != null && other.action != null) {
			if (!action.equals(other.action))
				return false;
		}
		if (view != null && other.view != null) {
			if (!view.equals(other.view))
				return false;
		}
		if (tab != null && other.tab != null) {
			if (!tab.equals(other.tab))
				return false;
		}
		if (target != null && other.target != null) {
			if (!target.equals(other.target))
				return false;
		}
		if (gameId != null && other.gameId != null) {
			if (!gameId.equals(other.gameId))
				return false;
		}
		if (sessionId != null && other.sessionId != null) {
			if (!sessionId.equals(other.sessionId))
				return false;
		}
		if (sent != null && other.sent != null) {
			if (!sent.equals(other.sent))
				return false;
		}
		return true;
	}

	/**
	 * Every event hashes to the same value, which keeps hashing consistent with the lenient equals
	 * above.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = prime;
		return result;
	}

	@Override
	public String toString() {
		return "BehaviorEvent [action=" + action + ", view=" + view + ", tab=" + tab + ", "
				+ "target=" + target + ", gameId=" + gameId + ", sessionId=" + sessionId + ", "
				+ "sent=" + sent + "]";
	}

}
