/*
 * Recording event with id 10 and variable length (-1) that carries a raw screenshot byte array.
 * The constructor, getScreenShot and readFrom each copy arrays, so the internal buffer is not
 * shared with callers.
 */
package com.rennonex.recording.event;

public class ScreenShotEvent extends RecordingEvent {
    private byte[] screenShot;



    // contructor only called by EventCreator to build a placeholder event.
    ScreenShotEvent() {
        this(null);
    }



    /**
     * Constructor.
     *
     * @param _ss                       the current screenshot
     */
    ScreenShotEvent(byte[] _ss) {
        // constructor superclass
        super((byte) 10, -1);

        // save locally
        if (_ss != null) {
            screenShot = new byte[_ss.length];
            for (int i = 0; i < screenShot.length; i++) screenShot[i] = _ss[i];

        } else {
            screenShot = null;
        }
    }



    @Override
    public int getSize(int _version) {
        // A null screenshot encodes as zero bytes, which matches writeTo writing nothing in that
        // case.
        return (screenShot == null) ? 0 : screenShot.length;
    }



    @Override
    public void writeTo(byte[] _dst, int _offset, int _streamVersion) {
        if (screenShot != null) System.arraycopy(screenShot, 0, _dst, _offset, screenShot.length);
    }



    @Override
    public void readFrom(byte[] _src, int _offset, int _length) {
        // A length of 0 gives an empty array rather than null, so getScreenShot then returns an
        // empty copy.
        screenShot = new byte[_length];
        System.arraycopy(_src, _offset, screenShot, 0, _length);
    }



    @Override
    public int getVersion() {
        return 1;
    }



    public byte[] getScreenShot() {
        byte[] _result = null;

        if (screenShot != null) {
            _result = new byte[screenShot.length];
            for (int i = 0; i < _result.length; i++) _result[i] = screenShot[i];
        }

        return _result;
    }



    public String toString() {
        byte[] _ss = getScreenShot();

        // getScreenShot is called twice here, so each toString copies the array twice.
        return "RecordingEventScreenShot["+(((_ss != null) ? ""+getScreenShot().length : "no") +" bytes]");
    }
}
