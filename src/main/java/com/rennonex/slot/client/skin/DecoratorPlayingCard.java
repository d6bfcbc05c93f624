package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.RevealDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.widget.Widget;

/**
 * Builds the game and feature screens of playing card games from a common background
 * and five per-reel backgrounds, and reels that reveal cards with flip sounds.
 */
public class DecoratorPlayingCard extends PassThroughSkin {

	public DecoratorPlayingCard () {super ();}

	public DecoratorPlayingCard (int depth) {super (depth);}

	/**
	 * These fields are static and mutable, so a change affects every instance. By use: cardOffsetX
	 * is the reveal width (100), cardHeight its height (150), cardWidth its duration (200),
	 * reelSpacing the stop delay and reelHeight the reel gap. reelCount and bottomMargin only feed
	 * computeTotalWidth.
	 */
	static int reelCount = 5;
	static int reelSpacing = 100;
	static int reelHeight = 200;
	static int cardOffsetX = 100;
	static int bottomMargin = 750;
	static int cardHeight = 150;
	static int cardWidth = 200;

	/**
	 * Both ids are drawn once, when the class loads. They are passed via setId to the common
	 * background image of the game and feature screens.
	 */
	public static final int gameBackgroundId = Widget.newId (), featureBackgroundId = Widget.newId ();

	/**
	 * Obtain the x position of a reel.
	 * @param index - the reel index
	 * @param image - the image binding
	 * @return the `x` offset
	 */
	protected static int reelOffsetX (int index, HandlerChain image)
	{
		// Each reel is 244 further right than the one before. For an image width of 0: reel 0 is
		// at 256, reel 1 at 500 and reel 4 at 1232.
		return image.getReelsX () + 256 + index * 22 + index * 222;
	}

	/**
	 * Creates the feature background screen (a common background
	 * and one background per reel).
	 *
	 * @param descriptor - the current feature background descriptor (unused)
	 * @param image - the image binding
	 */
	public static Descriptor2 createFeatureScreen (Descriptor2 descriptor, HandlerChain image)
	{
		// Five reel backgrounds are always added, bg_f_0 to bg_f_4, whatever reelCount holds. Each
		// is placed at reelOffsetX with y equal to the image height, and flipped.
		return (ContainerDescriptor.create ()).addChildAt (ImageDescriptor2.create ().setId (featureBackgroundId).setImageFile ("playingcards/game_feature.jpg")).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_f_0.jpg").setPosition (reelOffsetX (0, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_f_1.jpg").setPosition (reelOffsetX (1, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_f_2.jpg").setPosition (reelOffsetX (2, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_f_3.jpg").setPosition (reelOffsetX (3, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_f_4.jpg").setPosition (reelOffsetX (4, image), image.getReelsY ()).setFlipped (true));
	}

	/**
	 * Same layout as the feature screen but with game.jpg and bg_0 to bg_4. The incoming
	 * descriptor is not used.
	 */
	@Override
	public Descriptor2 a (Descriptor2 descriptor, HandlerChain image)
	{
		return (ContainerDescriptor.create ()).addChildAt (ImageDescriptor2.create ().setId (gameBackgroundId).setImageFile ("playingcards/game.jpg")).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_0.jpg").setPosition (reelOffsetX (0, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_1.jpg").setPosition (reelOffsetX (1, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_2.jpg").setPosition (reelOffsetX (2, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_3.jpg").setPosition (reelOffsetX (3, image), image.getReelsY ()).setFlipped (true)).addChildAt (ImageDescriptor2.create ().setImageFile ("playingcards/reel/bg_4.jpg").setPosition (reelOffsetX (4, image), image.getReelsY ()).setFlipped (true));
	}

	/**
	 * Creates the card flip animation. Subclasses may override it.
	 *
	 * @param image - the image binding
	 * @return a new `RevealDescriptor`
	 */
	protected RevealDescriptor createCardFlipEffect (HandlerChain image)
	{
		// Each call returns a new RevealDescriptor, so the five reels never share one instance.
		return ((RevealDescriptor.create ()).setWidth (cardOffsetX).setHeight (cardHeight).setDuration (cardWidth).setLabel ("/com/rennonex/slot/client/res/playingcards/turn_card.mp3").setRevealEffect (ImageDescriptor.create ().setFileName ("playingcards/cardback_single.jpg").setTiling (1, 1)).setBinding (image.getReelSpinConfig ()));
	}

	/**
	 * Creates the card reels, each with its card flip sounds.
	 *
	 * @param reels - the current builder (unused)
	 * @param image - the image binding
	 * @return a new `ReelsBuilder`
	 */
	@Override
	public ReelsBuilder a (ReelsBuilder reels, HandlerChain image)
	{
		// Reels 0 to 4 each get three sounds, in order card1 to card15. The run duration is
		// computeTotalWidth (1250 with the defaults). The incoming builder is not used.
		return ReelsBuilder.create ().setZOrder (GameView.componentIdFourteen).setPosition (image.getReelsX (), image.getReelsY ())
			.setReel (0, createCardFlipEffect (image).setSound (0, "/com/rennonex/slot/client/res/playingcards/card1.mp3").setSound (1, "/com/rennonex/slot/client/res/playingcards/card2.mp3").setSound (2, "/com/rennonex/slot/client/res/playingcards/card3.mp3"))
			.setReel (1, createCardFlipEffect (image).setSound (0, "/com/rennonex/slot/client/res/playingcards/card4.mp3").setSound (1, "/com/rennonex/slot/client/res/playingcards/card5.mp3").setSound (2, "/com/rennonex/slot/client/res/playingcards/card6.mp3"))
			.setReel (2, createCardFlipEffect (image).setSound (0, "/com/rennonex/slot/client/res/playingcards/card7.mp3").setSound (1, "/com/rennonex/slot/client/res/playingcards/card8.mp3").setSound (2, "/com/rennonex/slot/client/res/playingcards/card9.mp3"))
			.setReel (3, createCardFlipEffect (image).setSound (0, "/com/rennonex/slot/client/res/playingcards/card10.mp3").setSound (1, "/com/rennonex/slot/client/res/playingcards/card11.mp3").setSound (2, "/com/rennonex/slot/client/res/playingcards/card12.mp3"))
			.setReel (4, createCardFlipEffect (image).setSound (0, "/com/rennonex/slot/client/res/playingcards/card13.mp3").setSound (1, "/com/rennonex/slot/client/res/playingcards/card14.mp3").setSound (2, "/com/rennonex/slot/client/res/playingcards/card15.mp3"))
			.setLayout (image.getReelGrid ()).setRunDuration (computeTotalWidth ()).setStopDelay (reelSpacing).setReelGap (reelHeight);
	}

	/**
	 * Computes the run duration passed to the reels builder.
	 */
	protected int computeTotalWidth ()
	{
		// With the defaults: (5 - 1) * 100 + 100 + 750 = 1250.
		return (reelCount - 1) * reelSpacing + cardOffsetX + bottomMargin;
	}
}
