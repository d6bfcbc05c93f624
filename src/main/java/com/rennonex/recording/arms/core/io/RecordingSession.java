package com.rennonex.recording.arms.core.io;

import com.rennonex.recording.event.EventCreator;
import com.rennonex.recording.event.ExtendedEventCreator;
import com.rennonex.arms.recording.core.io.net.Connection;
import com.rennonex.arms.recording.core.io.net.AsyncConnection;
import com.rennonex.arms.recording.core.io.net.EventReaderImpl;
import com.rennonex.arms.recording.core.io.net.EventWriter;
import com.rennonex.arms.recording.core.io.net.EventWriterImpl;
import com.rennonex.arms.parsing.ArmsUrl;
import com.rennonex.arms.parsing.CodecUtils;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import java.util.Hashtable;

/**
 * Opens the playback and recording connections named in the start parameters. Subclasses supply
 * the transport through createConnection.
 */
public abstract class RecordingSession implements RecordChannel {
    private static final Logger log = Check.getChannel("dev.arms");


    private String recordUrl, playRecordUrl;
    private RecordWriter writer;  // Here we send the info about the recording to the server while we record
    private Reader2 reader;

    private boolean playing;
    private boolean recording;



    /**
     * Constructor.
     *
     * @param _startParams   start parameters, read for 'playrecord' and 'record'.
     * @param _javaObject    App dependent object, passed on to createConnection.
     */
    public RecordingSession(Hashtable _startParams, Object _javaObject) {
        Check.check(_startParams != null, "need startParameters");

        // Both keys are optional. Each mode is on only when its value is a valid ARMS url, and
        // both modes can be on at once.
        playRecordUrl = (String)_startParams.get("playrecord");
        recordUrl     = (String)_startParams.get("record");

        playing = false;
        recording = false;

        if (ArmsUrl.isValid(playRecordUrl)) {
            playing = true;

        } else if (playRecordUrl != null && playRecordUrl.length() > 0) {
            log.info("A 'playrecord' parameter is set, but it's not an arms url! '"+playRecordUrl+"'");
        }
        if (ArmsUrl.isValid(recordUrl)) {
            recording = true;

        } else if (recordUrl != null && recordUrl.length() > 0) {
            log.info("A 'record' parameter is set, but it's not an arms url! '"+recordUrl+"'");
        }

        // if playback
        if (playing) {
            // create the handler
            Connection conn = openConnection(playRecordUrl, _javaObject);
            // A null connection, as the default createConnection returns, leaves reader unset.
            // getReader then reports an error and returns null.
            if (conn != null) {
                if (conn instanceof AsyncConnection) {
                    // Any non-null local address is reported as an error. Setup continues anyway.
                    String err = ((AsyncConnection)conn).getLocalAddress();
                    if (err != null) Check.fail("err: "+err);
                }

                // playback scenario
                sendPlaybackHeader(conn, _startParams);

                if (log.logInfo) {
                    log.info("PLAYBACK-Connection to ARMS at "+conn.getAddress()+":"+conn.getPort());
                }

                reader = new EventReaderImpl(conn);

            } else {
                log.info("You have set an ARMS link but do not return a connectionInstance!");
            }
        }

        // if recording
        if (recording) {
            // create the handler
            Connection conn = openConnection(recordUrl, _javaObject);
            if (conn != null) {
                if (conn instanceof AsyncConnection) {
                    ((AsyncConnection)conn).getLocalAddress();
                }

                // recording scenario
                sendHandshake(conn);

                if (log.logInfo) {
                    log.info("RECORDING-Connection to ARMS at "+conn.getAddress()+":"+conn.getPort());
                }

                writer = new EventWriterImpl(conn);

            } else {
                log.info("You have set an ARMS link but do not return a connectionInstance!");
            }
        }
    }



    private Connection openConnection(String _url, Object _javaObject) {
        // An invalid url is reported and yields null.
        ArmsUrl armsUrl = new ArmsUrl(_url);
        Connection conn = null;
        if (armsUrl.isValid()) {
            conn = createConnection(armsUrl.getHost(), armsUrl.getPort(), armsUrl.getKey(), _javaObject);

        } else {
            Check.fail("Not a valid arms url '"+_url+"'");
        }

        return conn;
    }



    private void sendHandshake(Connection conn) {
        // send handshake id
        byte[] handshake = CodecUtils.toBytes(2);
        conn.send(handshake);
    }



    private void sendPlaybackHeader(Connection conn, Hashtable _startParams) {
        // send playback id
        byte[] header = CodecUtils.toBytes(1);
        conn.send(header);

        EventWriter writer = new EventWriterImpl(conn);

        // send events
        EventCreator eventCreator = new ExtendedEventCreator();
        String err;

        // header
        err = writer.setStreamStartVersion(getProtocolVersion(), true);
        // A header error is only reported. The events are still sent.
        if (err != null) Check.fail("err: "+err);

        // possible versions event
        byte[] data = eventCreator.getCodes();
        int version = eventCreator.getVersion();
        writer.writeEvent(eventCreator.create((byte) 100, data, version));

        // the lobby parameters
        writer.writeEvent(eventCreator.create((byte) 11, _startParams, 0));
    }



    /**
     * Must be overriden in your child class.
     *
     * @param _host     host of the arms url
     * @param _port     port of the arms url
     * @param _key      key of the arms url
     * @param _context  App dependent object given to the constructor.
     */
    protected Connection createConnection(String _host, int _port, String _key, Object _context) {
        // The default returns null, so without an override no connection is opened and neither
        // mode gets a reader or writer.
        return null;
    }



    /**
     * Returns a writer interface where you record events.
     */
    public RecordWriter getWriter() {
        RecordWriter r = null;

        // check if the recordurl is set (are we recording?)
        if (recordUrl != null && recording) {
            if (writer == null) {
                Check.fail("Problem with arms connection. Can't get writer from NULL!");

            } else {
                r = writer;
            }
        }

        return r;
    }



    /**
     * Returns a reader interface where you receive the recorded events from.
     */
    public Reader2 getReader() {
        Reader2 r = null;

        // check if the playbackurl is set (are we playing?)
        if (playRecordUrl != null && playing) {
            if (reader == null) {
                Check.fail("Problem with arms connection. Can't get reader from NULL!");

            } else {
                r = reader;
            }
        }

        return r;
    }



    /**
     * Returns the protocol version sent in the playback header.
     */
    public int getProtocolVersion() {
        // This value goes into the playback header. Overriding it changes what the connection
        // receives.
        return 2;
    }



    public String getRecordUrl() {
        return recordUrl;
    }



    public String getPlayRecordUrl() {
        return playRecordUrl;
    }
}
