/*
 * Draws slot win lines and scatter wins over the reels, plus markers in a left and a right side
 * strip. setLineDefinitions expands shorthand line patterns, parses each one into pixel x,y pairs
 * and builds one WinLineDecorator per line. It then calls setLineLayout, which rebuilds the marker
 * strips from those coordinates and records where each line's marker landed after sorting by y.
 * The show, visibility and count methods enable or disable decorators and ask them to update.
 * setLineScale, setDisplayLevel and setFrameSource only affect coordinates and decorators built
 * after them, so they belong before setLineDefinitions and setScatterWin.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.ScriptPreprocessor;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.VectorGroup;

public class WinLineContainer extends AbstractLineContainer {
   private static final Logger LOG = Check.getChannel("slot.client");
   /**
    * leftOrder / rightOrder:
    * Map a line index to the index of its marker in the left / right strip. The strip children are
    * reordered by their position, so the original indices are kept here for later accesses.
    */
   int[] leftOrder, rightOrder;
   /**
    * One entry per line definition: screen x,y pairs after parsing and collinear-point removal, or
    * null where the definition was null.
    */
   private int[][] lineCoords;
   private Container leftStrip, rightStrip;
   /**
    * Parallel to lineCoords and built only by setLineDefinitions with non-null definitions. Every
    * line method indexes it, so that call must come first.
    */
   private WinLineDecorator[] lineWins;
   private WinLineDecorator scatterWin;
   private Texture lineLayout;
   private TextMeasurer frameSource;
   private int symbolWidth, symbolHeight;
   /**
    * shownLineCount is the count from the last setShownLineCount and is used to update only newly
    * added lines; setLineWinVisible resets it to 0.
    */
   private int originX, originY, cellWidth, cellGap, cellOffset, symbolCount, shownLineCount, displayLevel;
   private double lineScale;
   private Container lineLayer;
   private Container scatterLayer;
   private VectorGroup lineAnimator;
   private VectorGroup scatterAnimator;
   private Container overlayLayer;

   /**
    * @param parent The parent container.
    * @param x The x position within the given parent.
    * @param y The y position within the given parent.
    * @param width The width.
    * @param height The height.
    */
   public WinLineContainer(Container parent, int x, int y, int width, int height, ReelGeometry reelGeometry,
                              int cellLineStart, int cellLineStart2, int cellOffset, int cellWidth, int reelCount, int symbolCount, int cellGap,
                              int symbolXOffset, int symbolYOffset) {
      // The arguments land in fields with different names: cellOffset becomes symbolWidth,
      // cellWidth becomes symbolHeight, cellLineStart becomes originX and cellLineStart2 becomes
      // originY. cellGap goes to the field cellWidth, symbolXOffset to the field cellGap and
      // symbolYOffset to the field cellOffset.
      super(parent, x, y, width, height, new ReelGeometry(reelGeometry, reelCount, symbolCount));
      this.symbolWidth = cellOffset;
      this.symbolHeight = cellWidth;
      this.originX = cellLineStart;
      this.originY = cellLineStart2;
      this.cellWidth = cellGap;
      this.cellGap = symbolXOffset;
      this.cellOffset = symbolYOffset;
      this.symbolCount = symbolCount;
      this.shownLineCount = 0;
      this.displayLevel = 0;
      this.lineScale = 1.0;
      // Decorators draw into overlayLayer and animate through lineAnimator or scatterAnimator,
      // each of which spans the whole container inside its layer.
      this.lineLayer = new Container(this);
      this.scatterLayer = new Container(this);
      this.lineAnimator = new VectorGroup(lineLayer, 0, 0, getWidth(), getHeight());
      this.scatterAnimator = new VectorGroup(scatterLayer, 0, 0, getWidth(), getHeight());
      this.overlayLayer = new Container(this);
   }

   /**
    * Parses an absolute coordinate from a string
    * @param partOfLine the coordinate from a line description, i.e. "EX0"
    * @return position as native GUI position (in pixel)
    */
   private static int parseCoordinate(String partOfLine, ReelGeometry settings,
                         int cellLineStart, int cellLineStart2,
                         int width, int symbolCount,
                         int cellWidth, int cellGap,
                         int cellOffset) {
      // cellGap is the fallback only for a bare SX; every other branch overwrites it. Example with
      // getAnchor(1)=100 and offset 80: MX1 gives 140, SX1 gives 100, SX1.25 gives
      // (int)(0.25*80+100)=120 and EX1 gives 180.
      int coordinate = cellGap;
      if (partOfLine.startsWith("MX")) {
         int middleX = IntParser.parseInt(partOfLine.substring(2), 0);
         coordinate = settings.getAnchor(middleX) + settings.offset / 2;
      } else if (partOfLine.startsWith("MY") && partOfLine.length() > 2) {
         int middleY = IntParser.parseInt(partOfLine.substring(2), 0);
         coordinate = settings.getBoundary(middleY) + settings.margin / 2;
      } else if (partOfLine.startsWith("SX")) {
         if (partOfLine.length() > 2) {
            String position = partOfLine.substring(2);
            int pointPos = position.indexOf('.');
            if (pointPos == -1) {
               coordinate = settings.getAnchor(IntParser.parseInt(partOfLine.substring(2), 0));
            } else {
               int pos = IntParser.parseInt(position.substring(0, pointPos), 0);
               pointPos++;
               // The digits after the point are read as a decimal fraction, so SX2.5 and SX2.50
               // both add half of settings.offset to the anchor.
               double fraction = IntParser.parseDouble("0." + position.substring(pointPos, position.length()), 0.0);
               double x = settings.getAnchor(pos);
               coordinate = (int) (fraction * settings.offset + x);
            }
         } else if (coordinate < 0) {
            coordinate = cellWidth;
         }
      } else if (partOfLine.startsWith("EX")) {
         if (partOfLine.length() > 2) {
            coordinate = settings.getAnchor(IntParser.parseInt(partOfLine.substring(2), 0)) + settings.offset;
         } else if (cellOffset >= 0) {
            coordinate = width - cellOffset;
         } else {
            coordinate = width - cellWidth;
         }
      } else if (partOfLine.startsWith("SY")) {
         double sy = IntParser.parseDouble(partOfLine.substring(2), 0.0);
         // SY returns at once: the factor scales cellLineStart, then cellLineStart2 and
         // symbolCount are added. For example, SY2 with 30, 10 and 5 gives 75.
         return (int) (cellLineStart * sy) + cellLineStart2 + symbolCount;
      } else {
         // Plain numbers and the L/R markers end up here; the L/R values are replaced later in
         // parseLineCoordinates.
         coordinate = IntParser.parseInt(partOfLine, 0);
      }
      return coordinate;
   }

   /**
    * Bubble-sorts the children of the given container by their y position and returns,
    * for every original child index, the index the child has after sorting.
    */
   private int[] sortLinesByWin(Container container, boolean ascending) {
      int index = 0;
      // order[k] holds the original index of the child now at position k, and it is swapped in
      // step with each setZOrder call.
      int[] order = new int[container.getChildCount()];
      for (int i = 0; i < order.length; i++) {
         order[i] = i;
      }
      int[] result = new int[container.getChildCount()];
      for (int i = 0; i < container.getChildCount() - 1; i++) {
         for (int j = 0; j < container.getChildCount() - i - 1; j++) {
            // With ascending true, a pair is moved when the upper child has the greater y. With
            // false, a pair is moved whenever it does not, equal y included.
            if (container.getChild(j).getY() > container.getChild(j + 1).getY() == ascending) {
               container.getChild(j).setZOrder(j + 1);
               int swap = order[j];
               order[j] = order[j + 1];
               order[j + 1] = swap;
            }
         }
      }
      // Inverts order. For children at y 50, 10, 30 the sorted order is [1, 2, 0], which gives
      // result [2, 0, 1], so original child 0 now sits at position 2.
      for (; index < result.length; index++) {
         result[order[index]] = index;
      }
      return result;
   }

   /**
    * Parses a win line and translates all coordinates to screen (GUI) coordinates.<br>
    * Entries are comma separated x/y pairs. Besides plain numbers they may be:<br>
    * MX#,MY#: middle of reel # and of symbol row #<br>
    * SX#: left edge of reel #, SX#.f: plus the fraction f of the reel width<br>
    * EX#: right edge of reel #; without # the right edge of this container minus an offset<br>
    * SY#: a scaled y position<br>
    * L, R: an x position derived from the neighbouring points
    *
    * @param myScale Scale for the derived L/R positions.
    * @return The win line coordinates as a list of numbers.
    */
   public static int[] parseLineCoordinates(String partOfLine, ReelGeometry settings,
                                            int cellLineStart, int cellLineStart2,
                                            int width, int symbolCount, int cellWidth, int cellGap, int cellOffset, double myScale) {
      String[] parts = ScriptPreprocessor.split(partOfLine, ',');
      int[] coordinates = new int[parts.length];
       for (int i = 0; i < parts.length; i++) {
          parts[i] = parts[i].trim();
          coordinates[i] = parseCoordinate(parts[i], settings, cellLineStart, cellLineStart2, width, symbolCount, cellWidth, cellGap, cellOffset);
       }

       // The first pass fills x slots marked L or R for every point except the first and the last.
       // L takes the previous x plus |dy|/myScale, where dy is measured to its own y. R takes the
       // next x minus |dy|/myScale, where dy is measured from the next y. For example, a previous
       // point (100, 40), an own y of 70 and scale 1 give L = 130.
       for (int i = 2; i + 3 < parts.length; i += 2) {
          String line = parts[i];
          if ("L".equals(line)) {
             int diff = (int) ((coordinates[i + 1] - coordinates[i - 1]) / myScale);
             if (diff > 0) {
                coordinates[i] = diff + coordinates[i - 2];
             } else {
                coordinates[i] = coordinates[i - 2] - diff;
             }
          } else if ("R".equals(line)) {
             int diff = (int) ((coordinates[i + 3] - coordinates[i + 1]) / myScale);
             if (diff > 0) {
                coordinates[i] = coordinates[i + 2] - diff;
             } else {
                coordinates[i] = diff + coordinates[i + 2];
             }
          }
       }
       // The second pass fills y slots marked L or R for points 2 through n-3, moving by the x
       // step times myScale. L continues the direction of the preceding segment from the previous
       // y. R continues the direction of the following segment, working back from the next y.
       for (int i = 5; i + 4 < parts.length; i += 2) {
          String line = parts[i];
          if ("L".equals(line)) {
             int diff = (int) ((coordinates[i - 1] - coordinates[i - 3]) * myScale);
             if ((coordinates[i - 2] - coordinates[i - 4]) > 0) {
                coordinates[i] = diff + coordinates[i - 2];
             } else {
                coordinates[i] = coordinates[i - 2] - diff;
             }
          } else if ("R".equals(line)) {
             int diff = (int) ((coordinates[i + 1] - coordinates[i - 1]) * myScale);
             if ((coordinates[i + 4] - coordinates[i + 2]) > 0) {
                coordinates[i] = coordinates[i + 2] - diff;
             } else {
                coordinates[i] = diff + coordinates[i + 2];
             }
          }
       }
       return removeCollinearPoints(coordinates);
   }

   /**
    * Testing if a point lies in one line (collinear points)
    *
    * @param coords Coordinates for a line
    * @return new array without unneccesary middle points.
    */

   private static int[] removeCollinearPoints(int[] coords) {
       // Expects x,y pairs. An interior point is dropped when the cross product of its incoming
       // and outgoing steps is zero, which also drops repeated points and straight reversals. The
       // scan then restarts on the shorter copy. Example: for (0,0),(10,10),(20,20) the product is
       // 10*10-10*10=0, so (10,10) is removed.
       for (int i = 2; i < coords.length - 2; i += 2) {
          int ax = coords[i] - coords[i - 2];
          int bx = coords[i + 2] - coords[i];
          int ay = coords[i + 1] - coords[i - 1];
          int by = coords[i + 3] - coords[i + 1];

          if (ax * by - bx * ay == 0) {
             int[] newCoords = new int[coords.length - 2];
             System.arraycopy(coords, 0, newCoords, 0, i);
             System.arraycopy(coords, i + 2, newCoords, i, newCoords.length - i);
             return removeCollinearPoints(newCoords);
          }
       }
       return coords;
   }

   /**
    * Extends the line definition of type "some-text","A..A" to the explicit definition used internally
    */
   private String[] expandLineDefinitions(String[] lineDefinitions) {
       int[] diagonal;
       for (int i = 0; i < lineDefinitions.length; i++) {
          // Only entries containing an A are shorthand; other entries and null slots are left as
          // given. The array is changed in place and also returned.
          if (lineDefinitions[i] == null || lineDefinitions[i].indexOf('A') == -1) {
             continue;
          }
          String[] tokens = MiscUtil.split(lineDefinitions[i], ",");
          String pattern = null;
          for (int j = 0; j < tokens.length; j++) {
             pattern = tokens[j].trim();
             // The pattern is the text after the first token that starts with A, so A--_ gives
             // --_.
             if (pattern.charAt(0) == 'A') {
                pattern = pattern.substring(1, pattern.length()).trim();
                break;
             }
          }
          int minSteps = -1, maxSteps = 0, lastA = 0;
          if (pattern == null) {
             Check.fail("Wrong line definition: " + lineDefinitions[i]);
          } else {
             // Each character gives a row index: ^ 0, - 1, _ 2, V 3, * 4. Any other character
             // keeps the array's default of 0.
             diagonal = new int[pattern.length()];
             for (int j = 0; j < pattern.length(); j++) {
                switch (pattern.charAt(j)) {
                   case '^':
                      diagonal[j] = 0;
                      break;
                   case '-':
                      diagonal[j] = 1;
                      break;
                   case '_':
                      diagonal[j] = 2;
                      break;
                   case 'V':
                      diagonal[j] = 3;
                      break;
                   case '*':
                      diagonal[j] = 4;
                      break;
                }
             }
             // minSteps is the first reel step where the row changes, lastA the last such step,
             // and maxSteps the largest row jump. When the row never changes, minSteps stays -1
             // and maxSteps stays 0.
             for (int j = 0; j < pattern.length() - 1; j++) {
                int max = Math.abs(diagonal[j] - diagonal[j + 1]);
                if (max != 0) {
                   if (minSteps == -1) {
                      minSteps = j;
                   }
                   if (maxSteps < max) {
                      maxSteps = max;
                   }
                   lastA = j;
                }
             }
             int lastIndex = tokens.length - 1;
             // The output starts with the first two tokens and ends with the last two. lastoutput
             // is the y text at the end of the previous segment.
             String output = tokens[0] + "," + tokens[1] + ",";
             String lastoutput = tokens[1] + ",";
             for (int j = 0; j < pattern.length() - 1; j++) {
                int nextJ = j + 1;
                int y = diagonal[nextJ];
                // With only one-row steps, a single change becomes a run to EX j and a jump to SX
                // j+1 at the last y token. For example, SX,MY1,A--_,EX,MY2 expands to
                // SX,MY1,EX1,MY1,SX2,MY2,EX,MY2. Several changes instead emit R, then the reel
                // middles in between, then L.
                if (maxSteps == 1) {
                   if (j == minSteps) {
                      if (j != lastA) {
                         output += ("R," + lastoutput + "MX" + (j + 1) + "," + "MY" + y + ",");
                      } else {
                         output += ("EX" + j + "," + lastoutput + "SX" + (j + 1) + "," + tokens[lastIndex] + ",");
                      }
                   } else if (j == lastA) {
                      output += "L," + tokens[lastIndex] + ",";
                   } else if (j < lastA && j > minSteps) {
                      output += "MX" + (j + 1) + ",";
                      output += "MY" + y + ",";
                   }
                } else {
                   // This branch covers jumps of two or more rows and patterns with no change.
                   // Each reel step gets a short link from 0.99 of reel j to 0.01 of reel j+1, and
                   // the last step ends at the last token instead of an MY row.
                   String outputForThis;
                   if (j == pattern.length() - 2) {
                      outputForThis = tokens[tokens.length - 1] + ",";
                   } else {
                      outputForThis = "MY" + y + ",";
                   }
                   output += ("SX" + j + ".99," + lastoutput + "SX" + (j + 1) + ".01," + outputForThis);
                   lastoutput = outputForThis;
                }
             }

             output = output + tokens[lastIndex - 1] + "," + tokens[lastIndex];
             lineDefinitions[i] = output;
          }
       }
       return lineDefinitions;
   }

   private void animateLineWins(int afterIndex, int upToIndex) {
      // The line animator is recycled only when the range is exactly 0 to the last line. The clamp
      // runs after that test, so an over-long range does not recycle.
      overlayLayer.removeAll();
      if ((upToIndex - afterIndex == lineWins.length-1) && afterIndex == 0) lineAnimator.recycle();
      if (upToIndex >= lineWins.length) upToIndex = lineWins.length-1;
   	for (int i = afterIndex; i <= upToIndex; i++) {
   		if (lineWins[i] != null) lineWins[i].update();
   	}
   }

   private void animateAllLineWins() {
   	animateLineWins(0, lineWins.length - 1);
   }
   /**
    * Read only by setLineDefinitions, so it has no effect until the definitions are set again.
    */
   public void setLineScale(double preset) {
      lineScale = preset;
   }

   public void setDisplayLevel(int level) {
      displayLevel = level;
   }

   @Override
   public void showLineWin(int winningLineIndex, CellPositions cells, String winningAmount) {
      // Labels are only set while frames are on. With frames off and labels on, a log message is
      // the only effect.
      if (isShowLineWinFrames2()) {
   		if (winningLineIndex < lineWins.length && lineWins[winningLineIndex] != null) {
            if(isShowLineWinLabels2()) lineWins[winningLineIndex].setText(winningAmount);
            lineWins[winningLineIndex].setLines(cells);
   		}
   	}else if(isShowLineWinLabels2()){
         if(LOG.logInfo) LOG.error("[GUIWinLineContainer] isShowLineWinLabels() returns " +
                 "true, but since isShowLineWinFrames() is already false, the win labels aren't " +
                 "being visualized.");
      }
   }

   /**
	 * Sets the layout for this component to the given parameters
	 * @param layoutTexture The image used for the line markers on both sides, or null
	 */
	public void setLineLayout(Texture layoutTexture) {
		this.lineLayout = layoutTexture;
		// Without parsed lines the texture is only stored; setLineDefinitions calls this again
		// once lineCoords exists.
		if (lineCoords == null) return;
		
		// clean up previous left/right strips
		if (leftStrip != null) leftStrip.removeFromParent();
		if (rightStrip != null) rightStrip.removeFromParent();

		int halfFrameHeight;
		if (layoutTexture != null) {
			leftStrip = new Container(this, 0, 0, layoutTexture.getWidth(), getHeight());
			rightStrip = new Container(this, getWidth() - layoutTexture.getWidth(), 0,
					layoutTexture.getWidth(), getHeight());
			// Centres each marker on a line end: the texture height divided by getScaleX, then
			// halved.
			halfFrameHeight = (layoutTexture.getHeight() / layoutTexture.getScaleX()) / 2;
		} else {
			leftStrip = new Container(this, 0, 0, 1, 1);
			rightStrip = new Container(this, 0, 0, 1, 1);
			halfFrameHeight = 0;
		}
		lineLayer.setOnTop(true);
		overlayLayer.setOnTop(true);
		// Every line adds exactly one hidden child to each strip, using a placeholder Widget when
		// it has no coordinates, so before sorting child i belongs to line i.
		for (int i = 0; i < lineCoords.length; i++) {
			if (lineCoords[i] != null && layoutTexture != null) {
				int[] value = lineCoords[i];
				ImageTile it = new ImageTile(leftStrip, 0, value[1] - halfFrameHeight, layoutTexture, 0, i);
				it.setHidden(true);
				// The left marker sits at the line's first y and the right marker at its last y;
				// the right frame index is offset by getScaleX / 2.
				it = new ImageTile(rightStrip, 0, value[value.length - 1] - halfFrameHeight, layoutTexture, 0, (layoutTexture.getScaleX() / 2) + i);
				it.setHidden(true);
			} else {
				Widget it = new Widget(leftStrip, 0, 0, 0, 0);
				it.setHidden(true);
				it = new Widget(rightStrip, 0, 0, 0, 0);
				it.setHidden(true);
			}
		}
		// leftOrder and rightOrder map line indexes to child positions after the y sort, for use
		// by setSymbolVisible and isLineVisible.
		this.leftOrder = sortLinesByWin(leftStrip, true);
		this.rightOrder = sortLinesByWin(rightStrip, true);
	}

	public void setScatterWin(ColorValue from, ColorValue to) {
		// Replaces any previous scatter decorator. It takes the current frameSource and
		// displayLevel, so set those first.
		scatterWin = new WinLineDecorator(overlayLayer, scatterAnimator, null, symbolWidth, symbolHeight, from, to, getSettings());
		scatterWin.setListener(frameSource);
		scatterWin.setLineIndex(displayLevel);
	}

   public void setFrameSource(TextMeasurer textDrawer) {
   	this.frameSource = textDrawer;
   }

   @Override
   public void showScatterWin(CellPositions winningSymbols, String winningAmount) {
       if(isShowScatterWinFrames2() && scatterWin != null){
           if(isShowScatterWinLabels2()) scatterWin.setText(winningAmount);
           scatterWin.setLines(winningSymbols);
       }else if(isShowScatterWinLabels2()){
           if(LOG.logInfo)LOG.error("[GUIWinLineContainer] isShowScatterWinLabels() returns " +
                   "true, but since isShowScatterWinFrames() is already false, the win labels aren't " +
                   "being visualized.");
       }
   }

	@Override
	public void setScatterWinsShown(boolean enabled) {
		// In this class, setEnabled(false) goes with showing a win and setEnabled(true) with
		// hiding it. Passing false leaves scatterLayer's hidden state unchanged, and setScatterWin
		// must already have run.
		if (enabled) scatterLayer.setHidden(false);
		scatterWin.setEnabled(!enabled);
		scatterAnimator.recycle();
		overlayLayer.removeAll();
		scatterWin.update();
	}

   public void setLineDefinitions(String[] definitions, ColorValue[] colorPairs, ColorValue[] outlineColors) {
   	 // A null array only clears lineCoords; lineWins and the strips from earlier definitions stay.
   	 if (definitions == null) {
   		 lineCoords = null;
   	 } else {
   		 definitions = expandLineDefinitions(definitions);
   		 lineWins = new WinLineDecorator[definitions.length];
   		 lineCoords = new int[definitions.length][];
   		 for (int i = 0; i < definitions.length; i++) {
                if (definitions[i] != null) {
                   // Coordinates use the current geometry, width and lineScale, so later changes
                   // to these are not picked up until this method runs again.
                   lineCoords[i] = parseLineCoordinates(definitions[i], getSettings(),
                         originX, originY,
                           this.getWidth(), symbolCount,
                           cellWidth, cellGap, cellOffset, lineScale);
                } else {
                   lineCoords[i] = null;
         }
   		 }
   		 // Decorators are constructed from the highest index down to 0. colorPairs and
   		 // outlineColors are indexed like definitions and must cover every non-null entry. Each
   		 // decorator starts with setEnabled(true), meaning hidden.
   		 for (int i = lineCoords.length - 1; i >= 0; i--) {
   			if (lineCoords[i] != null) {
   			  lineWins[i] = new WinLineDecorator(overlayLayer, lineAnimator, lineCoords[i], symbolWidth, symbolHeight, colorPairs[i], outlineColors[i], getSettings());
   			  lineWins[i].setListener(frameSource);
   			  lineWins[i].setLineIndex(displayLevel);
               lineWins[i].setEnabled(true);
   			}
   		 }
   		 setLineLayout(lineLayout);
   	 }
   }

	@Override
	public void setLineWinVisible(int index, boolean visible) {
		shownLineCount = 0;
		if (visible) lineLayer.setHidden(false);
		if (index >= 0 && index < lineWins.length && lineWins[index] != null) {
			lineWins[index].setEnabled(!visible);
		}
		animateAllLineWins();
	}

   @Override
   public void setAllLineWinsVisible(boolean visible) {
		overlayLayer.removeAll();
   	// false disables every decorator. true only unhides the layer and leaves each decorator as it
   	// was.
   	if (!visible) {
   		for (int i = 0; i < lineWins.length; i++) {
   			if (lineWins[i] != null) lineWins[i].setEnabled(true);
   		}
   	}
   	lineLayer.setHidden(!visible);
   }

	@Override
	public void setSymbolVisible(int index, boolean visible) {
		if (leftStrip != null) {
			if (visible) leftStrip.setHidden(false);
			// Translates the line index to the child position after sorting, falling back to the
			// raw index when there is no mapping entry. true unhides the strip; false leaves the
			// strip's own state alone.
			int visibleIndex = leftOrder != null && leftOrder.length > index ? leftOrder[index] : index;
			Widget item = leftStrip.getChild(visibleIndex);
			if (item != null){
				item.setHidden(!visible);
			}
		}
		if (rightStrip != null) {
			if (visible) rightStrip.setHidden(false);
			int visibleIndex = rightOrder != null && rightOrder.length > index ? rightOrder[index] : index;
			Widget item = rightStrip.getChild(visibleIndex);
			if (item != null) {
				item.setHidden(!visible);
			}
		}
	}

	@Override
	public void setAllSymbolsVisible(boolean visible) {
		if (leftStrip != null) {
			leftStrip.setHidden(!visible);
			for (int i = 0; i < leftStrip.getChildCount(); i++) {
				Widget item = leftStrip.getChild(i);
				if (item != null)
					item.setHidden(!visible);
			}
		}
		if (rightStrip != null) {
			rightStrip.setHidden(!visible);
			for (int i = 0; i < rightStrip.getChildCount(); i++) {
				Widget item = rightStrip.getChild(i);
				if (item != null)
					item.setHidden(!visible);
			}
		}
	}

   @Override
   public void setShownLineCount(int count) {
      lineLayer.setHidden(false);
      // Lines below count are shown with setEnabled(false) and the rest are hidden with
      // setEnabled(true).
      for (int i = 0; i < lineWins.length; i++) {
      	if (i < lineWins.length && lineWins[i] != null)
      	 lineWins[i].setEnabled(i >= count);
      }
		if (count >= shownLineCount) {
			animateLineWins(shownLineCount, count-1);
		} else {
			animateAllLineWins();
		}
      shownLineCount = count;
   }

	/**
	 * Returns whether a line is currently visible.
	 */
	@Override
	public boolean isLineVisible(int i) {
		// A line counts as visible only when both strips exist, the left strip is shown and its
		// left marker is shown. The right strip's hidden state is not checked.
		int index = leftOrder != null && leftOrder.length > i ? leftOrder[i] : i;
		return (leftStrip != null && rightStrip != null && !leftStrip.isHidden() && leftStrip.getChild(index) != null && !leftStrip.getChild(index).isHidden());
	}
}
