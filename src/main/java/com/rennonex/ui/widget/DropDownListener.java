/*
 * Forwards item clicks from the groups a DropDownList builds back to that list and ignores every
 * other item event.
 */
package com.rennonex.ui.widget;

import com.rennonex.ui.listener.ItemEventListener;

class DropDownListener implements ItemEventListener
{
    private final DropDownList owner;
    
    DropDownListener(DropDownList owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onAttached(StatefulGroup item)
    {
        
    }
    
    @Override
    public void onDetached(StatefulGroup item)
    {
        
    }
    
    @Override
    public void onShown(StatefulGroup item)
    {
        
    }

    @Override
    public void onHidden(StatefulGroup item)
    {
        
    }
    
    @Override
    public void onFocusGained(StatefulGroup item)
    {
        
    }

    @Override
    public void onItemClicked(StatefulGroup item)
    {
        // Clicks arriving after the list was detached are dropped, so a removed list does not
        // rebuild itself.
        if (this.owner.isAttached())
        {
            this.owner.onItemClicked(item);
        }
    }
    
}
