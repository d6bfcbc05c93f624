package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.ui.widget.Widget;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Draws one highlight image per reel cell above a reel grid, picked from a per-symbol stack by
 * level. prepareLayout must run before placing, removing or reset, since the per-cell arrays are
 * created there.
 */
public class SymbolGrid extends AbstractHighlight {
	
	// list of level buckets per symbol
	private final Vector[] stacks;
	
	/**
	 * Nodes created here stay in placed so a later cell with the same stage and size can share
	 * them; the trigger lists are attached to each new node in insertion order.
	 */
	private final Vector placed, addActions, removeActions;
	
	private Widget[][] symbols;
	private Runnable[][] callbacks;
	/**
	 * A level of -1 means "use the level passed in"; cells no pattern covers stay 0, so they are
	 * placed at level 0 whatever the argument.
	 */
	private int[][] levels;
	
	private boolean mirrored, animate, bottomUp;
	private boolean shadowed;
	
	private int overlayIndex;
	private AbstractGrid overlay;
	
	private SymbolTracker tracker;
	
	/**
	 * A value of 0 or below turns the cap off.
	 */
	private int maxLevel;	// default: no max level
	
	
	
	/**
	 * The symbols array is indexed by symbol char, with one entry per level in each vector, so it
	 * must be longer than the highest symbol id.
	 */
	public SymbolGrid(Container parent, int anchorX, int anchorY, int cellWidth, int cellHeight, Vector[] symbols, ReelGeometry geometry, TimedTaskQueue clock, int initialWidth, int initialHeight) {
		super(parent, anchorX, anchorY, cellWidth, cellHeight, geometry, clock, initialWidth, initialHeight);
		
		this.stacks = symbols;
		
		placed = new Vector();
		addActions = new Vector();
		removeActions = new Vector();
		
		tracker = null;
		mirrored = false;
		animate = true;
	}
	
	
	
	// ===== convenience queries =====
	
	/**
	 * Look up the symbol instance that matches this action (instance pointer) and size.
	 */
	private TimelineNode findSymbol(Action match, int width, int height) {
		// Stages are compared by reference; the first match wins.
		TimelineNode s;
		// first match in "placed" vector
		for( int i=0; i<placed.size(); i++ ) {
			s = (TimelineNode) placed.elementAt(i);
			if ( s.getStage() == match && s.getWidth() == width && s.getHeight() == height )
				return s;
		}
		return null;
	}
	
	/**
	 * Null actions are ignored; an entry is a duplicate when its action is equal and it matches
	 * the same symbol and level.
	 */
	private final void addAction(Vector dest, Runnable action, char symbol, int level) {
		if ( action == null )
			return;
		// order-preserving, no duplicates
		for( int i=0; i<dest.size(); i++ ) {
			HighlightTrigger trig = (HighlightTrigger) dest.get(i);
			if ( trig.getAction().equals(action) && trig.matches(symbol, level) ) {
				return;
			}
		}
		// if we got here, the action is new
		dest.add( new HighlightTrigger(action, symbol, level) );
	}
	
	/**
	 * Climb up the parent hierarchy until the container with the reel tag is reached.
	 */
	private Container findRoot(Container node) {
		// Some ancestor must carry this tag; the recursion has no other stop. Tags are compared
		// with ==.
		if ( node.getTag() == GameView.componentIdEight )
			return node;
		// recursive call
		return findRoot( node.getParent() );
	}
	
	
	
	// ===== buckets for symbol types and behavior =====
	
	private void fireCallback(int column, int row, int level) {
		// Calls prepare() on the stage for this cell's symbol and level; does nothing without a
		// definition.
		HighlightLabel t = getSymbolDef( getSymbolAt(column, row), level );
		if ( t != null ) {
			t.stage.execute();
		}
	}
	
	/**
	 * Keep symbols in order from lowest (first) to highest (last) column.
	 */
	private void reindexAscending() {
		// map symbols to z-order indices
		int i = 0;
		// Only attached symbols get an index, column by column: with 5 columns of 3 rows all
		// filled, column 4 row 2 gets 14. The index goes on the anchor container, which is this
		// grid's child.
		for( int c=0; c<geometry.count; c++ ) {
			for( int r=0; r<geometry.step; r++ ) {
				if ( symbols[c][r] != null && symbols[c][r].isAttached() ) {
					symbols[c][r].getParent().setZOrder(i);
					i++;
				}
			}
		}
	}
	
	/**
	 * Put the symbols of the last column in front of the others.
	 */
	private void reindexDescending() {
		// map symbols to z-order indices
		int i = 0;
		// Same count in reverse, so the last row of the last column gets 0.
		for( int c=geometry.count-1; c>=0; c-- ) {
			for( int r=geometry.step-1; r>=0; r-- ) {
				if ( symbols[c][r] != null && symbols[c][r].isAttached() ) {
					symbols[c][r].getParent().setZOrder(i);
					i++;
				}
			}
		}
	}
	
	/**
	 * Reads symbols, so it must run before reset replaces that array.
	 */
	private void clearHighlights() {
		ReelGrid grid = getParentGrid();
		if ( grid != null && grid.isAttached() ) {
			for( int c=0; c<symbols.length; c++ ) {
				for( int r=0; r<symbols[c].length; r++ ) {
					if ( symbols[c][r] != null && grid.getCell(c, r) != null && grid.getCell(c, r).isAttached() ) {
						grid.getCell(c, r).setHidden(false);
					}
				}
			}
		}
	}
	
	/**
	 * False before prepareLayout and for positions outside the array.
	 */
	private boolean hasCallback(int column, int row) {
		return ( callbacks != null && callbacks.length>column && callbacks[column].length>row );
	}
	
	/**
	 * A failed lookup sets overlayIndex to 0, so later calls return null without searching; once
	 * found, the overlay stays cached even after setOverlayIndex.
	 */
	private AbstractGrid getOverlay() {
		if ( overlay == null && overlayIndex != 0 ) {
			Container root = findRoot(getParent());
			Widget temp;
			temp = root.findById(overlayIndex);
			if ( temp != null && temp instanceof AbstractGrid ) {
				overlay = (AbstractGrid) temp;
			}
			else {
				overlayIndex = 0;	// give up
			}
		}
		return overlay;
	}
	
	
	
	// ===== behavior interface for app code =====
	
	/**
	 * Retrieve the image description for a specific level within a symbol stack.
	 */
	public HighlightLabel getSymbolDef(char symbolId, int level) {
		// Null for a negative level or a missing or empty stack. A level past the end or a null
		// entry falls back to entry 0: with 3 entries, level 5 yields entry 0.
		Vector temp;
		HighlightLabel ret;
		temp = stacks[symbolId];
		if ( level < 0 || temp == null || temp.size() < 1 )
			return null;
		if ( level >= temp.size() )
			level = 0;
		ret = null;
		if ( temp.elementAt(level) != null )
			ret = (HighlightLabel) temp.elementAt(level);
		else
			ret = (HighlightLabel) temp.elementAt(0);
		return ret;
	}
	
	
	
	/**
	 * Takes effect only at the next prepareLayout or loadLayout.
	 */
	public void setMaxLevel(int max) {
		if ( maxLevel != max )
			maxLevel = max;
	}
	
	@Override
	public void placeSymbol(int column, int row, int level) {
		placeSymbolAt(column, row, level, 0);
	}
	
	@Override
	public void placeSymbolAt(int column, int row, int level, int startFrame) {
		placeSymbolWithOffset(column, row, level, startFrame, 0);
	}

	
	
	/**
	 * Does nothing if the cell already holds a symbol or has no definition. A stored cell level
	 * wins over the argument unless it is -1.
	 */
	public void placeSymbolWithOffset(int column, int row, int level, int startFrame, int startPos) {
		HighlightLabel stack;
		Container anchor;
		Widget symbol;
		int offsetX, offsetY, width, height;
		int anchorWidth, anchorHeight;
		int dispX, dispY;
		TimelineNode node;
		ReelGrid grid;
		Widget cell;
		
		if ( symbols[column][row] != null )
			return;
		
		char id = getSymbolAt(column, row);
		
		stack = getSymbolDef( id, (levels[column][row] == -1) ? level : levels[column][row] );
		if ( stack == null )
			return;
		
		offsetX = geometry.getAnchor(column) + stack.offsetX;
		offsetY = geometry.getExtent(column) + geometry.getBoundary(row) + stack.offsetY;
		
		// A negative size in the definition means the cell size.
		width = (stack.width >= 0) ? stack.width : geometry.offset;	// slot size override
		height = (stack.height >= 0) ? stack.height : geometry.margin;
		
		if ( stack.framed ) {	// separate frame for the container, the image is shifted inside it
			offsetX = geometry.getAnchor(column) + stack.frameX;
			offsetY = geometry.getExtent(column) + geometry.getBoundary(row) + stack.frameY;
			anchorWidth = (stack.frameWidth >= 0) ? stack.frameWidth : geometry.offset;
			anchorHeight = (stack.frameHeight >= 0) ? stack.frameHeight : geometry.margin;
			
			// The image keeps its unframed position: offsetX 10 and frameX 4 put the container at
			// anchor+4 and the image 6 inside it, at anchor+10.
			dispX = stack.offsetX - stack.frameX;
			dispY = stack.offsetY - stack.frameY;
			width = (stack.width >= 0) ? stack.width : geometry.offset;
			height = (stack.height >= 0) ? stack.height : geometry.margin;
		}
		else {
			dispX = dispY = 0;
			anchorWidth = width;
			anchorHeight = height;
		}
		
		// Each symbol gets its own container; z-order, removal and setSymbolEnabled act on it.
		anchor = new Container(this, offsetX, offsetY, anchorWidth, anchorHeight);
		anchor.setBackground(getTransform());
		
		node = findSymbol(stack.stage, width, height);
		
		// A shared node is not added to placed, tracked, started or given triggers again; node
		// still refers to it, so the start actions below go to the shared node.
		if ( node != null && usesSharedNodes() ) {
			symbol = new AttachedNode(anchor, dispX, dispY, node);
			((AttachedNode) symbol).setFlipX(stack.flipX);
			((AttachedNode) symbol).setFlipY(stack.flipY);
		}
		else {
			// create new image
			node = new TimelineNode(anchor, dispX, dispY, width, height, stack.stage, startFrame, stack.decrement);
			
			node.setFlipX(stack.flipX);
			node.setFlipY(stack.flipY);
			
			// save for reuse (optimization)
			placed.addElement(node);
			// register the node with the tracker, if tracking is enabled
			if ( tracker != null )
				tracker.track(node, stack.decrement);
			// start, and jump to the start position if one is given
			node.play();
			// 0 means no position given, so the definition's start position applies.
			if ( startPos != 0 )
				node.setPosition(startPos);
			else if ( stack.startPosition != 0 )
				node.setPosition(stack.startPosition);
			
			// attach all registered actions (callbacks)
			for( int i=0; i<addActions.size(); i++ ) {
				HighlightTrigger trig = (HighlightTrigger) addActions.get(i);
				// Triggers are matched with the stored cell level, not the level used to choose
				// the image.
				if ( trig.matches(id, levels[column][row]) )
					node.addStartAction(trig.getAction());
			}
			for( int i=0; i<removeActions.size(); i++ ) {
				HighlightTrigger trig = (HighlightTrigger) removeActions.get(i);
				if ( trig.matches(id, levels[column][row]) )
					node.addEndAction(trig.getAction());
			}
			
			symbol = node;
		}
		symbols[column][row] = symbol;
		// if can access parent reel grid, toggle its child (shape) visibility
		grid = getParentGrid();
		if ( grid != null ) {
			cell = grid.getCell(column, row);
			
			// if animating, reveal the reel cell once when the node starts
			if ( animate ) {
				// Runs only once, and only while the symbol is alive and not hidden; kept in
				// callbacks so removeSymbol can detach it.
				OnceRunnable temp = new OnceRunnable( new ShowGuiTask(cell), symbols[column][row], true );
				node.addStartAction(temp);
				if ( hasCallback(column, row) )
					callbacks[column][row] = temp;
			}
			// attach the overlay's start-action as well, if configured
			if ( getOverlay() != null ) {
				// Gets the level argument, not the stored cell level.
				node.addStartAction( new SlotClient(getOverlay(), column, row, level, startFrame) );
			}
			// when mirrored, swap visibility back at the end
			if ( mirrored ) {
				// These end actions are added only when a parent grid exists.
				if ( animate )
					node.addEndAction( new ShowGuiTask(cell, false) );
				node.addEndAction( new ShowGuiTask(symbols[column][row], true) );
			}
		}
		// rearrange z-order if necessary
		if ( !bottomUp )
			reindexAscending();
		else
			reindexDescending();
	}
	
	public void setSymbolEnabled(int column, int row, boolean draw) {
		if ( symbols[column][row] != null && symbols[column][row].isAttached() ) {
			symbols[column][row].getParent().setOnTop(draw);
		}
	}
	
	public final void addRemoveAction(Runnable temp, char symbolId) {
		addRemoveActionAt(temp, symbolId, 0);
	}
	
	public final void addRemoveActionAt(Runnable temp, char symbolId, int level) {
		addAction(removeActions, temp, symbolId, level);
	}
	
	
	
	public void enableTracking(boolean enabled, Action[][] match) {
		if ( enabled )
			tracker = new SymbolTracker(match);
		else
			tracker = null;
	}
	
	
	
	/**
	 * Set up the layout, reset the buckets and compute the level of each cell covered by the patterns.
	 */
	@Override
	public void prepareLayout(int[] screenSize, ReelSet reels, ReelPattern[] patterns, CellPositions[] grid) {
		// The overlay is prepared with the same input. All per-cell arrays are replaced, so
		// earlier symbols are no longer held here.
		int level;
		super.prepareLayout(screenSize, reels, patterns, grid);
		
		if ( getOverlay() != null )
			getOverlay().prepareLayout(screenSize, reels, patterns, grid);
		
		// buckets for the slot images drawn
		symbols = (Widget[][]) Array.newInstance(Widget.class, new int[] {geometry.count, geometry.step});
		callbacks = (Runnable[][]) Array.newInstance(Runnable.class, new int[] {geometry.count, geometry.step});
		levels = (int[][]) Array.newInstance(int.class, new int[] {geometry.count, geometry.step});
		
		// keep the highest level per cell
		if ( grid == null || patterns == null )
			return;
		
		for( int p=0; p<patterns.length; p++ ) {
			if ( patterns[p] == null )
				continue;
			CellPositions cells = patterns[p].getWinPositions( getSymbols(), grid );
			for( int i=0; i<cells.size(); i++ ) {
				int c, r;
				c = cells.getColumn(i);
				r = cells.getRow(i);
				
				char id = getSymbolAt(c, r);
				
				if ( id == '?' )
					continue;
				
				// Count 5 with maxLevel 3 gives 3 on a cell holding another symbol, 5 on a cell
				// holding the pattern's own symbol.
				level = patterns[p].count;
				
				// cap the level for cells whose symbol differs from the pattern's
				if ( patterns[p].symbol != id && maxLevel > 0 && level > maxLevel )
					level = maxLevel;
				
				// Runs for every covered cell with the capped level, even when a higher level is
				// already stored.
				fireCallback(c, r, level);
				if ( levels[c][r] < level )
					levels[c][r] = level;
			}
		}
	}
	
	
	
	public void setMirrored(boolean show) {
		mirrored = show;
	}
	
	
	
	/**
	 * Apply a new layout and recompute the level of each cell covered by the patterns.
	 */
	public void loadLayout(int[] screenSize, ReelSet reels, ReelPattern[] patterns, CellPositions[] grid) {
		// Unlike prepareLayout, only levels is replaced; symbols and callbacks keep their contents
		// and sizes, and the overlay is forwarded only when it is a SymbolGrid.
		int level;
		
		prepareSymbols(screenSize, reels);
		
		if ( getOverlay() != null && getOverlay() instanceof SymbolGrid )
			((SymbolGrid) getOverlay()).loadLayout(screenSize, reels, patterns, grid);
		
		levels = (int[][]) Array.newInstance(int.class, new int[] {geometry.count, geometry.step});
		
		// keep the highest level per cell
		if ( grid == null || patterns == null )
			return;
		
		for( int p=0; p<patterns.length; p++ ) {
			if ( patterns[p] == null )
				continue;
			CellPositions cells = patterns[p].getWinPositions( getSymbols(), grid );
			for( int i=0; i<cells.size(); i++ ) {
				int c, r;
				c = cells.getColumn(i);
				r = cells.getRow(i);
				
				char id = getSymbolAt(c, r);
				
				if ( id == '?' )
					continue;
				
				level = patterns[p].count;
				
				// cap the level for cells whose symbol differs from the pattern's
				if ( patterns[p].symbol != id && maxLevel > 0 && level > maxLevel )
					level = maxLevel;
				
				fireCallback(c, r, level);
				if ( levels[c][r] < level )
					levels[c][r] = level;
			}
		}
	}
	
	
	
	public void setAnimate(boolean enable) {
		this.animate = enable;
	}
	
	public void setBottomUp(boolean up) {
		bottomUp = up;
	}
	
	/**
	 * With shadowed set, a symbol whose image is already placed at the same size shows that node
	 * again (an AttachedNode) instead of creating a new one.
	 */
	public void setShadowed(boolean shadowed) {
		this.shadowed = shadowed;
	}
	
	protected final boolean usesSharedNodes() {
		return shadowed;
	}
	
	public void setOverlayIndex(int id) {
		this.overlayIndex = id;
	}
	
	/**
	 * Remove all symbols and callbacks. 
	 */
	@Override
	public void reset() {
		// placed is emptied so no node is shared across rounds; clearHighlights must precede
		// replacing symbols. levels is kept.
		if ( getOverlay() != null )
			getOverlay().reset();
		
		if ( tracker != null )
			tracker.reset();
		
		placed.setSize(0);
		
		clearHighlights();
		
		symbols = (Widget[][]) Array.newInstance(Widget.class, new int[] {geometry.count, geometry.step});
		callbacks = (Runnable[][]) Array.newInstance(Runnable.class, new int[] {geometry.count, geometry.step});
		
		removeAll();
	}
	
	/**
	 * Nodes already created keep their end actions.
	 */
	public final void clearRemoveActions() {
		removeActions.clear();
	}
	
	@Override
	public void removeSymbol(int column, int row) {
		// Set even when the cell is empty, so the next placement uses the caller's level.
		levels[column][row] = -1;
		if ( symbols[column][row] != null ) {
			for( int i=0; i<getChildCount(); i++ ) {
				if ( getChild(i) == symbols[column][row].getParent() ) {
					// A shared node's container is removed; an own node's container is only
					// hidden, so the node stays in placed and can still be shared.
					if ( symbols[column][row] instanceof AttachedNode ) {
						getChild(i).removeFromParent();
					}
					else {
						getChild(i).setHidden(true);
						// remove the reveal action added on placement
						if ( symbols[column][row] instanceof TimelineNode && hasCallback(column, row) && callbacks[column][row] != null ) {
							((TimelineNode) symbols[column][row]).removeStartAction( callbacks[column][row] );
						}
					}
					symbols[column][row] = null;
					
					if ( !bottomUp )
						reindexAscending();
					else
						reindexDescending();
					return;
				}
			}
		}
	}
	
}
