/*
 * Replays recorded events into a running applet as a RecordPlayerListener. Mouse and mouse-wheel
 * events are converted and dispatched through the applet's event queue. Key presses go to the
 * applet's onRequest with a null first argument, and server packet batches go to the applet's
 * connection. Screenshots can be checked against the applet's current snapshot. After each read,
 * onEventsRead puts a ConditionalEventFilter with the read progress onto that same event queue.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.recording.event.KeyPressedEvent;
import com.rennonex.recording.event.MouseEvent;
import com.rennonex.recording.event.MouseWheelEvent;
import com.rennonex.recording.event.RecordingEvent;
import com.rennonex.recording.event.ScreenShotEvent;
import com.rennonex.recording.event.ServerPacketsEvent;
import com.rennonex.recording.session.ConditionalEventFilter;
import com.rennonex.recording.session.GameClientRecorder;
import com.rennonex.recording.session.RecordPlayerListener;
import com.rennonex.core.log.Check;

class MessageForwarder implements RecordPlayerListener {
	private ClientCasinoApplet applet;
	private GameClientRecorder connection;
	private boolean screenshotCheck;

	public MessageForwarder(ClientCasinoApplet applet, GameClientRecorder gameClient, boolean screenshotCheck) {
		this.applet = applet;
		this.connection = gameClient;
		this.screenshotCheck = screenshotCheck;
	}

	@Override
	public void onEvent(RecordingEvent event) {
		// The chain is tested in order, and an event of any other type is ignored, as is a
		// screenshot while screenshotCheck is off.
		if (event instanceof MouseEvent)
			applet.getEventQueue().dispatch(((MouseEvent) event).toEvent());
		else if (event instanceof MouseWheelEvent)
			applet.getEventQueue().dispatch(((MouseWheelEvent) event).toEvent());
		else if (event instanceof KeyPressedEvent)
			applet.onRequest(null, ((KeyPressedEvent) event).getKeyName(),
					((KeyPressedEvent) event).getModifiers());
		else if (event instanceof ServerPacketsEvent)
			applet.getConnection().receivePackets(
					((ServerPacketsEvent) event).getPackets());
		else if (event instanceof ScreenShotEvent && screenshotCheck) {
			// Screenshots are compared byte by byte only when screenshotCheck is set, and every
			// differing byte fails the check. A recorded screenshot shorter than the snapshot
			// also fails the check, and the loop stops at its end.
			byte[] was = applet.getSnapshot();
			byte[] expected = ((ScreenShotEvent) event).getScreenShot();
			// Compare.
			if (expected.length < was.length)
				Check.check(false, "Screenshots not matching");
			for (int i = 0; i < Math.min(was.length, expected.length); i++)
				if (was[i] != expected[i])
					Check.check(false, "Screenshots not matching");
		}
	}

	@Override
	public void onEventsRead(boolean allEventsRead, int eventsRead) {
		// The progress flags travel through the event queue like the replayed input instead of
		// being acted on here.
		applet.getEventQueue().dispatch(new ConditionalEventFilter(allEventsRead, eventsRead));
	}
}
