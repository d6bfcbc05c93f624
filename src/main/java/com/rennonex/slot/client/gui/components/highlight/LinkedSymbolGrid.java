/*
 * Draws highlight symbols over a reel grid, each in its own anchor container at its cell,
 * optionally with a swaying shadow made from the symbol's default texture. prepareLayout must run
 * first: it sizes the per-cell symbol, shadow and level arrays from the geometry and records, for
 * each cell, the size of the largest win covering it. placeSymbolAt picks a texture by symbol and
 * level, starts the animations, shows the matching reel cell when a sway starts, and renumbers
 * z-order. removeSymbol and reset undo placements.
 */
package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.Widget;

import java.lang.reflect.Array;
import java.util.Vector;

public class LinkedSymbolGrid extends AbstractHighlight {
	
	/**
	 * Default textures indexed directly by symbol char; entry 0 is the fallback used for shadows.
	 */
	private final Texture[] symbolTypes;
	/**
	 * One Vector of Texture per symbol char, indexed by level.
	 */
	private final Vector[] symbolStacks;
	/**
	 * Amplitude in degrees and period in milliseconds handed to every SwayAnimation.
	 */
	private final double animSpeed;
	private final int animPeriod;
	
	private Widget[][] symbols, shadows;
	/**
	 * Level per cell; -1 marks a removed cell, so its next placement uses the level argument.
	 */
	private int[][] levels;
	private boolean bottomUp, animate;
	
	/**
	 * Half of it fills the second and fourth rows of the placement keyframe spec.
	 */
	private int cellWidth;
	
	
	
	public LinkedSymbolGrid(Container parent, int anchorX, int anchorY, int cellWidth, int cellHeight, Texture[] symbolTypes, Vector[] symbolStacks, ReelGeometry geometry, TimedTaskQueue clock, int initialWidth, int initialHeight, double maxTiltDegrees, int tiltPeriod) {
		super(parent, anchorX, anchorY, cellWidth, cellHeight, geometry, clock, initialWidth, initialHeight);
		
		this.symbolTypes = symbolTypes;
		this.symbolStacks = symbolStacks;
		
		this.animSpeed = maxTiltDegrees;
		this.animPeriod = tiltPeriod;
	}
	
	
	
	// ===== convenience queries =====
	
	private Texture getDefaultType(char symbol) {
		// A null or empty table gives no shadow; a null entry for the symbol falls back to entry
		// 0.
		if ( symbolTypes == null || symbolTypes.length < 1 )
			return null;
		if ( symbolTypes[symbol] != null )
			return symbolTypes[symbol];
		return symbolTypes[0];	// default, 1st
	}
	
	/**
	 * A level past the end wraps to 0, and a null entry falls back to element 0, so level 5 in a
	 * three-entry stack returns element 0. A negative level or a missing or empty stack gives
	 * null, and placeSymbolAt then skips the cell.
	 */
	private Texture getSymbolType(char symbolId, int level) {
		Vector temp;
		Texture ret;
		temp = symbolStacks[symbolId];
		if ( level < 0 || temp == null || temp.size() < 1 )
			return null;
		if ( level >= temp.size() )
			level = 0;
		ret = null;
		if ( temp.elementAt(level) != null )
			ret = (Texture) temp.elementAt(level);
		else
			ret = (Texture) temp.elementAt(0);
		return ret;
	}
	
	
	
	// ===== buckets for symbol types and behavior =====
	
	/**
	 * Keep symbols in order from lowest (first) to highest (last) column.
	 */
	private void reindexAscending() {
		// map symbols to z-order indices
		int i = 0;
		// Numbers only attached symbols, column by column and top row first, and sets the index on
		// each anchor container.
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
		// Reverse walk: the last column's bottom row gets index 0, and each shadow shares its
		// symbol's index.
		for( int c=geometry.count-1; c>=0; c-- ) {
			for( int r=geometry.step-1; r>=0; r-- ) {
				if ( symbols[c][r] != null && symbols[c][r].isAttached() ) {
					// the shadow gets the same index
					if ( shadows[c][r] != null )
						shadows[c][r].getParent().setZOrder(i);
					
					symbols[c][r].getParent().setZOrder(i);
					i++;
				}
			}
		}
	}
	
	/**
	 * Un-hides each reel cell that has a placed symbol; this must run before reset drops the
	 * arrays that record those cells.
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
	 * Fills the anchor with a TiledImageNode, passing half the texture size (40 and 30 for 80 by
	 * 60). It then moves the node to half the cell size (60, 50 for a 120 by 100 cell). Returns
	 * null for a null texture.
	 */
	TiledImageNode createShadow(Container anchor, Texture symbolType) {
		TiledImageNode transform;
		
		transform = null;
		
		if ( symbolType != null ) {
			double off, mid;
			off = 0.5;
			mid = (symbolType.getWidth()) * off;
			off = 0.5;
			off = (symbolType.getHeight()) * off;
			transform = new TiledImageNode( anchor, 0, 0, anchor.getWidth(), anchor.getHeight(), symbolType, (int) mid, (int) off );
			
			// place it in the center of the cell
			off = 0.5;
			mid = (geometry.offset) * off;
			off = 0.5;
			off = (geometry.margin) * off;
			transform.moveTo(mid, off);
		}
		
		return transform;
	}
	
	
	
	public void setCellWidth(int width) {
		this.cellWidth = width;
	}
	
	
	
	@Override
	public void placeSymbol(int column, int row, int level) {
		placeSymbolAt(column, row, level, 0);
	}
	
	/**
	 * Create shape, if not already, and optionally also a shadow graphic.
	 */
	@Override
	public void placeSymbolAt(int column, int row, int level, int start) {
		char id;
		Texture symbolType;
		Container anchor;
		int offsetX, offsetY;
		int width, height;
		ReelGrid grid;
		
		// A cell that already has a symbol is left alone, so repeated calls don't stack widgets.
		if ( symbols[column][row] != null )
			return;
		
		id = getSymbolAt(column, row);
		
		// A stored level other than -1 takes precedence over the argument.
		symbolType = getSymbolType(id, (levels[column][row] != -1) ? levels[column][row] : level);
		if ( symbolType == null )
			return;
		
		// extends "upwards"
		height = (symbolType.getScaleX() > 1) ? symbolType.getScaleX() - 1 : 0;
		
		offsetX = geometry.getAnchor(column);
		offsetY = geometry.getExtent(column) + geometry.getBoundary(row) - height * geometry.margin;
		width = geometry.offset;
		height = geometry.margin;
		
		anchor = new Container(this, offsetX, offsetY, width, symbolType.getScaleX() * height);
		anchor.setBackground(getTransform());
		
		// create main symbol
		symbols[column][row] = createShadow(anchor, symbolType);
		
		// perform animations
		if ( animate ) {
			int[][] spec;
			
			KeyframeAnimator temp;
			// start goes into the first row; the last row takes it only when it is positive, else
			// -1.
			spec = new int[][] {
					{0,0,0, Integer.MAX_VALUE, -1,0,-1,0, start},
					{cellWidth/2, 0,255},
					{0,	255,255},
					{cellWidth/2, 255,0},
					{0,0,0, 1, (start>0) ? start : -1,-1,-1}
			};
				
			if ( symbols[column][row] != null && symbols[column][row] instanceof IntProperty ) {
				temp = new KeyframeAnimator(queue, (IntProperty) symbols[column][row], false, spec);
				temp.start();
			}
			
			// create shadow with the default type
			shadows[column][row] = createShadow(anchor, getDefaultType(id));
			if ( shadows[column][row] != null ) {
				symbols[column][row].setOnTop(true);
				
				SwayAnimation anim = new SwayAnimation(queue, shadows[column][row], animSpeed, animPeriod);
				anim.start();
			}
		}
		
		// reveal the reel cell when the animation starts
		// calculate the node's actual index
		start = geometry.step * column + row;
		grid = getParentGrid();
		Widget temp = grid.getChild(start);
		// The ShowGuiTask for that child runs when this sway starts on the main symbol.
		SwayAnimation revealTimetravel = new SwayAnimation(queue, symbols[column][row], animSpeed, animPeriod);
		revealTimetravel.addStartListener( new ShowGuiTask(temp) );
		
		revealTimetravel.start();
		
		// rearrange z-order if necessary
		if ( !bottomUp )
			reindexAscending();
		else
			reindexDescending();
	}
	
	
	
	@Override
	public void prepareLayout(int[] screenSize, ReelSet reels, ReelPattern[] patterns, CellPositions[] grid) {
		int level;
		super.prepareLayout(screenSize, reels, patterns, grid);
		
		// The arrays are count columns by step rows, so super.prepareLayout must set the geometry
		// first.
		shadows = (Widget[][]) Array.newInstance(Widget.class, new int[] {geometry.count, geometry.step});
		symbols = (Widget[][]) Array.newInstance(Widget.class, new int[] {geometry.count, geometry.step});
		levels = (int[][]) Array.newInstance(int.class, new int[] {geometry.count, geometry.step});
		
		if ( grid != null )
			for( int p=0; p<patterns.length; p++ ) {
				if ( patterns[p] == null )
					continue;
				CellPositions cells = patterns[p].getWinPositions( getSymbols(), grid );
				for( int i=0; i<cells.size(); i++ ) {
					int c, r;
					c = cells.getColumn(i);
					r = cells.getRow(i);
					// Level is the win's cell count, and each cell keeps the largest: a cell in a
					// 3-cell and a 5-cell win gets 5.
					level = cells.size();
					if ( levels[c][r] < level )
						levels[c][r] = level;
				}
			}
	}
	
	
	
	public void setBottomUp(boolean up) {
		bottomUp = up;
	}
	
	public void setAnimate(boolean enable) {
		this.animate = enable;
	}
	
	/**
	 * Remove all symbols and callbacks.
	 */
	@Override
	public void reset() {
		// Levels are not reallocated here, so later placements still use them.
		clearHighlights();
		
		shadows = (Widget[][]) Array.newInstance(Widget.class, new int[] {geometry.count, geometry.step});
		symbols = (Widget[][]) Array.newInstance(Widget.class, new int[] {geometry.count, geometry.step});
		
		removeAll();
	}
	
	@Override
	public void removeSymbol(int column, int row) {
		if ( symbols[column][row] != null ) {
			// Removes only the anchor container holding the symbol.
			for( int i=0; i<getChildCount(); i++ ) {
				if ( getChild(i) == symbols[column][row].getParent() ) {
					getChild(i).removeFromParent();
					shadows[column][row] = null;
					symbols[column][row] = null;
					levels[column][row] = -1;
					return;
				}
			}
		}
	}
	
}
