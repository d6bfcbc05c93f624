/*
 * Cell widget for the lobby list: a Container placed at the parent's origin with size w by h. It
 * holds references to the child widgets, animators and slot tiles that LobbyListAdapter creates
 * once and later shows, hides or restarts. It also keeps the lobby view so binding code can reach
 * shared formats and the model.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.animation2.CountdownAnimator;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextLabel;

class LobbyView extends Container {

    Container contentContainer;
    
    Container topContainer;
    
    Container bottomContainer;
    
    TextLabel titleLabel;
    
    ImageTile scroller;
    
    CountdownAnimator indicator;

    ShowGuiTask scrollHandler;
    
    AutoFitLabel highlight;
    
    PositionAnimator leftArrow;
    
    PositionAnimator rightArrow;
    
    StatefulGroup canvas;
    
    ImageTile[] itemSlots;
    
    ImageTile[] bonusSlots;
    
    TableLobbyView config; 

    LobbyView(TableLobbyView config, Container parent, int w, int h) {
        super(parent, 0, 0, w, h);
        this.config = config;
    }
}
