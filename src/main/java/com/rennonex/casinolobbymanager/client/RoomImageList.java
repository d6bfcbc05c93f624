package com.rennonex.casinolobbymanager.client;

import com.rennonex.core.log.Check;
import com.rennonex.client.ui.event.gesture.ScrollbarInputHandler;
import com.rennonex.ui.listener.ScrollPositionListener;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Model;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;

import java.util.Vector;

/**
 * A container with a row of room images with text on top.
 * The rows can be referenced by an index and scrolled with a scrollbar model.
 */
public class RoomImageList
	extends Container
	implements ScrollPositionListener
{

	//Model for updating the scrollbar
	private Model scrollBar;
	private ScrollbarInputHandler scrollListener;
	private Texture[] roomImages;
	private int styleId;
	//Textmeasurer font for the room image buttons
	private TextMeasurer font;
	//horizontal spacing between rows
	private int rowSpacing;
	private ColorValue textFont;
	//current scroll position
	private int scrollOffset;
	//position of the first row
	private int rowY;
	//inner container
	private Container rowContainer;
	//inner scroll-viewport width
	private int viewportHeight;

	public RoomImageList(Container parent, int x, int y, int w, int h, Texture[] roomImages,
			int styleId, TextMeasurer font, ColorValue textColor, int rowSpacing, int rowY, int topSpacing)
	{
		super(parent, x, y, w, h);
		// Going by the code, the last image is used when range[0] is 0 and the first when range[0]
		// equals range[1].
		Check.check(roomImages.length >= 2 , "there must be at least 2 room images (0=empty, 1=full)");
		this.roomImages = roomImages;
		this.styleId = styleId;
		this.font = font;
		this.rowSpacing = rowSpacing; 
		this.textFont = textColor;
		this.scrollOffset = 0;
		this.rowY = rowY;
		// Rows go into an inner container, nested in one as high as the first image at topSpacing;
		// its width comes from fitToChildren in buildRows.
		this.rowContainer = new Container(new Container(this, 0, topSpacing, w, 
				roomImages[0].getSourceHeight()), 0, 0, 0, roomImages[0].getSourceHeight()); 
		// Until attachScrollBar, the visible extent equals the list width.
		this.viewportHeight = w;
	}
		
	/**
	 * Resets the state of all rows.
	 */
	public void resetRowStates()
	{
		for (int i = 0; i < rowContainer.getChildCount(); i++) 
		{
			StatefulGroup row_g = ((StatefulGroup) rowContainer.getChild(i));
			// Every child must be a StatefulGroup.
			row_g.setStateIndex(LayoutKind.ZERO, 1);
			row_g.setEnabled(false);
			row_g.updateSize();
		}
	}
	
	/**
	 * Scroll to a given position, also updates the status of the scrollbar.
	 * @param offset - final position of the content
	 */
	public void scrollTo(int offset)
	{
		Check.check(this.scrollBar != null, "scrollbar is null");
		// Negative offsets become 0; the content moves left by the offset.
		if (offset < 0) offset = 0;
		
		int contentWidth = this.rowContainer.getWidth();
		this.scrollBar.update(contentWidth, this.viewportHeight, offset);
		this.scrollOffset = offset;
		this.rowContainer.setPosition(-offset, this.rowContainer.getY());
	}
	
	/**
	 * Disposes the scroll listener after removing a child.
	 */
	@Override
	protected void removeAt(int i, boolean dispose)
	{
		super.removeAt(i, dispose);
		// Removing any direct child disposes the scroll listener.
		if (this.scrollListener != null) this.scrollListener.dispose();
	}
	
	// -----------------------------------------------------------------------------
	// ScrollPositionListener and custom methods
	// -----------------------------------------------------------------------------
	
	public void setScrollListener(ScrollbarInputHandler scrollListener)
	{
		this.scrollListener = scrollListener;
	}
	
	@Override
	public void onScrollPositionChanged(Model instance)
	{
		this.scrollOffset = instance.getPosition();
		this.rowContainer.setPosition(-this.scrollOffset, this.rowContainer.getY());
	}
	
	public void attachScrollBar(Model scrollBar, int viewportHeight)
	{
		this.scrollBar = scrollBar;
		this.viewportHeight = viewportHeight;
		scrollBar.update(this.rowContainer.getWidth(), viewportHeight, 0);
		// The cast selects the ScrollPositionListener overload.
		scrollBar.addListener((ScrollPositionListener)this);
	}
	
	/**
	 * Builds the row container from the room ranges. Existing rows are removed first.
	 * @param rooms - int values with range rooms
	 * @param activeRowIndex - is the selected/entered row index
	 */
	public void buildRows(Vector rooms, int activeRowIndex)
	{	
		//Removes all old rows values
		this.rowContainer.removeAll();
		String label = "";
		//Rows offset from the start to the first row
		int yPos = this.rowY;
		//Calculates the current total rooms number
		int totalRooms = 1;
		for (int i = 0; i < rooms.size(); i++) 
		{		
			int[] range = (int[])rooms.elementAt(i);
			int lowerBound = range[0];
			int roomCount = range[1];
			int upperBound = totalRooms + roomCount -1;
			//range[0] == 0 uses the last image, range[0] == range[1] the first one,
			//all other cases use an image in between depending on the ratio
			Texture img;
			// Between the ends the index comes from the ratio of free rooms; with 5 images, 10
			// rooms and range[0] 4 it is 1 + 6 * 3 / 10 = 2.
			if (lowerBound == 0) img = this.roomImages[this.roomImages.length-1]; else
			if (lowerBound == roomCount) img = this.roomImages[0]; else
			img = this.roomImages[1 + (roomCount - lowerBound) * (this.roomImages.length-2) / roomCount];
			
			Check.check(img != null, "no image for button found");
			
			//build image text (like "1 - 6")
			label = "" + totalRooms + "\n-\n" +upperBound;
			//increment for the next step
			totalRooms += roomCount;
		
			// yPos is passed as the x coordinate, so rows run horizontally, rowSpacing apart.
			StatefulGroup p = new StatefulGroup(this.rowContainer, yPos, 0, 0, 0);
			
			// The state data is the row index as a string.
			p.setStateWithData(this.styleId, ""+i);
			
			// One container per state; state k uses image frame k when getScaleX exceeds k, else
			// frame 0.
			Container c = new Container(p);
			new ImageTile(c, 0, 0, img, 0, 0);
			SpacedLabel l = new SpacedLabel(c, 0, 0, img.getSourceWidth(), img.getSourceHeight(), 
					this.font, this.textFont, 
					HAlign.CENTER, VAlign.CENTER);
			l.setGap(1, ColorValue.BLACK);
			l.setSpacing(19);
			l.setText(label);
			c.fitToChildren();
			
			c = new Container(p);
			new ImageTile(c, 0, 0, img, 0, img.getScaleX() > 1 ? 1 : 0);
			l = new SpacedLabel(c, 0, 0, img.getSourceWidth(), img.getSourceHeight(), 
					this.font, this.textFont, 
					HAlign.CENTER, VAlign.CENTER);
			l.setGap(1, ColorValue.BLACK);
			l.setSpacing(19);
			l.setText(label);
			c.fitToChildren();
			
			c = new Container(p);
			new ImageTile(c, 0, 0, img, 0, img.getScaleX() > 2 ? 2 : 0);
			l = new SpacedLabel(c, 0, 0, img.getSourceWidth(), img.getSourceHeight(), 
					this.font, this.textFont, 
					HAlign.CENTER, VAlign.CENTER);
			l.setGap(1, ColorValue.BLACK);
			l.setSpacing(17);
			l.setText(label);
			c.fitToChildren();
			
			c = new Container(p);
			new ImageTile(c, 0, 0, img, 0, img.getScaleX() > 3 ? 3 : 0);
			l = new SpacedLabel(c, 0, 0, img.getSourceWidth(), img.getSourceHeight(), 
					this.font, this.textFont, 
					HAlign.CENTER, VAlign.CENTER);
			l.setGap(1, ColorValue.BLACK);
			l.setSpacing(19);
			l.setText(label);
			c.fitToChildren();

			yPos += this.rowSpacing;
			p.fitToChildren();
			p.updateSize();
			
			// The active row is disabled so it cannot be picked again.
			if (i == activeRowIndex) p.setEnabled(false);
		}
		this.rowContainer.fitToChildren();
		
		// Keeps the current offset so a rebuild does not jump back to the start.
		if (Widget.isAlive(this.scrollBar)) 
		{
			this.scrollBar.update(this.rowContainer.getWidth(), this.viewportHeight, this.scrollOffset);
			this.rowContainer.setPosition(-this.scrollOffset, this.rowContainer.getY());
		}
	}
	
}
