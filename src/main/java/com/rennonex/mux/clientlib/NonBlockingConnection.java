/*
 * Wraps a MuxConnection so callers never block. The constructor starts a thread that connects,
 * reports the outcome to the listener, and then loops receiving batches of packets until the link
 * drops or is closed. send and flush append to a pending queue and start a sender thread whenever
 * the sending flag is clear. Both threads read the connection, the delays and the discard/reset
 * switches under the shared lock, and every listener callback is made while holding that lock.
 */
package com.rennonex.mux.clientlib;

import java.util.Vector;

public class NonBlockingConnection implements Connection, Runnable {
    private static final com.rennonex.core.log.Logger LOG = com.rennonex.core.log.Check.getChannel("mux.clientlib");
    /**
     * Holds the single listener given to the constructor; every callback loops over this array.
     */
    ConnectionListener[] receivers;
    String host;
    int port;
    int level;
    boolean useSsl;
    /**
     * Supplied by the caller, and shared by all connections from one factory; it guards request,
     * the delay and switch fields, and all listener callbacks.
     */
    final Object lock;
    /**
     * The constructor's thread sees this false and connects; every later thread sees it true and
     * runs the send loop.
     */
    boolean started;
    boolean closed;
    /**
     * Null until the connect succeeds and again after close; the receive loop checks it to tell a
     * dropped link from a deliberate close.
     */
    MuxConnection request;
    /**
     * Outgoing byte arrays in first-in, first-out order; entries may be null.
     */
    Vector pending;
    /**
     * True while a sender thread is draining pending; that thread clears it when it finds the
     * queue empty.
     */
    boolean sending;
    /**
     * Milliseconds slept before connecting and before each outgoing packet; readDelay is slept
     * after each received batch.
     */
    int writeDelay;
    int readDelay;
    /**
     * When set, no connect is attempted and dequeued packets are replaced by disconnects.
     */
    boolean discard;
    /**
     * When set, the receive loop closes the connection after the next batch and reports the link
     * as lost.
     */
    boolean reset;

    public NonBlockingConnection(ConnectionListener listener, String host, int port, int level, String options, boolean useSsl, Object lock) {
        this.receivers = new ConnectionListener[]{listener};
        this.host = host;
        this.port = port;
        this.level = level;
        this.useSsl = useSsl;
        this.lock = lock;
        this.started = false;
        this.closed = false;
        this.request = null;
        this.pending = new Vector();
        this.sending = false;
        this.writeDelay = 0;
        this.readDelay = 0;
        this.discard = false;
        this.reset = false;
        // Logging raises the level: info makes it at least 1 and verbose at least 2, so a level of
        // 0 becomes 2 when both are on.
        if(LOG.logInfo && this.level < 1) {
            this.level = 1;
        }

        if(LOG.logVerbose && this.level < 2) {
            this.level = 2;
        }

        // This thread runs run() while started is still false, so it performs the connect and then
        // stays in receiveLoop.
        Thread thread = new Thread(this, "NonBlockingConnectionThread");
        thread.start();
    }

    private void receiveLoop() {
        Vector packets = new Vector();

        while(true) {
            packets.setSize(0);
            MuxConnection connection;
            synchronized(this.lock) {
                connection = this.request;
            }

            if(connection != null) {
                boolean block = true;
                // Blocks for the first packet of a batch; a null result means the connection has
                // ended.
                byte[] packet = connection.receivePacket(block);
                if(packet != null) {
                    int delay;
                    boolean resetRequested;
                    synchronized(this.lock) {
                        delay = this.readDelay;
                        resetRequested = this.reset;
                    }

                    packets.addElement(packet);

                    // Collect whatever else is already available without blocking.
                    while(connection.hasData()) {
                        block = false;
                        packet = connection.receivePacket(block);
                        if(packet == null) {
                            break;
                        }

                        packets.addElement(packet);
                    }

                    if(delay > 0) {
                        try {
                            Thread.sleep((long)delay);
                        } catch (InterruptedException e) {
                        }
                    }

                    // Dropping the batch sends control down the empty-list path below, so
                    // listeners see a reset as a lost connection.
                    if(resetRequested) {
                        connection.close();
                        packets.setSize(0);
                    }
                }
            }

            // An empty batch means the receive returned null or a reset happened; if close() has
            // already cleared request, the loop exits without notifying anyone.
            if(packets.size() == 0) {
                synchronized(this.lock) {
                    if(this.request != null) {
                        for(int i = 0; i < this.receivers.length; ++i) {
                            this.receivers[i].onConnectionLost();
                        }
                    }
                }

                return;
            }

            // Listeners get the same Vector that is cleared at the top of the next pass, so they
            // must copy anything they want to keep.
            synchronized(this.lock) {
                if(this.request != null) {
                    for(int i = 0; i < this.receivers.length; ++i) {
                        this.receivers[i].receivePackets(packets);
                    }
                    continue;
                }
            }

            return;
        }
    }

    private void sendLoop() {
        while(true) {
            byte[] packet;
            MuxConnection connection;
            int delay;
            boolean discardPacket;
            synchronized(this.lock) {
                // Clearing sending here lets the next send or flush start a fresh sender thread.
                if(this.pending.size() <= 0) {
                    this.sending = false;
                    return;
                }

                packet = (byte[])((byte[])this.pending.elementAt(0));
                this.pending.removeElementAt(0);
                connection = this.request;
                delay = this.writeDelay;
                discardPacket = this.discard;
            }

            // Once close has cleared request, dequeued packets are dropped.
            if(connection != null) {
                if(delay > 0) {
                    try {
                        Thread.sleep((long)this.writeDelay);
                    } catch (InterruptedException e) {
                    }
                }

                // A null entry queued by flush, or the discard switch, produces a disconnect
                // instead of data.
                if(packet != null && !discardPacket) {
                    connection.sendPacket(packet);
                } else {
                    connection.sendDisconnect();
                }
            }
        }
    }

    @Override
    public void close() {
        // Setting closed first lets a connect still running in run close its new connection
        // instead of publishing it.
        this.closed = true;
        if(this.request != null) {
            this.request.close();
            this.request = null;
        }

    }

    @Override
    public void send(byte[] data) {
        // Before the connect succeeds and after close, data is dropped instead of queued.
        if(this.request != null) {
            if(data != null) {
                this.pending.addElement(data);
            }

            if(!this.sending && this.pending.size() > 0) {
                this.sending = true;
                Thread thread = new Thread(this, "SenderThread");
                thread.start();
            }
        }

    }

    @Override
    public void flush() {
        if(this.request != null) {
            // Queues a null marker, which the sender turns into a disconnect.
            this.pending.addElement(null);
            if(!this.sending && this.pending.size() > 0) {
                this.sending = true;
                Thread thread = new Thread(this, "SenderThread");
                thread.start();
            }
        }

    }

    @Override
    public void run() {
        // The first thread started connects and then receives; later threads send.
        boolean firstRun = !this.started;
        this.started = true;
        if(firstRun) {
            int delay;
            boolean discardConnect;
            synchronized(this.lock) {
                delay = this.writeDelay;
                discardConnect = this.discard;
            }

            if(delay > 0) {
                try {
                    Thread.sleep((long)delay);
                } catch (InterruptedException e) {
                }
            }

            MuxConnection connection;
            // With discard set, the connect is skipped and listeners are told it failed.
            if(discardConnect) {
                connection = null;
            } else {
                connection = MuxConnection.connect(this.host, this.port, this.level, true, this.useSsl);
            }

            synchronized(this.lock) {
                if(this.closed) {
                    if(connection != null) {
                        connection.close();
                    }
                    return;
                }

                if(connection == null) {
                    for(int i = 0; i < this.receivers.length; ++i) {
                        this.receivers[i].onConnectFailed();
                    }

                    return;
                }

                // Setting request before onConnected means a send made from inside that callback
                // is queued rather than dropped.
                this.request = connection;

                for(int i = 0; i < this.receivers.length; ++i) {
                    this.receivers[i].onConnected();
                }
            }

            this.receiveLoop();
        } else {
            this.sendLoop();
        }

    }
}
