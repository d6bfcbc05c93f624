package com.rennonex.core.callback;

/** A scheduled task that can be cancelled.
  */
public interface TaskHandle {

    public abstract void cancel();
}
