/*
 * Makes reel 0 a video label playing game/blurredreel.flv, bound to the reel spin config, with run
 * duration 1200, reel gap 300 and compact off. Hook e keeps a builder whose reel 0 is a panel,
 * patches reel 0 when reel 0 is set and reel 1 is a ReelDescriptor, and otherwise builds a new
 * reels builder. Hook d patches on the reel 1 test alone; its new builder also adds the reelrun
 * and reelsilent sound files.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.LabelDescriptor;
import com.rennonex.slot.client.gui.builders.PanelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * Uses the game's blurred reel video clip as the spinning reel.
 */
public class DecoratorVideoAsBlurredSpinningReel extends PassThroughSkin
{

	/**
	 * Without an argument the depth is fixed at 400000.
	 */
	public DecoratorVideoAsBlurredSpinningReel ()
	{
		super (400000);
	}

	public DecoratorVideoAsBlurredSpinningReel (int depth)
	{
		super (depth);
	}

	/**
	 * Creates a reels builder showing the blurred reel video.
	 * @param descriptor - the current descriptor (unused)
	 * @param image - an image binding
	 * @return a new reels builder
	 */
	private Descriptor2 createBlurredReelScreen (Descriptor2 descriptor, HandlerChain image)
	{
		// Only reel 0 is set; position and grid come from the image binding, z order from
		// GameView.componentIdFourteen.
		return (((((ReelsBuilder.create ()).setZOrder (GameView.componentIdFourteen)).setPosition (image.getReelsX (), image.getReelsY ())).setReel (0, (((LabelDescriptor.create ()).setBinding (image.getReelSpinConfig ())).setBold (true)).setLabel ("game/blurredreel.flv"))).setLayout (image.getReelGrid ())).setRunDuration (1200).setReelGap (300).setCompact (false);
	}

	@Override
	public Descriptor2 e (Descriptor2 descriptor, HandlerChain image)
	{
		// Null or non-ReelsBuilder input is replaced outright, and nothing of it survives. If reel
		// 0 is null, a new screen is built even when reel 1 is a ReelDescriptor. If reel 0 is a
		// label and reel 1 a ReelDescriptor, only reel 0 and the timing values change, keeping
		// position and other reels.
		if (descriptor == null || (!(descriptor instanceof ReelsBuilder)))
			descriptor = createBlurredReelScreen (descriptor, image);
		else
			if (((ReelsBuilder) descriptor).getReel (0) != null
				&& (((ReelsBuilder) descriptor).getReel (0) instanceof PanelDescriptor));
				// a panel on reel 0 is left unchanged
			else if (((ReelsBuilder) descriptor).getReel (0) != null
				&& ((ReelsBuilder) descriptor).getReel (1) != null
				&& (((ReelsBuilder) descriptor).getReel (1) instanceof ReelDescriptor))
				descriptor = ((ReelsBuilder) descriptor).setReel (0,
					(LabelDescriptor.create ()).setBinding (image.getReelSpinConfig ()).setBold (true).setLabel ("game/blurredreel.flv")).setRunDuration (1200).setReelGap (300).setCompact (false);
			else
				descriptor = createBlurredReelScreen (descriptor, image);

		return descriptor;
	}

	@Override
	public Descriptor2 d (Descriptor2 descriptor, HandlerChain image)
	{
		// Unlike e, reel 0 is not checked, so a panel or null at reel 0 is still replaced when
		// reel 1 is a ReelDescriptor; any other input, null included, gets a new builder with the
		// sound files.
		if (descriptor != null && descriptor instanceof ReelsBuilder
			&& ((ReelsBuilder) descriptor).getReel (1) != null
			&& (((ReelsBuilder) descriptor).getReel (1) instanceof ReelDescriptor)) {
			descriptor = ((ReelsBuilder) descriptor).setReel (0,
				(LabelDescriptor.create ()).setBold (true).setBinding (image.getReelSpinConfig ()).setLabel ("game/blurredreel.flv")).setRunDuration (1200).setReelGap (300).setCompact (false);
		} else
			descriptor = ReelsBuilder.create ()
				.setZOrder (GameView.componentIdFourteen)
				.setPosition (image.getReelsX (), image.getReelsY ())
				.setReel (0, (LabelDescriptor.create ()).setBinding (image.getReelSpinConfig ()).setBold (true).setLabel ("game/blurredreel.flv"))
				.setLayout (image.getReelGrid ())
				.setRunDuration (1200).setReelGap (300).setCompact (false)
				.addSymbol ("/com/rennonex/slot/client/res/novo/reelrun.mp3")
				.setTitle ("/com/rennonex/slot/client/res/novo/reelsilent.mp3");

		return descriptor;
	}
}
