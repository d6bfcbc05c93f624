/*
 * Keeps child widgets in a Vector and draws them in list order, each clipped to its own bounds,
 * either at absolute offsets or all within one scaled renderer state. A background color transform
 * is composed onto the inherited one before the children draw. An active child is kept only if it
 * is one of the direct children. Large textures from image children are gathered recursively.
 * Removal detaches the children from last to first before the container detaches itself.
 */
package com.rennonex.ui.widget;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Contains a Vector of GUI components.
 */
class BaseContainer extends Widget implements PositionListener
{
	IntRect insets = new IntRect(0, 0, 0, 0);
	Vector children = new Vector();
	/**
	 * Set while drawing to the parent's depth plus one.
	 */
	protected int depth;

	private ColorTransform background = null;
	private Container activeChild = null;
	protected double scaleX = 1.0;
	protected double scaleY = 1.0;
	protected double offsetX = 0.0;
	protected double offsetY = 0.0;

	BaseContainer()
	{
	}
	
	BaseContainer(Container parent, int x, int y, int width, int height)
	{
		super(parent, x, y, width, height);
	}

	public ColorTransform getBackground() { return background; }

	public void removeAll()
	{
		// The index is recomputed from the current size after each removal, so the loop only stops
		// once children is empty.
		for (int i=children.size()-1; i>=0; i=children.size()-1)
		{
			Widget child = (Widget)children.elementAt(i);
			// The child's area is invalidated before it is detached so that the region it covered
			// gets repainted.
			invalidateRect(child.getX(), child.getY(), child.getWidth(), child.getHeight());
			child.removeAt(i, false);
		}
	}
	
	public Container getActiveChild() 
    {
        return activeChild;
    }

    public Widget getChild(int index)
    {
        // An index at or past the size returns null.
        if (children.size() <= index) return null;
        return (Widget)children.elementAt(index);
    }

	public double getScaleX() { return scaleX; }
	public double getScaleY() { return scaleY; }
	public int getChildCount() { return children.size(); }
	
	@Override
	protected int measureText(TextMeasurer tex, String txt)
	{
		return super.measureText(tex, txt);
	}	
	
	public void setScale(double sx, double sy) { this.scaleX = sx; this.scaleY = sy; invalidate(); }
	
	@Override
	protected void removeAt(int index, boolean recursive)
	{
		// The active child is dropped so that a removed container keeps no reference to a detached
		// child.
		this.activeChild = null;
		// detach the children first
		for (int i=children.size()-1; i>=0; i=children.size()-1)
		{
			((Widget)children.elementAt(i)).removeAt(i, false);
		}
		super.removeAt(index, recursive);
	}
	
	@Override
	void draw(Canvas2 gr, int absX, int absY, ColorTransform ct, Renderer renderer)
	{
		// Nothing is drawn without children or with a zero or negative size.
		if (children.size()<=0||this.width<=0||this.height<=0) return;

		// the depth follows the parent's depth
		if (getParent()!=null)
		{
			this.depth = getParent().depth+1;
		}

		if (background!=null)
		{
			// The container background is applied on top of any transform passed down, and the
			// result is handed to every child.
			if (ct==null) { ct = background; }
			else { ct = ct.compose(background); }
		}

		// perform drawing either normally or in a zoomed mode:
		if (scaleX==1.0&&scaleY==1.0)
		{
			// Normal mode:
			for (int i=0; i<children.size(); i++)
			{
				Widget child = (Widget)children.elementAt(i);

				int w = child.getWidth();
				int h = child.getHeight();

				if (!child.isHidden() && w>0 && h>0)
				{
					// The child's absolute position is the container's absolute origin plus the
					// child's offset.
					int xc = absX+child.getX();
					int yc = absY+child.getY();
					
					Object restore = renderer.pushClip(gr, xc, yc, w, h);
					
					if (!renderer.isReadyFor(gr))
					{
						renderer.begin(gr);
						child.draw(gr, xc, yc, ct, renderer);
					}
					
					// Each pushed clip is popped for its own child, so clips do not pile up across
					// siblings.
					renderer.popState(gr, restore);
				}
			}
		}
		else
		{
			// Zoomed mode:
			Object restore = renderer.pushScaled(gr, scaleX, scaleY, offsetX + absX, offsetY + absY);
			
			// Inside the scaled state, children are clipped and drawn at their local x/y, because
			// pushScaled already carries offset plus absX/absY.
			for (int i=0; i<children.size(); i++)
			{
				Widget child = (Widget)children.elementAt(i);
				
				if (!child.isHidden() && child.getWidth()>0 && child.getHeight()>0)
				{
					Object restoreRect = renderer.pushClip(gr,
							child.getX(), 
							child.getY(), 
							child.getWidth(), 
							child.getHeight());

					if (!renderer.isReadyFor(gr))
					{
						renderer.begin(gr);
						
						child.draw(gr, 
								child.getX(), 
								child.getY(), 
								ct,
								renderer);
					}
					
					renderer.popState(gr, restoreRect);
				}
			}
			
			// The scaled state is restored once, after all children have drawn.
			renderer.restoreState(gr, restore);
		}
	}
	
	public void setBackground(ColorTransform transform)
	{
		// Repaints only on a real change; null clears the background.
		if (transform==null)
		{
			if (background!=null)
			{
				background = null;
				invalidate();
			}
		}
		else if (!transform.isSameAs(background))
		{
			background = transform;
			invalidate();
		}
	}
	
	public void setActiveChild(Container child)
	{
		if (child==null) { this.activeChild = null; return; }
		
		// Matching is by identity against direct children only; any other container clears the
		// active child.
		for (int i=0; i<getChildCount(); i++)
		{
			if (child==getChild(i)) { this.activeChild = child; return; }
		}
		
		this.activeChild = null;
	}

	/**
	 * Nested containers are searched recursively, and each large texture from an ImageTile or
	 * TiledImageNode is added once, with duplicates checked via contains.
	 */
	protected void collectFonts(LinkedList<Texture> fonts)
	{
		for (int i=0; i<children.size(); i++)
		{
			Object o = children.elementAt(i);
			
			if (o instanceof BaseContainer)
			{
				((BaseContainer)o).collectFonts(fonts);
			}
			else if (o instanceof ImageTile)
			{
				Texture source = ((ImageTile)o).getSource();
				if (source.isLarge() && !fonts.contains(source))
				{
					fonts.add(source);
				}
			}
			else if (o instanceof TiledImageNode)
			{
				Texture source = ((TiledImageNode)o).getTile();
				if (source.isLarge() && !fonts.contains(source))
				{
					fonts.add(source);
				}
			}
		}
	}
	
	public void onLayout(boolean sizeChanged, ColorValue textColor)
	{
	}

	/**
	 * Bubble-sorts the children by their depth value (weightX * local x +
	 * weightY * local y); a child deeper than its successor is moved one
	 * step up in the z-order.
	 */
	public void sortByDepth(int weightX, int weightY)
	{
		// Example with weightX 0 and weightY 1: children at y 30 then y 10 give depths 30 > 10, so
		// the first is moved to z-order 1. A pass with no out-of-order pair ends the sort early.
		for (int bubbles = this.children.size(); bubbles > 1; --bubbles)
		{
			boolean ok = true;
			for (int i = 0; i < bubbles - 1; ++i)
			{
				Widget child1 = (Widget)this.children.elementAt(i);
				Widget child2 = (Widget)this.children.elementAt(i + 1);
				int depth1 = child1.getLocalX() * weightX + child1.getLocalY() * weightY;
				int depth2 = child2.getLocalX() * weightX + child2.getLocalY() * weightY;
				if (depth1 > depth2)
				{
					child1.setZOrder(i + 1);
					ok = false;
				}
			}
			if (ok)
			{
				break;
			}
		}
	}

	@Override
	public void onPositionChanged(int newWidth, int newHeight)
	{
		// The old area is invalidated before the resize and the new area after it, so both get
		// repainted.
		if (this.width != newWidth || this.height != newHeight)
		{
			invalidate();
			this.width = newWidth;
			this.height = newHeight;
			invalidate();
		}
	}
	
	public void onShow(boolean fade) {};
	public void onHide(boolean fade) {};	
}
