package com.rennonex.recording.event;

import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;

/**
 * Stores a mousewheel event.
 */

public class MouseWheelEvent extends RecordingEvent {
    /**
     * The payload is five four-byte ints, 20 bytes in all, which matches the fixed length given to
     * the superclass.
     */
    private int mouseX, mouseY;

    private int wheelDelta, wheelFlags, wheelTime;



    // constructor called by EventCreator to create placeholders.
    MouseWheelEvent() {
        // Placeholder with every field zero. readFrom overwrites all five fields when the event is
        // decoded.
        this(0, 0, 0, 0, 0);
    }



    /**
     * Constructor. Saves all necessary info of this mouse wheel event in internal variables.
     *
     * @param _mouseX     horizontal position of event
     * @param _mouseY     vertical position of event
     * @param _wheelDelta            scroll delta
     * @param _wheelFlags    flags
     * @param _wheelTime     time
     */
    MouseWheelEvent(int _mouseX, int _mouseY, int _wheelDelta, int _wheelFlags, int _wheelTime) {
        // constructor superclass
        super((byte) 6, 20);

        // save locally
        mouseX   = _mouseX;
        mouseY   = _mouseY;
        wheelDelta = _wheelDelta;
        wheelFlags = _wheelFlags;
        wheelTime  = _wheelTime;
    }



    /**
     * Constructor. Saves all necessary info of this mouse wheel event in internal variables.
     *
     * @param _e mouse event to extract info from
     */
    MouseWheelEvent(com.rennonex.input.event.MouseWheelEvent _e) {
        // getScrollX is stored as wheelDelta, getScrollY as wheelFlags and getScrollZ as
        // wheelTime. toEvent passes them back in the same positions.
        this(_e.getX(), _e.getY(), _e.getScrollX(), _e.getScrollY(), _e.getScrollZ());
    }



    @Override
    public int getSize(int _version) {
        // This event has a fixed length, so this call is reported as an error. It still falls back
        // to getLength().
        Check.fail("Should not be needed for an event with default length?!");
        return getLength();
    }



    @Override
    public void writeTo(byte[] _dst, int _offset, int _streamVersion) {
        // Field order and offsets 0 to 16 must match readFrom. Reordering them changes how stored
        // recordings decode.
        CodecUtils.writeInt(mouseX,   _dst, _offset + 0);
        CodecUtils.writeInt(mouseY,   _dst, _offset + 4);
        CodecUtils.writeInt(wheelDelta, _dst, _offset + 8);
        CodecUtils.writeInt(wheelFlags, _dst, _offset + 12);
        CodecUtils.writeInt(wheelTime,  _dst, _offset + 16);
    }



    @Override
    public void readFrom(byte[] _src, int _offset, int _length) {
        // _length is not consulted. Exactly 20 bytes from _offset are read.
        mouseX  = CodecUtils.readInt(_src, _offset + 0);
        mouseY  = CodecUtils.readInt(_src, _offset + 4);
        wheelDelta    = CodecUtils.readInt(_src, _offset + 8);
        wheelFlags = CodecUtils.readInt(_src, _offset + 12);
        wheelTime  = CodecUtils.readInt(_src, _offset + 16);
    }



    @Override
    public int getVersion() {
        return 1;
    }



    /**
     * Gets the data stored in the event object as an {@link com.rennonex.input.event.MouseWheelEvent}.
     *
     * @return {@link com.rennonex.input.event.MouseWheelEvent} modelling the event.
     */
    public com.rennonex.input.event.MouseWheelEvent toEvent() {
        return new com.rennonex.input.event.MouseWheelEvent(com.rennonex.input.event.MouseWheelEvent.WHEEL_TYPE,
                mouseX, mouseY,
                wheelDelta, wheelFlags, wheelTime);
    }



    public String toString() {
        return "RecordingEventMouseWheel ["+mouseX+" "+mouseY+" "+wheelDelta+" "+wheelFlags+" "+wheelTime+"]";
    }
}
