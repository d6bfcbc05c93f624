package com.rennonex.slot.client.gui.components;

import com.rennonex.animation2.EaseCurve;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.animation2.ResizeAnimator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.widget.ColorBox;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TargetListener;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.ValueSelector;
import com.rennonex.ui.widget.Widget;

import java.util.Vector;

/**
 * Simple text-based selector for a list of values. If the horizontal space is insufficient to display all elements
 * in one row then they are distributed over multiple rows. 
 */
public class ReelSelector extends ValueSelector implements TargetListener
{
    /** Id of the element that selects a previous value. */
    public static final int LEFT_ARROW = Widget.newId();

    /** Id of the element that selects a following value. */
    public static final int RIGHT_ARROW = Widget.newId();
    
    /** Margin, both from the left and right boundaries of the entire widget. */
    private int margin = 50;
                          
    /** Container holding the underline, the elements and the cursor. It is scrolled to the selected row. */
    private Container viewport = new Container(this);
    
    /** Container for the "underline". */
    private Container underline = new Container(viewport, 0, 
                                                getHeight() - 5, getWidth(), 5);

    /** Solid line under the selected element. */
    private Container paylineView;
    
    /** Container for the stateful groups displaying the values. */
    private Container reelContainer = new Container(viewport);

    /** A glass pane for all label groups. The pane responds to input events, too. */
    private StatefulGroup cursor;
    
    /** Extra width added to each element. */
    private int gap;
    
    /** Text measurers used to display the labels. */
    private TextMeasurer symbols;

    /** Color values for the labels. */
    private ColorValue symbolStyle;
    
    /** Listener forwarding the clicks to this selector. */
    private final ReelSelectorListener listener;
           
    /** Animator used for scrolling the viewport. */
    private PositionAnimator selectionAnimation;

    /** Animator moving the line under the selected element. */
    private PositionAnimator leftArrowButton;

    /** Animator resizing the line under the selected element. */
    private ResizeAnimator rightArrowButton;
    
    /** Queue that runs the animations. */
    private final TimedTaskQueue host;
    
    /** Array that describes how each row is offset horizontally relative to this container. */
    private int[] rowOffsets;
    
    /** Array that maps element indexes to row indexes. */
    private int[] rowIndexes;
    
    /** Whether this component is currently enabled. */
    private boolean enabled;
    
    /** Formats the values for the labels. */
    private NumberFormatter symbolSource;

    /** Constructor. */
    public ReelSelector(Container parent, int x, int y, int w, int h,
                        TimedTaskQueue frames)
    {
        super(parent, x, y, w, h);     
        
        cursor = new StatefulGroup(viewport, 0, 0, viewport.getWidth(), viewport.getHeight());
        listener = new ReelSelectorListener(this);
        cursor.addListener(listener);
        cursor.setPressedAnimated(true);
        cursor.setClipRect(0, 0, 0, 0);
                
        symbolSource = new NumberFormatter();
        
        host = frames;
        
        enabled = true;
    }
    
    /** 
     * Widens the spacing step by step as long as all elements still fit into the same number of rows.
     * @return the widest such spacing.
     */
    private int layoutRows(int rows, int w, int[] domain, int spacing, int cursorGap)
    {
        // Recursive: each call lays the reels out with spacing + cursorGap between them and counts
        // the rows. The first call (rows == -1) fixes the row count; later calls keep widening
        // until that count is exceeded, then return the previous spacing. Example: w = 100, three
        // reels 30 wide, cursorGap 1: zero spacing gives one row, spacing 6 would push the third
        // reel to a second row (30 + 2 × 36 > 100), so 5 is returned.
        StatefulGroup reel;
        int rowWidth = 0;
        int r = 0;
        
        int labelGap = spacing + cursorGap; 
        for (int i = 0; i < domain.length; ++ i)
        {   
            reel = (StatefulGroup)reelContainer.getChild(i);
            // The spacing after a row's last reel isn't counted here, so the last reel may end
            // exactly at w.
            if (reel.getWidth() + rowWidth > w)
            {   
                ++ r;
                rowWidth = 0;
            }            
            rowWidth += reel.getWidth() + labelGap;  
        }
        ++ r;
        
        if (rows != -1)
        {
            // The row count grew, so spacing, whose labelGap still fitted in the previous call, is
            // the widest that keeps the count.
            if (r > rows) return spacing;            
            else
                r = rows;
        }
        // Each reel already sits alone in a row, so no spacing can add another row.
        if (r == domain.length) return labelGap;
        spacing = layoutRows(r, w, domain, labelGap, cursorGap);        
        return spacing;
    }
    
    /**
     * Spacing between the elements so that the rows are filled as far as possible.
     */
    private int layoutCenter(int w, int[] domain, int cursorGap)
    {
        // With one element or none there is no spacing to distribute.
        if (domain.length <= 1) return 0;
        // Starting at -cursorGap makes the first pass measure with zero spacing.
        return layoutRows(-1, w, domain, -cursorGap, cursorGap);
    }
    
    private void refreshSelection()
    {
        // getChannels() serves as the selected index throughout. Right is enabled only while the
        // selection isn't the last value, left only while it isn't the first.
        Widget w = this.findById(RIGHT_ARROW);
        if (w instanceof StatefulGroup)
        {    
            ((StatefulGroup)w).addListener(listener);
            ((StatefulGroup)w).setEnabled(enabled && getChannels() < getLength() - 1);
        }
        
        w = this.findById(LEFT_ARROW);
        if (w instanceof StatefulGroup)
        {    
            ((StatefulGroup)w).addListener(listener);
            ((StatefulGroup)w).setEnabled(enabled && getChannels() > 0);
        }
        
        // Running animations are ended first, so the payline and viewport settle before new
        // animations are built from their geometry.
        if (leftArrowButton != null) leftArrowButton.complete(false);
        if (rightArrowButton != null) rightArrowButton.finish();
        if (selectionAnimation != null) selectionAnimation.finish();
        // layoutReels returns before filling rowOffsets and rowIndexes when there are no values,
        // so nothing below may run then.
        if (reelContainer.getChildCount() == 0) return;
        
        w = reelContainer.getChild(getChannels());
        
        final int offset = w.getX();
        final int arrowGap = w.getWidth();
        final int lineHeight = underline.getHeight();
        
        // The payline is animated only while its color box still matches the underline's width and
        // height. After a relayout or setHeight it is rebuilt at its target place instead.
        if (paylineView != null && paylineView.getChild(0).getWidth() == underline.getWidth() &&
            lineHeight == paylineView.getChild(0).getHeight())
        {
            // Slides to the selected reel's x (duration 400) and resizes to its width (duration
            // 500) with the same easing.
            leftArrowButton = new PositionAnimator(host, paylineView, offset, 0, 400);
            leftArrowButton.setInterpolator(EaseCurve.smoothInOut);
            leftArrowButton.start();
                        
            rightArrowButton = new ResizeAnimator(host, paylineView, paylineView.getWidth(), paylineView.getHeight(),
                                              arrowGap, lineHeight,
                                              500);
            rightArrowButton.setInterpolator(EaseCurve.smoothInOut);
            rightArrowButton.start();
        }
        else
        {        
            if (paylineView != null) paylineView.removeFromParent();
            paylineView = new Container(underline, offset, 0, arrowGap, lineHeight);
            // The box is as wide as the whole underline, not the payline; the check above relies
            // on that to notice a changed underline width.
            new ColorBox(paylineView, 0, 0, underline.getWidth(), paylineView.getHeight(), ColorValue.WHITE);
        }
        
        // Scroll the viewport to the row of the selected element.
        final int r = rowOffsets[rowIndexes[getChannels()]];
        // All rows lie side by side in one horizontal strip; a row offset is the viewport x that
        // centers that row between the margins.
        if (r != viewport.getX())
        {
            if (selectionAnimation != null) selectionAnimation.finish();
            selectionAnimation = new PositionAnimator(host, viewport, r, 0, 400);
            selectionAnimation.setInterpolator(EaseCurve.smoothInOut);
            selectionAnimation.start();  
        }
        
        // Only reels in the selected row accept input, and none while disabled.
        for (int i = 0; i < reelContainer.getChildCount(); ++ i)
            ((StatefulGroup)reelContainer.getChild(i)).setEnabled(rowIndexes[i] == rowIndexes[getChannels()] && enabled);
         
        if (enabled)
            ((ColorBox)paylineView.getChild(0)).setValue(0xFF);
        else
            ((ColorBox)paylineView.getChild(0)).setValue(100);
        
        updateHighlight();
    }
    
    /** Arranges all values with maximum fill for all rows. */
    private void layoutReels()
    {   
        // Reels are rebuilt from the current values; with no values the container is left empty.
        reelContainer.removeAll();
        int[] domain = getValues();
        if (domain.length == 0) return;
        
        rowIndexes = new int[domain.length];
        
        Vector r = new Vector();
        int rowOffset = 0;
        int rowWidth = 0;
        int w = getWidth() - margin * 2;
        for (int i = 0; i < domain.length; ++ i)        
            createReel(domain[i]);         
        // This local gap is the spacing between reels; the field gap is padding inside each reel,
        // applied in createReel.
        int gap = layoutCenter(w, domain, 1);
        
        StatefulGroup reel;
        int offset = 0;
        int rowID = 0;
        for (int i = 0; i < domain.length; ++ i)
        {   
            reel = (StatefulGroup)reelContainer.getChild(i);
            // Reels form one continuous strip: offset never resets at a row break, only rowOffset
            // marks where the new row starts.
            reel.setPosition(offset, (reelContainer.getHeight() - reel.getHeight()) / 2);
                    
            if (reel.getWidth() + rowWidth > w)
            {
                // rowWidth includes the spacing after the row's last reel, so + gap removes it.
                // Half the leftover width centers the row, -rowOffset brings its start to 0 and +
                // margin adds the left margin. Example: w = 300, margin 50, a row of two reels 30
                // wide with gap 5 starting at offset 200: rowWidth 70, c = (300 - 70 + 5) / 2 -
                // 200 + 50 = -33.
                final int c = (w - rowWidth + gap) / 2 - rowOffset + margin;
                r.add(new Integer(c));
                ++ rowID;

                rowOffset = offset;
                rowWidth = 0;
            }
            // The last row is closed here because no break follows it. rowWidth lacks the current
            // reel, so its width is added and there is no trailing gap to remove. Both branches
            // run for one reel when it alone starts the last row.
            if (i == domain.length - 1)
            {
                final int c = (w - (reel.getWidth() + rowWidth)) / 2 - rowOffset + margin;
                r.add(new Integer(c));
            }
            offset += reel.getWidth() + gap;
            rowWidth += reel.getWidth() + gap;
            
            // Assigned after a possible increment, so a reel that causes a break belongs to the
            // new row.
            rowIndexes[i] = rowID;
        }
        
        rowOffsets = new int[r.size()];
        for (int i = 0; i < rowOffsets.length; ++ i)
            rowOffsets[i] = ((Integer)(r.get(i))).intValue();
        
        // Underline, viewport and cursor take the strip's full width, so the cursor covers every
        // reel for hit testing.
        reelContainer.fitToChildren();
        
        underline.onPositionChanged(reelContainer.getWidth(), underline.getHeight());
                
        viewport.onPositionChanged(reelContainer.getWidth(), reelContainer.getHeight());
        cursor.onPositionChanged(reelContainer.getWidth(), reelContainer.getHeight());
    }
    
    /** Updates the highlight of the currently selected value and dehighlights all other values. */
    private void updateHighlight()
    {
        // Child 1 is the label shown in every state but ZERO (see createReel); the selected value
        // gets 0xFF, the rest 0xAA.
        StatefulGroup reel;
        int[] domain = getValues();
        for (int i = 0; i < domain.length; ++ i)
        {
            reel = (StatefulGroup)reelContainer.getChild(i);
            final TextLabel label = (TextLabel)reel.getChild(1);
            if (i == getChannels()) 
                label.setValue(0xFF);
            else
                label.setValue(0xAA);
        }
    }
    
    private StatefulGroup createReel(int s)
    {   
        StatefulGroup reel;
        reel = new StatefulGroup(reelContainer, 0, 0);
        TextLabel l = new TextLabel(reel, 0, 0, 5, symbolSource.format(s), symbols, symbolStyle);
        l.setValue(100);        
        // Reel width is the label width plus the gap field, so setGap affects only reels built
        // afterwards.
        reel.onPositionChanged(l.getWidth() + gap, reelContainer.getHeight());  
        
        l.setLocalPosition(reel.getWidth() / 2, reel.getHeight() / 2);
        // Both labels share text and center. Child order matters because setStateIndex and
        // updateHighlight address them as 0 and 1.
        l = new TextLabel(reel, 0, 0, 5, symbolSource.format(s), symbols, symbolStyle); 
        l.setLocalPosition(reel.getWidth() / 2, reel.getHeight() / 2);
        
        // Assign one of the two labels to each state.
        reel.setStateIndex(LayoutKind.ZERO, 0);
        reel.setStateIndex(LayoutKind.ONE, 1);
        reel.setStateIndex(LayoutKind.THREE, 1);
        reel.setStateIndex(LayoutKind.TWO, 1);
        
        return reel;
    }
    
    @Override
    public void setLoopCount(int s)
    {
        final int channels = select(s);
            
        refreshSelection();
        notifyListeners();
        
        // Notify listeners again if the position has changed.
        if (channels != getPosition())
            notifyListeners();
    }
    
    public void setPlaceholder(TextMeasurer m, ColorValue c)
    {
        symbols = m;
        symbolStyle = c;        
    }
    
    void onReelClicked(StatefulGroup s)
    {        
        if (s.getTag() == RIGHT_ARROW)
        {
            // Right arrow jumps to the last reel of the next row: the first reel two rows ahead is
            // found and the one before it is taken; without such a reel the last value is
            // selected. Example: rows {0,0,1,1,2}, selection 0 → index 3.
            int current = rowIndexes[getChannels()];
            for (int i = getChannels(); i < getLength(); ++ i)
                if (rowIndexes[i] == current + 2)
                {
                    final int[] domain = getValues();
                    setLoopCount(domain[i - 1]);
                    return;
                }
                else if (i == getLength() - 1)
                {
                    setLoopCount(getValues()[i]);
                    return;
                }
            
            return;
        }
        else if (s.getTag() == LEFT_ARROW)
        {
            // Left arrow mirrors this, landing on the first reel of the previous row, or on the
            // first value.
            int current = rowIndexes[getChannels()];
            for (int i = getChannels(); i >= 0; -- i)
                if (rowIndexes[i] == current - 2)
                {
                    final int[] domain = getValues();
                    setLoopCount(domain[i + 1]);
                    return;
                }
                else if (i == 0)
                {
                    setLoopCount(getValues()[i]);
                    return;
                }
            
            return;
        }
        
        // Any other source is the cursor: its press x is matched against reel bounds, both edges
        // inclusive. Only enabled reels, those in the current row, change the selection; clicking
        // the selected one does nothing.
        final int x = s.getOriginX();        
        StatefulGroup reel;
        for (int i = 0; i < reelContainer.getChildCount(); ++ i)
        {
            reel = (StatefulGroup)reelContainer.getChild(i);
            if (x >= reel.getX() && x <= reel.getX() + reel.getWidth())
            {
                if (reel.isEnabled() && getChannels() != i)
                    setLoopCount(getValues()[i]);
                break;
            }
        }
    }

    @Override
    public void onItemChanged(NumberFormatter formatter)
    {
        symbolSource = formatter;
        
        // A new formatter changes label texts and widths, so the layout is redone; with no values
        // there is nothing to lay out.
        if (getValues().length > 0)
        {
            layoutReels();
            refreshSelection();
        }
    }

    /** Applies new values and the selected index. */
    @Override
    public void writeSamples(int[] values, int activeIndex)
    {
        // Compared against the old values before selectValue receives the new ones, so only
        // changed values trigger a relayout; the selection is refreshed either way.
        boolean changed = values.length != getLength()? true: false;
        if (!changed)         
            for (int i = 0; i < values.length; ++ i)
                if (values[i] != getValues()[i])
                {
                    changed = true;
                    break;
                }
        
        final int value = selectValue(values, activeIndex);
        if (changed) layoutReels();
        refreshSelection();
        
        if (value != getPosition())
            notifyListeners();
    }
    
    @Override
    public void setPaused(boolean active)
    {
        // Enabled follows active. Refreshing only on a change leaves running animations alone,
        // since refreshSelection ends them.
        if (enabled != active)
        {   
            enabled = active;
            refreshSelection();
        }
    }
    
    public void setMargin(int m)
    {
        // Read by layoutReels, so it applies at the next layout; the current one isn't redone.
        margin = m;
    }
    
    public void setHeight(int h)
    {
        // Only the underline changes; the payline is rebuilt at the new height on the next
        // refresh.
        underline.onPositionChanged(underline.getWidth(), h);
    }
    
    public void setY(int y)
    {        
        underline.setPosition(underline.getX(), y);
    }
    
    public void setGap(int g)
    {
        // Read by createReel, so it applies when the reels are next rebuilt.
        gap = g;
    }
}
