/*
 * Turns a connection's bytes into RecordingEvent objects in one of two modes chosen by the
 * constructor. For an AsyncConnection the reader registers itself as the listener. onDataArrived
 * first collects the 4-byte stream version, then appends chunks to a byte buffer that parseBuffer
 * splits into events pushed onto an ObjectQueue, and readNextEvent polls that queue. For a
 * SyncConnection the constructor reads the version immediately and readNextEvent pulls each event
 * with blocking reads. An event is a one-byte type, a 4-byte length when the event's own length is
 * -1, then its payload. Connection loss or close queues an end marker that readNextEvent turns
 * into null.
 */
package com.rennonex.arms.recording.core.io.net;

import com.rennonex.recording.event.DefaultEventEncoder;
import com.rennonex.recording.event.EmptyQueueEvent;
import com.rennonex.recording.event.EndOfDataEvent;
import com.rennonex.recording.event.EventCreator;
import com.rennonex.recording.event.EventEncoder;
import com.rennonex.recording.event.ExtendedEventCreator;
import com.rennonex.recording.event.RecordingEvent;
import com.rennonex.recording.arms.core.io.Channel;
import com.rennonex.recording.arms.core.io.ErrorCarrier;
import com.rennonex.arms.parsing.ObjectQueue;
import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/*-----------------------------------------------------------------------------------------------------------------*/
/*-----------------------------------------------------------------------------------------------------------------*/

/** An EventReader implementation, that receives binary data and converts it to events. */
public class EventReaderImpl implements EventReader
{
/*-----------------------------------------------------------------------------------------------------------------*/

	private static final Logger LOG = Check.getChannel("dev.arms");

	/** The EventCreator used to create {@link RecordingEvent} out of a byte */
	private EventCreator eventCreator;

	/** The event encoder which converts events into byte arrays */
	private EventEncoder encoder;

	/** Queue that is filled by the connection and read by readNextEvent */
	private ObjectQueue eventQueue;

	/**
	 * This connection is either a {@link AsyncConnection} or a {@link SyncConnection}. If there is a
	 * queue, it must be a  {@link AsyncConnection}!
	 */
	private Connection connection;

	/**
	 * Static, so it is shared by all instances; each async constructor overwrites it with an event
	 * built from type 102. readNextEvent returns it when the queue is empty.
	 */
	private static EmptyQueueEvent eventFactory = null;

	/**
	 * Static as well; built from type 103 and queued as the end marker on close, loss, a negative
	 * type byte or a parse error. readNextEvent maps it to null.
	 */
	private static EndOfDataEvent eventQueueFactory = null;

/*-----------------------------------------------------------------------------------------------------------------*/

	/**
	 * The version of the stream as defined by the client.
	 */
	private int streamStartVersion;

	/**
	 * Counts events returned by readNextEvent, excluding end markers and the empty-queue
	 * placeholder.
	 */
	private int eventsRead;
	/**
	 * Set to true in async mode and cleared on loss or close; onDataArrived rejects data while it
	 * is false.
	 */
	private boolean reading;
	/**
	 * Limits the split-event log message in appendBuffer to its first occurrence.
	 */
	private boolean bufferWarned;
	private int unused;

/*-----------------------------------------------------------------------------------------------------------------*/

	private byte[] buffer;

	/**
	 * Whether the version from the stream was received
	 */
	private boolean versionReceived;

/*-----------------------------------------------------------------------------------------------------------------*/

	/**
	 * Constructor for a reader on the given connection.
	 *
	 * @param connection has to be a instance of a {@link Connection}.
	 */
	public EventReaderImpl(Connection connection)
	{
		this.connection = connection;
		streamStartVersion = -1;
		eventsRead = 0;
		bufferWarned = false;
		unused = 0;
		// With a null connection only the failure is reported, and encoder, creator and queue stay
		// unset.
		if (connection == null)
		{
			Check.fail("This Reader needs a connection!");
		}
		else
		{
			encoder = new DefaultEventEncoder();
			if(LOG.logInfo)
			{
				LOG.info("EventEncoder initialized. Version: " + encoder.getFormatVersion());
			}
			eventCreator = new ExtendedEventCreator();
			if(LOG.logInfo)
			{
				LOG.info("EventCreator initialized. Version: " + eventCreator.getVersion());
			}
			// In async mode events reach readNextEvent through eventQueue, and the stream version
			// arrives later in onDataArrived.
			if (connection instanceof AsyncConnection)
			{
				((AsyncConnection)connection).setListener(this);
				eventQueue = new ObjectQueue();
				// The casts require the creator to return an EmptyQueueEvent for id 102 and an
				// EndOfDataEvent for id 103.
				this.eventFactory = (EmptyQueueEvent)eventCreator.create((byte) 102, null, -1);
				this.eventQueueFactory = (EndOfDataEvent)eventCreator.create((byte) 103, null, -1);
				versionReceived = false;
				this.reading = true;
			}
			else if (connection instanceof SyncConnection)
			{
				// In sync mode the 4-byte version is read right away. eventQueue stays null, which
				// is how readNextEvent selects the sync path.
				byte[] versionbuf = new byte[4];
				String err = ((SyncConnection)this.connection).read2(versionbuf);
				if (err != null)
				{
					Check.fail("err: " + err);
				}
				else
				{
					readStreamStartVersion(versionbuf);
				}
			}
		}
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/* PRIVATE MEHTODS */
/*-----------------------------------------------------------------------------------------------------------------*/

	/**
	 * Enqueues an event in the ByteQueue that will be dequeued by readNextEvent.
	 */
	private void enqueueEvent(RecordingEvent event)
	{
		eventQueue.push(event);
	}

	/**
	 * Gets called when the connection is opened.
	 */
	private void onConnectionOpened(AsyncConnection con)
	{

	}

	/**
	 * Gets called when the connection is lost.
	 */
	private void onConnectionLost(AsyncConnection con, String msg)
	{
		// Clearing connection makes close, getAddress and getStream see no connection. The queued
		// end marker makes readNextEvent return null when it is polled.
		this.connection = null;
		enqueueEvent(eventQueueFactory);
		reading = false;
	}

	private void readStreamStartVersion(byte[] bytes)
	{
		// Decodes the version from the first 4 bytes. Only a positive value is accepted, although
		// versionReceived is set even when the value is rejected.
		this.streamStartVersion = CodecUtils.readInt(bytes);
		this.versionReceived = true;
		if (this.streamStartVersion > 0)
		{
			if(LOG.logVerbose)
			{
				LOG.info("Received stream start version " + this.streamStartVersion);
			}
		}
		else
		{
			Check.fail("receivedStreamStartVersion = " + this.streamStartVersion);
		}
	}

	/**
	 * Returns a new array without the first count bytes. For example, 10 bytes with count 6 gives
	 * a copy of source[6..9]. A count equal to the length gives an empty array, and a larger count
	 * is reported and also yields an empty array.
	 */
	private static byte[] removeBytes(byte[] source, int count)
	{
		byte[] dst;
		if (count > source.length)
		{
			Check.fail("Can't remove " + count + " bytes from array that has a length of " + source.length);
			dst = new byte[0];
		}
		else
		{
			dst = new byte[source.length-count];
			System.arraycopy(source, count, dst, 0, dst.length);
		}
		return dst;
	}

	private void onConnectionClosed(AsyncConnection con)
	{
		this.connection = null;
		enqueueEvent(eventQueueFactory);
		reading = false;
	}

	/**
	 * Joins leftover unparsed bytes with the new chunk, for example 3 left plus 7 new gives 10
	 * bytes. It then parses as many whole events as possible and keeps the remainder for the next
	 * chunk.
	 */
	private void appendBuffer(byte[] nextPiece)
	{
		if (buffer == null)
		{
			buffer = new byte[nextPiece.length];
			System.arraycopy(nextPiece, 0, buffer, 0, nextPiece.length);
		}
		else
		{
			byte[] tmp = new byte[buffer.length+nextPiece.length];
			System.arraycopy(buffer, 0, tmp, 0, buffer.length);
			System.arraycopy(nextPiece, 0, tmp, buffer.length, nextPiece.length);
			buffer = tmp;
		}
		buffer = parseBuffer(buffer);
		// Bytes left over mean an event was split across chunks.
		if (buffer.length > 0 && bufferWarned == false)
		{
			if(LOG.logInfo)
			{
				LOG.info("THere are " + buffer.length + "bytes left in the buffer. That means, that the " +
								"asynchronous connection (ARMSConnectionAsync)does not get whole events with " +
								"the dataArrived callback." +
								"But just parts. See if you can optimize the connection" +
								"in the way that a byte[] that is sent, almost always contains whole events!");
			}
			bufferWarned = true;
		}
	}

	private void onDataRequested(AsyncConnection con)
	{
		// Queues the type-102 placeholder; nothing is queued once loss or close has cleared the
		// connection.
		if (this.connection != null && this.connection instanceof AsyncConnection)
		{
			enqueueEvent(eventFactory);
		}
	}

	/**
	 * Queues each complete event at the front of bytes and returns the unparsed tail. A partial
	 * event ends the loop with those bytes left in place.
	 */
	private byte[] parseBuffer(byte[] bytes)
	{
		if (bytes == null || bytes.length == 0)
		{
			return bytes;
		}

		while (bytes.length > 0)
		{
			byte eventType = bytes[0];
			if (eventType < 0)
			{
				//a negative event type marks the end of the data
				enqueueEvent(eventQueueFactory);
				return bytes;
			}
			// A fresh event is created per type byte. Its getLength gives the fixed payload size,
			// or -1 when a 4-byte length follows the type byte.
			RecordingEvent event = eventCreator.create(eventType, null, 0);
			if(event == null)
			{
				Check.fail("Can't create event from id " + eventType);
				enqueueEvent(eventQueueFactory);
				return bytes;
			}
			int readFromBufferStart = 1;
			int length = event.getLength();
			if (length == -1)
			{
				if(bytes.length < 5)
				{
					//not enough data in buffer to read length of event.
					return bytes;
				}
				// The length field sits right after the type byte, so the payload starts at offset
				// 5.
				length = CodecUtils.readInt(bytes, 1);
				if(length < 0)
				{
					Check.fail("Length of event = " + length);
					enqueueEvent(eventQueueFactory);
					return bytes;
				}
				readFromBufferStart = 5;
			}

			// Example: a length field of 8 needs 5 + 8 = 13 bytes. With 20 bytes buffered, the
			// event is parsed and 7 bytes remain for the next loop pass.
			if (bytes.length - readFromBufferStart >= length)
			{
				//there is enough data in buffer for parsing!
				event.readFrom(bytes, readFromBufferStart, length);

				//push event to queue...
				enqueueEvent(event);

				//remove the parsed data from buffer:
				int bytesToRemoveFromBufferStart = readFromBufferStart+length;
				int oldBytesLength = bytes.length;
				bytes = removeBytes(bytes, readFromBufferStart+length);
				int newBytesLength = bytes.length;
				// Confirms removeBytes shrank the array by exactly the consumed amount; in the
				// example above, 20 - 13 = 7.
				Check.check(oldBytesLength - bytesToRemoveFromBufferStart == newBytesLength,
					"Something went wrong at removing the frist bytes of a byte array");
			}
			else
			{
				//there is not enough data in the buffer -> return.
				return bytes;
			}
		}
		return bytes;
	}

	/***
	 * Will be called by readNextEvent
	 */
	private RecordingEvent readFromSyncConnection()
	{
		// Reads one event with blocking calls. available supplies the type id, 4 more bytes give
		// the length when the event's length is -1, then read2 fills the payload, which is passed
		// to the event's write.
		RecordingEvent ret = null;
		if (this.connection == null)
		{
			//Sockets may close
			Check.fail("connection= null!");
			ret = null;
		}
		else if (! (this.connection instanceof SyncConnection))
		{
			Check.fail("May not be used by async connection!");
			ret = null;
		}
		else if(this.eventCreator == null)
		{
			Check.fail("An EventCreator has to be set before the first call of readNextEvent!");
		}
		else
		{
			SyncConnection con = (SyncConnection)this.connection;
			int eventID = con.available();
			// A negative id yields null, which readNextEvent passes on to its caller.
			if (eventID < 0)
			{
				//(most likely) EOF (end of file)
				if(LOG.logInfo)
				{
					LOG.info("Received " + eventID + " from connection.");
				}
				ret = null;
			}
			else
			{
				// The byte cast keeps the low 8 bits, so an id of 200 reaches the creator as -56.
				ret = this.eventCreator.create((byte)eventID, null, 0);
				if (ret == null)
				{
					Check.fail("Can't create event from id " + eventID);
				}
				else
				{
					int length = ret.getLength();
					if (length == -1)
					{
						byte[] tmp = new byte[4];
						String err = con.read2(tmp);
						if (err != null)
						{
							Check.fail("err: " + err);
							return null;
						}
						length = CodecUtils.readInt(tmp);
					}
					if (length < 0)
					{
						Check.fail("Length of event = " + length);
						ret = null;
					}
					else if (length == 0)
					{
						if(LOG.logInfo)
						{
							LOG.info("The event '" + ret + "' has a data length of 0!");
						}
					}
					else
					{
						byte[] data = new byte[length];
						String err = con.read2(data);
						if (err != null)
						{
							Check.fail("err: " + err);
							ret = null;
						}
						else
						{
							ret.write(data);
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Returns null when the queue is empty; readNextEvent substitutes the placeholder in that
	 * case.
	 */
	private RecordingEvent readFromQueue()
	{
		RecordingEvent ret = (RecordingEvent)eventQueue.poll();
		if (LOG.logInfo && ret != null)
		{
			LOG.info("Event read from EventQueue " + ret);
		}
		return ret;
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/* Reader2 */
/*-----------------------------------------------------------------------------------------------------------------*/

    @Override
	public ErrorCarrier getStream()
	{
		// Returns null after loss or close has cleared the connection.
		return connection;
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/* DataListener */
/*-----------------------------------------------------------------------------------------------------------------*/

	@Override
	public void onDataArrived(AsyncConnection connection, byte[] bytes)
	{
		// Data is rejected after loss or close, and on a sync reader, where reading is never set.
		if (!this.reading)
		{
			LOG.error("dataArrive() but no new data allowed!");
			Check.fail("dataArrive() but no new data allowed!");
		}
		else
		{
			// The first 4 bytes carry the version, and shorter chunks are held in buffer until
			// more arrive. For example, chunks of 2 then 5 bytes give 7: 4 are the version and 3
			// go to appendBuffer.
			if (!versionReceived)
			{
				if (buffer != null)
				{
					byte[] tmp = new byte[buffer.length + bytes.length];
					System.arraycopy(buffer, 0, tmp, 0, buffer.length);
					System.arraycopy(bytes, 0, tmp, buffer.length, bytes.length);
					bytes = tmp;
					buffer = null;
				}
				if (bytes.length < 4)
				{
					buffer = bytes;
					return;
				}
				readStreamStartVersion(bytes);
				versionReceived = true;
				// Nothing follows the version in this chunk, so there is nothing to parse yet.
				if (bytes.length == 4)
				{
					return;
				}
				else
				{
					bytes = removeBytes(bytes, 4);
				}
			}
			appendBuffer(bytes);
		}
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/* ChannelListener */
/*-----------------------------------------------------------------------------------------------------------------*/

	@Override
	public void onConnected(Channel channel)
	{
		// Dispatches on a state code from channel.available(): 1 opened, 2 data requested, 3 lost,
		// 4 closed. Other values are ignored.
		if (channel == null)
		{
			Check.fail("Makes no sense to call a listener without a source");
		}
		else if (! (channel instanceof AsyncConnection))
		{
			Check.fail("RecordTCPReader need a TCPConnectionAsync as async Data source!");
		}
		else if (channel != connection)
		{
			Check.fail("datasource != connection?!? " + channel + " != " + connection);
		}
		else
		{
			AsyncConnection con = (AsyncConnection)channel;

			int type = channel.available();
			switch(type)
			{
				case 1:
					onConnectionOpened(con);
					break;
				case 2:
					onDataRequested(con);
					break;
				case 3:
					onConnectionLost(con,channel.getName());
					break;
				case 4:
					onConnectionClosed(con);
					break;
			}
		}
	}

/*-----------------------------------------------------------------------------------------------------------------*/
/* Reader2 */
/*-----------------------------------------------------------------------------------------------------------------*/

	/**
	 * Reads the next event or null if end of file is reached.
	 */
	@Override
	public RecordingEvent readNextEvent()
	{
		// In async mode it returns a queued event, null for the end marker, or the shared
		// placeholder when the queue is empty, so a non-null result is not always a parsed event.
		// In sync mode it reads the event directly.
		RecordingEvent ret = null;
		if (eventQueue != null)//this is the case if there is a connection which is an AsyncConnection!
		{
			// connection becomes null after loss or close, which is why null is accepted here.
			Check.check(connection == null || connection instanceof AsyncConnection,
			"If there is a queue, the connection has to be an async connection (or null after connection lost)!");
			ret = readFromQueue();
			if (ret != null)
			{
				if (ret instanceof EndOfDataEvent == false)
				{
					eventsRead++;
				}
				else
				{
					ret = null;
				}
			}
			else//the queue is empty
			{
				ret = EventReaderImpl.eventFactory;
			}
		}
		else if(connection instanceof AsyncConnection)
		{
			Check.fail("It's an aysync connection but there is no queue?!?");
			ret = null;
		}
		else if (connection instanceof SyncConnection)
		{
			ret = readFromSyncConnection();
			if(ret != null)
			{
				eventsRead++;
			}
		}
		else
		{
			//this should never happen... A connection has to be eikther a sync or async one
			Check.fail("Don't know this kind of connection?!? " + connection);
			ret = null;
		}
		return ret;
	}

	/** Not synchronized */
	@Override
	public void close()
	{
		// After loss or close the connection is null and nothing is closed.
		if(connection != null)
		{
			connection.close();
		}
	}

	@Override
	public int getStreamVersion()
	{
		// In async mode the version is known only after the first 4 bytes arrive; until then
		// streamStartVersion stays -1.
		if (!versionReceived)
		{
			Check.fail("receivedstreamstartversion not written yet");
		}
		return streamStartVersion;
	}

	@Override
	public EventCreator getEventCreator()
	{
		return this.eventCreator;
	}

	@Override
	public int getEventCount()
	{
		return eventsRead;
	}

	@Override
	public String getAddress()
	{
		// Returns null here, and -1 from getPort, once the connection is gone.
		return (connection == null) ? null : connection.getAddress();
	}

	@Override
	public int getPort()
	{
		return (connection == null) ? -1 : connection.getPort();
	}

/*-----------------------------------------------------------------------------------------------------------------*/

	public boolean isVersionReceived()
	{
		return versionReceived;
	}
}
