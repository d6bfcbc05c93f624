/*
 * Abstract layout base that keeps a width and height set through its two setters and leaves
 * refreshing, frame, lobby and game layout, and enabling to subclasses.
 */
package com.rennonex.slot.client.skin;

public abstract class SkinLayoutBase
{
    /**
     * Written only by setHeight and setWidth; subclasses read them directly.
     */
    protected int width, height;

    public abstract void refresh();

    public abstract void layoutFrame(com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2 frame);

    public abstract void layoutLobby(com.rennonex.casinolobbymanager.client.modifiers.LobbyContext lobbyContext);

    public abstract void layoutGame(HandlerChain game);

    public abstract void setEnabled(boolean state);

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }
}
