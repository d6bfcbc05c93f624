/*
 * Wraps outgoing arguments in a JSON envelope of type 0 with a data array, and sends it over a
 * given WebSocket. Incoming text is parsed into handler calls: a data array goes to onData, a pong
 * string to onPong, anything else to onData(null). Host, port and path are static, so configure on
 * any instance changes them for every instance.
 */
package com.rennonex.core.websocket;

import com.rennonex.core.log.android.Logger;
import com.rennonex.core2.Json;

import java.util.Hashtable;
import java.util.Vector;

public class PrimusClient {

    private static String host;
    private static int port;
    private static String path;
    private final PrimusHandler handler;

    public PrimusClient(String host, int port, String path, PrimusHandler handler) {
        this.handler = handler;
        configure(host, port, path);
    }

    public void send(WebSocket websocket, Object data, Object data2) {
        send(websocket, new Object[] { data, data2 });
    }

    public void send(WebSocket websocket, Object[] vargs) {
        // The arguments keep their order, so send(ws, "chat", "hi") serializes a data array of
        // ["chat","hi"].
        Vector outdata = new Vector();
        for (int i = 0; i < vargs.length; i++) {
            outdata.addElement(vargs[i]);
        }

        Hashtable data = new Hashtable();
        data.put("type", new Double(0));
        data.put("data", outdata);
        websocket.sendText(Json.serialize(data));
    }

    public void configure(String host, int port, String path) {
        PrimusClient.path = path;
        PrimusClient.host = host;
        PrimusClient.port = port;
    }

    public void onBinary(byte[] data) {

    }

    public boolean receive(String text) {
        // An empty frame is accepted without calling the handler.
        if (text.length() == 0) {
            return true;
        }

        Logger.info("incoming: " + text);
        Object obj = Json.parse(text);
        Hashtable data = null;
        if (obj instanceof Hashtable) {
            data = (Hashtable) obj;
        } else if (obj != null) {
            final Object parsed = obj;
            // Non-object JSON values are wrapped under "value", so they fall through to the pong
            // or null branch.
            data = new Hashtable() {{
                put("value", parsed);
            } };
        }

        if (data != null && data.containsKey("data")) {
            Object inner = data.get("data");
            // A data entry that is not a Vector calls no handler at all.
            if (inner instanceof Vector) {
                Object[] array = ((Vector) inner).toArray();
                this.handler.onData(array);
            }
        } else {
            if (obj instanceof String) {
                String pingstr = (String) obj;
                if (pingstr.contains("primus::pong")) {
                    this.handler.onPong(pingstr);
                    return true;
                }
            }
            this.handler.onData(null);
        }

        return true;
    }

}
