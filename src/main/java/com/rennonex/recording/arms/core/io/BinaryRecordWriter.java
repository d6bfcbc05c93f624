package com.rennonex.recording.arms.core.io;

import com.rennonex.recording.event.DefaultEventEncoder;
import com.rennonex.recording.event.EventEncoder;
import com.rennonex.recording.event.RecordingEvent;
import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;

public class BinaryRecordWriter implements RecordWriter
{
/*-----------------------------------------------------------------------------------------------------------------*/

	private Writer stream;

	/** The event encoder which converts events into byte arrays */
	private EventEncoder encoder;

	/** The version of the stream as defined by the client */
	private int streamStartVersion;

	/** Assumed start of stream writing is 0 */
	private int bytesWritten;

/*-----------------------------------------------------------------------------------------------------------------*/

	public BinaryRecordWriter(Writer stream)
	{
		if (stream == null)
		{
			Check.fail("Not sane to build a writer on a null stream!");
		}
		else
		{
			this.stream = stream;
			encoder = new DefaultEventEncoder();
			streamStartVersion = -1;
			bytesWritten = 0;
		}
	}

/*-----------------------------------------------------------------------------------------------------------------*/

	/**
	 * Sets a version of the stream. Has to be called before the first call of #writeEvent!
	 * Only at most once!
	 * @param streamStartVersion the version
	 * @return null if successful, error msg otherwise
	 */
	@Override
	public String setStreamStartVersion(int streamStartVersion, boolean writeToStream)
	{
		String ret = null;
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
			this.streamStartVersion = streamStartVersion;
			this.bytesWritten += 4;
			if (writeToStream)
			{
				this.stream.send(CodecUtils.toBytes(streamStartVersion));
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
		return writeEventWithVersion(event, encoder.getFormatVersion());
	}

	public String writeEventWithVersion(RecordingEvent event, int version)
	{
		String ret = null;
		if (stream == null)
		{
			ret = "Can't write to a stream that's null!";
		}
		else if (streamStartVersion == -1)
		{
			ret = "The stream start Version has to be set before the first event is written!";
		}
		else
		{
			byte[] eventData = encoder.encode(event, false, version);
			bytesWritten+= eventData.length;
			this.stream.send(eventData);
		}
		return ret;
	}

	/**
	 * Closes the stream. Depending on implementation this may close a tcp socket, file or other.
	 */
	@Override
	public void close()
	{
		if (stream != null)
		{
			this.stream.flush();
		}
	}

	@Override
	public Tag getStream()
	{
		return stream;
	}
}
