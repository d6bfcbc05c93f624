package com.rennonex.recording.arms.core.io;

import com.rennonex.recording.event.EventCreator;
import com.rennonex.recording.event.RecordingEvent;

/**
 * Source of decoded recording events. StreamReader implements it over a Stream.
 */
public interface Reader2 {
    ErrorCarrier getStream();



    /**
     * Returns an event created by the set EventCreator or null if no event is available.
     */
    RecordingEvent readNextEvent();



    void close();

    /**
     * Returns the version read at the start of the recording.
     */
    int getStreamVersion();



    EventCreator getEventCreator();



    /**
     * Number of events read so far.
     */
    int getEventCount();
}
