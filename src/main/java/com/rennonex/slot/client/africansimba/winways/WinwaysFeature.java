package com.rennonex.slot.client.africansimba.winways;

import com.rennonex.core2.Callback;
import com.rennonex.slot.client.africansimba.winways2.WinwaysAssets;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.animation2.BlinkAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Winways feature description
 * 
 * Shows the current winways multiplier on turn and info reels and plays
 * the turn animations and sounds.
 */
public class WinwaysFeature extends Container implements Callback
{
	/**
	 * Only the length is read, through getLastReelIndex: five entries give last index 4.
	 */
	private static final String[] multipliers = new String[] {
		"3",	"9",	"27", 	"81",	"243"
		};

	WinwaysTurnVideoReel turnReel;
	WinwaysInfoReel infoReel;

	private WinwaysInfoReel silverReel;
	private BlinkAnimator spinner;
	private WinwaysTurnTask turnTask;

	private int reelIndex;
	private ResourceProvider assets;
	private SoundPlayer sounds;

	private WinwaysTurnVideoReel firstReel;
	private WinwaysInfoReel secondReel;
	Texture[] symbols;

	/**
	 * Creates an instance of the WinwaysFeature with the given parameters
	 * @param parent to attach the feature to
	 * @param count for initializing the reels
	 */
	public WinwaysFeature(
		Container parent,
		int count,
		PlaybackContext playbackContext)
	{
		super(parent);

		// Reel indices are the multiplier for the count minus one, and they index reelFrames and
		// reelSounds.
		reelIndex = ReelBoardScreen.multiplierForCount(count) - 1;

		assets = playbackContext.getResourceManager();
		sounds = playbackContext.getSoundPlayer();

		Texture image = playbackContext.getResourceManager().getLoadedImage("feature/static_winways_silver.png");
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();

		firstReel = new WinwaysTurnVideoReel(this, 70, 260, imageWidth, imageHeight, playbackContext, reelIndex);
		secondReel = new WinwaysInfoReel(this, 1365, 260, imageWidth, imageHeight, playbackContext, reelIndex, firstReel.getAnimation());

		symbols = new Texture[WinwaysAssets.reelImages.length];
		for (int i = 0; i < symbols.length; i++) {
			symbols[i] = playbackContext.getResourceManager().getLoadedImage(WinwaysAssets.reelImages[i]);
		}
	}
	
	protected static int getLastReelIndex()
	{
		return multipliers.length - 1;
	}
	
	/**
	 * Sets the reel to the given count
	 * @param count to set
	 * @param timer that runs the blink animation
	 */
	public void setReel(int count, TimedTaskQueue timer)
	{
		int reelIndex = ReelBoardScreen.multiplierForCount(count) - 1;
		// Nothing happens when the count maps to the same index, so no blink or sound repeats.
		if (reelIndex != this.reelIndex)
		{
			// A running blink is cancelled before the new one starts, so two animators never drive
			// the same reels.
			if (spinner != null && spinner.isActive()) {
				spinner.cancel();
			}

			// Only the first reel animates, which attaches the turn sound callbacks. These calls
			// need the old index, so this.reelIndex is updated only afterwards.
			firstReel.highlightReel(reelIndex, this.reelIndex, true, false);
			secondReel.highlightReel(reelIndex, this.reelIndex, false, false);

			if(hasSilverReel()) silverReel.highlightReel(reelIndex, this.reelIndex, false, false);

			// Turns to or from the last index skip this sound. The turn video triggers its own
			// sounds through deliver.
			if(!isEdgeReel(reelIndex, this.reelIndex))
			{
				sounds.play(assets.getLoadedSound(WinwaysAssets.reelSounds[reelIndex]));
			}

			this.reelIndex = reelIndex;

			Widget[] reels;
			
			if(hasSilverReel())
			{
				reels = new Widget[] { firstReel.getReel(reelIndex), secondReel.getReel(reelIndex), silverReel.getReel(reelIndex) };
			}
			
			else reels = new Widget[] { firstReel.getReel(reelIndex), secondReel.getReel(reelIndex) };

			startSpinner(timer, reels);
		}
	}

	/**
	 * Disposes the count's reels and stops the counter animation loop
	 */
	public void disposeReels(TimedTaskQueue timer)
	{
		// Nulling the reels makes areReelsAlive false, so a turn task that is already queued stops
		// when it runs.
		Widget.destroy(turnReel);
		Widget.destroy(infoReel);
		turnReel = null;
		infoReel = null;

		// Stop the rotation
		if (null != turnTask) 
		{
			timer.cancel(turnTask, false);
			turnTask.dispose();
		}
		
		turnTask = null;
	}

	/**
	 * Starts the blinking of the given objects
	 * @param timer that runs the animation
	 * @param animateThese objects to blink
	 */
	void startSpinner(TimedTaskQueue timer, Widget[] animateThese)
	{
		if(animateThese.length > 0)
		{
			spinner = new BlinkAnimator(timer, animateThese, 250, 250, 4);
			spinner.start();
		}
	}

	/**
	 * Creates the reels of the Winways count
	 * 
	 * @param parent into which the reels will be attached
	 * @param count to initialize with
	 * @param playbackContext that provides the resources
	 * @param timer that runs the rotation
	 */
	public void createReels(Container parent, int count, PlaybackContext playbackContext, TimedTaskQueue timer)
	{
		// Nothing is created when parent is null or detached, and the turn task is then never
		// scheduled.
		int position = ReelBoardScreen.multiplierForCount(count) - 1;		

		if (null != parent && parent.isAttached()) {
		
			// Sized after firstReel. infoReel mirrors turnReel's animation instead of playing a
			// video of its own.
			turnReel = new WinwaysTurnVideoReel(parent, 240, 335, firstReel.getWidth(), firstReel.getHeight(), playbackContext, position);
			turnReel.setFeature(this);

			infoReel = new WinwaysInfoReel(parent, 890, 335, turnReel.getWidth(), turnReel.getHeight(), playbackContext, position, turnReel.getAnimation());
			infoReel.setFeature(this);

			// The first turn runs 2000 ms after creation, and each run then reschedules itself
			// after 2000 ms.
			turnTask = new WinwaysTurnTask(this, position, timer);
			// Schedule rotation to turn the reels
			timer.scheduleAfter(turnTask, 2000);
		}
	}

	/**
	 * Creates the silver reel
	 * @param parent into which the reel will be attached
	 * @param playbackContext that provides the resources
	 */
	public void createSilverReel(Container parent, PlaybackContext playbackContext)
	{
		if (null != parent && parent.isAttached()) {
			// Uses the feature's current reelIndex and shares firstReel's animation.
			silverReel = new WinwaysInfoReel(parent, 1050, 535, firstReel.getWidth(), firstReel.getHeight(), playbackContext, reelIndex, firstReel.getAnimation());
			silverReel.setFeature(this);
		}
	}

	/**
	 * Delivers sounds depending on the received object
	 * @see com.rennonex.core2.Callback#deliver(java.lang.Object)
	 */
	@Override
	public void deliver(Object param)
	{
		// The messages come from the CallbackRunners that WinwaysTurnVideoReel attaches to its
		// turn video.
		if (null != param)
		{
			Sound sound = null;

			if (param.equals("playReelChangedSoundTurnSilver"))
			{				
				// When a turn away from the last index ends, reelIndex is already the new one. For
				// example, on 4 to 3 this plays the index-3 sound that setReel skipped.
				if(reelIndex == getLastReelIndex() - 1 || reelIndex == 0)
				{
					sound = assets.getLoadedSound(WinwaysAssets.reelSounds[reelIndex]);
				}
			}
			else if (param.equals("playTurnGoldenSound"))
			{
				sound = assets.getLoadedSound("audio/winways_reel5_activate.mp3");
				updateSounds();
			}

			else if (param.equals("playTurnSilverSound"))
			{
				sound = assets.getLoadedSound("audio/winways_reel5_deactivate.mp3");
				updateSounds();
			}
			else if (param.equals("replaceInfotableViewer") && areReelsAlive())
			{
				// Points the info reel at the turn reel's newly created animation. This is ignored
				// once the reels are disposed.
				infoReel.setAnimation(turnReel.getAnimation());
			}

			if(sound != null) sounds.play(sound);
		}
	}

	/**
	 * Shows or hides the turn and backdrop reel
	 *
	 * @param hidden to toggle show/hide
	 */
	public void setReelsVisible(boolean hidden)
	{
		// prevent exception; if in the meantime the reels have been discarded, they don't exist anymore
		if(turnReel != null && turnReel.isAttached() && infoReel != null && infoReel.isAttached())
		{
			// true hides both reels. Nothing changes unless both are still attached.
			turnReel.setHidden(hidden);
			infoReel.setHidden(hidden);
		}
	}

	/**
	 * Checks whether the turn and info reels are still alive
	 * @return boolean indicating whether the reels are attached
	 */
	public boolean areReelsAlive()
	{
		return (turnReel != null && turnReel.isAttached()) && (infoReel != null && infoReel.isAttached());
	}

	boolean hasSilverReel()
	{
		return silverReel != null && silverReel.isAttached();
	}

	boolean isEdgeReel(int reel, int reel2)
	{
		return reel == getLastReelIndex() || reel2 == getLastReelIndex();
	}

	void updateSounds()
	{
		// firstReel replaces its animation node on every edge turn, so the dependent reels are
		// re-pointed at the current one.
		secondReel.setAnimation(firstReel.getAnimation());

		if(hasSilverReel()) silverReel.setAnimation(firstReel.getAnimation());

		sounds.playOnce(assets.getLoadedSound("audio/winways_reel5_activate.mp3"));
		sounds.playOnce(assets.getLoadedSound("audio/winways_reel5_deactivate.mp3"));
	}

	/**
	 * Disposes the count's silver reel
	 *
	 */
	public void disposeSilverReel()
	{
		Widget.destroy(silverReel);
		silverReel = null;
	}
}
