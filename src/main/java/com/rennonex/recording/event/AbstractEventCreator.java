package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

import java.util.Vector;

/**
 * This generates the code-byte table for all events the creator knows.
 */
 public abstract class AbstractEventCreator implements EventCreator {

	/** The log class. */
	private static final Logger log = Check.getChannel("dev.arms");

	/** This contains byte-codes and version-numbers.
	 * alternating byte,int in the form byte[i*5],i[i*5+1], ... , byte[i*5+4]**/
	private byte[] codes = buildCodes();

	/**
	 * Uses the event-creation ability to build the codes array.<br>
	 * @return the built codes.
	 */
	private byte[] buildCodes() {
		Vector<RecordingEvent> events = new Vector<RecordingEvent>();

		// Both bounds are inclusive. A getMaxId of 127 would never end, because i++ wraps to -128.
		for (byte i=getMinId(); i<=getMaxId(); i++) {
			// Ids without a known event yield null and are skipped
			RecordingEvent event = create(i, null, 0);

			if (event != null) {
				events.add(event);
			}
		}

		// Five bytes per event: the code byte, then the version in the next four. Three events
		// give 15 bytes, and the third starts at index 10.
		byte[] codes = new byte[events.size()*5];

		for (int i=0; i<events.size(); i++) {
			RecordingEvent e = events.get(i);
			codes[i*5] = e.getType();

			CodecUtils.writeInt(e.getVersion(), codes, i*5+1);
		}

		return codes;
	}

	/**
	 * Creates an event with typecode t and given parameters o.
	 *
	 * @param t the t
	 * @param o the o
	 * @param sizeofEvent an event specific number
	 *
	 * @return the recording event
	 */
	@Override
	public abstract RecordingEvent create(byte t, Object o, int sizeofEvent);

	/**
	 * Returns all alternating byte/int pairs of byte codes and their versions.
	 *
	 * @return the codes and versions ((5*k)th is code. (1+5k)th is INT version, etc.)
	 */
	@Override
	public byte[] getCodes() {
		return codes;
	}

	/**
	 * Returns the lowest id that is probed for events.
	 *
	 * @return the min id
	 */
	public abstract byte getMinId();

	/**
	 * Returns the highest id that is probed for events.
	 *
	 * @return the max id
	 */
	public abstract byte getMaxId();
}
