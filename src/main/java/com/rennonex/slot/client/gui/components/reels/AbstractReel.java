package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.FramedImage;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

/**
 * Base class for slot game reels.
 */
public abstract class AbstractReel extends Container {
	
	/** Text renderer for symbols without an image. */
	private TextMeasurer spinSource;
	
	/** Color transform applied to symbol images. */
	private ColorTransform painter;
	
	/** The scheduler being used to animate our reel.  */
	private final TimedTaskQueue scheduler;
	
	/** The textures used for the symbols. */
	private final Texture[] symbols;

	/** The layout currently in use. */
	private final ReelGeometry layout;
	
	/** Our reel position within the reel set. */
	private final int reelIndex;
	
	/** The list of listeners.*/
	private final Vector listeners;
	
	/**
	 * Default constructor.
	 * 
	 * @param parent parent of the reel
	 * @param scheduler scheduler to be used
	 * @param reelIndex the position of the reel within the reel set
	 * @param symbols the textures representing the symbols to be drawn
	 * @param layout the reelGeometry applicable to the reel
	 */
	public AbstractReel(Container parent, final TimedTaskQueue scheduler, int reelIndex, Texture[] symbols, ReelGeometry layout) {
		// The size comes from static helpers because instance fields cannot be used before the
		// super constructor returns.
		super(parent, layout.getAnchor(reelIndex), layout.getExtent(reelIndex), reelWidth(layout), reelHeight(layout));

		this.scheduler = scheduler;
		this.symbols = symbols;
		this.layout = layout;
		this.reelIndex = reelIndex;
		
		this.listeners = new Vector();
	}
	
	/**
	 * Gets the reel width given a layout.
	 * 
	 * @param layout
	 * @return	width of a single reel in the slot machine
	 */
	protected static int reelWidth(ReelGeometry layout) {
		return layout.offset;
	}

	/**
	 * Gets the reel height given a layout.
	 * 
	 * @param layout
	 * @return	height of a single reel in the slot machine
	 */
	protected static int reelHeight(ReelGeometry layout) {
		// Height runs to the bottom of the last visible row. If getBoundary(step - 1) is 200 and
		// margin is 100, the reel is 300 tall.
		return layout.getBoundary(layout.step - 1) + layout.margin;
	}
	
	/**
	 * Creates a view for a symbol.
	 * 
	 * @param parent	the parent of the view to be built
	 * @param xOffSet	the offset from the enclosing side
	 * @param yOffSet	the offset from the upper side
	 * @param width		the width of the view
	 * @param height	the height of the view
	 * @param symbol	the symbol to be illustrated
	 * @return the created view
	 */
	protected final Widget createSymbolView(Container parent, int xOffSet, int yOffSet, int width, int height, char symbol) {
		return new FramedImage(parent, xOffSet, yOffSet, width, height, symbol, false, this.spinSource, !Check.isDebug());
	}
	
	/**
	 * Retrieves the Texture corresponding to the given symbol.
	 * 
	 * @param symbol	the symbol we want the texture of
	 * @return
	 */
	public final Texture getSymbol(char symbol) {
		// The char is used directly as an array index. 'A' (65) needs at least 66 textures, and a
		// larger char throws ArrayIndexOutOfBoundsException.
		return this.symbols[symbol];
	}
	
	/**
	 * Gets the scheduler used to animate the reel.
	 * 
	 * @return
	 */
	protected final TimedTaskQueue getScheduler() {
		return this.scheduler;
	}
	
	/**
	 * Starts spinning the reel.
	 * 
	 * @param speed	speedFactor with which the reel should be spinning.
	 */
	public abstract void start(int speed);
	
	/**
	 * Removes a child view and clears the listener list.
	 * 
	 * @param index
	 * @param dispose
	 */
	@Override
	protected void removeAt(int index, boolean dispose) {
		super.removeAt(index, dispose);
		// Removing any child also drops every listener.
		this.listeners.setSize(0);
	}
	
	/**
	 * Calling stop on the reel.
	 * 
	 * @param position	index of the first symbol to be shown
	 * @param symbols	the set of symbols we should stop on
	 */
	public abstract void stop(int position, char[] symbols);
	
	/**
	 * Stopping, using some smarter logic to decide when and how fast the reels should stop.
	 * 
	 * @param position
	 * @param symbols
	 * @param runUpTime
	 */
	public abstract void stopAnimated(int position, char[] symbols, int runUpTime);
	
	/**
	 * Detects if the reel is still spinning.
	 * 
	 * @return true if and only if the reel hasn't been stopped yet.
	 */
	public abstract boolean isSpinning();
	
	/**
	 * Gets the reelGeometry in use.
	 * 
	 * @return	the layout field itself
	 */
	public final ReelGeometry getLayout() {
		return this.layout;
	}
	
	/**
	 * Gets a copy of the listener list.
	 * 
	 * @return shallow cloned copy of the list
	 */
	public final Vector getListeners() {
		// Callers get a copy, so adding to or removing from it leaves the reel's list unchanged.
		return (Vector)this.listeners.clone();
	}
	
	/**
	 * Sets the text renderer used for symbols without an image.
	 * 
	 * @param spinSource	text renderer.
	 */
	public final void setSpinSource(TextMeasurer spinSource) {
		this.spinSource = spinSource;
	}
	
	/**
	 * Sets the colorPainter object.
	 * 
	 * @param colorPainter	the colorPainter we'll be using to recolor the reels.
	 */
	public final void setPainter(ColorTransform colorPainter) {
		this.painter = colorPainter;
	}
	
	/**
	 * Gets the colorPainter field.
	 * 
	 * @return	possibly null
	 */
	public final ColorTransform getPainter() {
		return this.painter;
	}
	
	/**
	 * Adds a listener, which  receives messages when putting symbols on the reel.
	 * 
	 * @param listener
	 */
	public final void addListener(ReelListener listener) {
		// Duplicates are ignored, so each listener is notified once per event.
		if (!this.listeners.contains(listener)) {
			 this.listeners.addElement(listener);
		}
	}
	
	/**
	 * Removes a currently added listener.
	 * 
	 * @param listener
	 */
	public final void removeListener(ReelListener listener) {
		this.listeners.removeElement(listener);
	}
	
	/**
	 * Sets a set of symbols to be shown on the reel.
	 * 
	 * @param symbols	 any char[]
	 * @param configuration	position offset of the first symbol within symbols
	 */
	public abstract void setSymbols(final char[] symbols, int configuration);
	
	/**
	 * Exchanges the set of symbols, configuration representing the position
	 * of the first symbol within the symbols[] array (i.e. symbols[configuration] will act as if it was symbols[0]).
	 * 
	 * @param symbols
	 * @param configuration
	 */
	public abstract void exchangeSymbols(final char[] symbols, int configuration);
	
	
	/**
	 * The index of the reel in the reels array.
	 * 
	 * @return	a value in [0, reels.length).
	 */
	public final int getReelIndex() {
		return this.reelIndex;
	}
	
	/**
	 * Notifies listeners that spinning started.
	 */
	protected final void notifyStarted() {
		// Iterating from the end lets a listener remove itself during the call without another
		// listener being skipped.
		for (int i = this.listeners.size() - 1; i > -1; i--) {
			((ReelListener)this.listeners.elementAt(i)).onSpinStart(this);
		}
	}
	
	/**
	 * Notifies listeners that spinning ended.
	 */
	protected final void notifyStopped() {
		for (int i = this.listeners.size() - 1; i > -1; i--) {
			((ReelListener)this.listeners.elementAt(i)).onSpinEnd(this);
		}
	}

}
