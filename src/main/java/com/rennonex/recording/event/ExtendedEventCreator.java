/*
 * Handles ids 100, 102 and 103 itself and passes every other id to DefaultEventCreator. Id 101
 * goes to Check.fail and otherwise returns null.
 */
package com.rennonex.recording.event;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/**
 * Adds the events with the ids 100 to 103 to the default events.
 */
public class ExtendedEventCreator extends DefaultEventCreator {

	private static final Logger log = Check.getChannel("dev.arms");

	@Override
	public RecordingEvent create(byte id, Object o, int sizeofEvent) {
		RecordingEvent event = null;

		switch (id) {
			case 100:
				if (o!=null) {
					Check.check(o instanceof byte[],"Needs byte[] not "+o);

					event = new VersionEvent((byte[]) o);}
				else
					event = new VersionEvent(null);
				break;
			case 101:
				Check.fail("Not used?! This info is given by the arms url now");
				break;
			case 102:
				event = new EmptyQueueEvent();
				break;
			case 103:
				event = new EndOfDataEvent();
				break;
			default:
				// Returning early keeps the parent's result, including null for ids it does not
				// know.
				return super.create(id, o, sizeofEvent);
		}

		return event;
	}

	@Override
	public int getVersion() {
		// Reported as 2, one above DefaultEventCreator.
		final int VERSION = 2;
		return VERSION;
	}
}
