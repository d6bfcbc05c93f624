package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Displays a card that can appear and be turned over to reveal its front image.
 */
class CardReveal extends Container implements Callback
{
	/**
	 * Messages are strings: a command name, optionally followed by one space and one integer
	 * argument.
	 */
	static final Logger log = Check.getChannel("slot.client");
	
	KeyframeAnimator showAnim;
	ImageTile revealAnim;
	TurnAnimation turnAnim;
	
	ImageTile idleAnim;
	boolean turning;
	Texture frontImage;
	Texture backImage;
	TiledImageNode frontSprite;
	TiledImageNode backSprite;
	
	ColorTransform soundBank;
	Callback listener;
	TimedTaskQueue scheduler;
	char symbol; // target symbol
	int index;
	int turnDelay;
	
	CardReveal
	(
		Container parent,
		int x,
		int y,
		int width,
		int height,
		Callback listener,
		TimedTaskQueue scheduler,
		ColorTransform soundBank,
		int index
	)
	{
		super(parent, x, y, width, height);
		this.soundBank = soundBank;
		this.listener = listener;
		this.scheduler = scheduler;
		this.index = index;
	}
	
	/**
	 * Sets the symbol that is announced when the card is turned.
	 */
	public void setSymbol(char symbol)
	{
		this.symbol = symbol;
	}
	
	public void setFrontImage(Texture frontImage)
	{
		this.frontImage = frontImage;
	}
	
	@Override
	public void deliver(Object message)
	{
		// A null message is ignored. Without a second word the parameter stays 0.
		if (message != null)
		{
			String argument = (String)message;
			String[] array = MiscUtil.split(argument, " ");
			int parameter = 0;
			if (array.length == 2)
				parameter = IntParser.parseInt(array[1]);
	
			if (log.logTrace)
				log.info("Called "+array[0]
					+ " at "+scheduler.currentTime()
					+ (array.length == 2?" with a value of "+parameter:""));
				
			// Commands that carry an argument are matched by prefix. The internal callback names
			// below are matched exactly.
			if (argument.startsWith("showCard"))
			{
				turning = false;
				showAnim = new KeyframeAnimator(
					scheduler,
					getIdleAnim(),
					false,
					0,
					parameter,
					1000,
					-1);

				// The end listener delivers "cardHasAppeared" back to this card, which then
				// rebuilds the idle sprite and drops any front image.
				showAnim.addEndListener(new CallbackRunner(this, "cardHasAppeared"));
				showAnim.start();
			}
			else if (message.equals("cardHasAppeared"))
			{
				startIdle(); // make sure we have explicit idle
				hideFront();
			}
			else if (argument.startsWith("turnCard"))
			{
				// The sprite called frontSprite shows the back texture and is turned away first.
				// backSprite shows the front texture and ends up visible.
				turning = true;
	
				// initialize 2D sprites
				frontSprite = new TiledImageNode(
					this,
					0,
					0,
					getWidth(),
					getHeight(),
					backImage,
					getWidth() / 2,
					getHeight() / 2 + offsetFor(false),
					0, offsetFor(false),
					backImage.getWidth(),
					backImage.getHeight());
				
				frontSprite.moveTo(getWidth() / 2d, getHeight() / 2d);
				
				backSprite = new TiledImageNode(
					this,
					0,
					0,
					getWidth(),
					getHeight(),
					frontImage,
					getWidth() / 2,
					getHeight() / 2,
					0, 0,
					frontImage.getWidth(),
					frontImage.getHeight());
				
				backSprite.moveTo(getWidth() / 2d, getHeight() / 2d);
				
				// The symbol is announced after 30% of the turn duration. For example, a turn of
				// 1000 unveils after 300.
				turnDelay = (int) (parameter * 0.3);
				turnAnim = new TurnAnimation(scheduler, frontSprite, backSprite, parameter);
				turnAnim.addStartListener(new CallbackRunner(this, "turningStarted"));
				turnAnim.addEndListener(new CallbackRunner(this, "turningFinished"));
				turnAnim.start();
			}
			else if (message.equals("turningStarted"))
			{
				// The idle sprite is removed when the turn starts, so only the two turning sprites
				// are drawn.
				stopIdle();
				// inform listener
				scheduler.scheduleNow(new CallbackRunner(listener, "turningStarted "+index));
				// unveil symbol after the turn delay
				scheduler.scheduleAfter(
					new CallbackRunner(listener, "symbolUnveiled "+IntParser.valueOf(symbol)+" "+index),
					this.turnDelay);
			}
			else if (message.equals("turningFinished"))
			{
				// The front tile is created before the turn sprites are destroyed, so the card is
				// not left without an image.
				showFront(); // make sure we have a front sprite
				clearSprites(); // free memory
				// Unlike the other two listener messages, this one carries no card index.
				scheduler.scheduleNow(new CallbackRunner(listener, "turningFinished"));		
			}
		}
	}
	
	public void setTurning(boolean turning)
	{
		this.turning = turning;
	}
	
	/**
	 * Completes the selected animations if they exist.
	 */
	public void setPaused(boolean pauseShow, boolean pauseTurn, boolean isPaused)
	{
		// Each animation is completed only if it exists and its flag is set. isPaused is passed
		// through unchanged.
		if (showAnim != null && pauseShow)
			showAnim.complete(isPaused);
		
		if (turnAnim != null && pauseTurn)
			turnAnim.complete(isPaused);
	}
	
	/**
	 * Returns true while the show or turn animation is active.
	 */
	public boolean isRunning()
	{
		boolean showRunning = showAnim == null?false:showAnim.isActive();
		boolean turnRunning = turnAnim == null?false:turnAnim.isActive();
		return showRunning || turnRunning;
	}

	/**
	 * Offset of this card's image within the back texture, negated when x is true.
	 */
	int offsetFor(boolean x)
	{		
		// With a back texture scaleX of 1 the offset is 0. Otherwise cards sit index card heights
		// apart: index 2 at height 100 gives 200, or -200 when x is true.
		return backImage.getScaleX() == 1?0:(x?-1:1) * (index *getHeight());
	}
	
	public void setBackImage(Texture texture)
	{
		backImage = texture;
	}
	
	public boolean isTurning()
	{
		return turning;
	}
	
	// make sure we have a front sprite
	public void showFront()
	{
		// The new tile exists before the old one is destroyed. mem is null on the first call.
		ImageTile mem = revealAnim;
		revealAnim = new ImageTile(
			this,
			0,
			0,
			getWidth(),
			getHeight(),
			frontImage,
			0,
			0,
			frontImage.getWidth(),
			frontImage.getHeight(),
			true,
			soundBank);
		
		Widget.destroy(mem);
	}
	
	// make sure the front sprite is deleted
	public void hideFront()
	{
		Widget.destroy(revealAnim);
		revealAnim = null;
	}
	
	/**
	 * Creates the idle sprite lazily, so showCard always has a target to animate.
	 */
	ImageTile getIdleAnim()
	{
		if (idleAnim == null)
			startIdle();
		
		return idleAnim;
	}

	// make sure we have an idle sprite
	public void startIdle()
	{
		// The idle sprite uses the negated offset, shifting the back texture up by index card
		// heights when it is scaled.
		ImageTile mem = idleAnim;
		idleAnim = new ImageTile(this, 0, offsetFor(true), backImage);
		Widget.destroy(mem);
	}

	// make sure an idle sprite is deleted		 
	public void stopIdle()
	{
		Widget.destroy(idleAnim);
		idleAnim = null;
	}
	
	public void clearSprites()
	{
		Widget.destroy(frontSprite);
		frontSprite = null;
		Widget.destroy(backSprite);
		backSprite = null;
	}
}
