/*
 * An image tile that takes its full width and height from the given texture and is placed at x, y
 * in the parent, storing the reel and symbol indexes it was created with.
 */
package com.rennonex.slot.client.rumpelwildspins.view.components;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Texture;

public class RumpelWildspinsSlotModel extends ImageTile
{
    private int m_reelIndex;
    private int m_symbolIndex;

    public RumpelWildspinsSlotModel (Container parent, int x, int y, Texture texture, int reelIndex, int symbolIndex)
    {
        super (parent, x, y, texture.getWidth (), texture.getHeight (), texture, 0, 0);
        m_reelIndex = reelIndex;
        m_symbolIndex = symbolIndex;
    }
}
