/*
 * Callback listener that can also register message handlers and name integer messages.
 */
package com.rennonex.mvc.messaging;

import com.rennonex.mvc.callback3.CallbackListener;

public interface Messenger extends CallbackListener
{
    void addListener(MessageHandler handler);
    String getMessageName(int message);
}
