/*
 * Shows another reel's turn animation on top of the golden and silver sprites and count frames
 * built by WinwaysReelBase, with only the frame at the given count left visible; the animation
 * node is shared with a WinwaysTurnVideoReel and replaced through setAnimation.
 */
package com.rennonex.slot.client.africansimba.winways;

import com.rennonex.slot.client.africansimba.winways2.WinwaysAssets;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.ui.widget.Widget;

/**
 * Backdrop reel for the Winways feature. Shows the turn reel's animation.
 */
public class WinwaysInfoReel extends WinwaysReelBase
{
	private AttachedNode turnAnimation;

	public WinwaysInfoReel(
		Container parent,
		int x,
		int y,
		int width,
		int height,
		PlaybackContext playbackContext,
		int count,
		TimelineNode animation)
	{
		super(parent, x, y, width, height, playbackContext, count);

		turnAnimation = new AttachedNode(this, 0, 0, animation);

		updateReels(count);
	}

	public void setAnimation(TimelineNode animation)
	{
		Widget.destroy(turnAnimation);
		turnAnimation = new AttachedNode(this, 0, 0, animation);
		// The subtracted offset counts the base class's reel frames plus this node, so the new
		// node is placed by the same rule the turn reel uses for its video.
		turnAnimation.setZOrder( getChildCount() - (WinwaysAssets.featureImages.length + 1) );
	}

}
