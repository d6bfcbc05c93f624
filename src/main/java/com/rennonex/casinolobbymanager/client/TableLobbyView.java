/*
 * Shows lobby table entries in a scrolling list whose cells come from a LobbyListAdapter made in
 * the constructor and filled by setTables. getCell maps a descriptor to its cell, and updateCell
 * drives countdowns, scroller visibility and highlight text from countFormat, timerEnabled and
 * highlightOnly. A RandomMultiplierAnimation chooser exists only when countFormat is usable. It is
 * stepped on clicks and results and cancelled when a row is removed. mode, set by applyResult or
 * the drop-down listener, decides whether a click refreshes the layout or rebinds one item.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.animation2.CountdownAnimator;
import com.rennonex.ui.listener.UpdateListener;
import com.rennonex.ui.scroll.ScrollList;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.DropDownList;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TextNode;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TransformNode;
import com.rennonex.ui.widget.Widget;

import java.util.Vector;

/**
* Scrolling list of lobby table entries.
*/

public class TableLobbyView extends ScrollList implements UpdateListener {
    private static final Logger log = Check.getChannel("casinolobbymanager.client");

    /**
     * Null until setTables finds countFormat usable; every use checks for null.
     */
    RandomMultiplierAnimation chooser;
    int scrollIndex;
    ColorValue scrollAnchor;
    /**
     * With 0, applyResult may auto-scroll; with 1, handleClick refreshes the layout instead of
     * rebinding.
     */
    int mode = 0;
    /**
     * Read only by deselectAll, which expects every element to be a StatefulGroup.
     */
    Vector items = new Vector();
    TimedTaskQueue model;
    Texture primaryFormat;
    /**
     * setTables sets this to null when its height is not above 1, which disables the chooser,
     * getIndex2 and countdowns from then on.
     */
    Texture countFormat;
    Texture[] sideLabels;
    Texture[] topLabels;
    ColorTransform backdrop;
    int columns;
    int rows;
    TextMeasurer font;
    ColorValue titleAnchor;
    int cellWidth;
    int cellHeight;
    TextMeasurer[] fonts;
    ColorValue headerAnchor;
    int offsetX2;
    int offsetY2;

    int spacing;
    int gap;
    int originX;
    int originY;
    private int textWidth;
    private int lineHeight;
    /**
     * Cleared by setTables together with countFormat; gates countdowns and highlight text in
     * updateCell.
     */
    boolean timerEnabled;
    private boolean highlightOnly;
    int maxCount;

    ThrottleTimer throttle;

    public TableLobbyView(Container container,
                      int x,
                      int y,
                      int width,
                      int height,
                      TimedTaskQueue model,
                      int tableWidth,
                      int tableHeight,
                      int header,
                      int min,
                      int max,
                      int item,
                      Texture primaryFormat,
                      Texture countFormat,
                      Texture[] sideLabels,
                      Texture[] topLabels,
                      ColorTransform backdrop,
                      int columns,
                      int rows,
                      TextMeasurer font,
                      ColorValue titleAnchor,
                      int cellWidth,
                      int cellHeight,
                      TextMeasurer[] fonts,
                      ColorValue headerAnchor,
                      int offsetX2,
                      int offsetY2,
                      int spacing,
                      int gap,
                      int originX,
                      int originY,
                      int textWidth,
                      int lineHeight,
                      boolean timerEnabled,
                      boolean highlightOnly,
                      int maxCount) {
        // The superclass receives min, item, max in that order and a table height enlarged by 5.
        super(container, x, y, width, height, tableWidth, tableHeight + 5, header, min, item, max);
        this.model = model;
        this.primaryFormat = primaryFormat;
        this.countFormat = countFormat;
        this.sideLabels = sideLabels;
        this.topLabels = topLabels;
        this.backdrop = backdrop;
        this.columns = columns;
        this.rows = rows;
        this.font = font;
        this.titleAnchor = titleAnchor;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.fonts = fonts;
        this.headerAnchor = headerAnchor;
        this.offsetX2 = offsetX2;
        this.offsetY2 = offsetY2;
        this.spacing = spacing;
        this.gap = gap;
        this.originX = originX;
        this.originY = originY;
        this.textWidth = textWidth;
        this.lineHeight = lineHeight;
        this.timerEnabled = timerEnabled;
        this.highlightOnly = highlightOnly;
        this.maxCount = maxCount;
        throttle = new ThrottleTimer(model.currentTime());
        //
        //	Start finding the list cells
        //
        setAdapter(new LobbyListAdapter(this));
	}

	//////////////////////////////////////////////////////////////////
	//
	//	One text node per line; returns the node of the first line
	//
    Widget createTextLabel(Container container, String message) {
    	TextNode arrow = null;
    	// Null or empty text yields no nodes and a null result.
    	if(message == null || message.length()<1){
    		return null;
    	}
		String[] lines = MiscUtil.split(message, "\n");
		for (int i = 0; i < lines.length; i++) {
			double measurement = container.getTextWidth(font, lines[i]);
            // Line i sits at originY - lineHeight*i, pivoted at half its measured width and half
            // the line height.
            TextNode temp = new TextNode(
                                container,
                                originX,
                                originY - (lineHeight * i),
                                textWidth,
                                lineHeight,
                                lines[i],
                                font,
                                ColorValue.WHITE,
                                (int)(measurement/2),
                                lineHeight/2);
            temp.moveTo( textWidth/2.0, lineHeight/2.0); // relative to base
            // Shrinks to 95% of textWidth but never enlarges: textWidth 100 and width 200 give
            // 0.475, width 50 gives 1.9, capped to 1.0; an empty line measures 0, giving infinity,
            // also capped.
            double tscale = textWidth / measurement * 0.95;
            if (tscale > 1.0)
            	tscale = 1.0;
            ((TransformNode) temp).setOffset(tscale, tscale);
			// Only the first line's node is returned; the others stay attached to the container.
			if (i == 0)
				arrow = temp;
		}
		return arrow;
	}

	public void deselectAll() {
		for (int i = 0; i<items.size(); i++) {
			((StatefulGroup)items.elementAt(i)).setEnabled(false);
		}
	}

	public void setScroll(int scrollIndex, ColorValue scrollAnchor) {
		this.scrollIndex = scrollIndex;
		this.scrollAnchor = scrollAnchor;
	}

	@Override
	protected void removeAt(int index, boolean bottom) {
		// A removed row ends any running chooser animation.
		super.removeAt(index, bottom);
		if (chooser != null  &&  chooser.isActive())
			chooser.cancel();
	}

	public void resetRow(SpinDescriptor descriptor) {
		deselectAll();
		// Only the index-0 row gets its arrows restarted, and only when primaryFormat exists;
		// every row is deselected first.
		if (descriptor.index==0 && primaryFormat!=null) {
			LobbyView view = getCell(descriptor);
			if (view != null) {
				view.leftArrow.step();
				view.rightArrow.start();
			}
		}
	}

	public void handleClick(SpinDescriptor descriptor, int i) {
		// Clicks are ignored while the list is detached.
		if (isAttached()) {
			if (mode==1) {
				refreshLayout(false);
				if (chooser != null)
					chooser.step();
			} else {
				rebindItem(i);
			}
		}
	}

	public void applyResult(SpinDescriptor current, int delay, int mode) {
		log.traceStack();
		log.verbose(""+delay);
		this.mode = mode;
		Vector vector = ((LobbyListAdapter)getAdapter()).getItems();
		for (int i = 0; i < vector.size(); i++) {
			SpinDescriptor cell = (SpinDescriptor) vector.elementAt(i);
			if (cell != null) {
				// delay and mode do not change inside the loop, so this scrolls to the first
				// index-0 cell only when both are 0; otherwise the loop has no effect.
				if (delay==0 && cell.index==0 && this.mode==0) {
					scrollToItem(i);
					break;
				}
			}
		}
		if (chooser != null)
            chooser.step();
        refreshLayout(false);
		// The first cell whose text equals current.text gets lineCount incremented and is rebound;
		// later matches are skipped by the return.
		if (current != null) {
			for (int i = 0; i < vector.size(); i++) {
				SpinDescriptor cell = (SpinDescriptor) vector.elementAt(i);
				if (cell != null) {
					if (cell.text.equals(current.text)) {
						cell.lineCount+=1;
						rebindItem(i);
						return;
					}
				}
			}
		}
	}

    @Override
    public void onUpdate(DropDownList list) {
    	// Switching the drop-down selection changes mode and scrolls back to the top.
    	mode = list.getSelectedIndex();
    	setScrollOffset(0);
    }

    public void setTables(Vector vector) {
        Check.check(vector != null, "tables is null");
        // A usable countFormat starts a chooser for these tables; otherwise countdown features are
        // switched off for good.
        if (countFormat != null && countFormat.getHeight() > 1) {
            chooser = new RandomMultiplierAnimation(model, vector,
                                            countFormat.getScaleX(), this);
            chooser.start();
        }
        else {
            countFormat = null;
            timerEnabled = false;
        }
        ((LobbyListAdapter)getAdapter()).setItems(vector);
    }

    /**
     * -1 signals no usable countFormat, under the same height test as setTables.
     */
    int getIndex2() {
        return countFormat != null && countFormat.getHeight() > 1
                    ? countFormat.getScaleX()
                    : -1;
    }

    public LobbyView getCell(SpinDescriptor descriptor) {
        // The cell is found by descriptor.count and may be null, which updateCell checks.
        return (LobbyView) getItemAt(descriptor.count);
    }

	void updateCell(SpinDescriptor descriptor) {
		String tag = descriptor.getLabel();
		LobbyView target = getCell(descriptor);
		if(target == null){
			return;
		}
		boolean updated = false;
		// Without a positive countFormat scale, updated is simply true, so the highlight shows
		// whenever the timer is enabled.
		if (countFormat != null && countFormat.getScaleX() > 0) {
			//
			// kill running animation
			//
			if (target.indicator != null)
				target.indicator.complete(false);
			target.scroller.setHidden(false);
			// Rows with index above 0 become enabled and inactive and never get a countdown or
			// highlight text.
			if (descriptor.index > 0) {
				descriptor.enabled = true;
				descriptor.active = false;
			} else {
				//
				//  Countdown
				//
				updated = true;
				if (timerEnabled) {
				    updated = false;
				    // Remaining time is the descriptor's duration minus the time elapsed since
				    // timeValue.
				    int time = descriptor.getTimeMillis()
                                - (model.currentTime() - descriptor.timeValue);
                    // Large values are cut down by tens until at most 6000000; e.g. 70000000
                    // becomes 7000000, then 700000.
                    while (time > 6000000)
                        time /= 10;
					if (tag.length() > 0) {
						// A countdown replaces the scroller only for a non-empty label and more
						// than 1000 remaining; at 800, updated stays false and the highlight is
						// left alone.
						if (time > 1000) {
							if (target.indicator != null)
								target.indicator.complete(false);
							target.scroller.setHidden(true);
							target.indicator = new CountdownAnimator(
									    model, time, false);
							target.indicator.addEndListener(
														target.scrollHandler);
							target.indicator.start();
							updated = true;
						}
					}
				}
				// highlightOnly marks the index-0 row active and disabled whether or not a
				// countdown started.
				if (highlightOnly) {
					descriptor.active = true;
					descriptor.enabled = false;
				}
			}
		} else {
			updated = true;
		}
		// The highlight shows descriptor.tag, which can differ from the label tested above.
		if (timerEnabled && updated) {
			//
			// show the tag if the timer is active
			//
			target.highlight.setHidden(false);
       		target.highlight.setText(descriptor.tag);
       	}
	}
}
