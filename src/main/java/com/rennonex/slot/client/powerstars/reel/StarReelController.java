package com.rennonex.slot.client.powerstars.reel;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.powerstars.feature.StarFeature;
import com.rennonex.slot.client.powerstars.skin.PowerStarsDecorator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Texture;

import java.lang.reflect.Array;

/**
 * PowerStars skin star animation controller.
 * This class is responsible for drawing the reel animation shown over the reels.
 * The animation is bound to a timer.
 */
public class StarReelController implements Callback, Runnable {
	
	boolean reelsFrozen;
	private Widget[][] reelSprites;
	private static int[][] reelSymbols;
	private int scrollOffset;
	private ThrottleTimer random;
	private int lastSymbol;
	private Container frontLayer, backLayer;
	private boolean[] starRevealed;
	private StarFeature feature;
	private int startTime;

	private CallbackRunner removeTask, resetTask, showTask;
	private boolean initial;
	ImageTile[] starSprites;
	private Texture[] symbolImages;


	/**
	 * Main constructor.
	 */
	public StarReelController(StarFeature feature) {
		this.feature = feature;
		
		startTime = -1;

		removeTask = null;
		resetTask = null;
		showTask = null;
		initial = true;
	}


	/**
	 * Calculate the scroll position of a reel from the current scroll offset.
	 * Each reel scrolls for one pass and then pauses before the next pass.
	 * @param reelId The reel to calculate the scroll position for.
	 * @return The scroll position.
	 */
	private int computeOffset(int reelId) {
		// Pass length and pause grow with the reel index, so the reels stop one after another from
		// left to right.
		int symbols = (reelId + 1) * 3;

		// 14 offset units scroll one 64-pixel row (see the y formula in run). Reel 0: (3 + 3) * 14
		// = 84 units per pass.
		int reelLength = (symbols + 3) * 14;
		int timeOffset = (5 - reelId) * 14 * 3;

		// Pause after each pass: 5 * 42 + 200 = 410 units for reel 0, and only 200 for reel 4.
		timeOffset += 200;

		int repeatCount = reelLength + timeOffset;
		// Example, reel 0: cycle 84 + 410 = 494. A scrollOffset of 600 is in pass 1, remainder
		// 106.
		int currentRepeat = scrollOffset / repeatCount;

		int remainder = scrollOffset % repeatCount;
		// While in the pause, hold the reel at the end of the pass.
		if (remainder >= reelLength)
			remainder = reelLength;

		// Completed passes are added so the result never falls back. Example: 84 + 1 * 84 = 168.
		// wrapIndex does the wrapping.
		remainder += currentRepeat * reelLength;

		return remainder;
	}

	/**
	 * Get the virtual reel index based on a scrolling offset for the actual reel.
	 * @param offset The scrolling offset, when scrolling offset == 0, the first symbol would be shown.
	 * @param relativePuckOffset The offset of this set of symbols relative to the first symbol to display.
	 * @param reelId The reel to fetch the symbol index for.
	 * @return An index for {@link #reelSymbols} for the given reel.
	 */
	private int wrapIndex(int offset, int relativePuckOffset, int reelId) {
		int puckOffset = offset / 14;
		int puckSpacing = 4;

		// Snaps to a multiple of puckSpacing and adds the row offset. Example: offset 70 gives
		// puckOffset 5; row 0 (relative 3) gives 7; row 3 (relative 0) gives 4, then 8.
		int currentScrollIndex = puckOffset + relativePuckOffset - (puckOffset % puckSpacing);

		if (currentScrollIndex < puckOffset) {
			currentScrollIndex += puckSpacing;
		}

		// Array length is (pucks + 3) * 4, for example 24 for reel 0, so the index always stays in
		// range.
		return currentScrollIndex % reelSymbols[reelId].length;
	}

	/**
	 * Create a new sprite at the given position.
	 * @param x X offset on the reels.
	 * @param y Y offset on the reels.
	 * @param symbol The symbol to display.
	 * @param front Whether this sprite should be shown in front of the regular reel symbols or not. Note that certain symbol types always get foreground mode.
	 * @param isRenderCoordinates Whether or not the provided y is a pixel coordinate or a symbol row.
	 * @return The created sprite, or null if it lies outside the layer.
	 */
	private ImageTile createSprite(int x, int y, int symbol, boolean front, boolean isRenderCoordinates) {
		Texture image = symbolImages[symbol];

		boolean isBonusSymbol = symbol == 8;

		// The symbol 8 image is drawn 2 pixels left and up to centre its 4-pixel border on the
		// cell.
		int border = isBonusSymbol ? 4 : 0;

		int width = image.getWidth();
		int height = image.getHeight();
		// reels are 66 pixels apart
		int renderX = x * 66 - border / 2;
		int renderY;

		// symbol rows are 64 pixels high
		if(!isRenderCoordinates)
			renderY = y * 64;
		else
			renderY = y;

		renderY -= border / 2;

		boolean front2 = front || (symbol == 9);

		ImageTile sprite = null;
		// front sprites and symbol 9 go to backLayer, which only the "removestars" message clears.
		// All others go to frontLayer, which run() clears every tick.
		Container targetLayer = front2 ? backLayer : frontLayer;

		// Sprites are clipped to the layer. Parts above 0 or below the layer height are cut off. A
		// sprite wholly outside the layer gives null, and callers store that null.
		if (renderY < 0) {
			// top bounds check
			int verticalRemainder = height + renderY;

			// show only the remainder of the vertical aspect of the symbol.
			if (verticalRemainder > 0)
				sprite = new ImageTile(targetLayer, renderX, 0, width, verticalRemainder, image, 0, Math.abs(renderY), width, verticalRemainder);
		} else if (renderY + height > targetLayer.getHeight()) {
			if (renderY < targetLayer.getHeight()) {
				// bottom bounds check
				int verticalRemainder = height - ((renderY + height) - targetLayer.getHeight());

				// show only the remainder of the vertical aspect of the symbol.
				sprite = new ImageTile(targetLayer, renderX, renderY, width, verticalRemainder, image, 0, 0, width, verticalRemainder);
			}
		} else {
			sprite = new ImageTile(targetLayer, renderX, renderY, width, height, image, 0, 0, width, height);
		}
		return sprite;
	}

	/**
	 * This method sets up the pool of symbols.
	 */
	private void initSymbols() {
		startTime = -1;

		random = new ThrottleTimer(7421);

		// Reel lengths are 24, 36, 48, 60 and 72 entries, from (pucks + 3) * 4.
		reelSymbols = new int[5][];

		for (int reelId = 0; reelId < 5; reelId++) {
			int pucks = (reelId + 1) * 3;

			int reelArray = (pucks + 3) * 4;
			reelSymbols[reelId] = new int[reelArray];

			int puckOffset = (reelId + 1) * 3;
			int puckSpacing = 4;

			// Reset for each reel, so every reel starts its pattern from the same base.
			lastSymbol = 0;

			for (int i = 0; i < reelArray; i++) {
				int offset = i % (puckOffset + puckSpacing - 1);

				// nextInt(8) and the later % 8 keep random entries at 0–7. Symbols 8 and 9 only
				// appear where they are set explicitly.
				int next = random.nextBelow (8);
				// Skips the two values lastSymbol and lastSymbol + 1 before the modulo is applied.
				while (next == lastSymbol || next == (lastSymbol + 1))
					next++;

				next %= 8;
				reelSymbols[reelId][i] = next;

				// lastSymbol advances once every puckOffset + 3 entries, for example every 6 on
				// reel 0.
				if ((offset + 1) == (puckOffset + puckSpacing - 1)) {
					lastSymbol++;
				}
			}
		}

		// moving bonus symbol.
		reelSymbols[1][9] = 8;
		// Indices 9, 25 and 47 lie inside the lengths 36, 48 and 60. Reels 0 and 4 get no symbol 8
		// here.
		reelSymbols[2][25] = 8;
		reelSymbols[3][47] = 8;
	}


	/**
	 * Remove the delayed task to remove all stars. Does nothing if no such task exists.
	 */
	private void cancelRemoveTask() {
		if (removeTask != null) {
			feature.getDisplay().cancel(removeTask, false);
			removeTask = null;
		}
	}


	/**
	 * Remove the delayed reset task. Does nothing if no such task exists.
	 */
	private void cancelResetTask() {
		if (resetTask != null) {
			feature.getDisplay().cancel(resetTask, false);
			resetTask = null;
		}
	}


	/**
	 * Remove the delayed task for the first animation run. Does nothing if no such task exists.
	 */
	private void cancelShowTask() {
		if (showTask != null) {
			feature.getDisplay().cancel(showTask, false);
			showTask = null;
		}
	}


	public void loadImages() {
		symbolImages = new Texture[10];
		symbolImages[0] = feature.getSettings().getResourceManager().getLoadedImage("game/seven_s.jpg");
		symbolImages[1] = feature.getSettings().getResourceManager().getLoadedImage("game/bell_s.jpg");
		symbolImages[2] = feature.getSettings().getResourceManager().getLoadedImage("game/melon_s.jpg");
		symbolImages[3] = feature.getSettings().getResourceManager().getLoadedImage("game/grapes_s.jpg");
		symbolImages[4] = feature.getSettings().getResourceManager().getLoadedImage("game/plum_s.jpg");
		symbolImages[5] = feature.getSettings().getResourceManager().getLoadedImage("game/orange_s.jpg");
		symbolImages[6] = feature.getSettings().getResourceManager().getLoadedImage("game/lemon_s.jpg");
		symbolImages[7] = feature.getSettings().getResourceManager().getLoadedImage("game/cherry_s.jpg");
		symbolImages[8] = feature.getSettings().getResourceManager().getLoadedImage("game/star_s.jpg");
		symbolImages[9] = feature.getSettings().getResourceManager().getLoadedImage("game/questionmark_s.jpg");
		
		// Symbol pools are built only after the textures exist, because createSprite reads
		// symbolImages by symbol value.
		initSymbols();
	}

	/**
	 * Callback entry point.
	 * "removestars" removes the stars and restarts the reel animation; any other message schedules that removal.
	 */
	@Override
	public void deliver(Object message) {
		// Requires an earlier start(): backLayer, starRevealed and reelSprites are dereferenced
		// without null checks.
		if (message != null && message.equals("removestars")) {
			// destroy all sprites
			if (starSprites != null) {
				for (int i = 0; i < starSprites.length; i++) {
					if (starSprites[i] != null && starSprites[i].isAttached()) {
						starSprites[i].setHidden(true);
						starSprites[i].removeFromParent();
						starSprites[i] = null;
					}
				}
				starSprites = null;
			}

			// destroy any potentially rendered symbols
			backLayer.removeAll();
			
			// reset stars
			for (int row = 0; row < starRevealed.length; row++)
				starRevealed[row] = false;

			// reset animation timer
			startTime = feature.getDisplay().currentTime();

			// reset symbol sprites.
			for (int reelId = 0; reelId < 5; reelId++) {
				// replenish time
				scrollOffset = (feature.getDisplay().currentTime() - startTime) / 4;
				// startTime was just set, so this is 0 unless the clock moved. Every reel restarts
				// at the beginning of its pass.
				scrollOffset = Math.max(scrollOffset, 0);

				// calculate the actual position to display
				scrollOffset = computeOffset(reelId);

				// create the sprites.
				for (int row = 0; row < reelSprites[reelId].length; row++) {
					// if a symbol was previously rendered and is still attached, destroy it immediately.
					if (reelSprites[reelId][row] != null && reelSprites[reelId][row].isAttached())
						reelSprites[reelId][row].removeFromParent();

					// get the current symbol to render.
					int symbolPosition = wrapIndex(scrollOffset, 3 - row, reelId);
					int nextSymbol = reelSymbols[reelId][symbolPosition];

					// calculate the placement and build the sprite.
					int y = ((scrollOffset * 64) / 14) + row * 64;
					// 256 is four 64-pixel rows. Subtracting 64 puts rows at -64 to 191, so one
					// row is always partly or fully above the layer.
					int mod = y % 256;

					reelSprites[reelId][row] = createSprite(reelId, mod - 64, nextSymbol, false, true);
				}
			}

			reelsFrozen = false;
		} else {
			cancelRemoveTask();
			
			// Any other message, including null and "reset", lands here. A pending removal is
			// replaced, so only the latest one fires, 800 later.
			removeTask = new CallbackRunner(this, "removestars");
			feature.getDisplay().scheduleAfter(removeTask, 800);
		}
	}

	/**
	 * Set up the layers, sprites and stars for a new animation.
	 * @param immediate If false, the first animation run is scheduled after a delay.
	 */
	public void start(boolean immediate) {
		initial = false;

		Container parent = (Container)feature.getComponents().findById(PowerStarsDecorator.bonusSymbolFour);

		// Old layers are removed first so that repeated start() calls do not stack layers on the
		// parent.
		if (frontLayer != null) {
			frontLayer.removeAll();
			if (frontLayer.isAttached())
				frontLayer.removeFromParent();
		}

		if (backLayer != null) {
			backLayer.removeAll();
			if (backLayer.isAttached())
				backLayer.removeFromParent();
		}

		// 330 = 5 reels * 66 pixels; 192 = 3 rows * 64 pixels.
		frontLayer = new Container(parent, 0, 0, 330, 192);
		backLayer = new Container(parent, 0, 0, 330, 192);

		// Four sprites per reel: the three visible rows plus one scrolling in.
		reelSprites = (Widget[][]) Array.newInstance(Widget.class, 5, 4);
		startTime = feature.getDisplay().currentTime();
		starRevealed = new boolean[9];
		// Keeps run() from drawing scrolling symbols until "removestars" arrives.
		reelsFrozen = true;

		starSprites = new ImageTile[15];
		for (int reelId = 0; reelId < 5; reelId++) {
			for (int row = 0; row < 3; row++) {
				// 15 = 5 reels * 3 rows. The outer reels show symbol 9, the rest show symbol 8.
				starSprites[reelId * 3 + row] = createSprite(reelId, row, (reelId == 0 || reelId == 4) ? 9 : 8, true, false);
			}
		}

		if (!immediate) {
			cancelShowTask();
			
			// The null message makes deliver schedule "removestars", so the reels start about 1800
			// after start().
			showTask = new CallbackRunner((Callback)this, null);
			feature.getDisplay().scheduleAfter(showTask, 1000);
		}
	}


	/**
	 * Clean up method / deactivation method.
	 */
	public void stop() {
		// abort scheduled tasks
		cancelRemoveTask();
		cancelResetTask();
		cancelShowTask();

		// Rebuilds the symbol pool and sets startTime to -1. The layers are left in place.
		initSymbols();
	}


	/**
	 * Reel animation tick. Stops the animation when the meter component is not shown.
	 */
	@Override
	public void run() {
		// run() reaches start(false) only when layers from an earlier start() exist. With no
		// layers it stops and returns.
		if (frontLayer == null || !frontLayer.isAttached() || frontLayer.isHidden()) {
			// fail safe for the case where the star reel animation is left active, but there is no way to view it.
			stop();
			initial = true;
			return;
		}

		// stop the animation if the meter component is not shown.
		final Container parent = (Container) feature.getComponents().findById(GameView.componentIdMeter);

		if ((parent == null || ((PayTable) parent).isEffectivelyHidden())) {
			stop();
			initial = true;
			return;
		}

		if (initial) {
			// first run: set up the animation.
			if (parent != null && !((PayTable)parent).isEffectivelyHidden())
				start(false);
		} else {
			// clear the scrolling symbols.
			frontLayer.removeAll();

			for (int reelId = 0; reelId < 5; reelId++) {
				scrollOffset = (feature.getDisplay().currentTime() - startTime) / 4;
				scrollOffset = Math.max(scrollOffset, 0);

				// calculate the actual position to display
				scrollOffset = computeOffset(reelId);

				for (int row = 0; row < reelSprites[reelId].length; row++) {
					// if a symbol was previously rendered and is still attached, destroy it immediately.
					if (reelSprites[reelId][row] != null && reelSprites[reelId][row].isAttached())
						reelSprites[reelId][row].removeFromParent();

					// get the current symbol to render.
					int symbolPosition = wrapIndex(scrollOffset, 3 - row, reelId);
					int nextSymbol = reelSymbols[reelId][symbolPosition];

					// calculate the placement and build the sprite.
					int y = ((scrollOffset * 64) / 14) + row * 64;
					int mod = y % 256;

					boolean skipDraw = true;

					// reels whose stars are all revealed are no longer drawn
					int starOffset = (reelId - 1) * 3;
					if (!reelsFrozen) {
						// Reels 0 and 4 short-circuit before starRevealed is indexed. Their
						// starOffset of -3 or 9 would be out of range.
						if (reelId == 0 || reelId == 4 || !this.starRevealed[starOffset] || !this.starRevealed[starOffset + 1] || !this.starRevealed[starOffset + 2])
							skipDraw = false;
					}

					if (!skipDraw)
						reelSprites[reelId][row] = createSprite(reelId, mod - 64, nextSymbol, false, true);
				}
			}

			int ticks = feature.getDisplay().currentTime();

			// Reveal schedule counted from startTime + 1000: reel 1 at +400/+700, reel 2 at
			// +2200/+2500, reel 3 at +4200/+4500. Several stars can appear in one tick.
			if (ticks >= (startTime + 1000 + 400) && !this.starRevealed[0]) {
				// Flag index and row differ here: index 0 is row 1, index 2 is row 2, index 1 is
				// row 0.
				this.starRevealed[0] = true;
				// The returned sprite is not kept. It lives on backLayer until "removestars"
				// clears it.
				createSprite(1, 1, 8, true, false);
			}
			if (ticks >= (startTime + 1000 + 400) && !this.starRevealed[2]) {
				this.starRevealed[2] = true;
				createSprite(1, 2, 8, true, false);
			}
			if (ticks >= (startTime + 1000 + 700) && !this.starRevealed[1]) {
				this.starRevealed[1] = true;
				createSprite(1, 0, 8, true, false);
			}

			if (ticks >= (startTime + 1000 + 2200) && !this.starRevealed[3]) {
				this.starRevealed[3] = true;
				createSprite(2, 0, 8, true, false);
			}
			if (ticks >= (startTime + 1000 + 2200) && !this.starRevealed[4]) {
				this.starRevealed[4] = true;
				createSprite(2, 1, 8, true, false);
			}
			if (ticks >= (startTime + 1000 + 2500) && !this.starRevealed[5]) {
				this.starRevealed[5] = true;
				createSprite(2, 2, 8, true, false);
			}


			if (ticks >= (startTime + 1000 + 4200) && !this.starRevealed[6]) {
				this.starRevealed[6] = true;
				createSprite(3, 0, 8, true, false);
			}
			if (ticks >= (startTime + 1000 + 4200) && !this.starRevealed[7]) {
				this.starRevealed[7] = true;
				createSprite(3, 1, 8, true, false);
			}
			if (ticks >= (startTime + 1000 + 4500) && !this.starRevealed[8]) {
				this.starRevealed[8] = true;
				createSprite(3, 2, 8, true, false);

				cancelResetTask();

				// after the stars are done, reset the animation.
				resetTask = new CallbackRunner((Callback)this, "reset");
				// "reset" goes through deliver's else branch, so "removestars" follows 800 later
				// and the cycle repeats.
				feature.getDisplay().scheduleAfter(resetTask, 1500);
			}
		}
	}
}
