package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.gui.GameView;

/**
 * Task that posts a value to the event bus of the guiView.
 */
class GuiUpdateTask implements Runnable
{

    /**
     * Reference to the guiView.
     */
    private final GameView gui;

    /**
     * Value to post.
     */
    private final int value;


    /**
     * Constructor of the GuiUpdateTask.
     * 
     * @param gview
     *             reference to the guiView
     * @param xValue
     *             to post
     */
    GuiUpdateTask(GameView gview, int xValue)
    {
	// The GUI and the value are fixed at construction.
	gui = gview;
	value = xValue;
    }


    /**
     * Posts the value to the event bus.
     */
    @Override
    public void run()
    {
	// The same value is posted on every run, so each call posts one more event.
	gui.getEventBus().postEvent(value);
    }

}
