package com.rennonex.input.event;

/**
 * The listener listens to the events and interprets them.
 *
 * The implementation of listener is responsible to process the event and the
 * event binding. You should take care that you
 * only bind events once to the same listener, even when working with sub
 * handlers/listeners. Otherwise event consumers may get called twice (or more)
 * times for one and the same event.
 */
public interface Listener
{
}
