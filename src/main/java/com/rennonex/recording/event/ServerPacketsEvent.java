/*
 * Recording event with id 8 and variable length that holds a list of server packets. The wire
 * layout is a four-byte count, then a table with one four-byte length per packet, then the byte[]
 * packets concatenated in order. getSize and writeTo must agree on this layout. readFrom reverses
 * it and rebuilds the list from byte[] entries only, so Vector entries written with length 0 come
 * back as empty arrays.
 */
package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import java.util.Vector;

public class ServerPacketsEvent extends RecordingEvent {
    private static final Logger log = Check.getChannel("dev.arms");


    /**
     * Holds byte[] or Vector elements when built by the constructor, and only byte[] elements
     * after readFrom.
     */
    private Vector packets;



    // contructor only called by EventCreator to build a placeholder event.
    ServerPacketsEvent() {
        this(null);
    }



    /**
     * Constructor.
     *
     * @param _packets                   Server packets
     */
    ServerPacketsEvent(Vector _packets) {
        // constructor superclass
        super((byte) 8, -1);

        // A null argument is the placeholder case and leaves an empty list, while an empty
        // non-null list is reported through Check.fail.
        if (_packets != null && _packets.size() == 0) Check.fail("Serverpackets are empty?!!");

        // save locally
        packets = new Vector();
        if (_packets != null) {
            for (int i = 0; i < _packets.size(); i++) {
                Object o = _packets.get(i);
                Check.check(o != null, "There is a null in the serverpackets?!");
                log.info(i+" - "+o);
                Check.check(o instanceof byte[] || o instanceof Vector, "o is neither byte[] nor Vector?!?");
                packets.add(o);
            }
        }
    }



    @Override
    public int getSize(int _version) {
        Check.check(packets != null, "Packets null?!");

        // Starts at 4 for the count field. For example, packets of 3 and 5 bytes plus one Vector
        // give 4 + (3+4) + (5+4) + 4 = 24, which is what writeTo fills.
        int _result = 4;

        for (int i = 0; i < packets.size(); i++) {
            Object o = packets.get(i);

            Check.check(o != null, "null e?!");
            if (o instanceof byte[]) {
                // Each byte[] adds its length plus a four-byte slot in the length table. Vector
                // entries add only their four-byte slot.
                _result += ((byte[])packets.get(i)).length+4;

            } else if (o instanceof Vector) {
                _result += 4;

            } else if (o instanceof String) {
                _result += ((String)packets.get(i)).length()+4;
            }
        }

        return _result;
    }



    @Override
    public void writeTo(byte[] _dst, int _offset, int _streamVersion) {
        int count = packets.size();

        CodecUtils.writeInt(count, _dst, _offset);

        for (int i = 0; i < count; i++) {
            // The whole length table is written before any packet data. Entries that are not
            // byte[] are written with length 0.
            CodecUtils.writeInt(packets.get(i) instanceof byte[] ? ((byte[])packets.get(i)).length : 0, _dst, _offset + (i+1)*4);
        }

        log.info("----------------------- packets: "+packets);

        // Packet data starts right after the count and the length table; with count 3 and _offset
        // 0 that is byte 16.
        int offset = _offset + (1+count)*4;
        for (int i = 0; i < count; i++) {
            Object o = packets.get(i);

            byte[] data = null;
            int length = -1;
            if (o instanceof byte[]) {
                data = (byte[])o;
                length = data.length;

            } else if (o instanceof Vector) {
                Vector v = (Vector)o;
                // Vector entries are only checked for size here and add no bytes after the table.
                if (v.size() < 2) Check.fail("I thought its always at least 2, a tag and (at least one empty) string(s) -> size = "+v.size());
            }

            if (data != null) {
                System.arraycopy(data, 0, _dst, offset, length);
                offset += length;
            }
        }

        log.info("----------------------- packets stop");
    }



    @Override
    public void readFrom(byte[] _src, int _offset, int _length) {
        packets = new Vector();

        // A null or empty source leaves an empty list instead of failing.
        if (_src == null || _src.length == 0) {
            log.info("No data to decode for RecordingEventServerPackets!");
            return;
        }

        int count = CodecUtils.readInt(_src, _offset);

        // end is the smaller of the array end and the declared slice end, computed in long so a
        // large offset plus length cannot overflow.
        long end = Math.min((long)_src.length, (long)_offset + _length);
        // The count and table must fit before end, and 1L keeps (1+count)*4 from overflowing int;
        // for example, count 2 at _offset 0 needs 12 bytes.
        if (count < 0 || _offset + (1L + count) * 4 > end) {
            log.info("Invalid packet count "+count+" for RecordingEventServerPackets!");
            return;
        }

        int offset = _offset + (1+count)*4;
        for (int i = 0; i < count; i ++) {
            int sub_length = CodecUtils.readInt(_src, _offset + (i+1)*4);
            // Each length is checked against end before copying, so a truncated table stops
            // decoding and keeps the packets read so far.
            if (sub_length < 0 || offset + (long)sub_length > end) {
                log.info("Invalid packet length "+sub_length+" for RecordingEventServerPackets!");
                return;
            }
            byte[] sub_data = new byte[sub_length];

            System.arraycopy(_src, offset, sub_data, 0, sub_length);
            offset += sub_length;

            Object o = sub_data;
            Check.check(o instanceof byte[], "o != byte[]?!");
            packets.add(o);
        }
    }



    @Override
    public int getVersion() {
        return 1;
    }



    public Vector getPackets() {
        return packets;
    }



    public String toString() {
        // The size comes from getSize, which walks the whole list again.
        return "RecordingEventServerPackets ["+(packets.size() != 0 ? packets.size() : 0)+" packets, "+getSize(getVersion())+" bytes]";
    }
}
