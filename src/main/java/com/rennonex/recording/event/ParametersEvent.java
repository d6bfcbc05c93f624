package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Parameter table stored as a query string with space separators. Its length is variable (-1) and
 * is taken from the serialized string.
 */
public class ParametersEvent extends RecordingEvent {
    private String serialized;
    private Hashtable parameters;



    // constructor only called by EventCreator to build empty placeholder event
    ParametersEvent() {
        // Placeholder with no table. readFrom fills it from the payload.
        this(null);
    }



    /**
     * Constructor. Use this constructor to create a new event.
     * It takes the current parameters and saves them in its own internal
     * field. To extract them, call the getParameters() method.
     *
     * @param _params                   the current parameters
     */
    ParametersEvent(Hashtable _params) {
        // constructor superclass
        super((byte) 11, -1);

        // save locally
        parameters = _params;
    }



    /**
     * The serialized form is cached on the first call, so later changes to the table are not seen.
     * A null serialization counts as size 0.
     */
    public int getSize(int _version) {
        if (serialized == null) {
            serialized = CodecUtils.toQueryString(parameters, " ");
            if (serialized == null) return 0;
        }

        return serialized.length();
    }



    public void writeTo(byte[] _dst, int _offset, int _streamVersion) {
        if (_dst == null) {
            Check.fail("Need byte[]!");

        } else if (_dst.length-_offset < getSize(_streamVersion)) {
            Check.fail("Can't save "+getSize(_streamVersion)+" bytes in a byte[] with length "+_dst.length);

        } else {
            if (serialized == null)
                serialized = CodecUtils.toQueryString(parameters, " ");
            CodecUtils.writeString(serialized, _dst, _offset);
        }
    }



    public void readFrom(byte[] _src, int _offset, int _length) {
        parameters = CodecUtils.parseParams(
                CodecUtils.bytesToString(_src, _offset, _length), " ");
        // Drops the cache so the next getSize serializes the freshly parsed table.
        serialized = null;
    }



    public int getVersion() {
        return 1;
    }



    public Hashtable getParameters() {
        return parameters;
    }



    public String toString() {
        if (parameters == null) return "RecordingEventParameters ["+"null"+"]";

        Enumeration e = parameters.keys();
        String _result = "RecordingEventParameters [";
        while (e.hasMoreElements()) {
            // Every key is cast to String. A key of any other type throws ClassCastException.
            String s = (String)e.nextElement();
            _result += " "+s+"="+parameters.get(s);
        }
        _result += "]";
        return _result;
    }
}
