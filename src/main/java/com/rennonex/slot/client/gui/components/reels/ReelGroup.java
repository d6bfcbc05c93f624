/*
 * Wraps a container whose first child is a MeterComponent holding reels, and attaches a
 * SpinListener to each SpinReel in it as listener and as finish task. attachListeners first
 * removes every child after the first and detaches the earlier listeners. It then stores one entry
 * per meter child, null for children that are not reels, so detachListeners can match entries by
 * index. Removing any child detaches all listeners.
 */
package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.ui.widget.Container;

import java.util.Vector;

public class ReelGroup extends Container {


	public ReelGroup(Container parent, int width, int height, int numReels, int numVisible) {
        super(parent, width, height, numReels, numVisible);
    }

	private MeterComponent reelSet;
	private int reelWidth;
	private int reelHeight;
	/**
	 * Indexed by child position in reelSet; a null entry marks a child that is not a SpinReel.
	 */
	private Vector listeners;


	private void detachListeners() {
		if (reelSet != null) {
			for (int i = 0; i < reelSet.getChildCount(); ++i) {
				if (reelSet.getChild(i) instanceof SpinReel) {
					SpinReel reel = (SpinReel) reelSet.getChild(i);
					if (listeners.get(i) != null) {
						reel.removeListener((ReelListener) listeners.get(i));
						reel.setFinishTask(null);
					}
				}
			}
			
			listeners = null;
			reelSet = null;
		}
	}
	
	public void attachListeners() {
		removeExtraReels();
		detachListeners();
		
		if ( getChildCount() > 0
		  && getChild(0) instanceof MeterComponent) {

			reelSet = (MeterComponent) getChild(0);
			// The stored width and height come from the meter's x and y positions.
			reelWidth  = reelSet.getX();
			reelHeight = reelSet.getY();
			
			listeners = new Vector();
			for (int i = 0; i < reelSet.getChildCount(); ++i) {
				if (reelSet.getChild(i) instanceof SpinReel) {
					SpinReel reel = (SpinReel) reelSet.getChild(i);
					
					SpinListener listener = new SpinListener(this, reel);
					reel.addListener(listener);
					reel.setFinishTask(listener);
					
					listeners.add(listener);
				} else {
					listeners.add(null);
				}
			}
		}
	}
	
	
	@Override
	protected void removeAt(int idx, boolean keep) {
		super.removeAt(idx, keep);
		// Any removal drops every listener, and attachListeners must then be called again.
		detachListeners();
	}
	
	protected void removeExtraReels() {
		while (getChildCount() > 1) {
			getChild(1).removeFromParent();
		}
	}

	protected int getReelWidth() {
		return reelWidth;
	}

	protected int getReelHeight() {
		return reelHeight;
	}

}
