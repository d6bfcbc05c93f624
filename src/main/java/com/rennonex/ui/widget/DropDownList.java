/*
 * Builds a drop-down selector entirely from child widgets, discarding and recreating them in
 * rebuild whenever its state changes. Collapsed, it shows the selected item's text and a button,
 * drawn either from a texture set or from stacked ColorBox borders with an Arrow. Expanded, it
 * grows to the parent's size and adds a click-catching overlay and one StatefulGroup per item.
 * Clicks come through one shared DropDownListener into onItemClicked, which toggles expansion,
 * takes the clicked index, rebuilds, and notifies UpdateListeners when the selection changed.
 */
package com.rennonex.ui.widget;

import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.listener.UpdateListener;
import java.util.Vector;

public class DropDownList extends Container
{
    /**
     * An index of -1, or any index outside items, shows an empty label.
     */
    private int selectedIndex;
    
    private Vector listeners;
    private Vector itemButtons;
    private Vector items;
    private Vector itemHints;
    
    private boolean expanded;
    private boolean upward;
    /**
     * The collapsed position, updated by the setPosition override; while expanded, the collapsed
     * parts are drawn at this offset inside a container moved to 0,0.
     */
    private int posX, posY;
    /**
     * The collapsed size, restored on every collapsed rebuild.
     */
    private int width2, height2;
    
    /**
     * A static default used as the initial fill of every instance's item buttons.
     */
    protected static ColorValue selectionColor = new ColorValue(98, 145, 213);
    private ColorValue fillColor;
    
    private ColorValue frameColor;
    private ColorValue shadowColor;
    private TextMeasurer font;
    private Texture textFont;
    private boolean rightAligned;
    private int paddingX;
    private int paddingY;
    /**
     * One listener instance is attached to every clickable group this list builds.
     */
    private final DropDownListener listener;
    
    public DropDownList(Container parent, int x, int y, int width, int height, TextMeasurer font, ColorValue lineColor, ColorValue bodyColor,
            Texture textFont, int activeIndex, int textOffsetH, int paddingX, int paddingY, boolean rightAligned)
    {
        super(parent, x, y, width, height);
        
        this.font = font;
        this.frameColor = lineColor;
        this.shadowColor = bodyColor;
        this.textFont = textFont;
        
        this.posX = x;
        this.posY = y;
        this.height2 = height;
        this.width2 = width;
        this.expanded = false;
        this.upward = false;
        this.setSelectedIndex(0);
        // Items must exist before rebuild, which reads items.size().
        this.items = new Vector();
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.rightAligned = rightAligned;
        this.fillColor = selectionColor;
        this.listener = new DropDownListener(this);
        this.itemButtons = new Vector();
        
        this.rebuild();
    }
    
    private void setSelectedIndex(int index)
    {
        // Only stores the index; listeners are notified by onItemClicked and setItems.
        if (this.selectedIndex != index)
        {
            this.selectedIndex = index;
        }
    }
    
    private void buildArrowButton(Container btn, int i)
    {
        int width = btn.getWidth();
        int height = btn.getHeight();
        Container gc = new Container(btn, 0, 0, width, height);
        
        // Value 2 draws the pushed look, a flat two-tone frame; other values draw the raised
        // bevel.
        boolean isPushed = (i == 2);
        
        if (isPushed)
        {
            new ColorBox(gc, 0, 0, width, height, new ColorValue(132, 130, 132));
            new ColorBox(gc, 1, 1, width - 2, height - 2, new ColorValue(198, 195, 198));
        }
        else
        {
            new ColorBox(gc, 0, 0, width, height, ColorValue.BLACK);
            new ColorBox(gc, 0, 0, width - 1, height - 1, new ColorValue(198, 195, 198));
            new ColorBox(gc, 1, 1, width - 2, height - 2, new ColorValue(132, 130, 132));
            new ColorBox(gc, 1, 1, width - 2, height - 2, new ColorValue(132, 130, 132));
            new ColorBox(gc, 1, 1, width - 3, height - 3, ColorValue.WHITE);
            new ColorBox(gc, 2, 2, width - 4, height - 4, new ColorValue(198, 195, 198));
        }
        
        int centerX = width / 2;
        int centerY = height / 2 - 2;
        
        // For width and height 16: gSize 5, centerX 8, centerY 6, giving the downward triangle
        // (3,6) (13,6) (8,11).
        int gSize = (width - 6) / 2;
        int[] points = new int[]
        {
                centerX - gSize, centerY,
                centerX + gSize, centerY,
                centerX, centerY + gSize
        };
        
        ColorValue[] colors = new ColorValue[]
        {
                ColorValue.BLACK
        };
        
        // The pushed arrow is shifted 1 px down; a single color means Arrow adds no gradient.
        new Arrow(gc, 0, i == 2 ? 1 : 0, width, height, points, colors);
    }
    
    private void notifyListeners()
    {
        // A local reference keeps the loop working if removeAt sets listeners to null during a
        // callback, and the isAttached check stops notifying once the list is detached.
        Vector v = this.listeners;
        if (v!=null)
        {
            for (int i=0; this.isAttached() && i<v.size(); i++)
            {
                ((UpdateListener)v.elementAt(i)).onUpdate(this);
            }
        }
    }
    
    private void rebuild()
    {
        this.removeAll();
        
        int newY = 0;
        int newX = 0;
        
        // basic button
        if (!this.expanded)
        {
            // Collapsed: the saved size and position come back; the override writes the same
            // values into posX/posY again.
            this.onPositionChanged(width2, height2);
            this.setPosition(posX, posY);
        }
        else
        {
            // Expanded: the list covers the whole parent at its origin, so a parent is required;
            // super.setPosition bypasses the override so posX/posY keep the collapsed position,
            // which newX/newY reuse.
            this.onPositionChanged(this.getParent().getWidth(), this.getParent().getHeight());
            super.setPosition(0, 0);
            newX = posX;
            newY = posY;
        }
        
        String label;
        if (this.selectedIndex >= 0 && this.selectedIndex < items.size())
        {
            label = (String) items.elementAt(this.selectedIndex);
        }
        else
        {
            label = "";
        }
        
        if( textFont != null )
        {
            // Texture mode: the button is as wide as the texture and a quarter of its height, and
            // the label is inset by that same quarter on the aligned side.
            int sliceSize = this.textFont.getWidth();
            int textOffset = this.textFont.getHeight() / 4;
            
            StatefulGroup tTick = new StatefulGroup(this, newX, newY, sliceSize, textOffset);
            tTick.addListener(this.listener);
                    
            tTick.addTilesFromSet(textFont);
            tTick.updateSize();
            
            // add string
            SpacedLabel text = new SpacedLabel(this,
                    newX + (this.rightAligned ? textOffset : 0),
                    newY + 1,
                    sliceSize - textOffset, textOffset,
                    this.font, this.frameColor,
                    this.rightAligned ? HAlign.RIGHT : HAlign.LEFT,
                            VAlign.TOP);
            text.setAutoShow(false);
            text.setText(label);
        }
        else
        {
            int width = this.width2;
            int height = this.height2;
            
            // draw the borders
            
            new ColorBox(this, newX, newY, width, height, ColorValue.WHITE);
            
            new ColorBox(this, newX, newY, width - 1, height - 1, new ColorValue(128, 128, 128));
            new ColorBox(this, newX + 1, newY + 1, width - 2, height - 2, new ColorValue(192, 192, 192));
            new ColorBox(this, newX + 1, newY + 1, width - 3, height - 3, ColorValue.BLACK);
            new ColorBox(this, newX + 2, newY + 2, width - 4, height - 4, this.shadowColor);
            
            // The square button is height minus 4, placed 2 px inside the right edge, or the left
            // edge when right-aligned.
            int buttonSize = height - 4;
            
            SpacedLabel text = new SpacedLabel(this,
                    newX + (this.rightAligned ? buttonSize : 0),
                    newY + 1,
                    width - buttonSize, height,
                    this.font, this.frameColor,
                    this.rightAligned ? HAlign.RIGHT : HAlign.LEFT,
                            VAlign.TOP);
            
            text.setAutoShow(false);
            text.setText(label);
            
            StatefulGroup dropBtn = new StatefulGroup(this, 0, 0, width, height);
            dropBtn.addListener(this.listener);
            // The empty container comes first, followed by the normal arrow (1) and the pushed
            // arrow (2), in that order, inside one group.
            new Container(dropBtn, 0, 0, 0, 0);
            
            Container gc;
            
            gc = new Container(dropBtn, newX + (this.rightAligned ? 2 : (width - buttonSize - 2)), newY + 2,
                    buttonSize, buttonSize);
            buildArrowButton(gc, 1);
            
            gc = new Container(dropBtn, newX + (this.rightAligned ? 2 : (width - buttonSize - 2)), newY + 2,
                    buttonSize, buttonSize);
            buildArrowButton(gc, 2);
            
            dropBtn.updateSize();
        }
        
        // drop-down elements
        if (expanded)
        {
            // overlay
            StatefulGroup overlay = new StatefulGroup(this, 0, 0, this.getWidth(), this.getHeight());
            overlay.addListener(this.listener);
            overlay.setDisplayActive(false);
            
            int fontH = this.font.getLineHeight();
            int dropY, dropH, dropW;
            int textW;
            
            if (this.isUpward())
            {
                // Opening upward puts the list above the box: 3 items at fontH 12 with newY 100
                // give dropY 60 and dropH 40, ending at 100. Downward, it starts right below the
                // collapsed height.
                dropY = newY - 4 - items.size() * fontH;
            }
            else
            {
                dropY = newY + this.height2;
            }
            dropH = items.size() * fontH + 4;
            dropW = this.width2;
            
            for (int i = 0; i < items.size(); ++i)
            {
                String text = (String) items.elementAt(i);
                textW = getTextWidth(this.font, text) + 4;
                // The list widens to the widest item text plus 4 px.
                if (textW > dropW)
                {
                    dropW = textW;
                }
            }
            
            new ColorBox(this, newX, dropY, dropW, dropH, this.frameColor);
            new ColorBox(this, newX + 1, dropY + 1, dropW - 2, dropH - 2, this.shadowColor);
            
            // The buttons are re-added in item order, so a button's position in itemButtons equals
            // its item index.
            this.itemButtons.removeAllElements();
            
            // buttons
            StatefulGroup btn;
            int btnY = dropY + 2;
            for (int i = 0; i < items.size(); ++i)
            {
                String hint = null;
                if (this.itemHints != null)
                {
                    // When hints are given, they need at least as many elements as items.
                    hint = (String) this.itemHints.elementAt(i);
                }
                
                btn = new StatefulGroup(this, newX + 2, btnY, dropW - 4, fontH);
                btn.addListener(this.listener);
                
                new ColorBox(btn, ColorValue.SILVER);
                new ColorBox(btn, 0, 0, 0, 0, ColorValue.BLACK);
                new ColorBox(btn, this.fillColor);
                new ColorBox(btn, this.fillColor);
                
                String label2 = (String)items.elementAt(i);
                
                int adjust = 1;
                if (this.rightAligned)
                {
                    adjust = -6;
                }
                
                // Right-aligned example with dropW 100: adjust -6 gives w 92 and x newX + 94, and
                // flags get 2; otherwise w is 99 and x is newX + 2.
                int w = (dropW - 2) + adjust;
                int x = newX + 2 + (this.rightAligned ? w - 0 : 0);
                
                int flags = 0;
                if (this.rightAligned)
                {
                    flags |= 2;
                }
                new TextLabel(this, x, btnY, w, flags,
                        label2,
                        this.font,
                        this.frameColor);
                
                // if it does not fit, add a tooltip
                btn.updateSize();
                // A hinted item is disabled and labeled with its hint; otherwise the full text
                // becomes the label only when it is wider than the space from x to the right edge.
                if (hint != null)
                {
                    btn.setEnabled(false);
                    btn.setLabel(hint);
                }
                else if (getTextWidth(this.font, label2) > this.getWidth() - x)
                {
                    btn.setLabel(label2);
                }
                
                this.itemButtons.addElement(btn);
                
                btnY += fontH;
            }
        }
    }
    
    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }
    
    @Override
    public void setPosition(int x, int y)
    {
        // Saves the collapsed position so rebuild can restore it after the list was expanded.
        posX = x;
        posY = y;
        super.setPosition(x, y);
    }
    
    @Override
    protected void removeAt(int index, boolean recursive)
    {
        super.removeAt(index, recursive);
        // Listeners are released after removal, which also ends any notify loop in progress.
        listeners = null;
    }
    
    public void setFillColor(ColorValue fill)
    {
        this.fillColor = fill;
        this.rebuild();
    }
    
    protected void onItemClicked(StatefulGroup btn)
    {
        int prevIndex = this.selectedIndex;
        
        if (expanded)
        {
            // The clicked group is found by identity; a click on the overlay or on the collapsed
            // button leaves -1.
            int selectedIndex = -1;
            for (int i = 0; i < this.itemButtons.size(); ++i)
            {
                if (itemButtons.elementAt(i) == btn)
                {
                    selectedIndex = i;
                    break;
                }
            }
            
            // Collapsing always follows a click while expanded; only a valid index changes the
            // selection.
            this.itemButtons.removeAllElements();
            if (selectedIndex >= 0 && selectedIndex < items.size())
            {
                this.setSelectedIndex(selectedIndex);
                expanded = false;
                this.rebuild();
            }
            else
            {
                expanded = false;
                this.rebuild();
            }
            // The parent's active child points at this list only while it is expanded.
            this.getParent().setActiveChild(null);
        }
        else
        {
            expanded = true;
            this.setOnTop(true);
            this.rebuild();
            
            this.getParent().setActiveChild(this);
        }
        
        // Expanding never changes the index, so only a collapse that selects a different item
        // notifies.
        if (prevIndex != this.selectedIndex)
        {
            this.notifyListeners();
        }
    }
    
    public void addListener(UpdateListener newListener)
    {
        if (listeners == null)
        {
            listeners = new Vector();
        }
        listeners.addElement(newListener);
    }
    
    public void setItems(Vector c, int activeIndex)
    {
        this.setItems(c, activeIndex, null);
    }
    
    public void setItems(Vector c, int activeIndex, Vector hints)
    {
        // reset first so that the new index is always taken over
        this.selectedIndex = -1;
        this.setSelectedIndex(activeIndex);
        // Shallow copies, so later changes to the caller's vectors do not change the list;
        // activeIndex is not checked against the new items.
        items = (Vector) c.clone();
        this.itemHints = (hints == null ? null : (Vector) hints.clone());
        this.rebuild();
        
        // Unlike a click, setItems notifies even when the index stays the same.
        this.notifyListeners();
    }
    
    public boolean isUpward()
    {
        return this.upward;
    }
}
