/*
 * Encodes RecordingEvents with a DefaultEventEncoder and sends the bytes over a Connection.
 * setStreamStartVersion must be called once with a non-negative version before any event is
 * written, and can send that version first as 4 bytes. writeEvent encodes each event with the
 * encoder's own format version, while writeEventWithVersion lets the caller choose one. Both
 * return an error message string, or null on success.
 */
package com.rennonex.arms.recording.core.io.net;

import com.rennonex.recording.event.DefaultEventEncoder;
import com.rennonex.recording.event.EventEncoder;
import com.rennonex.recording.event.RecordingEvent;
import com.rennonex.recording.arms.core.io.Tag;
import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/*-----------------------------------------------------------------------------------------------------------------*/
/*-----------------------------------------------------------------------------------------------------------------*/

public class EventWriterImpl implements EventWriter
{
/*-----------------------------------------------------------------------------------------------------------------*/

	private static final Logger LOG = Check.getChannel("dev.arms");

	/** The event encoder which converts events into byte arrays */
	private EventEncoder encoder;

	/**
	 * The connection the events are sent to.
	 */
	private Connection connection;

	/** The version of the stream as defined by the client */
	private int streamStartVersion;

	/**
	 * Incremented before sending, so it also counts events whose send is not confirmed; it is only
	 * read by the trace log.
	 */
	private int eventsWritten;

/*-----------------------------------------------------------------------------------------------------------------*/

	public EventWriterImpl(Connection connection)
	{
		this.connection = connection;
		streamStartVersion = -1;
		eventsWritten = 0;
		if (connection == null)
		{
			Check.fail("This Writer needs a connection!");
		}
		else
		{
			encoder = new DefaultEventEncoder();
			if(LOG.logInfo)
			{
				LOG.info("EventEncoder initialized. Version: " + getEncoder().getFormatVersion());
			}

			if (connection instanceof AsyncConnection)
			{
				AsyncConnection con = (AsyncConnection)connection;
			}
		}
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/*PRIVATE METHODS*/
/*-----------------------------------------------------------------------------------------------------------------*/

	/**
	 * @return null, if successful. Otherwise a error-msg...
	 */
	private String sendBytes(byte[] bytes)
	{
		// The String returned by Connection.send is not kept, so the only error reported here is a
		// null connection.
		String ret = null;
		if (this.connection == null)
		{
			ret = "Connection is null!";
		}
		else
		{
			this.connection.send(bytes);
		}
		return ret;
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/*RecordWriter*/
/*-----------------------------------------------------------------------------------------------------------------*/

	@Override
	public String setStreamStartVersion(int streamStartVersion, boolean writeToStream)
	{
		String ret = null;
		// -1 marks the version as unset, so it can be set only once; 0 is accepted as valid.
		if (this.streamStartVersion != -1)
		{
			ret = "The stream start Version has been set earlier!";
		}
		else if (streamStartVersion < 0)
		{
			ret = streamStartVersion + " is not a valid streamStartVerison!";
		}
		else
		{
			LOG.error(">>>>>>>>>>> setStreamStartVersion to " + streamStartVersion);
			this.streamStartVersion = streamStartVersion;
			if (writeToStream)
			{
				// Sends the 4 bytes from CodecUtils.toBytes; EventReaderImpl reads the first 4
				// bytes of a stream as this version.
				sendBytes(CodecUtils.toBytes(this.streamStartVersion));
			}
		}

		return ret;
	}

	/**
	 * Writes an event. Note: Has to be called AFTER #setStreamStartVersion has been called!
	 */
	@Override
	public String writeEvent(RecordingEvent event)
	{
		// Uses the encoder's own format version.
		return writeEventWithVersion(event, getEncoder().getFormatVersion());
	}

	public String writeEventWithVersion(RecordingEvent event, int version)
	{
		String ret = null;
		// connection is assigned only in the constructor, so null here means the writer was built
		// without one.
		if (connection == null)
		{
			//Sockets may close
			ret = "Can't write event. No connection!";
		}
		else if (streamStartVersion == -1)
		{
			ret = "Can't write events before streamStartVersion is written!";
		}
		else
		{
			eventsWritten++;
			if(LOG.logTrace)
			{
				LOG.info(eventsWritten + "th event " + event);
			}
			// Returns the result of sendBytes, which is null whenever a connection exists.
			ret = sendBytes(getEncoder().encode(event, false, version));
		}
		return ret;
	}

	/**
	 * Closes the stream. Depending on implementation this may close a tcp socket, file or other.
	 */
	@Override
	public void close()
	{
		// A writer built without a connection has nothing to close.
		if(connection != null)
		{
			this.connection.close();
		}
	}

	@Override
	public Tag getStream()
	{
		// Exposes the connection as a Tag, or null if the writer was built without one.
		return this.connection;
	}

	public EventEncoder getEncoder()
	{
		return encoder;
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/*ConnectionInfo*/
/*-----------------------------------------------------------------------------------------------------------------*/

    @Override
	public String getAddress()
	{
		// Returns null here, and -1 from getPort, when there is no connection.
		return (connection == null) ? null : connection.getAddress();
	}

	@Override
	public int getPort()
	{
		return (connection == null) ? -1 : connection.getPort();
	}
}
