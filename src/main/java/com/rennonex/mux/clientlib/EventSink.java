package com.rennonex.mux.clientlib;

import java.util.Vector;

/**
 * MuxClient.deliver consults this before handing out pending events. flush2 follows a hold or a
 * delivery.
 */
public interface EventSink {

   /**
    * Called before pending events are delivered.
    * 
    * @param packetList - the ids of all the pending packets.
    * @param containsEvents - true if there are pending connection events.
    * @return true if delivery is to be held back
    */
   boolean handleEvents(Vector packetList, boolean containsEvents);

   /**
    * Called to flush the event sink.
    */
   void flush2();

}
