/*
 * Turns a byte id plus an optional payload object into a RecordingEvent. A plain input mouse event
 * is wrapped whatever the id. Otherwise a switch on ids 1 to 11 builds the matching event, using a
 * type-checked payload or, for null, an empty event. Any other id yields null after an optional
 * verbose log line. AbstractEventCreator probes every id from getMinId to getMaxId with a null
 * payload, so ids 1 to 11 give 11 table entries, or 55 bytes.
 */
package com.rennonex.recording.event;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This generates the default events for the ids -10 to 20.
 */
 public class DefaultEventCreator extends AbstractEventCreator {

	 private static final Logger log = Check.getChannel("dev.arms");

	 /**
	 * Creates an event with typecode id and given parameters o.
	 *
	 * @param id the ID
	 * @param o the o
	 * @param sizeofEvent an event specific number
	 * @param returnNullWhenNotKnown the return null when ID is not known
	 *
	 * @return the recording event
	 */
	private RecordingEvent create(byte id, Object o, int sizeofEvent, boolean returnNullWhenNotKnown) {
		RecordingEvent event = null;

		// Handle a generic mouse-event object
		if (o instanceof com.rennonex.input.event.MouseEvent && !(o instanceof com.rennonex.input.event.MouseWheelEvent)) {
			event = new MouseEvent((com.rennonex.input.event.MouseEvent) o);
		}
		else {
			switch (id) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				Check.check(o==null,"If there would be a MouseEvent it should have been used earlier?!?");
				// Ids 1 to 5 each map to an input constant, so this builds a mouse event at 0, 0
				// with z 0.
				if (MouseEvent.toMouseEventId(id)!=-1) {
					event = new MouseEvent(id,0,0,0);
				}
				else {
					Check.fail("Problem creating mouse Event! o==null, eventID == -1");
				}
				break;

			case 6:
				if (o==null) {
					event = new MouseWheelEvent();
				}
				else {
					Check.check(o instanceof com.rennonex.input.event.MouseWheelEvent,"MouseWheel id with wrong object! "+o);

					event = new MouseWheelEvent((com.rennonex.input.event.MouseWheelEvent) o);
				}
				break;

			case 7:
				if (o!=null) {
					Check.check(o instanceof String[], "KEY_PRESSED needs String [] not "+o);

					String[] as = (String[]) o;

					Check.check(as.length==2,"Need two parameters in String[]! Keyname and modifiers");
					event = new KeyPressedEvent(as[0],as[1]);
				}
				else {
					event = new KeyPressedEvent();
				}
				break;

			case 8:
				if (o!=null) {
					Check.check(o instanceof Vector, "SERVER_PACKETS needs Vector not "+o);

					event = new ServerPacketsEvent((Vector) o);
				}
				else {
					event = new ServerPacketsEvent();
				}
				break;

			// sizeofEvent is used as the tick time. For example, create(9, null, 300) gives time
			// 300, which is then written as a 4-byte int because it is not below 254.
			case 9:
				event = new GameTickEvent(sizeofEvent);
				break;

			case 10:
				if (o!=null) {
					Check.check(o instanceof byte[],	"SCREEN_SHOT needs byte[] not "+o);

					event = new ScreenShotEvent((byte[]) o);
				}
				else {
					event = new ScreenShotEvent();
				}
				break;

			case 11:
				if (o!=null) {
					Check.check(o instanceof Hashtable,	"PARAMETERS needs HashTable not "+o);

					event = new ParametersEvent((Hashtable) o);
				}
				else {
					event = new ParametersEvent();
				}
				break;

			default:
				// Returning null here is what lets the code table skip ids such as -10 or 12.
				if (log.logVerbose) {
					log.verbose("Don't know what event to create "+
							"with  id '"+id+"', " +
							"object "+o+" " +
							"and nr "+sizeofEvent+". " +
							"Maybe someone has forgot to increase a version number " +
							"(Eventcreator-Version = "+getVersion()+")?");
				}
			}
		}

		return event;
	}

	@Override
	public RecordingEvent create(byte id, Object o, int sizeofEvent) {
		return create(id, o, sizeofEvent,true);
	}

	@Override
	public int getVersion() {
		final int VERSION = 1;
		return VERSION;
	}

	@Override
	public byte getMinId() {
		return -10;
	}

	@Override
	public byte getMaxId() {
		return 20;
	}
}
