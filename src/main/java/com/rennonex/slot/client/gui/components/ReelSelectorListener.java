/*
 * Forwards focus gains and clicks on any group it listens to to its owner's onReelClicked, which
 * handles arrow and element selection; the attach, detach, show and hide callbacks do nothing.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.StatefulGroup;

class ReelSelectorListener implements ItemEventListener
{
    private final ReelSelector owner;
    
    ReelSelectorListener(ReelSelector s)
    {
        owner = s;
    }

    @Override
    public void onAttached(StatefulGroup s)
    {
    }

    @Override
    public void onDetached(StatefulGroup s)
    {
    }

    @Override
    public void onShown(StatefulGroup s)
    {
    }

    @Override
    public void onHidden(StatefulGroup s)
    {
    }

    /**
     * A focus gain takes the same path as a click, so moving focus onto an element or arrow can
     * change the selection.
     */
    @Override
    public void onFocusGained(StatefulGroup s)
    {
        owner.onReelClicked(s);   
    }

    @Override
    public void onItemClicked(StatefulGroup s)
    {       
        owner.onReelClicked(s);
    }
}
