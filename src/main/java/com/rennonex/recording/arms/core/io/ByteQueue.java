package com.rennonex.recording.arms.core.io;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/**
 * A growable FIFO byte buffer.
 */
public class ByteQueue {
    private static final Logger log = Check.getChannel("dev.arms");


    /**
     * Unread bytes lie between readPos and writePos, with readPos <= writePos <= buffer.length.
     * capacity is the initial size and the floor for shrinking.
     */
    private byte[] buffer;
    private int writePos;
    private int readPos;
    private int capacity;



    public ByteQueue(int _initialCapacity) {
        capacity = _initialCapacity;
        buffer = new byte[_initialCapacity];
        writePos = 0;
    }



    /**
     * Moves only the unread bytes to the front of a new array. _newSize must be at least
     * available().
     */
    private void resize(int _newSize) {
        byte[] _nbyte = new byte[_newSize];
        int _available = available();
        System.arraycopy(buffer, readPos, _nbyte, 0, _available);
        buffer = _nbyte;
        readPos = 0;
        writePos = _available;
    }



    private void compact() {
        int _available = available();

        // Compacts once readPos passes the initial capacity, or when the buffer exceeds four times
        // capacity and is under a quarter full. Example: capacity 100, buffer 800, 150 unread
        // resizes to 300.
        boolean condition = (readPos > capacity
                ||
                        ((buffer.length > 4*capacity)
                        &&  _available < buffer.length/4));
        if (condition) {
            resize(Math.max(capacity, _available*2));
            if (log.logVerbose) log.info("cleaned up queue");
        }
    }



    public int available() {
        int result = writePos - readPos;

        if (result < 0) Check.fail("available<0?!? "+writePos+" - "+readPos+" = "+result);

        return result;
    }



    /**
     * Reads length bytes into dst at offset. Returns null on success, or an error message.
     */
    public String read(byte[] dst, int offset, int length) {
        String error = null;

        // A zero-length read always succeeds, even on an empty queue.
        if (length != 0) {
            // check if enough data available
            if (available() < length) {
                // Reads are all or nothing. Nothing is consumed when too little data is available.
                error = "Not enough data available";
            }

            // Access data
            else if (readPos+length <= buffer.length && readPos+length <= writePos) {
                System.arraycopy(buffer, readPos, dst, offset, length);
                readPos += length;

                compact();

            } else {
                error = "Should not be reached! "+dst.length+"/"+offset+"/"+length+ " - "+readPos+"/"+writePos+"/"+buffer.length;
            }
        }

        return error;
    }



    /**
     * Append the entire src byte array to the queue.
     */
    public void write(byte[] src) {
        append(src, 0, src.length);
    }



    /**
     * Append data from the src byte array. Copy the length bytes of the array, which start at offset in the array.
     */
    public void append(byte[] src, int offset, int length) {
        // some safety checks
        if (offset + length > src.length) {
            Check.fail("Can't get "+length+" bytes from idx "+offset+" with a byte[] with size "+src.length);
        }

        // increase capacity, if needed
        int req = writePos+length;
        if (req > buffer.length) {
            // Grows to at least double the size. Example: buffer 64, writePos 60, length 10 grows
            // to 128. resize moves unread data to the front, so req is recomputed from the new
            // writePos.
            resize(Math.max(buffer.length<<1, req));
            req = writePos + length;
        }

        // copy data
        System.arraycopy(src, offset, buffer, writePos, length);
        writePos = req;
    }



}
