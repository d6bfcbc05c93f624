/*
 * Operations a screen exposes, addressed by int element ids: setting text, labels, titles and
 * flags, starting an animation, and showing or hiding an element. The getters hand out separate
 * collaborator objects, typed by their own interfaces, for lists, inputs, dialogs, audio,
 * graphics, messages and counters.
 */
package com.rennonex.mvc;

import com.rennonex.mvc.trigger.Trigger;
import com.rennonex.mvc.callback.ExtendedCallback;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.panel.Panel;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.mvc.messaging.Messenger;
import com.rennonex.mvc.list.ListEventListener;

public abstract interface ScreenController {
    public abstract void setText2(int id, String first, String second);

    public abstract void setFlag(int id, String text, boolean value);

    public abstract void setFlagFirst(int id, boolean value, String text);

    public abstract void setLabel(int id, String text);

    public abstract void addAnimation(int id);

    public abstract void setTitle(int id, String text);

    public abstract void show(int id);

    public abstract void hide(int id);

    public abstract Labeled getCounters();

    public abstract ListEventListener getLists();

    public abstract Messenger getInputs();

    public abstract Panel getDialogs();

    public abstract Trigger getAudio();

    public abstract CallbackListener getGraphics();

    public abstract ExtendedCallback getMessages();
}
