package com.rennonex.recording.arms.core.io;

import com.rennonex.arms.recording.core.io.file.FileRecordInputStream;
import com.rennonex.arms.recording.core.io.file.FileRecordOutputStream;
import com.rennonex.arms.recording.core.io.net.Connection;
import com.rennonex.arms.net.socket.SocketConnection;
import com.rennonex.arms.net.websocket.ArmsWebsocketConnection;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.core.websocket.DefaultWebSocketFactory;
import java.io.FileNotFoundException;
import java.util.Hashtable;

/**
 * RecordingSession implementation for clients.
 */
public class PlaybackSession extends RecordingSession {
    private static final Logger log = Check.getChannel("dev.arms");



    /**
     * Constructor.
     *
     * @param _p             start parameters.
     * @param _javaObject    App dependent object, passed on to createConnection.
     */
    public PlaybackSession(Hashtable _p, Object _javaObject) {
        super(_p, _javaObject);
    }



    /**
     * Overriden to create connection. Port 1234 uses a websocket connection, port 1235 a socket connection.
     */
    protected Connection createConnection(String _host, int _port, String _key, Object _context) {
        Connection _result = null;

        // Only ports 1234 and 1235 are handled. Any other port is reported and returns null, which
        // leaves the session without that connection.
        if (_port == 1234) {
            _result = new ArmsWebsocketConnection(new DefaultWebSocketFactory(_context), _host, _port, _key, null);

        } else if (_port == 1235) {
            _result = new SocketConnection(_host, _port);

        } else {
            Check.fail("This client does not know what to do with the given arms port '"+_port+"'");
        }

        return _result;
    }



    /**
     * Overriden so we can record to a file when not recording to arms.
     */
    public RecordWriter getWriter() {
        String u = getRecordUrl();
        RecordWriter w = null;

        // A null url, or one starting with "arms", uses the connection writer. Anything else is
        // treated as a file path, and each call opens a new file writer.
        if (u == null || u.startsWith("arms")) {

            w = super.getWriter();

        } else {

            log.info("'"+u+"' does not start with 'arms'");
            try {
                w = new BinaryRecordWriter(new FileRecordOutputStream(u));

            } catch (FileNotFoundException e) {
                // If the file cannot be opened, the trace is printed and null is returned.
                e.printStackTrace();
            }
        }

        return w;
    }



    /**
     * Overriden so we can play back from a file when not playing from arms.
     */
    public Reader2 getReader() {
        String u = getPlayRecordUrl();
        Reader2 r = null;

        if (u == null || u.startsWith("arms")) {

            r = super.getReader();

        } else {

            log.info("'"+u+"' does not start with 'arms'");
            // Each call creates a new file reader, which reads the stream version as soon as it is
            // constructed.
            r = new StreamReader(new FileRecordInputStream(u));
        }

        return r;
    }
}
