/*
 * Shows a reel strip, symbols3, scrolled by a pixel offset; layoutSymbols(pixels) draws rows -1
 * through step + 1 for that offset. It can reuse pooled ImageTile sprites or build tiles on each
 * pass. The state is 0 when stopped, 1 when spinning, 2 when stopping and 3 when finishing. start
 * creates a SpinAnimation and begins it now or after startDelay through spinTask. stop and
 * stopAnimated rewrite the strip so the stop symbols lie ahead of the current offset and set
 * stopPixel. Once layoutSymbols passes stopPixel, it switches to finishing, reports the stopped
 * symbols to the listeners and plays the stop sound.
 */
package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.ClusterRules;
import com.rennonex.slot.client.ReelStripBuilder;
import com.rennonex.slot.client.SymbolStatsCalculator;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

public final class SpinReel
    extends AbstractReel
{

    /** holds the sprites of a given symbol to display the front-side image */
    private ImageTile[][] frontSprites;
    /** holds the sprites of a given symbol to display the back-side image */
    private ImageTile[][] backSprites;
    /**
     * Per symbol and per slot, these flags mark the pool tiles taken during the current layout
     * pass; each pass begins by clearing them.
     */
    private boolean[][] frontUsed;
    private boolean[][] backUsed;
    
    /**
     * Views made by createSymbolView during one pass; the next pass destroys them.
     */
    private Vector tempSprites;
    
    private SpinAnimation spinner;
    /** internal variables */
    private char[] stopSymbols;
    private int stopIndex;
    /**
     * Pixel offset past which layoutSymbols moves from state 2 to state 3.
     */
    private int stopPixel;
    private SoundPlayer display;
    private Sound symbolSource;
    private double displaySpeed;
    private char[] symbols3;
    /**
     * The symbols whose statistics are cached in stripImage, so stopAnimated recomputes only when
     * they change.
     */
    private char[] targetSymbols;
    private ClusterRules stripImage;
    private Runnable finishTask;
    /**
     * Negative sub-row pixel offset of row 0, set by each layout pass.
     */
    private int offset;
    private boolean centered;
    private int shift;
    private Texture[] symbolImages;
    private int state;
    private double speed;
    private int speedFactor;
    private final char[] visibleSymbols;
    private final Widget[] cellSprites;
    private final int visibleCount;
    /**
     * Optional parallel arrays; stopAnimated adds speeds[i] * durations[i] to its row count.
     */
    private int[] speeds;
    private int[] durations;
    private int durationFactor;
    private ReelStripBuilder reelMath;
    private Runnable spinTask;
    /**
     * The default of -2.0 lies outside [-1, 1], so the stop sound value is taken from the reel
     * index.
     */
    private double stopOffset;
    /**
     * Rows remaining until stopPixel while stopping, or -1 otherwise.
     */
    private double stopRatio;
    private String highlightSymbols; // tall symbols that are never brought to the front
    private int startTime;
    
    
    public SpinReel(Container parent, TimedTaskQueue scheduler, int reelIndex, Texture[] onImages, Texture[] offImages, ReelGeometry layout) {
        super(parent, scheduler, reelIndex, onImages, layout);

        // The off images are drawn while spinning; the on images go to the base class.
        this.symbolImages = offImages;
        this.state = 0;
        this.speed = 0.7;
        this.speedFactor = 9;
        // Rows 0 through step, which is one more than the number of steps.
        this.visibleSymbols = new char[layout.step + 1]; // number of required cells
        this.cellSprites   = new Widget[ visibleSymbols.length ];
        this.visibleCount  = layout.count;
        this.speeds = null; // optional advanced spin style settings
        this.durations = null; // optional advanced spin style settings
        this.durationFactor = 50;
        
        this.reelMath  = new ReelStripBuilder();
        this.spinTask  = new ReelStopTask(this);
        this.stopOffset = -2.0;
        this.stopRatio = -1;
        this.highlightSymbols = null;
    }
    
    /**
     * Returns the number of rows occupied by the given symbol, assuming its height
     * is a multiply of the layout symbol height.
     */
	private int symbolRowSpan(Texture symbolImage) {
        ReelGeometry layout = getLayout();

        // A height that is not a multiple is reported through Check, but it is still rounded: 250
        // over 100 gives Math.round(2.5) = 3.
        if (symbolImage.getHeight() % layout.margin > 0) {
        	Check.check(false, "Symbol image: " + symbolImage.toString() + " height is " + symbolImage.getHeight() + " which is not a multiply of layout symbol height:" + layout.margin);
        }
		
		return (int) Math.round((double) symbolImage.getHeight() / (double) layout.margin);
	}
    
    /**
     * Returns null when pooling is off or when every tile for the symbol is taken. Otherwise it
     * shows the first free tile and marks it used. The char value indexes the pool directly.
     */
    private ImageTile takeSprite(char symbol, boolean backSide) {
        if (frontSprites == null) {
        	return null;
        }
        
        ImageTile[] sprites = null;
        
        // get a fresh sprite
		if (backSide) {	
			sprites = backSprites[symbol];
        } else {
        	sprites = frontSprites[symbol];
        }
		
		for (int i = 0; i < sprites.length; ++i) {
			ImageTile tile = sprites[i];
			boolean inUse = false;
			if (backSide) {	
				 inUse = backUsed[symbol][i];
	        } else {
	        	inUse = frontUsed[symbol][i];
	        }
			
			if (!inUse) {
				tile.setHidden(false);
				if (backSide) {	
					backUsed[symbol][i] = true;
		        } else {
		        	frontUsed[symbol][i] = true;
		        }
            	return tile;
            }
		}
		
        return null;
	}
    
    /**
     * Different lengths count as different; otherwise the first mismatching position decides.
     */
    private boolean symbolsDiffer(char[] oldSymbols, char[] newSymbols) {
    	boolean differ = false;
		if (oldSymbols.length == newSymbols.length) {
			for (int i = 0; i < oldSymbols.length; ++i) {
				if (newSymbols[i] != oldSymbols[i]) {
					differ = true;
					break;
				}
			}
		} else {
			differ = true;
		}
		return differ;
	}
    

	private void hideUnusedSprites() {
		for (int i = 0; i < frontSprites.length; ++i) {
			// Symbols without an off image never had pool rows created, so they are skipped.
			if (symbolImages[i] == null) {
				continue;
			}
			for (int j = 0; j < frontSprites[i].length; ++j) {
				if (!frontUsed[i][j]) {
					frontSprites[i][j].setHidden(true);
				}
				if (!backUsed[i][j]) {
					backSprites[i][j].setHidden(true);
				}
			}
		}
	}
	
	
	private void resetSpriteUsage() {
		for (int i = 0; i < frontSprites.length; ++i) {
			if (symbolImages[i] == null) {
				continue;
			}
			for (int j = 0; j < frontSprites[i].length; ++j) {
				frontUsed[i][j] = false;
				backUsed[i][j] = false;
			}
		}
	}


	public boolean isFinishing() {
		return state == 3; // FINISHING
	}
	
	public void setSpeed(double speed) {
		this.speed = speed;
	}

    @Override
    public void start(int startDelay) {
        Check.check(state == 0, "Can only start a stopped reel");

        state = 1;

        // Seeks the player on the symbol sound to displaySpeed before spinning starts.
        if (this.display != null && this.symbolSource != null) {
            this.display.seek(this.symbolSource, this.displaySpeed);
        }

        // create the spin animation
        spinner = new SpinAnimation(getScheduler(), this);

        // With a zero delay the spin begins at once; otherwise spinTask waits.
        if (startDelay == 0) {
            finishSpin();
        } else {
            getScheduler().scheduleAfter(spinTask, startDelay);
        }
    }

    @Override
    public void stop(int delay, char[] symbols)
    {
        int idx = 0;
        Check.check(state != 0, "Can't stop a not running reel");
        getScheduler().cancel(spinTask, true);
        // Once finishing, a further stop only cancels spinTask.
        if (state != 3)
        {
            ReelGeometry layout = getLayout();
            if (symbols == null)
                symbols = symbols3;
            // Adding the length keeps the modulo index non-negative for delays down to minus the
            // length.
            stopIndex = symbols.length + delay;
            stopSymbols = new char[symbols.length];
            for (int i = 0; i < symbols.length; i++)
                stopSymbols[i] = symbols[i];

            // The value returned by step() serves as the current pixel offset.
            int spinOffset = spinner.step();
            int stopCount = getReelIndex();
            int stopDelay;
            int remain;
            if (getListeners() != null && getListeners().size() > 0)
            {
                Object lastListener = getListeners().get(getListeners().size() - 1);
                CellSprite spriteListener;
                // If the last listener is a CellSprite, idx becomes the reel index minus the
                // visibleCount slots not yet active, floored at 0. With all slots active, or any
                // other listener, idx is the reel index.
                if (lastListener != null && (lastListener instanceof CellSprite))
                {
                    spriteListener = (CellSprite)lastListener;
                    remain = visibleCount - spriteListener.getActiveCount();
                    if (remain > 0)
                    {
                        // stays 0 when fewer reels precede this one
                        int reelsBefore = getReelIndex() - remain;
                        if (reelsBefore >= 0)
                            idx = reelsBefore;
                    } else
                    {
                        idx = stopCount;
                    }
                } else
                {
                    idx = stopCount;
                }
            } else
            {
                idx = stopCount;
            }
            // Rounded rows of extra travel: 9 * 50 * 3 = 1350, plus 500, over 1000 gives 1.
            stopDelay = ((getSpeedFactor() * durationFactor * idx) + 500) / 1000;
            // The new length is a multiple of the old one, large enough for the window plus the
            // delay. With step 3, delay 1 and old length 20: (5 / 20 + 2) * 20 = 40.
            int stopSize = (((layout.step + 1) + stopDelay) / symbols3.length + 2) * symbols3.length;
            symbols3 = new char[stopSize];
            int fullHeight = symbols3.length * layout.margin;
            // Measured on the new length. With 40 * 100 = 4000 and offset 4250, this gives 3750,
            // so firstRow is 37 and writeStart is 77.
            int stripOffset = fullHeight - spinOffset % fullHeight;
            int firstRow = (stripOffset / layout.margin) % symbols3.length;
            int writeStart = symbols3.length + firstRow;
            // Writes the stop symbols from one row above the window through the delay rows,
            // starting at the row now at the top.
            for (int i = -1; i < layout.step + 2 + stopDelay; i++) {
            	symbols3[ (writeStart + i) % symbols3.length] = symbols[ (stopIndex + i) % symbols.length];
            }
            // With the numbers above: 3750 % 100 + 4250 = 4300.
            stopPixel = stripOffset % layout.margin + spinOffset;
            spinner.scheduleStep(durationFactor * idx);
            state = 2;
        }
    }

    @Override
    public void stopAnimated(int idx, char[] symbols, int duration)
    {
        getScheduler().cancel(spinTask, true);
        startTime = getScheduler().currentTime();
        if (symbols == null)
            symbols = symbols3;
        // From idle, no animation is needed: resetSymbols lays out the stop window directly and
        // reports the stop.
        if (state == 0)
        {
            stopSymbols = new char[symbols.length];
            for (int i = 0; i < symbols.length; i++)
                stopSymbols[i] = symbols[i];

            stopIndex = idx;
            state = 2;
            resetSymbols();
        } else
        {
            Check.check(state != 2 && state != 3, "Can't stop if reel is already stopping");
            stopIndex = symbols.length + idx;
            stopSymbols = new char[symbols.length];
            for (int i = 0; i < symbols.length; i++)
                stopSymbols[i] = symbols[i];

            int spinOffset = spinner.step();
            ReelGeometry layout = getLayout();
            int delayCnt = 0;
            if (speeds != null && speeds.length != 0)
            {
                Check.check(durations != null && durations.length > 0 && speeds.length == durations.length, "Can't use speedsDuration array, its length in zero or has different length than speeds!");
                int totalDuration = 0;
                for (int i = 0; i < durations.length; i++)
                    totalDuration += durations[i];

                int curDuration;
                // Time beyond the scripted phases runs at speedFactor. Durations {200, 300},
                // speeds {5, 3} and duration 1000 give 500 * 9 + 1000 + 900 = 6400, which rounds
                // up to 7 rows.
                if (duration > totalDuration)
                    curDuration = duration - totalDuration;
                else
                    curDuration = 0;
                startTime = getScheduler().currentTime() + curDuration;
                delayCnt += curDuration * speedFactor;
                for (int i = 0; i < speeds.length; i++)
                    delayCnt += speeds[i] * durations[i];

                delayCnt = (delayCnt + 999) / 1000;
            } else
            {
                int speedToStop = speedFactor;
                // Rounded up: speed factor 9 for 1000 gives 9 rows.
                delayCnt += speedToStop * duration;
                delayCnt = (delayCnt + 999) / 1000;
            }
            int fullHeight = symbols3.length * layout.margin;
            int stripOffset = fullHeight - spinOffset % fullHeight;
            if (targetSymbols == null || symbolsDiffer(targetSymbols, symbols))
            {
                // Statistics are recomputed only when the target symbols change.
                stripImage = SymbolStatsCalculator.computeStats(symbols, getLayout().step);
                targetSymbols = symbols;
            }
            reelMath.setSymbols(symbols3);
            reelMath.setStripSymbols(symbols);
            reelMath.setRules(stripImage);
            reelMath.setLayout(layout);
            reelMath.setDelayCount(delayCnt);
            reelMath.setOffset(spinOffset);
            reelMath.setStartIndex(stopIndex);
            symbols3 = reelMath.buildStrip();
            stopPixel = stripOffset % layout.margin + spinOffset;
            // Extra travel of delayCnt plus one window: 9 delay rows, step 3 and margin 100 add
            // 1200.
            stopPixel += (delayCnt + layout.step) * layout.margin;
            state = 2;
        }
    }

    public void setDisplay(Sound source, SoundPlayer display, double displaySpeed)
    {
        symbolSource = source;
        this.display = display;
        this.displaySpeed = displaySpeed;
    }

    public final void setFinishTask(Runnable finishTask)
    {
        this.finishTask = finishTask;
    }
    
    public void setHighlightSymbols(String symbols) {
    	this.highlightSymbols = symbols;
    }


	public void setupSprites(boolean autoRotate) {
		 
        // Builds pools of visibleSymbols.length + 1 hidden tiles per symbol: back tiles from the
        // off images and front tiles from getSymbol. When set to false, the pools are nulled, but
        // layoutSymbols calls setupSprites(true) whenever frontSprites is null.
        if (autoRotate) {
            frontSprites = new ImageTile[symbolImages.length][visibleSymbols.length+1];
            backSprites = new ImageTile[symbolImages.length][visibleSymbols.length+1];
            frontUsed = new boolean[symbolImages.length][visibleSymbols.length+1];
            backUsed = new boolean[symbolImages.length][visibleSymbols.length+1];
            tempSprites = new Vector();
            
            for (int i = 0; i < frontSprites.length; ++i) {  
            	if (symbolImages[i] == null) {
            		continue;
            	}
            	
            	for (int j = 0; j < backSprites[i].length; ++j) {
            		ImageTile tile = new ImageTile(this,
                    		      0,
                    		      0,
                    		      getWidth(),
                    		      getLayout().margin * symbolRowSpan(
                    		    		  symbolImages[i]),
                                  symbolImages[i],
                                  0,
                                  0,
                                  symbolImages[i].getWidth(),
                                  symbolImages[i].getHeight(),
                                  true,
                                  getPainter());
            		tile.setHidden(true);
            		backSprites[i][j] = tile;
            		frontUsed[i][j] = false;
            		backUsed[i][j] = false;
            		
            		
            		tile = new ImageTile(this,
              		      0,
              		      0,
                          getWidth(),
                          getLayout().margin * symbolRowSpan(getSymbol((char) i)),
                          getSymbol((char) i),
                          0,
                          0,
                          getSymbol((char) i).getWidth(),
                          getSymbol((char) i).getHeight(),
                          true,
                          getPainter());
                    
                    tile.setHidden(true);
                    
                    frontSprites[i][j] = tile;
                    frontUsed[i][j] = false;
            		backUsed[i][j] = false;
            	}

            }
        } else {
        	backSprites = null;
        	frontSprites = null;
        	frontUsed = null;
        	backUsed = null;
        }
	}


	@Override
	public void setSymbols(char[] symbols, int offset) {
		symbols3 = new char[symbols.length];
		for (int i = 0; i < symbols.length; i++) {
			// Rotates the strip so that symbols3[0] is symbols[offset], then lays it out at pixel
			// 0.
			symbols3[i] = symbols[(offset + i) % symbols3.length];
		}

		layoutSymbols(0);
	}


	public boolean isCentered() {
		return this.centered;
	}

	public double getStopRatio() {
		return stopRatio;
	}

	public void setStopOffset(double stopOffset) {
		this.stopOffset = stopOffset;
	}

	public void setShift(int shift, int centerCorrection) { 
		this.shift = shift;
		// Moves the widget by adding shift and centerCorrection to reelHeight(layout); every later
		// tile is also offset by shift.
		onPositionChanged(reelWidth(getLayout()), reelHeight(getLayout()) + shift + centerCorrection);
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	@Override
	public void exchangeSymbols(char[] newSymbols, int startIndex) {
		Check.check(symbols3.length == newSymbols.length, "Reel set to be exchanged must have the same length as the old reel set!");
		for (int i = 0; i < symbols3.length; i++) {
			// Contents are replaced in place; nothing is redrawn until the next layoutSymbols.
			if (i < newSymbols.length) {
				symbols3[i] = newSymbols[(startIndex + i) % newSymbols.length];
			}
		}
	}

	public void setDurationFactor(int durationFactor) {
		this.durationFactor = durationFactor;
	}

	@Override
	public boolean isSpinning() {
		return state != 0;
	}

	public final Widget getSprite(int index) {
        return index >= 0 && index < cellSprites.length ? cellSprites[index] : null;
    }
	
    protected void layoutSymbols(int pixels)
    {
        ReelGeometry layout;
        int idy;
        int remainder;
        int symbolIndex;
        boolean justStopped;
        char newSymbol;
        Texture symbolPic;
        boolean hasTallSymbols;
        int symbolSpan;
        int cnt;

        layout = getLayout();
        idy = symbols3.length * layout.margin;
        remainder = 0;
        // Past stopPixel + margin, the offset is fixed there, so the strip stays still. Otherwise,
        // with idy 2000, margin 100 and 250 pixels: remainder 1750, symbolIndex 17, offset -50.
        if (state == 2 && pixels > stopPixel + layout.margin)
            remainder = idy - (stopPixel + layout.margin) % idy;
        else
            remainder = idy - pixels % idy;
        symbolIndex = (remainder / layout.margin) % symbols3.length;
        offset = -(remainder % layout.margin);
        justStopped = false;
        // Only the first pass beyond stopPixel in state 2 switches to 3, so the stop notifications
        // fire once.
        if (state == 2 && pixels > stopPixel)
        {
            state = 3;
            justStopped = true;
        }
        if (state == 2 || state == 3)
            stopRatio = MiscUtil.divide((double)stopPixel - (double)pixels, layout.margin);
        else
            stopRatio = -1;
        if (frontSprites == null) {
        	setupSprites(true);
        }
        else {
            // Each pass starts with every pooled tile free and destroys the fallback views of the
            // last pass.
            resetSpriteUsage();
        	if (tempSprites.size() > 0) {
        		
        		for (int i = 0; i < tempSprites.size(); ++i) {
        			Widget.destroy((Widget) tempSprites.get(i));
        		}
        		
        		tempSprites = new Vector();
        	}
        }
        
        
        
        hasTallSymbols = false;
        // Rows -1 and step + 1 are drawn so that partly visible symbols above and below appear.
        for (int row = -1; row <= layout.step + 1; row++)
        {
            int idx = (symbolIndex + row + symbols3.length) % symbols3.length;
            newSymbol = symbols3[idx];
            symbolPic = null;
            // States 1 and 2 use the off images, while states 0 and 3 use getSymbol.
            if (isSpinningState())
                symbolPic = symbolImages[newSymbol];
            else
                symbolPic = getSymbol((char)newSymbol);

            if (row >= 0 && row < visibleSymbols.length)
                visibleSymbols[row] = (char)newSymbol;
            
            // A symbol without an image gets a view from createSymbolView, tracked for destruction
            // on the next pass.
            if (symbolPic == null || !symbolPic.hasImage()) {
            	Widget sprite = createSymbolView(this, 0, offset + layout.margin * row, layout.offset, layout.margin, newSymbol);
            	if (row >= 0 && row < cellSprites.length) {
            		cellSprites[row] = sprite;
            	}
            	
            	if (tempSprites != null) {
            		tempSprites.add(sprite);
            	}
                continue;
            }
            symbolSpan = 0;
            if (symbolPic != null)
            	symbolSpan = symbolRowSpan(symbolPic);
            int startIndex = row;
            // Tall symbols are centred on their row: span 3 at row 2 starts at row 1. A centred
            // even span moves down one row, so span 2 starts at its own row.
            if (symbolSpan > 1)
            {
                startIndex = row - symbolSpan / 2;
                hasTallSymbols = true;
                if (isCentered() && (symbolSpan / 2) * 2 == symbolSpan)
                    startIndex++;
            }
            startIndex = startIndex * layout.margin + offset + shift;
            
            
            int symbolH = layout.margin * symbolSpan;
            if (frontSprites != null) {

            	// When the pool for the symbol is used up, the tile is null and this row is not
            	// drawn.
            	ImageTile tile = takeSprite(newSymbol, isSpinningState());
            	
            	if (tile != null && tile.isAttached()) {
        			tile.setPosition(0, startIndex);
                    if (row >= 0 && row < cellSprites.length) {
                    	cellSprites[row] = tile;
                    }
                    
            	}
            } else {
                int visibleHeight = symbolH;
                int skipPixels = 0;
                // Cuts off the part outside the widget. A start of -30 with height 100 shows 70
                // and skips 30. For a 200-pixel image these scale to 140 and 60 source pixels.
                if (startIndex < 0)
                {
                    visibleHeight = symbolH + startIndex;
                    skipPixels = -startIndex;
                    startIndex = 0;
                } else
                if (startIndex + symbolH > getHeight())
                    visibleHeight = getHeight() - startIndex;
                if (visibleHeight > 0)
                {
                    int realHeight = visibleHeight;
                    if (symbolH != 0 && symbolH != symbolPic.getHeight())
                    {
                        realHeight = (visibleHeight * symbolPic.getHeight()) / symbolH;
                        skipPixels = (skipPixels * symbolPic.getHeight()) / symbolH;
                    }
                    if (skipPixels < symbolPic.getHeight())
                    {
                        ImageTile tile = new ImageTile(this, 0, startIndex, getWidth(), visibleHeight, symbolPic, 0, skipPixels, symbolPic.getWidth(), realHeight, true, getPainter());
                        if (row >= 0 && row < cellSprites.length) {
                        	cellSprites[row] = tile;
                        }
                    }
                }
            }
        }

        if (frontSprites != null) {
        	// Pool tiles not taken during this pass are hidden.
        	hideUnusedSprites();
        }
  
        if (hasTallSymbols)
        {
            // Walks the children from the last one when centred, otherwise from the first. Tiles
            // spanning several rows go on top unless their image matches a symbol in
            // highlightSymbols. In the uncentred walk, the index advances only after a child that
            // was not put on top.
            int childIdx = isCentered() ? getChildCount() - 1 : 0;

            for (int i = 0; i < getChildCount(); i++) {

	
                boolean onTop = false;
                Texture symbolImage = null;
                if (getChild(childIdx) instanceof ImageTile) {
                	symbolImage = ((ImageTile)getChild(childIdx)).getSource();
                	if (symbolRowSpan(symbolImage) > 1) {
                		onTop = true;
                		if (highlightSymbols != null) {
                			for (int pos = 0; pos < highlightSymbols.length(); ++pos) {
                				
                				if (symbolImage.equals(getSymbol(highlightSymbols.charAt(pos)))) {
                					onTop = false;
                				} else if (symbolImage.equals(symbolImages[(int) highlightSymbols.charAt(pos)])) {
                					onTop = false;
                				}
                			}
                		}
                		
                		getChild(childIdx).setOnTop(onTop);
                	}
                }
                
                
                if (isCentered()) {
                    childIdx--;
                } else if (!onTop){
                    childIdx++;
                }
            }
        }
        if (justStopped)
        {
            Vector listeners = getListeners();
            int size = listeners.size();
            // Reports each of the layout.step rows of the stop window, starting at stopIndex, to
            // every listener.
            for (int i = 0; i < layout.step; i++)
            {
                char symbol = stopSymbols[(stopIndex + i) % stopSymbols.length];
                for (cnt = 0; cnt < size; cnt++)
                    ((ReelListener)listeners.elementAt(cnt)).onSymbol(this, symbol, i);

            }

            if (display != null && symbolSource != null)
            {
                double turn;
                // Outside [-1, 1], the value spreads by reel index: with 5 reels, reel 0 gives
                // -0.8, reel 2 gives 0, and reel 4 gives 0.8.
                if (stopOffset < -1D || stopOffset > 1.0D)
                    if ((double)layout.count > 1.0D)
                        turn = (1.6D * (double)getReelIndex()) / ((double)layout.count - 1.0D) - 0.80000000000000004D;
                    else
                        turn = 0.0D;
                else
                    turn = stopOffset;
                display.playWithEndAction(symbolSource, null, displaySpeed, 0, 100, turn);
            }
        }
        // Runs after every layout pass, not only after the one that stops the reel.
        if (finishTask != null) {
        	finishTask.run();
        }
    }

    public final Runnable getFinishTask()
    {
        return finishTask;
    }

	public void setSpeedFactor(int speedFactor) {
		this.speedFactor = speedFactor;
	}

    public Sound getSymbolSource() {
		return symbolSource;
	}
    
	public double getDisplaySpeed() {
		return displaySpeed;
	}

	protected void finishSpin() {
        if (spinner != null)
        {
            // The start delay is over: the spin animation runs (it lays the strip out each frame until the stop).
            spinner.start();
            getScheduler().cancel(spinTask, false);
        }
        // Listeners hear of the start even when no spinner exists.
        notifyStarted();
    }
	
	public int[] getSpeeds() {
		return speeds;
	}

	public int[] getDurations() {
		return durations;
	}
	
	int getStartTime() {
		return startTime;
	}
	
	protected void resetSymbols() {
		state = 0;
        // Rebuilds the strip so the stop window comes first, then draws it at pixel 0 while in
        // state 0.
        symbols3 = new char[stopSymbols.length];
        for (int i = 0; i < stopSymbols.length; i++) {
            symbols3[i] = stopSymbols[ (stopIndex + i) % stopSymbols.length ];
        }
        
        layoutSymbols(0);
        stopRatio = -1;
        notifyStopped();
	}

	public final char[] getVisibleSymbols() {
        return visibleSymbols;
    }

	public int getOffset() {
		return this.offset;
	}

	protected boolean isSpinningState() {
		// The finishing state 3 is excluded, so the final frames already use the front images.
		return (state == 1) || (state == 2);
	}

	public int getSpeedFactor() {
		return speedFactor;
	}

	public double getSpeed() {
		return speed;
	}

	protected int getStopPixelPosition() {
		// stopPixel only holds a meaningful value while stopping or finishing.
		Check.check(state == 2 || state == 3, "Can't return a valide stopPixelPosition when not stopping");
		return stopPixel;
	}

}
