package com.rennonex.recording.arms.core.io;

import com.rennonex.recording.event.EventCreator;
import com.rennonex.recording.event.ExtendedEventCreator;
import com.rennonex.recording.event.RecordingEvent;
import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/**
 * A reader is constructed with a stream. It provides a convenient way
 * to read events from the stream, without having to worry about parsing
 * them.
 * <p />
 * Whether or not 'readNextEvent' blocks, depends on the stream.
 * Note that returning null from 'readNextEvent' does not necessarily mean
 * the current recording is over: it also returns null for
 * unknown event ids.
 * <p />
 */
public class StreamReader implements Reader2 {
    private static final Logger log = Check.getChannel("dev.arms");



    private Stream stream;
    private int streamVersion, eventCount;

    private EventCreator eventCreator;



    /**
     * Constructor.
     */
    public StreamReader(Stream _stream) {
        stream = _stream;
        // The stream opens with a four-byte version int. -1 signals a failed read, so a stream
        // whose version really is -1 is reported too.
        streamVersion = readInt(-1);
        eventCount = 0;

        // if we did not get a version, this is definitely an invalid/corrupt file
        if (streamVersion == -1) {
            Check.fail("Can't receive int (streamStartVersion) from stream!");
        }

        // create event creator
        eventCreator = new ExtendedEventCreator();
    }



    private int readInt(int _errCode) {
        int result = _errCode;

        byte[] bytes = new byte[4];
        String err = readBytes(bytes, 0, bytes.length);
        if (err != null) log.info("Can't read int! "+err);
        else result = CodecUtils.readInt(bytes);

        return result;
    }



    private String readBytes(byte[] _data, int _offset, int _length) {
        if (stream != null) {
            // Fills the whole array whatever _offset and _length are, so callers pass offset 0 and
            // the full length.
            for (int i = 0; i < _data.length; i ++) {
                int result = stream.readByte();
                if (result == -1) {
                    return "Recording incomplete.";

                } else {
                    _data[i] = (byte)result;
                }
            }
            return null;
        }

        return "No underlying stream set!";
    }



    public ErrorCarrier getStream() {
        return stream;
    }



    /**
     * Return the next event read on this stream.
     */
    public RecordingEvent readNextEvent() {
        RecordingEvent event = null;

        // without an EventCreator no event can be created
        if (eventCreator == null) {
            Check.fail("An EventCreator has to be set before the first call of readNextEvent!");
            return null;
        }

        // get event id
        int id = stream.readByte();
        // End of stream returns null, which also signals that the recording is over.
        if (id == -1) {
            return null;
        }

        // An id byte of 0xFF is rejected.
        if ((byte)id == -1) {
            Check.fail("(byte)id = "+(byte)id);
            return null;
        }

        // create placeholder for event, using creator
        event = eventCreator.create((byte)id, null, 0);
        if (event == null) {
            Check.fail("Should not be reached! This means the event creator can't create an event for the id '"+id+"'.");
            return null;
        }

        // read the payload length
        int length = event.getLength();
        // Fixed-length events carry no length field in the stream.
        if (length == -1) {
            // variable length
            byte[] tmp = new byte[4];
            for (int i = 0; i < tmp.length; i ++) {
                int result = stream.readByte();
                if (result == -1) {
                    Check.check(false, "Recording incomplete.");
                    return null;

                } else {
                    tmp[i] = (byte)result;
                }
            }
            length = CodecUtils.readInt(tmp);
        }
        // Rejects negative lengths, including a decoded variable length, before any buffer is
        // allocated.
        if (length < 0) {
            Check.fail("Invalid payload length '"+length+"' for event id '"+id+"'.");
            return null;
        }
        byte[] data = readPayload(length);
        if (data == null) {
            Check.check(false, "Recording incomplete.");
            return null;
        }
        event.write(data);

        // count
        eventCount ++;

        return event;
    }



    public void close() {
        // Does nothing when no stream is set.
        if (stream != null) {
            stream.close();
        }
    }



    /**
     * Reads _length bytes from the stream, growing the buffer as data arrives.
     * Returns null if the stream ends before all bytes are read.
     */
    private byte[] readPayload(int _length) {
        // Starts at no more than 4096 bytes and doubles as data arrives, so a large declared
        // length is not allocated up front. The long arithmetic keeps the doubling from
        // overflowing. Example: length 10000 grows 4096, then 8192, then 10000.
        byte[] data = new byte[Math.min(_length, 4096)];
        int pos = 0;
        while (pos < _length) {
            if (pos == data.length) {
                byte[] grown = new byte[(int)Math.min((long)_length, (long)data.length * 2)];
                System.arraycopy(data, 0, grown, 0, pos);
                data = grown;
            }
            int result = stream.readByte();
            if (result == -1) {
                return null;
            }
            data[pos++] = (byte)result;
        }
        return data;
    }



    public int getStreamVersion() {
        return streamVersion;
    }



    public EventCreator getEventCreator() {
        return eventCreator;
    }



    public int getEventCount() {
        return eventCount;
    }
}
