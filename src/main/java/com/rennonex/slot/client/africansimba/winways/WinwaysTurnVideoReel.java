/*
 * Plays a turn-to-gold or turn-to-silver video whenever the highlighted count moves to or from the
 * last index, and exposes the playing node so info reels can show the same animation. Start and
 * end actions call back into the owning feature with string keys that play sounds or copy this
 * node to the feature's info reel.
 */
package com.rennonex.slot.client.africansimba.winways;

import com.rennonex.core2.CallbackRunner;
import com.rennonex.slot.client.africansimba.winways2.WinwaysAssets;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimelineNode;

public class WinwaysTurnVideoReel extends WinwaysReelBase
{
	private Action silverVideo;
	private Action goldVideo;
	private TimelineNode currentAnimation;

	public WinwaysTurnVideoReel(
		Container parent,
		int x,
		int y,
		int width,
		int height,
		PlaybackContext playbackContext,
		int count)
	{

		super(parent, x, y, width, height, playbackContext, count);

		silverVideo = playbackContext.getResourceManager().getLoadedVideo("video/winways_turn_to_silver_25d331bd491b96c6.flv");
		goldVideo = playbackContext.getResourceManager().getLoadedVideo("video/winways_turn_to_gold_1b5f82df68f507ba.flv");

		currentAnimation = new TimelineNode(this, 0, 0, width, height, selectVideo(count, false), 1, 0);

		updateReels(count);
	}

	/**
	 * With last index 4: at construction a count of 4 shows the silver video and any other count
	 * the gold one; when turning (forGold true), reaching 4 plays the gold video and leaving it
	 * plays the silver one.
	 */
	private Action selectVideo(int count, boolean forGold)
	{
		if (forGold) {
			return count == feature.getLastReelIndex() ?
					goldVideo : silverVideo;

		} else {
			return count == feature.getLastReelIndex() ?
					silverVideo : goldVideo;
		}
	}

	public TimelineNode getAnimation()
	{
		return currentAnimation;
	}

	/**
	 * Plays the turn video when the reel turns to or from the last index.
	 */
	@Override
	public void highlightReel(int count, int oldCount, boolean animate, boolean doSwap)
	{
		// True when either count is the last index, so a move from 2 to 3 plays no video.
		if (feature.isEdgeReel(count, oldCount)) {
			Widget.destroy(currentAnimation);
			currentAnimation = new TimelineNode(this, 0, 0, getWidth(), getHeight(),
				selectVideo(count, true), 1, 0);

			currentAnimation.setZOrder( getChildCount() - (WinwaysAssets.featureImages.length + 1) );

			if (animate) {
				currentAnimation.addStartAction(new CallbackRunner(
					feature, count == feature.getLastReelIndex() ?
					"playTurnGoldenSound" :
					"playTurnSilverSound"));
				// The follow-up silver sound is queued only when turning away from the last index.
				if (!(count == feature.getLastReelIndex())) {
					currentAnimation.addEndAction(new CallbackRunner(
						feature, "playReelChangedSoundTurnSilver"));
				}
			}

			// The turn task passes doSwap, so the feature's info reel takes over this new node as
			// it starts.
			if (doSwap) currentAnimation.addStartAction(new CallbackRunner(feature, "replaceInfotableViewer"));
			currentAnimation.addEndAction(new FinishGuiTask(currentAnimation));

			currentAnimation.play();
		}

		// Runs even without a video, so the sprite state and the old frame's hiding always follow
		// the count.
		super.highlightReel(count, oldCount, animate, doSwap);
	}
}
