/*
 * Meta event with id 100 and variable length that wraps a byte array of id and version entries.
 * The constructor keeps the given array by reference, while readFrom copies into a new one. The
 * bytes are written and read back verbatim, and only toString interprets them, as five-byte
 * records of a one-byte id followed by a four-byte int version.
 */
package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;

/**
 * Meta event holding the ids and versions of the known events, five bytes per entry.
 */
public class VersionEvent extends BaseRecordingEvent {
    private byte[] versions;



    // constructor called by EventCreator
    VersionEvent(byte[] _versions) {
        // constructor superclass
        super((byte) 100, -1);

        // keep reference
        versions = _versions;
    }



    @Override
    public int getSize(int _version) {
        return versions.length;
    }



    @Override
    public void writeTo(byte[] _dst, int _offset, int _streamVersion) {
        System.arraycopy(versions, 0, _dst, _offset, versions.length);
    }



    @Override
    public void readFrom(byte[] _src, int _offset, int _length) {
        versions = new byte[_length];
        System.arraycopy(_src, _offset, versions, 0, versions.length);
    }



    @Override
    public int getVersion() {
        return 1;
    }



    public String toString() {
        if (versions == null) return "RecordingMetaEvent_Version["+"null"+"]";

        // Each entry is five bytes, so a length that is not a multiple of five is reported; with
        // 10 bytes the loop reads entries at offsets 0 and 5.
        if (versions.length % 5 != 0) Check.fail("Length of possibleEventVersions[] is "+versions.length);

        StringBuffer _result = new StringBuffer();

        for (int i = 0; i < versions.length; i += 5) {
            // The id byte is signed, so ids above 127 print as negative numbers; id 3 with version
            // 2 prints as 3=v2.
            String id = ""+versions[i];
            String version = ""+CodecUtils.readInt(versions, i+1);

            if (i != 0) _result.append(", ");
            _result.append(id).append("=v").append(version);
        }

        return _result.toString();
    }
}
