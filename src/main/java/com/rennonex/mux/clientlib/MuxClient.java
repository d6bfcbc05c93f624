/*
 * Sits between a connection and the application. Incoming packets and connection callbacks are
 * queued as pending events, outgoing packets are queued as well, and neither reaches the network
 * or the MuxListeners until the owner calls deliver with the current time delta. deliver first
 * sends queued outgoing packets, paced by clockBase, then hands pending events to the listeners in
 * order, paced by eventClock and optionally held back by an EventSink. The state moves 0 to 1 on
 * connect, then to 2 on onConnected, back to 0 on failure, loss or a forced disconnect, and to 3
 * on a graceful disconnect.
 */
package com.rennonex.mux.clientlib;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import java.util.Vector;

public class MuxClient implements ConnectionListener {

// 0: needs connect, 1: connecting, 2: established, 3: disconnecting
int state;
/**
 * When set, the connection is flushed after each outgoing packet that deliver sends.
 */
boolean flushOnDeliver;
/**
 * When set, the connection is flushed after each event delivered to listeners.
 */
boolean flushAfter;
int pendingCount;
boolean encrypted;
String sessionInfo;
int timeout;
MuxListener[] listeners;
/**
 * MessageListeners that get each incoming packet list at once in receivePackets, with no pacing.
 */
Vector packetListeners;
// packets, or Integer events (1: connected, 2: connect failed, 3: connection lost)
Vector pendingEvents;
/**
 * byte[] packets waiting for deliver to send them, oldest first.
 */
Vector outgoingPackets;
Connection connection;
/**
 * When set, deliver hands outgoing packets to it instead of a connection, and connect needs no
 * server.
 */
PacketReceiver rawReceiver;
/**
 * Minimum spacing between outgoing packets, in the same units as deliver's delta.
 */
int clockBase;
/**
 * Delta at which the next outgoing packet may go.
 */
int outgoingOffset;
/**
 * Delay before queued events are delivered, counted from the last deliver call that found the
 * queue empty.
 */
int eventClock;
/**
 * Delta at or after which pending events may be delivered.
 */
int deliveryThreshold;
boolean offlineMode;

private ConnectionFactory factory;

private static final Logger log= Check.getChannel("mux.clientlib");
/**
 * Optional gate asked before each event whether delivery should wait.
 */
EventSink packetSink;

/**
 * True while the sink is holding delivery back, so flush2 runs once per hold rather than on every
 * deliver call.
 */
private boolean flushing;

public MuxClient(ConnectionFactory factory) {
   this.factory= factory;
   listeners= new MuxListener[0];
   packetListeners= new Vector();
   resetState();
}

/**
 * Resets session and pacing state; listeners, packetListeners, offlineMode and the factory are
 * kept, so a client can connect again after shutdown with the same listeners.
 */
private void resetState() {
// STATE
   state= 0;
   packetSink= null;
   flushOnDeliver= false;
   flushAfter= false;
   pendingCount= 0;
   encrypted= false;
   sessionInfo= null;
   timeout= 0;
   pendingEvents= new Vector();
   outgoingPackets= new Vector();
   connection= null;
   rawReceiver= null;
   clockBase= 0;
   eventClock= 0;
   outgoingOffset= 0;
   deliveryThreshold= 0;
// OTHER STATE
   flushing= false;
}

public void setTimeout(int ms) {
   if (state == 0) timeout= ms;
}

public void setPacketSink(com.rennonex.mux.clientlib.EventSink eventSink) {

   packetSink= eventSink;

}

/**
 * Only in state 0; copies the listeners into an array one slot longer.
 */
public void addListener(MuxListener lsn) {
   if (state == 0) {
      MuxListener[] temp= new MuxListener[listeners.length+1];
      System.arraycopy(listeners, 0, temp, 0, listeners.length);
      temp[listeners.length]= lsn;
      listeners= temp;
   }
}

public void addEventListener(com.rennonex.mux.clientlib.MessageListener eventListener) {

   packetListeners.addElement(eventListener);

}

/**
 * Only from state 0. Both queues are emptied, so events and packets left from an earlier session
 * are dropped.
 */
public void connect(String host, int appId) {
   if (state != 0) return;
   pendingEvents.setSize(0);
   outgoingPackets.setSize(0);
   // With a raw receiver or in offline mode no server is involved: the state jumps to 2 and a
   // connected event (1) is queued for the next deliver.
   if (rawReceiver != null || offlineMode) {
      state= 2;
      pendingEvents.addElement(new Integer(1));
   } else {
      // The factory gets this client as its listener; onConnected or onConnectFailed later moves
      // the state on.
      connection= factory.connect(this, host, appId, sessionInfo, encrypted);
      state= 1;
   }
}

@Override
public void receivePackets(Vector packetList) {

   if (packetListeners != null)
      for (int listenerIndex = 0; listenerIndex < packetListeners.size(); listenerIndex++)
         ((com.rennonex.mux.clientlib.MessageListener) packetListeners.elementAt(listenerIndex)).deliver(packetList);

   // Trace logging logs every packet; verbose logging logs each packet only for lists under five,
   // otherwise one summary line.
   boolean shouldLog= log.logTrace ||
         (log.logVerbose && packetList.size() < 5);
   if (log.logVerbose && !shouldLog)
      log.verbose("IN  <" + packetList.size() + " packets>");
   for (int packetIndex= 0; packetIndex < packetList.size(); packetIndex++) {
      Object rawPacket= packetList.elementAt(packetIndex);
      Vector packet;
      // Entries are either ready Vectors or byte arrays; a byte array becomes [type byte, decoded
      // fields]. An empty array yields an empty Vector, which the size check below drops.
      if (rawPacket instanceof Vector) packet= (Vector) rawPacket;
      else {
         packet= new Vector();
         byte[] data= (byte[]) rawPacket;
         if (data.length > 0) {
            packet.addElement(new Byte(data[0]));
            packet.addElement(MuxConnection.decodeFields(data));
         }
      }
      if (packet.size() >= 2) {
         pendingEvents.addElement(packet);
         if (shouldLog) {
            byte packetType= ((Byte) packet.elementAt(0)).byteValue();
            String[] packetFields= (String[]) packet.elementAt(1);
            String logLine= "IN  " + packetType;
            for (int fieldIndex= 0; fieldIndex < packetFields.length; fieldIndex++)
               logLine+= " " + packetFields[fieldIndex];
            log.verbose(logLine);
         }
      }
   }
}

public void setEncrypted(boolean mode) {
   if (state == 0) encrypted= mode;
}

public void configureFlush(boolean onDeliver, boolean after) {
   flushOnDeliver= onDeliver;
   flushAfter= after;
}

/**
 * Accepted while connecting (1) or established (2) and only queued; deliver sends them once the
 * state is 2. In states 0 and 3 packets are dropped.
 */
public void sendPacket(byte[] data) {
   if (state != 2 && state != 1) return;
   outgoingPackets.addElement(data);
   if (log.logVerbose) {
      String logLine= "OUT";
      if (data.length > 0) {
         logLine= "OUT " + data[0];
         String[] packetFields= MuxConnection.decodeFields(data);
         for (int fieldIndex= 0; fieldIndex < packetFields.length; fieldIndex++)
            logLine+= " " + packetFields[fieldIndex];
      }
      log.verbose(logLine);
   }
}

@Override
public void onConnectFailed() {
   // Queues a connect-failed event (2) and returns to state 0 so connect can be called again.
   connection= null;
   state= 0;
   pendingEvents.addElement(new Integer(2));
   log.info("Connection not established");
}

public void deliver(int delta) {
   if (pendingEvents == null || outgoingPackets == null) return;
   // Outgoing packets go out only while established; in state 1 they stay queued.
   if (state == 2) {
      while (outgoingPackets.size() > 0 &&
            delta >= outgoingOffset) {
         byte[] packet= (byte[]) outgoingPackets.elementAt(0);
         outgoingPackets.removeElementAt(0);
         if (rawReceiver != null)
            rawReceiver.deliver(packet);
         else if (connection != null) {
            connection.send(packet);
            if (flushOnDeliver) connection.flush();
         }
         // With clockBase 0 this equals delta and the loop sends the whole queue; with clockBase
         // 100 and delta 50 the next packet waits for a delta of at least 150, so one packet goes
         // per 100 units.
         outgoingOffset= clockBase+delta;
      }
   }
   // With eventClock 200 and an empty queue at delta 1000, the threshold becomes 1200, so events
   // queued after this call wait for a delta of at least 1200. A non-empty queue keeps the old
   // threshold.
   if (pendingEvents.size() == 0)
      deliveryThreshold= eventClock+delta;
   boolean delivered= false;
   boolean ok= true;
   // Stops when the queue empties, the threshold is not yet reached, or a packet's listeners
   // returned false.
   while (pendingEvents.size() > 0 && delta >= deliveryThreshold && ok) {
      // The sink sees the types of all queued packets and whether any connection event is queued;
      // returning true holds back the whole queue until a later call.
      if (packetSink != null)
      {
         boolean hasConnectEvents = false;
         Vector events = new Vector();
         for (int eventIndex = 0; eventIndex < pendingEvents.size(); eventIndex++)
         {
            Object nextEvent = pendingEvents.elementAt(eventIndex);
            if (nextEvent instanceof Integer)
            {
               hasConnectEvents = true;
            }
            else if (nextEvent instanceof Vector)
            {
               events.addElement(((Vector) nextEvent).elementAt(0));
            }
         }
         if (packetSink.handleEvents(events, hasConnectEvents))
         {
            if (!flushing)
            {
               packetSink.flush2();
               flushing = true;
            }
            return;
         }
      }
      // Delivery is going ahead, so the next hold flushes the sink again.
      flushing = false;
      
      Object nextEvent= pendingEvents.elementAt(0);
      pendingEvents.removeElementAt(0);
      if (!(nextEvent instanceof Integer)) {
         Vector packet= (Vector) nextEvent;
         byte packetType= ((Byte) packet.elementAt(0)).byteValue();
         String[] packetFields= (String[]) packet.elementAt(1);
         log.trace("Delivering: incomming packet");
         ok= true;
         // Every listener gets the packet, but ok keeps only the last listener's result; false
         // stops further events in this call.
         for (int i= 0; i < listeners.length; i++) {
            ok= listeners[i].onPacket(packetType, packetFields);
            if (listeners == null) return;
         }
      } else {
         int eventType= ((Integer) nextEvent).intValue();
         switch (eventType) {
         case 1:
            log.trace("Delivering: Connection established");
            for (int i= 0; i < listeners.length; i++) {
               listeners[i].onConnected();
               if (listeners == null) return;
            }
            break;
         case 2:
            log.trace("Delivering: Connection not established");
            for (int i= 0; i < listeners.length; i++) {
               listeners[i].onConnectFailed();
               if (listeners == null) return;
            }
            break;
         case 3:
            log.trace("Delivering: Connection lost");
            for (int i= 0; i < listeners.length; i++) {
               listeners[i].onConnectionLost();
               if (listeners == null) return;
            }
            break;
         }
         // Connection events never stop the loop.
         ok= true;
      }
      if (flushAfter && connection != null) connection.flush();
      delivered= true;
   }
   // flush the event sink
   if (packetSink != null && delivered)
   {
       // Flushed once after any call that delivered at least one event.
       packetSink.flush2();
   }
}

public void setOfflineMode(boolean mode) {
   offlineMode= mode;
}

@Override
public void onConnected() {
   // Queues a connected event (1); listeners hear of it on the next deliver.
   state= 2;
   pendingEvents.addElement(new Integer(1));
   log.info("Connection established");
}

@Override
public void onConnectionLost() {
   // Queues a lost event (3) and returns to state 0.
   connection= null;
   state= 0;
   pendingEvents.addElement(new Integer(3));
   log.info("Connection lost");
}

public void setClockBase(int ms) {
   clockBase= ms;
}

/**
 * Acts only in state 2. A forced disconnect, or one with no connection, closes at once and queues
 * a lost event (3); otherwise the connection is flushed and the state becomes 3, in which
 * sendPacket drops packets and deliver sends nothing.
 */
public void disconnect(boolean force) {
   if (state == 2) {
      if (connection == null || force) {
         // force the connection closed
         if (connection != null) connection.close();
         connection= null;
         state= 0;
         pendingEvents.addElement(new Integer(3));
      } else {
         connection.flush();
         state= 3;
      }
   }
}

public void disconnect() {
   disconnect(false);
}

public void setEventClock(int ms) {
   eventClock= ms;
}

/**
 * Closes any connection without queuing an event and resets all session state, leaving the state
 * at 0.
 */
public void shutdown() {
   if (connection != null) {
      connection.close();
      connection= null;
   }
   resetState();
}
}
