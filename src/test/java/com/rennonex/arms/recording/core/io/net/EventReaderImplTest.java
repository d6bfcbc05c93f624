package com.rennonex.arms.recording.core.io.net;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** A reader on an asynchronous connection, fed through the connection's state callbacks. */
public class EventReaderImplTest {

    /** A connection whose state is always 2, a data request; it is never closed. */
    private static AsyncConnection requestingData() {
        return (AsyncConnection) Proxy.newProxyInstance(AsyncConnection.class.getClassLoader(),
                new Class<?>[] {AsyncConnection.class},
                (proxy, method, args) -> method.getName().equals("available") ? 2 : null);
    }

    @Test
    public void aDataRequestOnAnOpenConnectionDoesNotEndTheStream() {
        AsyncConnection connection = requestingData();
        EventReaderImpl reader = new EventReaderImpl(connection);
        reader.onConnected(connection);
        assertNotNull(reader.readNextEvent());
    }
}
