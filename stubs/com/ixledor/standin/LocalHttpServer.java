// Stands in for a remote HTTP host: the shared start/stop/reply part of the stand-in platform API and CDN, on 127.0.0.1.
package com.ixledor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LocalHttpServer {

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-http");
        t.setDaemon(true);
        return t;
    });
    private HttpServer server;
    protected int port;

    protected LocalHttpServer(int port) {
        this.port = port;
    }

    protected abstract void handle(HttpExchange ex) throws IOException;

    /** Binds the given port (0 = a free one) and keeps it, so start after stop comes back on the same port. */
    public synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", this::handle);
            server.setExecutor(executor);
            // Started from a daemon thread, the server's dispatcher thread is a daemon too and does not keep the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            port = server.getAddress().getPort();
        }
    }

    /** Closes the port: clients then fail to connect, as with no network. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized boolean isRunning() {
        return server != null;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** Every reply closes its connection, so no client reuses a connection across a stop and start. */
    protected static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
