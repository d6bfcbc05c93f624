package com.rennonex.slot.client.africansimba.winways;

import com.rennonex.slot.client.africansimba.winways2.WinwaysAssets;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Common base of turn and info reels: silver and golden sprites plus one frame image per feature
 * image, with the frame at the current index shown.
 */
public abstract class WinwaysReelBase extends Container
{
	WinwaysFeature feature;
	ImageTile goldenSprite;
	ImageTile silverSprite;
	ImageTile[] reelFrames;

	public WinwaysReelBase(
		Container parent,
		int x,
		int y,
		int width,
		int height,
		PlaybackContext playbackContext,
		int count)
	{
		super(parent, x, y, width, height);

		// feature stays null for any other parent, and setFeature must then be called before a
		// subclass relies on it.
		if (parent instanceof WinwaysFeature) {
			feature = (WinwaysFeature) parent;
		}

		// Both sprites take the silver image's size, so the golden image is drawn at that size
		// too.
		int spriteWidth = playbackContext.getResourceManager().getLoadedImage("feature/static_winways_silver.png").getWidth();
		int spriteHeight = playbackContext.getResourceManager().getLoadedImage("feature/static_winways_silver.png").getHeight();

		goldenSprite = new ImageTile(this, 0, 0,
			spriteWidth, spriteHeight,
			playbackContext.getResourceManager().getLoadedImage("feature/static_winways_golden.png"), 0, 0, true);

		silverSprite = new ImageTile(this, 0, 0,
			spriteWidth, spriteHeight,
			playbackContext.getResourceManager().getLoadedImage("feature/static_winways_silver.png"), 0, 0, true);

		setGoldenState(count);

		reelFrames = new ImageTile[WinwaysAssets.featureImages.length];

		for (int i = 0; i < reelFrames.length; i++) {
			reelFrames[i] = new ImageTile(this,
				0, 0,
				playbackContext.getResourceManager().getLoadedImage(WinwaysAssets.featureImages[i]));
		}
	}

	void setGoldenState(int count)
	{
		// getLastReelIndex is static, so this call does not dereference feature and works while
		// feature is still null. Golden shows only at the last index.
		boolean reelIsMaximum = count == feature.getLastReelIndex();
		silverSprite.setHidden(reelIsMaximum);
		goldenSprite.setHidden(!reelIsMaximum);
	}

	/**
	 * Updates the golden state for the given count and hides the frame of the old count
	 * @param count to highlight
	 * @param oldCount whose frame is hidden
	 */
	public void highlightReel(int count, int oldCount, boolean animate, boolean doSwap)
	{
		setGoldenState(count);
		// Only the old frame is hidden here. oldCount must be a valid index into reelFrames.
		reelFrames[oldCount].setHidden(true);
	}

	/**
	 * Sets the given WinwaysFeature
	 * @param feature that owns this reel
	 */
	public void setFeature(WinwaysFeature feature)
	{
		this.feature = feature;
	}
	
	void updateReels(int position)
	{
		for(int i=0; i<reelFrames.length; ++i)
		{
			// Every frame is raised on top, then all but the one at position are hidden.
			reelFrames[i].setOnTop(true);
			reelFrames[i].setHidden(position != i);
		}
	}

	/**
	 * Returns the GUI object on the given position.
	 * @param position of the GUI object
	 * @return Widget which is at the given position
	 */
	public Widget getReel(int position)
	{
		return reelFrames[position];
	}
}
