/*
 * Listener contract that both filter events call for their boolean results.
 */
package com.rennonex.recording.session;

import com.rennonex.input.event.Listener;

public interface FilterableEvent extends Listener
{
  public boolean getCode();
  public boolean matches( boolean flag, int position );
}
