package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.animation2.Animator2;
import com.rennonex.animation2.CountdownAnimator;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.e.a.actions.CallbackTask;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.ui.widget.AlphaGroup;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

/**
 * Concrete implementation of an AbstractReel.
 */
public final class Reel extends AbstractReel {

	/** The currently displayed symbols. */
	private char[] symbols;
	
	/** Index of the first symbol showing. */
	private int stopIndex;

	/** Index of the last revealed symbol. */
	private int lastRevealedIndex;
	
	/** Icon to use during spin. */
	private final Texture mainSymbol;
	
	/** Icon to use during un-cover effect. */
	private final Texture overlaySymbol;

	/** Indicates the speed at which the reels spins; measured in ms/frame. */
	private int spinSpeed;

	/** Indicates uncover speed; measured in ms/frame. */
	private int stopSpeed;

	/** Delay in milliseconds between subsequent stop animations. */
	private int stopDelay;

	/** Current state. 0 - STOPPED ; 1 - SPINNING ; 2 - STOPPING. */
	private int state;
		
	/** Frame from which the view will be unveiled. */
	private int unveilFrame;
	
	/** Stack of animator objects representing final steps to be executed before reel finally stops. */
	private final Vector pendingTasks;
	
	/** Layer holding the final symbols. */
	private final Container symbolLayer;
	
	/** Views showing the spin and uncover animations, one per visible symbol. */
	private final Container[] reelViews;
	
	/** Task run when the last uncover animation ends. */
	private final ReelFinishTask finishTask;
	
	/**
	 * Default constructor.
	 * 
	 * @param parent
	 * @param timer
	 * @param reelPosition
	 * @param symbols
	 * @param mainSymbol
	 * @param overlaySymbol
	 * @param layout
	 */
	public Reel(Container parent, TimedTaskQueue timer, int reelPosition, Texture[] symbols, Texture mainSymbol, Texture overlaySymbol, ReelGeometry layout) {
		super(parent, timer, reelPosition, symbols, layout);

		this.mainSymbol = mainSymbol;
		this.overlaySymbol = overlaySymbol;

		// Defaults are 100 ms per spin frame, 500 ms per uncover frame, and 300 ms between row
		// reveals.
		this.spinSpeed = 100;
		this.stopSpeed = 500;
		this.stopDelay = 300;
		this.state = 0;
		
		this.symbolLayer = new Container(this);

		// One animation view per visible row, placed at that row's boundary.
		this.reelViews = new Container[layout.step];
		for (int i = 0; i < this.reelViews.length; i++) {
			this.reelViews[i] = new Container(this , 0, layout.getBoundary(i), getLayout().offset, getLayout().margin);
		}
		
		// A single instance is reused. Each stop attaches it to the last row's animator.
		this.finishTask = new ReelFinishTask(this);
		this.pendingTasks = new Vector();
		
		this.unveilFrame = 0;
	}

	
	/**
	 * Convenience method for building a spinning clip.
	 * 
	 * 
	 * @see com.rennonex.slot.client.gui.components.reels.AbstractReel#start(int)
	 */
	@Override
	public void start(int speed) {
		// Only speed 0 is accepted.
		Check.check(speed == 0, "Functionality for this parameter hasn't been implemented yet for this kind of reel.");
		Check.check(this.state == 0, "Can only start a stopped reel");
		
		// update state
		this.state = 1;
		// This reset lets revealSymbol reveal every row again, starting at 0.
		this.lastRevealedIndex = -1;
		
		// add the animated images
		ReelGeometry layout = getLayout();
		for (int i = 0; i < layout.step; i++) {

			// A spin texture with more than one cell is played frame by frame. A single-cell
			// texture is drawn as a static tile.
			if (mainSymbol.getScaleX() > 1 || mainSymbol.getScaleY() > 1) {
				// animated spin icon				
				AlphaGroup clip = new AlphaGroup(this.reelViews[i]);
				FrameAnimator animator = new FrameAnimator(getScheduler(), clip, mainSymbol, this.spinSpeed, true, false);
				animator.setCellSize(layout.offset, layout.margin);
				animator.start();				
			} else {
				// static spin icon
				new ImageTile(this.reelViews[i], 0, 0, layout.offset, layout.margin, mainSymbol, 0, 0, mainSymbol.getWidth(), mainSymbol.getHeight());
			}
		}
		
		// Listeners are told after the spin views exist.
		notifyStarted();
	}
		

	/** 
	 * @see com.rennonex.slot.client.gui.components.reels.AbstractReel#stop(int, char[])
	 */
	@Override
	public void stop(int top, char[] reelSymbols) {

		// store current config
		this.stopIndex = top;
		// The caller's array is copied, so later changes to it do not alter the stopped reel.
		this.symbols = new char[reelSymbols.length];
		for (int i = 0; i < this.symbols.length; i++) {
			this.symbols[i] = reelSymbols[i];
		}

		Check.check(this.state != 0, "Can't stop if reel is already stopping");
		
		// reveal pending symbols
		ReelGeometry layout = this.getLayout();
		// symbols and stopIndex must be stored first, because revealSymbol reads them. Rows
		// already revealed are skipped.
		for (int i = 0; i < layout.step; i++) {
			revealSymbol(i);
		}

		// add the static images
		this.symbolLayer.removeAll();
		for (int i = 0; i < layout.step; i++) {
			
			Container cell = new Container(this.symbolLayer, 0, layout.margin * i, layout.offset, layout.margin);
			
			// Wraps around the strip. With length 20, stopIndex 19 and 3 rows, the shown symbols
			// are 19, 0 and 1.
			char symbol = this.symbols[(this.stopIndex + i) % this.symbols.length];
			Texture texture = getSymbol(symbol);

			// assemble final frame
			if (texture != null && texture.hasImage()) {
				// Symbols without an image texture fall back to a text-rendered view.
				new ImageTile(cell, 0, 0, layout.offset, layout.margin, texture, 0, 0, texture.getWidth(), texture.getHeight(), true, getPainter());
			} else {
				createSymbolView(cell, 0, 0, layout.offset, layout.margin, symbol);
			}			
		}
		
		// update state
		this.state = 2;
	}


	/**
	 * @see com.rennonex.slot.client.gui.components.reels.AbstractReel#stopAnimated(int, char[], int)
	 */
	@Override
	public void stopAnimated(int position, char[] newSymbols, int runUpTime) {

		// store current config
		this.stopIndex = position;
		// A null array keeps the previously stored symbols, which must already be set.
		if (newSymbols == null) {
			newSymbols = this.symbols;
		}
		
		Check.check(this.state != 2, "Can't stop if reel is already stopping");
		
		// Unlike stop, the array is kept by reference rather than copied.
		this.symbols = newSymbols;
		
		// add the static images
		this.symbolLayer.removeAll();
		ReelGeometry layout = getLayout();
		for (int i = 0; i < layout.step; i++) {

			Container cell = new Container(symbolLayer, 0, layout.margin * i, layout.offset, layout.margin);
			
			// Same wrap-around as in stop, but over newSymbols.
			char symbol = newSymbols[(position + i) % newSymbols.length];		
			Texture texture = getSymbol(symbol);			

			// assemble final frame
			if (texture != null && texture.hasImage()) {
				new ImageTile(cell, 0, 0, layout.offset, layout.margin, texture, 0, 0, texture.getWidth(), texture.getHeight(), true, getPainter());
			} else {
				createSymbolView(cell, 0, 0, layout.offset, layout.margin, symbol);
			}			
		}		
		
		
		// stop now if no runup asked for
		if (runUpTime != 0) {

			// create countdown
			CountdownAnimator countdown = new CountdownAnimator(getScheduler(), runUpTime, false);
			
			// add uncover delay
			ReelStepAnimation task = new ReelStepAnimation(getScheduler(), this, this.stopDelay);
			// Kept in pendingTasks so finishStop can cancel it, even before the countdown ends.
			this.pendingTasks.add(task);

			// add and start it
			countdown.addEndListener(new CallbackTask(task));
			// The step animation is handed to the countdown's end listener instead of being
			// started here.
			countdown.start();
			
		} else {
			ReelStepAnimation task = new ReelStepAnimation(getScheduler(), this, this.stopDelay);
			this.pendingTasks.add(task);
			// With no run-up, row reveals begin at once, stopDelay apart.
			task.start();
		}
		
		// update state
		this.state = 2;
	}
	
	
	/** 
	 * @see com.rennonex.slot.client.gui.components.reels.AbstractReel#setSymbols(char[], int)
	 */
	@Override
	public void setSymbols(char[] reelSymbols, int configuration) {
		this.symbols = new char[reelSymbols.length];
		for (int i = 0; i < reelSymbols.length; i++) {
			// Stored rotated. With configuration 2 and length 5, the order becomes 2, 3, 4, 0, 1.
			// An empty array stores nothing and never divides by zero.
			this.symbols[i] = reelSymbols[(configuration + i) % this.symbols.length];
		}
	}
	

	/**
	 * @see com.rennonex.slot.client.gui.components.reels.AbstractReel#exchangeSymbols(char[], int)
	 */
	@Override
	public void exchangeSymbols(char[] reelSymbols, int configuration) {
		
		Check.check(this.symbols.length == reelSymbols.length, "Reel set to be exchanged " +
				"must have the same length as the old reel set!");
		
		for (int i = 0; i < this.symbols.length; i++) {
			if (i < reelSymbols.length) {
				// Same rotation as setSymbols, applied in place. If reelSymbols is shorter, the
				// trailing entries are left unchanged.
				this.symbols[i] = reelSymbols[(configuration + i) % reelSymbols.length];
			}
		}
	}

	

	/**
	 * Method used to set the frame from which reels will be overlaid (by changing opacity gradually).
	 * 
	 * @param frame frame for which OnSymbolUnveiled will be called, and the symbols will be unhidden.
	 */
	public void setUnveilFrame(int frame) {
		// Must not exceed the overlay's cell count; overlaySymbol must be non-null here.
		Check.check(frame <= this.overlaySymbol.getScaleY() * this.overlaySymbol.getScaleX(), "frameForSymbolUnveiledTrigger must be <= the number of frames in the uncover animation image");
		this.unveilFrame = frame;
	}

	
	/**
	 * @see com.rennonex.slot.client.gui.components.reels.AbstractReel#isSpinning()
	 */
	@Override
	public boolean isSpinning() {
		// Both spinning and stopping count as spinning.
		return this.state != 0;
	}
	
	/**
	 * The speed at which the reel spins; measured in ms/frame.
	 * 
	 * @param speed speed of reel
	 */
	public void setSpinSpeed(int speed) {
		this.spinSpeed = speed;
	}
	
	/**
	 * The speed at which the reel is uncovered; measured in ms/frame.
	 * 
	 * @param speed speed of reel
	 */
	public void setStopSpeed(int speed) {
		this.stopSpeed = speed;
	}
	
	/**
	 * Cancels all pending tasks and executes a default, safe way of getting ready to
	 * receive more input from the ReelSet.
	 */
	protected void finishStop() {
		
		// cancel all pending tasks
		for (int i = 0; i < this.pendingTasks.size(); i++) {
			((ReelStepAnimation)this.pendingTasks.elementAt(i)).stopRevealing();
		}
		// Cancelled step animations end at their next tick, so the list can be cleared now.
		this.pendingTasks.setSize(0);
		
		// prepare for next input
		this.state = 0;
		
		// state is reset before listeners are told, so they see a stopped reel and may start it
		// again.
		notifyStopped();		
	}

	
	/**
	 * The delay in milliseconds between subsequent uncover symbol animations.
	 * 
	 * @param delay delay between animations
	 */
	public void setStopDelay(int delay) {
		this.stopDelay = delay;
	}

	
	/**
	 * Immediately reveals a symbol. Called from a step sequence, next symbol is revealed after a delay
	 * determined by reel parameters.
	 * 
	 * @param index which symbol to reveal; must be >= 0 and < layout.step
	 */
	protected void revealSymbol(int index) {

		// create animation effect
		if (index > this.lastRevealedIndex) {
			
			// Only higher indexes are revealed. After revealSymbol(2), a call to revealSymbol(1)
			// does nothing.
			this.lastRevealedIndex = index;
			
			Animator2 animator = null;
			
			// animated overlay
			if (this.overlaySymbol != null && (this.overlaySymbol.getScaleX() != 1 || this.overlaySymbol.getScaleY() != 1)) {
				
				// The spin views for this row are removed before the overlay replaces them.
				this.reelViews[index].removeAll();
				
				animator = new FrameAnimator(getScheduler(), this.reelViews[index], this.overlaySymbol, this.stopSpeed, false, false);
				((FrameAnimator)animator).setCellSize(getLayout().offset, getLayout().margin);
				((FrameAnimator)animator).setKeepView(false);
				
			} else {
				
				// static overlay, we create an animation anyway for tweening 
				if (this.overlaySymbol != null) {
					this.reelViews[index].removeAll();
					new ImageTile(this.reelViews[index], 0, 0, getLayout().offset, getLayout().margin, this.overlaySymbol, 0, 0, this.overlaySymbol.getWidth(), this.overlaySymbol.getHeight());
				}

				// apply transparency animation to symbol
				if (this.reelViews[index].getChild(0) instanceof IntProperty) {
					// Fades child 0 when it is an IntProperty. Otherwise no animator exists, no
					// listener hears of this row, and finishTask is not attached.
					animator = new KeyframeAnimator(getScheduler(), (IntProperty)this.reelViews[index].getChild(0), false, 0, 0, this.stopSpeed);
					animator.addEndListener(new FinishGuiTask(this.reelViews[index].getChild(0)));
				}
			}

			// start animation
			if (animator != null) {
				
				// Only the last row's animator ends the stop.
				if (index == getLayout().step - 1) {
					animator.addEndListener(this.finishTask);
				}
				
				// Works on a copy, so listener changes during the calls do not affect this loop.
				Vector listeners = getListeners();
				int listeners_count = listeners.size();

				char symbol = this.symbols[(this.stopIndex + index) % this.symbols.length];
								
				for (int i = 0; i < listeners_count; i++) {
					// With a frame animation, each listener is told when unveilFrame is reached.
					// Otherwise it is told immediately.
					if (animator instanceof FrameAnimator) {
						((FrameAnimator)animator).addFrameListener(new DelayedSymbolCall(this, symbol, index, (ReelListener)listeners.elementAt(i), this.unveilFrame));
					} else {
						((ReelListener)listeners.elementAt(i)).onSymbol(this, symbol, index);
					}
				}
				
				// Started after all listeners are attached, so no frame is missed.
				animator.start();			
			}
		}
	}
}
