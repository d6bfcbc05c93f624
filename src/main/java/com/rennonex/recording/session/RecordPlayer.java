/*
 * Plays a recording back from a Reader2 one game tick at a time. start() either registers as
 * listener on an async source that is not ready, or reads the header and sets the position to 0.
 * onConnected with available() of 1 retries start(). readEvents is called repeatedly, by
 * RecordSynchronizer on each frame, and first completes the header through checkMetaData: stream
 * version, a version event when the stream version is 2, then the parameters event. It then passes
 * every non-tick event to the RecordPlayerListener up to the next GameTickEvent and adds that
 * tick's time to the position.
 */
package com.rennonex.recording.session;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.recording.arms.core.io.Channel;
import com.rennonex.recording.arms.core.io.ChannelListener;
import com.rennonex.recording.arms.core.io.ErrorConnection;
import com.rennonex.recording.arms.core.io.Reader2;
import com.rennonex.arms.recording.core.io.net.EventReaderImpl;
import com.rennonex.recording.event.EmptyQueueEvent;
import com.rennonex.recording.event.EndOfDataEvent;
import com.rennonex.recording.event.GameTickEvent;
import com.rennonex.recording.event.ParametersEvent;
import com.rennonex.recording.event.RecordingEvent;
import com.rennonex.recording.event.VersionEvent;

import java.util.Hashtable;

public class RecordPlayer implements ChannelListener
{
	/**
	 * logging object
	 */
	private static final Logger LOG = Check.getChannel("dev.arms");
	private Reader2 reader;
	private Hashtable metaData;
	private RecordPlayerListener listener;
	/**
	 * Used only to log the change into and out of an empty queue once each.
	 */
	private boolean queueEmpty;
	/**
	 * Set when an EndOfDataEvent is read or the reader first returns null; from then on
	 * readNextEvent no longer asks the reader and readEvents returns -2.
	 */
	private boolean endReached;
	/**
	 * Event currently handled by the readEvents loop.
	 */
	private RecordingEvent eventSource;
	private boolean versionRead;
	private boolean parametersRead;
	/**
	 * -1 until read from the reader; a value above getVersion() blocks all further header reading,
	 * so parametersRead stays false and readEvents keeps returning -1.
	 */
	private int startVersion;
	private boolean stopped;
	private int position; // sum of the game tick times read so far, -1 before start

	public RecordPlayer( Reader2 dataInputStream, RecordPlayerListener eventListener )
	{
		this.reader = dataInputStream;
		this.listener = eventListener;
		this.queueEmpty = false;
		this.endReached = false;
		this.versionRead = false;
		this.parametersRead = false;
		this.startVersion = -1;
		this.stopped = false;
		this.position = -1;
	}
	/**
	 * Resumable: each call continues where the last stopped. A call returns early when the reader
	 * yields an EmptyQueueEvent, so the next call reads again.
	 */
	private void checkMetaData()
	{
		if (!isSourceActive())
			Check.fail("Can't read meta data as long as the players data source is not active!");
		else if (reader.getStream() != null)
		{
			boolean isAsyncSource = reader.getStream() instanceof ErrorConnection;
			if (isAsyncSource)
			{
				Check.check( reader instanceof EventReaderImpl, "The only reader I implemented thats capable of handling async dataSources is the RecordTCPReaderImpl? Whats " + reader );
			}
			// An async source gives its stream version only once EventReaderImpl reports it
			// received; until then startVersion stays -1 and the checks below are retried on a
			// later call.
			if ( this.startVersion<0 && ( !isAsyncSource || ((EventReaderImpl)reader).isVersionReceived() ))
			{
				this.startVersion = reader.getStreamVersion();
				if (this.startVersion > getVersion() )
				{
					LOG.info( "Can't play recording because of unknown stream start version! (recording: v"+this.startVersion+", available: v"+getVersion()+")");
					return;
				} 
				if (LOG.logVerbose)
					LOG.info( "Stream start version of that recording: v"+this.startVersion+", available: v"+getVersion() );
			}
			if (this.startVersion > getVersion())
				return;
			// A wrong first event is consumed and logged, and versionRead stays false, so the next
			// call tests the following event.
			if (this.startVersion==2 && !this.versionRead )
			{
				RecordingEvent versEvent = readNextEvent();
				if ( !(versEvent instanceof EmptyQueueEvent ))
				{
					if ( !(versEvent instanceof VersionEvent) )
					{
						LOG.info( "With start version 2 the first event should be a RecordingMetaEvent_Version. Is "+versEvent );
						return;
					}
					else
					{
						VersionEvent v = (VersionEvent) versEvent;
						this.versionRead = true;
					}
				}
				else
					return; // wait for the version event
			}

			// As with the version event, a non-parameters event is consumed and logged, and the
			// next call reads another.
			if ( !this.parametersRead )
			{
				RecordingEvent nextEvent = this.readNextEvent();
				if ( !(nextEvent instanceof EmptyQueueEvent ))
				{
					if ( !(nextEvent instanceof ParametersEvent) )
						LOG.info( "Version "+this.startVersion+". The first/next event should be a RecordingEventParameters. Is "+nextEvent );
					else
					{
						this.metaData = ((ParametersEvent)nextEvent).getParameters();
						this.parametersRead = true;
					}
				}
			}
		}
	}
	/**
	 * Returns null when there is no reader or the end was already reached. On the reader's first
	 * null it sets endReached and returns a created code-103 event, so the end is reported once.
	 */
	private RecordingEvent readNextEvent()
	{
		RecordingEvent result;
     if (reader==null)
		{
			LOG.info("Can't read from reader (it's NULL)");
			result = null;
		}
		else if (this.endReached)
		{
			result = null;    // Don't ask the stream again!
		}
		else
		{
			result = reader.readNextEvent();
			if (result==null)
			{
				if (LOG.logInfo)
					LOG.info("No next event returned by the reader!");
				if (this.endReached )
					return null;    // Don't send away more than one THE_END-Event now
				else
				{
					this.endReached = true;
					result = reader.getEventCreator().create( (byte) 103, null, -1 );
				}
			}
			else
			{
				// Marks the end here so the following call returns null and readEvents leaves its
				// loop.
				if ( result instanceof EndOfDataEvent)
					this.endReached = true;
				if (LOG.logInfo)
				{
					if (result instanceof EmptyQueueEvent)
					{
						if (!this.queueEmpty)
						{
							LOG.info("Queue is empty");
							this.queueEmpty = true;
						}
					}
					else if (this.queueEmpty)
					{
						this.queueEmpty = false;
						LOG.info("First event after empty queue: ");
					}
				}
			}
			if (LOG.logVerbose && !(result instanceof EmptyQueueEvent))
				LOG.info("Reading: "+result );
		}
		return result;
	}
	/**
	 * A reader that is not an ErrorConnection counts as active; an ErrorConnection counts only
	 * while available() is non-zero; no reader is inactive.
	 */
	private boolean isSourceActive()
	{
		return reader!=null
		? (!(reader instanceof ErrorConnection) || (((ErrorConnection)reader).available() != 0) )
		: false;
	}
	public int getVersion()
	{
		return 2;
	}
	/**
	 * returnedGameTick is a one-element out-parameter, true only when a tick was reached. Returns
	 * -1 before start or while the header is incomplete, -2 after the end, -3 after stop, else the
	 * summed tick position.
	 */
	int readEvents( boolean[] returnedGameTick )
	{
		int result = -1;
		returnedGameTick[0] = false;
		if (this.position != -1)
		{
			if (this.endReached)
				result = -2;
			else if (this.stopped)
				result = -3;
			else
			{
				if (!this.parametersRead)
				{
					checkMetaData();
					if (!this.parametersRead)
						return result;
				}
				// Local flag, true only if this loop met an EndOfDataEvent; it is what
				// onEventsRead receives.
				boolean endReached = false;
				this.eventSource = readNextEvent();
				while (this.eventSource != null && !(this.eventSource instanceof GameTickEvent ))
				{
					// No data yet: events already delivered stay delivered, the position is
					// returned without a tick, and the next call resumes reading.
					if (this.eventSource instanceof EmptyQueueEvent )
						return this.position;
					if ( this.listener != null )
						this.listener.onEvent(this.eventSource);
					if (this.eventSource instanceof EndOfDataEvent)
					{
						endReached = true;
						this.eventSource = null;
					}
					else
						this.eventSource = this.readNextEvent();
				}
				// The end: the listener gets the reader's event count, the reader is closed, and
				// once endReached is set later calls return -2.
				if (this.eventSource==null)
				{
					if (this.listener!=null)
						this.listener.onEventsRead(endReached, this.reader.getEventCount());
					this.reader.close();
					return this.position;
				}
				// Example: from position 0, ticks of time 3 and 5 make two calls return 3 and then
				// 8.
				this.position += ((GameTickEvent)this.eventSource).getTime();
				returnedGameTick[0] = true;
				result = this.position;
			}
		}
		return result;
	}
	@Override
	public void onConnected( Channel c )
	{
		// The only channel this player listens on is its own reader.
		if ( c!=this.reader )
			Check.fail( "The dataSource listened is not the streamReader?!? "+this.reader+" != "+c );
		if (c.available()==1 )
			start();
	}
	public void start()
	{
		// Inactive here means an ErrorConnection with nothing available, so the cast holds;
		// playback then starts from onConnected.
		if ( !isSourceActive() ) // waiting for async data source?!
		{
			((ErrorConnection)this.reader).setListener(this);
			LOG.error("RecordPlayer waits for async data source...");
		}
		else
		{
			if (LOG.logVerbose)
				LOG.info("RecordPlayer starts reading from "+
						(reader.getStream() instanceof Channel? "async " : "" )+
						"data source");
			checkMetaData();
			// Set after checkMetaData, so readEvents stops returning -1 for "not started" even if
			// the header is still incomplete.
			this.position = 0;
		}
	}

  /**
   * Stops the current Playback and closes the DataChannel.
   */
	public void stop()
	{
		// Checked after endReached in readEvents, so a finished playback still returns -2 after
		// stop.
		this.stopped = true;
		if (reader != null)
			reader.close();
	}
	
}
