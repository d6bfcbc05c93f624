package com.rennonex.recording.session;

import com.rennonex.core2.MiscUtil;
import com.rennonex.input.event.Event;
import com.rennonex.input.event.Listener;

/**
 * Event which is dispatched to FilterableEvent listeners
 * by calling their <code>FilterableEvent.matches(...)</code> method
 */
public class ConditionalEventFilter extends Event
{
  /** Type id of this event */
  public static final int TYPE_ID = MiscUtil.nextId();
  /**
   * Both values are passed unchanged to every FilterableEvent listener's matches call.
   */
  private boolean flag;
  private int position;
  /**
   * Constructs a new ConditionalEventFilter.
   */
  public ConditionalEventFilter( boolean flag, int position )
  {
    super(TYPE_ID);
    this.flag = flag;
    this.position = position;
  }
  
  /**
   * Dispatch the event to the listener by calling the listener's appropriate event method.
   */
  @Override
  protected boolean dispatch(Listener listener)
  {
    // Listeners of other types get no call and yield false; acceptsListener already keeps them
    // from registering.
    if (!(listener instanceof FilterableEvent))
      return false;
    else
      return ((FilterableEvent)listener).matches( this.flag, this.position );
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
