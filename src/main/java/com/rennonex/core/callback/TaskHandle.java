package com.rennonex.core.callback;

/** A task that can be executed.
  */
public interface TaskHandle {

    public abstract void execute();
}
