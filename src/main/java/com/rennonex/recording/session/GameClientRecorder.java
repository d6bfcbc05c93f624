/*
 * Turns live input, server packets, game ticks and screenshots into recording events and writes
 * them to a RecordWriter. The constructor registers for mouse, wheel and touch input on the
 * EventManager. It then writes a header straight to the sink: the stream start version, a version
 * event and a parameters event. All later events go through writeEvent, which drops them until
 * startRecording sets the recording flag, and rejects them once an end-of-data event has passed.
 * stopRecording ends a Connection-backed stream with an end-of-data event and closes only when
 * onConnected is called back; any other stream is closed at once.
 */
package com.rennonex.recording.session;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.MouseEvent;
import com.rennonex.input.event.MouseListener;
import com.rennonex.input.event.MouseWheelEvent;
import com.rennonex.input.event.MouseWheelListener;
import com.rennonex.input.event.TouchEvent;
import com.rennonex.input.event.TouchListener;
import com.rennonex.mux.clientlib.MessageListener;
import com.rennonex.recording.arms.core.io.Channel;
import com.rennonex.recording.arms.core.io.ChannelListener;
import com.rennonex.recording.arms.core.io.Connection;
import com.rennonex.recording.arms.core.io.RecordWriter;
import com.rennonex.recording.arms.core.io.Tag;
import com.rennonex.recording.event.EndOfDataEvent;
import com.rennonex.recording.event.EventCreator;
import com.rennonex.recording.event.GameTickEvent;
import com.rennonex.recording.event.KeyPressedEvent;
import com.rennonex.recording.event.ParametersEvent;
import com.rennonex.recording.event.RecordingEvent;
import com.rennonex.recording.event.ScreenShotEvent;
import com.rennonex.recording.event.ServerPacketsEvent;

import java.util.Hashtable;
import java.util.Vector;

public class GameClientRecorder implements MouseListener, MouseWheelListener, MessageListener, ChannelListener, TouchListener
{
	/**
	 * logging object
	 */
	private static final Logger LOG = Check.getChannel("dev.arms");

	/**
	 * Gate checked by writeEvent: while false, every event except the constructor's header is
	 * dropped silently.
	 */
	private boolean recording;
	/**
	 * Gates only recordTick; the other record methods ignore it.
	 */
	private boolean enabled;
	private EventManager inputSource;
	private RecordWriter sink;
	private EventCreator eventFactory;
	/**
	 * Set when an EndOfDataEvent passes writeEvent; afterwards recordTick skips and writeEvent
	 * reports a failure instead of writing.
	 */
	private boolean endOfDataWritten;
	/**
	 * Makes closeConnection do its work once, however often it is reached.
	 */
	private boolean closed;
	/**
	 * Counts successful writes, the two header events included; read only in the failure message.
	 */
	private int recordedEvents;

	public GameClientRecorder( RecordWriter writer, EventCreator factory, EventManager inSouce, Hashtable metadata )
	{
		if (LOG.logInfo)
			LOG.info( "initialize GameClientRecorder" );

		this.inputSource = inSouce;
		this.sink = writer;
		this.eventFactory = factory;
		this.endOfDataWritten = false;
		this.closed = false;
		this.recordedEvents = 0;

		// Six mouse and wheel codes go to this one listener; onMouse and onMouseWheel receive
		// them.
		inSouce.registerAll(
				new int[] { MouseEvent.MOUSE_DOWN, MouseEvent.MOUSE_CLICK, MouseEvent.MOUSE_DRAG,
						MouseEvent.MOUSE_UP, MouseEvent.MOUSE_MOVE, MouseWheelEvent.WHEEL_TYPE }, this );
		// A touch device's pointer input, recorded as the mouse pointer (onTouch): before the gesture detector
		// (priority -1) takes a touch.
		int[] touches = { TouchEvent.TOUCH_TYPE_1, TouchEvent.TOUCH_TYPE_2, TouchEvent.TOUCH_TYPE_3, TouchEvent.TOUCH_TYPE_4 };
		for (int i = 0; i < touches.length; i++)
			inSouce.register( touches[i], null, this, -2 );

		// The start version is getVersion(), 2; RecordPlayer compares it with its own version and,
		// for 2, expects the version event written next as the first event.
		String err = this.sink.setStreamStartVersion( this.getVersion(), true);
		if (err!=null) Check.fail( "err: "+err );

		if (LOG.logInfo)
			LOG.info("GameClientRecorder wrote version");

		// Version event, code 100, written directly to the sink and not through writeEvent, so it
		// is stored even before startRecording.
		RecordingEvent vn = factory.create( (byte) 100, factory.getCodes(), factory.getVersion());
		err = this.sink.writeEvent( vn );
		if (err!=null)
			Check.fail( "err: '"+err+"'" );
		else
			recordedEvents++;
		
		// Parameters event, code 11, holding the metadata table; RecordPlayer reads it back as its
		// metaData after the version event.
		err = this.sink.writeEvent( (ParametersEvent)factory.create( (byte) 11, metadata, 0 ) );
		if (err!=null)
			Check.fail( "err: '"+err+"'" );
		else
			recordedEvents++;
	}

	private void writeEvent( RecordingEvent event )
	{
		if ( recording )
		{
			if (this.endOfDataWritten)
				Check.fail( "EndOfData already written!! Recorder does not except further events! (Recorded events "+recordedEvents+")" );
			else
			{
				// The flag is set and the recorder becomes the Connection's listener before the
				// event is written, so the later onConnected call can close the stream.
				if ( event instanceof EndOfDataEvent )
				{
					LOG.info("Recorder writes END OF DATA EVENT!!!!!!!!!!!");
					this.endOfDataWritten = true;
					Tag s = sink.getStream();
					if ( s instanceof Connection )
					{
						((Connection)s).setListener( this );
					}
				}
				String err = sink.writeEvent(event);
				if (err!=null)
					Check.fail( "err: '"+err+"'" );
				else
					recordedEvents++;
			}
		}
	}
	/**
	 * Closes the sink once, then dispatches a StateEventFilter through the input source, which
	 * reaches FilterableEvent listeners via getCode().
	 */
	private void closeConnection()
	{
		if (!this.closed)
		{
			this.closed = true;
			LOG.info("ARMS_STOP- Recorder closes connection (if not closed earlier)!" );
			sink.close();
			LOG.info("ARMS_STOP- Recorder Finished (connection closed)" );
			// Dispatched after the sink is closed, so listeners see the recording already
			// finished.
			inputSource.dispatch( new StateEventFilter() );
		}
	}
	public int getVersion()
	{
		return 2;
	}
	/**
	 * tickFrames is the frame difference RecordSynchronizer computes; e.g. positions 100 then 103
	 * give recordTick(3), written as event code 9.
	 */
	public void recordTick(int tickFrames)
	{
		if (this.enabled && !this.endOfDataWritten )
			writeEvent( (GameTickEvent) eventFactory.create( (byte) 9, null, tickFrames ) );
	}

	@Override
	public void onConnected(Channel c)
	{
		// Only an available() value of 4 closes the connection; every other value is ignored.
		if ( c.available() == 4 )
			closeConnection();
	}
	/**
	 * Name and parameter id are packed as a two-element String array into event code 7.
	 */
	public void recordEvent(String eventName, String paramId )
	{
		writeEvent( (KeyPressedEvent) eventFactory.create( (byte) 7, new String[] { eventName, paramId }, 0 ) );
	}
	@Override
	public void deliver( Vector inPackets )
	{
		// The whole packet Vector becomes one event of code 8.
		writeEvent( (ServerPacketsEvent) eventFactory.create( (byte) 8, inPackets, 0 ) );
	}

	public void setEnabled( boolean recordingEnabled )
	{
		this.enabled = recordingEnabled;
	}
	public void recordScreenshot( byte[] screenShot )
	{
		// Event code 10; the event is logged even when writeEvent then drops it because recording
		// is off.
		ScreenShotEvent se = (ScreenShotEvent) eventFactory.create( (byte) 10, screenShot, 0 ); 
		LOG.info("Recorder-Screenshot("+se+")");
		writeEvent( se );
	}
	@Override
	public boolean onMouse(MouseEvent event)
	{
		// Mouse events use code 1; touches arrive here too through onTouch.
		com.rennonex.recording.event.MouseEvent result = (com.rennonex.recording.event.MouseEvent) eventFactory.create( (byte) 1, event, 0 );
		if (result==null)
			Check.fail( "Can't get RecordingEventMouse from "+event );
		writeEvent( result );
		return false;
	}

	/**
	 * A touch is recorded as the mouse pointer at its point: down as MOUSE_DOWN, a move as MOUSE_DRAG, up or cancel as
	 * MOUSE_UP; played back, the pointer presses what the finger pressed.
	 */
	@Override
	public boolean onTouch(TouchEvent event)
	{
		// TOUCH_TYPE_1 becomes MOUSE_DOWN and TOUCH_TYPE_3 becomes MOUSE_DRAG; any other code, so
		// types 2 and 4 of those registered, becomes MOUSE_UP.
		int code = event.getCode() == TouchEvent.TOUCH_TYPE_1 ? MouseEvent.MOUSE_DOWN
				: event.getCode() == TouchEvent.TOUCH_TYPE_3 ? MouseEvent.MOUSE_DRAG : MouseEvent.MOUSE_UP;
		return onMouse( new MouseEvent( code, event.getTouchX(), event.getTouchY(), 1 ) );
	}

	@Override
	public boolean onMouseWheel(MouseWheelEvent event)
	{
		// Wheel events use code 6.
		writeEvent( (com.rennonex.recording.event.MouseWheelEvent) eventFactory.create( (byte) 6, event, 0 ) );
		return false;
	}
	/**
	 * For a Connection, recording is forced on so the end-of-data event (code 103, the code
	 * RecordPlayer also creates when its reader runs dry) is written even if startRecording was
	 * never called; closing then waits for onConnected.
	 */
	public void stopRecording()
	{
		if (!this.closed)
		{
			if ( sink.getStream() instanceof Connection )
			{
				this.recording = true;
				writeEvent( eventFactory.create( (byte) 103, null, -1 ));
				LOG.info("ARMS_STOP - recorder has to wait for its asynchronous sink!");
			}
			else
				closeConnection();
		}
	}
	public void startRecording()
	{
		this.recording = true;
	}
	public boolean isClosed() { return closed; }
}
