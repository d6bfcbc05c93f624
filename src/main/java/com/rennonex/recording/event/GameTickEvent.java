package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;

/**
 * This is the game ticking.<br>
 * For time information see RecordingEvent
 *
 */
 public class GameTickEvent extends RecordingEvent {

	/** Time of the current "tick". */
	private int time;

	/**
	 * Creates a new EventGameTick with time 0.
	 */
	GameTickEvent() {
		this(0);
	}

	/**
	 * Instantiates a new event game tick with typeID 9.
	 *
	 * @param time the time
	 */
	GameTickEvent(int time) {
		// Length -1, because the size depends on the time: 1 or 4 bytes.
		super((byte) 9, -1);
		this.time = time;
	}

	@Override
	public int getSize(int nOfSeconds) {
		return (time<254) ? 1 : 4;
	}

	@Override
	public void writeTo(byte[] data, int off, int nOfSeconds) {

		// Small times fit into one shifted byte, others take an int
		if (time<254) {
			// Subtracting 128 maps times 0 to 253 onto -128 to 125. For example, 200 is stored as
			// 72.
			data[off] = (byte) (time-128);
		}
		else {
			CodecUtils.writeInt(time,data,off);
		}
	}

	@Override
	public void readFrom(byte[] data, int off, int len) {
		// The form is chosen by len, so len must be the size getSize gave at write time.
		if (len==1) {
			time =  ((int) data[off])+128;
		}
		else  {
			time = CodecUtils.readInt(data,off);
		}
	}

	@Override
	public int getVersion() {
		return 1;
	}

	public int getTime() {
		return time;
	}

	@Override
	public String toString() {
		return "RecordingEventGameTick [time: " + time + "]";
	}
}
