package com.rennonex.slot.client.event;

import com.rennonex.core2.MiscUtil;

public class SlotEvent {

	private final int eventId;
	
	/**
	 * Static initializers run in declaration order, so moving or inserting a line here changes
	 * which nextId result each constant receives.
	 */
	public static final int EVENT_A = MiscUtil.nextId();
	public static final int EVENT_B = MiscUtil.nextId();
	public static final int EVENT_C = MiscUtil.nextId();
	public static final int EVENT_D = MiscUtil.nextId();
	public static final int EVENT_E = MiscUtil.nextId();
	public static final int EVENT_F = MiscUtil.nextId();
	public static final int EVENT_G = MiscUtil.nextId();
	public static final int EVENT_H = MiscUtil.nextId();
	/**
	 * Alias of EVENT_H, not a new id, so a listener cannot tell the two apart by getEventId.
	 */
	public static final int EVENT_I = EVENT_H;
	public static final int EVENT_J = MiscUtil.nextId();
	public static final int EVENT_K = MiscUtil.nextId();
	public static final int EVENT_L = MiscUtil.nextId();
	public static final int EVENT_M = MiscUtil.nextId();
	public static final int EVENT_N = MiscUtil.nextId();
	public static final int EVENT_O = MiscUtil.nextId();
	public static final int EVENT_P = MiscUtil.nextId();
	public static final int EVENT_Q = MiscUtil.nextId();
	public static final int EVENT_R = MiscUtil.nextId();
	public static final int EVENT_S = MiscUtil.nextId();
	public static final int EVENT_T = MiscUtil.nextId();
	public static final int EVENT_U = MiscUtil.nextId();
	public static final int EVENT_V = MiscUtil.nextId();
	public static final int EVENT_W = MiscUtil.nextId();
	public static final int EVENT_X = MiscUtil.nextId();
	public static final int EVENT_Y = MiscUtil.nextId();
	public static final int EVENT_Z = MiscUtil.nextId();

	public static final int EVENT_ALT_A = MiscUtil.nextId();
	public static final int EVENT_ALT_B = MiscUtil.nextId();
	public static final int EVENT_ALT_C = MiscUtil.nextId();
	public static final int EVENT_ALT_D = MiscUtil.nextId();
	public static final int EVENT_ALT_E = MiscUtil.nextId();
	public static final int EVENT_ALT_F = MiscUtil.nextId();
	public static final int EVENT_ALT_G = MiscUtil.nextId();
	public static final int EVENT_ALT_H = MiscUtil.nextId();
	public static final int EVENT_ALT_I = MiscUtil.nextId();
	public static final int EVENT_ALT_J = MiscUtil.nextId();
	
	public SlotEvent(int anId) {
		eventId = anId;
	}
	
	public int getEventId() {
		return eventId;
	}
	
	public String toString() {
		return "SlotEvent[" + eventId + "]";
	}
	
}
