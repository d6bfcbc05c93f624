/*
 * Receiver contract for integer messages that come paired with a string parameter.
 */
package com.rennonex.mvc.messaging;

public interface MessageHandler
{
    void send(int message, String parameter);
}
