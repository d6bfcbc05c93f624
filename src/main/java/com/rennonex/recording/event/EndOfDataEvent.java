package com.rennonex.recording.event;

/**
 * Meta event without payload. Its fixed length is 0, so a reader consumes nothing after its id.
 */
public class EndOfDataEvent extends BaseRecordingEvent {
    // constructor called by EventCreator.
    EndOfDataEvent() {
        // constructor superclass
        super((byte) 103, 0);
    }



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
        return ">>> MetaEvent_EndOfData <<<";
    }
}
