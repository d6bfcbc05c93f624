package com.rennonex.recording.session;

import com.rennonex.core2.MiscUtil;
import com.rennonex.input.event.Event;
import com.rennonex.input.event.Listener;

/**
 * Event which is dispatched to FilterableEvent listeners
 * by calling their <code>FilterableEvent.getCode()</code> method
 */
public class StateEventFilter extends Event
{
  /** Type id of this event */
  public static final int TYPE_ID = MiscUtil.nextId();
  
  /**
   * Constructs a new StateEventFilter.
   */
  public StateEventFilter()
  {
    // Carries no payload; dispatch only asks each listener for its getCode result.
    super(TYPE_ID);
  }
  
  /**
   * Dispatch the event to the listener by calling the listener's appropriate event method.
   */
  @Override
  protected boolean dispatch(Listener listener)
  {
    // The listener's getCode result is returned as the dispatch result; other listener types yield
    // false.
    if (!(listener instanceof FilterableEvent))
      return false;
    else
      return ((FilterableEvent)listener).getCode();
  }
  
  /**
   * Accepts only FilterableEvent listeners.
   */
  @Override
  protected boolean acceptsListener(Listener listener)
  {
    return listener instanceof FilterableEvent;
  }
}
