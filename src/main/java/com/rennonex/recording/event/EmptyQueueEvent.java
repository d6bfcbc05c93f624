package com.rennonex.recording.event;

/**
 * Meta event without any payload.
 */
public class EmptyQueueEvent extends BaseRecordingEvent {
    // constructor called by EventCreator
    EmptyQueueEvent() {
        // constructor superclass
        super((byte) 102, 0);
    }



    /**
     * Fixed length 0 is given to the superclass, so a reader consumes no payload after this
     * event's id.
     */
    @Override
    public int getSize(int _version) {
        return 0;
    }



    @Override
    public void writeTo(byte[] _dst, int _offset, int _streamVersion) {
        // meta event doesn't save any data...
    }



    @Override
    public void readFrom(byte[] _src, int _offset, int _length) {
        // meta event doesn't save any data...
    }



    @Override
    public int getVersion() {
        return 1;
    }



    public String toString() {
        return "MetaEvent_EmptyQueue";
    }
}
