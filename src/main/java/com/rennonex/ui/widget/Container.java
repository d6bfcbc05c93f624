package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;

public class Container extends BaseContainer
{
	protected Container()
	{
	}

	public Container(Container parent)
	{
		this(parent, 0, 0, parent.getWidth(), parent.getHeight());
	}

	public Container(Container parent, int x, int y, int width, int height)
	{
		super(parent, x, y, width, height);
	}
	
	
	// depth-limited search: returns the match, or focus if the depth limit
	// was reached somewhere without a match, or null if nothing is left to search
	private Widget findDescendant(int id, int depth, Widget focus)
	{
		int numChildren = getChildCount();
		if (numChildren<=0) { return null; }

		// recursionStop is the smallest r >= 1 with 2^r >= numChildren. For example, 5 children
		// give r=3, since 4 < 5 <= 8. Wide containers use up more of the depth budget per level.
		int recursionStop = 1;
		for (; numChildren>(1<<recursionStop); recursionStop++) {}
		// Returning focus means the depth limit was hit here, not that nothing was found.
		if (depth<recursionStop) { return focus; }

		Widget result = focus;
		boolean foundUnmatched = false;

		for (int i=0; i<numChildren; i++)
		{
			Widget child = getChild(i);
			if (child==null)
			{
				Check.log("GUIContainer.performDepthSearch : a child is null, index: "+i);
			}
			else if (child.getTag()==id) { return child; }
			// recursive search in (any) GUIContainer child
			else if (child instanceof Container)
			{ 
				Widget match = ((Container)child).findDescendant(id, depth-recursionStop, focus);
				// A focus result means that subtree was cut off. Note it so the caller retries
				// deeper instead of treating the id as absent.
				if (match!=null) 
				{ if (match!=focus) { return match; } else { foundUnmatched = true; } }
			}
		}
		
		// null only when no subtree hit the limit, which means the whole tree was searched.
		if (!foundUnmatched) { result=null; }
		return result;
	}
	
	// returns a GUI object with a given ID,
	// either itself or in any depth
	public Widget findById(int id)
	{
		Widget result = this;
		if (this.getTag()==id) { return result; }
		
		// Iterative deepening with depths 1, 3, 5, ... Each pass searches again from the top.
		// `this` serves as the "limit hit" marker, which is sound because its own tag was already
		// ruled out. The loop ends at the first real match or at null.
		for (int i=1; i<Integer.MAX_VALUE; i+=2)
		{
			result = findDescendant(id, i, this);
			if (result==this) { result=null; }
			else { break; }
		}
		
		return result;
	}
	
	public void shiftChildren(int dx, int dy)
	{
		if (dx==0&&dy==0) return;
		for (int i=0; i<getChildCount(); i++)
		{
			Widget child = getChild(i);
			child.setPosition(child.getX()+dx, child.getY()+dy);
		}
	}
	
	/**
	 * Tells whether the point (x, y), absolute value in pixels, is contained
	 * within this Container's boundaries.
	 */
	public boolean containsPoint(int x, int y)
	{
		int absX = getAbsoluteX();
		int absY = getAbsoluteY();
		// Half-open bounds: the right and bottom edges are outside. A width of 10 at absX 5 covers
		// x 5..14.
		return x >= absX && x < absX + width && y >= absY && y < absY + height;
	}	
    
	/**
	 * Inferred from InitState's overlay: dims (half alpha) or restores the children that take an
	 * alpha value.
	 */
	public void setDimmed(boolean dimmed)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChild(i) instanceof IntProperty)
				((IntProperty) getChild(i)).setValue(dimmed ? 128 : 255);
		}
	}

	// Inferred from powerstars StarFeature.settleStars, which brackets a bulk removal and re-adding
	// of children with true/false: while on, the children's repaint requests are held, and
	// switching it off repaints the container once.
	private boolean batchUpdate;

	public void setBatchUpdate(boolean batch)
	{
		batchUpdate = batch;
		if (!batch && getParent() != null)
			invalidate();
	}

	void invalidateRect(int x, int y, int w, int h)
	{
		if (!batchUpdate)
			super.invalidateRect(x, y, w, h);
	}

	public void fitToChildren()
	{
		int w = 0;
		int h = 0;
		for (int i = 0; i < getChildCount(); ++i)
		{
			Widget child = getChild(i);
            // The size reaches from the origin to the farthest child edge. Children at negative
            // coordinates don't add to it, and with no children the size becomes 0x0.
            w = Math.max(w, child.getX() + child.getWidth());
            h = Math.max(h, child.getY() + child.getHeight());
		}
		// onPositionChanged serves as the resize call here.
		if (w != width || h != height) onPositionChanged(w, h);
	}
	
	// moves the children so that their bounding box starts at (0,0),
	// shifts the container to compensate and fits its size to the children
	public void normalizeOrigin()
	{
		int minX = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		
		if (getChildCount()>0)
		{
			for (int i=0; i<getChildCount(); i++)
			{
				Widget child = getChild(i);
				
				if (child.getX()<minX) minX = child.getX();
				if (child.getY()<minY) minY = child.getY();
			}
			
			// For example, if the top-left child sits at (5,-3), children move by (-5,3) and the
			// container moves by (5,-3), so on screen nothing moves.
			if (minX!=0||minY!=0)
			{
				shiftChildren(-minX,-minY);
				setPosition(x+minX, y+minY);
			}
		}
		
		fitToChildren();
	}
}
