/*
 * Runs a red/black card gamble screen with a centre card, a row of earlier cards, two choice
 * buttons and money captions, all found by id in a prebuilt layout. update() must run first,
 * because it looks up every widget field that the later methods use. reset() prepares each round.
 * layout() and activate() build the card flip, whose end listener passes a string to deliver(),
 * which chains the timed animations and finally notifies listeners. suitIndex comes from the
 * trailing characters of getSourceName() and picks the texture column for a face. stepIndex picks
 * the sound and loop range for each step and advances once per layout().
 */
package com.rennonex.slot.client.gui.components.gamble;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.animation2.BlinkAnimator;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.animation2.PingPongAnimator;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.listener.ItemEventListener;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.BaseWidget;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.ScreenPoint;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.event.SlotEvent;

import java.util.Vector;

public class RedBlackGamblePanel extends AbstractComponent implements ItemEventListener, Callback {

	/**
	 * Each id comes from Widget.newId() when the class loads. update() uses these ids to find the
	 * layout's children, and onItemClicked() compares item tags against the two button ids.
	 */
	public static final int RED_BUTTON_ID = Widget.newId();
	public static final int BLACK_BUTTON_ID = Widget.newId();
	public static final int MAIN_CARD_PANEL_ID = Widget.newId();
	public static final int SECOND_CARD_PANEL_ID = Widget.newId();
	public static final int PAYOUT_BUTTON_ID = Widget.newId();
	public static final int CARD_TEXT_ID = Widget.newId();
	public static final int PAYOUT_LABEL_ID = Widget.newId();
	public static final int LEFT_BADGE_ID = Widget.newId();
	public static final int RIGHT_BADGE_ID = Widget.newId();
	public static final int INFO_TEXT_ID = Widget.newId();
	public static final int RESULT_MESSAGE_ID = Widget.newId();
	public static final int HINT_TEXT_ID = Widget.newId();
	
	public static final int RIGHT_CAPTION_ID = Widget.newId();
	public static final int LEFT_CAPTION_ID = Widget.newId();
	public static final int LEFT_CAPTION_SLOT_ID = Widget.newId();
	public static final int RIGHT_CAPTION_SLOT_ID = Widget.newId();

	private SpacedLabel leftBadge;
	private SpacedLabel rightBadge;
	private AutoFitLabel leftCaption;
	private AutoFitLabel rightCaption;
	
	/**
	 * The currency text widget found in update() under GambleCommon.CURRENCY, or null when the
	 * layout has none.
	 */
	private Widget currencyLabel;
	private ImageTile resultCard;
	private TiledImageNode flipCard;
	/**
	 * Alternates the two back tiles of the centre card; it is started only by
	 * buildCardDisplay(true) and stopped in dispose().
	 */
	private BlinkAnimator confettiEffect;
	private CrossFadeAnimation cardFlip;
	/**
	 * Holds -1 when the suit is unknown, otherwise 0 to 3 for c, s, h, d; a face is drawn from
	 * texture column suitIndex + 2, so hearts (2) read x = 4 * cardWidth.
	 */
	private int suitIndex;
	/**
	 * Home positions of the two card panels. buildCardDisplay() and buildCardRow() move the panels
	 * back here, and update() and applyScaledLayout() refresh them.
	 */
	private ScreenPoint mainCardPos;
	private ScreenPoint secondCardPos;
	
	/**
	 * Compared with getSourceValue() in reset() to choose between the two congratulation texts.
	 */
	private int maxSteps;


	private StatefulGroup redButton;
	private StatefulGroup blackButton;
	private Container mainCardPanel;
	private Container secondCardPanel;
	private Widget infoLabel;
	private Widget leftLabel;
	private Widget rightLabel;
	private Widget resultMessage;
	private AutoFitLabel hintText;
	private PlaybackContext gameContext;
	private Texture cardTexture;
	/**
	 * Slot positions inside the card-row panel, paired by index with cardYs; slot 0 is where the
	 * centre card flies in playWinAnimation().
	 */
	private int[] cardXs;
	private int[] cardYs;
	private int cardCount;
	private Sound winSound;
	private int[] payoutValues;
	private Sound loseSound;
	private Sound drawSound;
	private Sound finalSound;
	private Sound[] winSounds;
	/**
	 * One row of three values per step, passed to playLoopRange() in reset(); a null row means the
	 * sound is simply looped.
	 */
	private double[][] payoutTable;
	/**
	 * Indexes winSounds and payoutTable; starts at 0 and is raised by one at the end of each
	 * layout().
	 */
	private int stepIndex;
	/**
	 * Added to the info label's position when updateLabels() places it under a button.
	 */
	private int labelOffsetX;
	private int labelOffsetY;
	/**
	 * Three values passed to playLoopRange() for finalSound in reset() when no win sound is set
	 * for the step; null means a plain loop.
	 */
	private double[] soundParams;
	private boolean showMaxSteps;
	private boolean compactLayout;
	private int cardWidth;
	private int cardHeight;
	private int scaledCardWidth;
	private int scaledCardHeight;
	private double cardScaleX;
	private double cardScaleY;
	/**
	 * Duration handed to the position, scale and fade animators, and the base for scheduling the
	 * "animationFinished" callback; 500 unless setAnimationDelay() changes it.
	 */
	private int animationDelay;


	/**
	 * xs must be non-null since its length becomes cardCount, and ys is read with the same
	 * indexes. Null payouts become an empty array so the length test in layout() still works.
	 */
	public RedBlackGamblePanel(Container parent, int left, int top, int width, int height,
			PlaybackContext ctx, Texture texture, int[] xs, int[] ys,
			Sound winSound, int[] payouts, Sound loseSound, Sound drawSound, Sound finalSound, Sound[] winSounds,
			double[][] payoutTable, Sound enableSound, Sound disableSound, int labelOffsetX, int labelOffsetY,
			double[] soundParams, boolean compactLayout) {
		super(parent, left, top, width, height, enableSound, disableSound);

		this.gameContext = ctx;
		this.cardTexture = texture;
		this.cardXs = xs;
		this.cardYs = ys;
		this.cardCount = xs.length;
		this.winSound = winSound;

		if (payouts == null)
			this.payoutValues = new int[0];
		else
			this.payoutValues = payouts;

		this.loseSound = loseSound;
		this.drawSound = drawSound;
		this.finalSound = finalSound;
		this.winSounds = winSounds;
		this.payoutTable = payoutTable;
		this.stepIndex = 0;
		this.labelOffsetX = labelOffsetX;
		this.labelOffsetY = labelOffsetY;
		this.soundParams = soundParams;
		this.showMaxSteps = true;
		this.compactLayout = compactLayout;
		
		// the texture holds six cards side by side
		this.cardWidth = IntParser.toInt(texture.getWidth() / 6.0);
		this.cardHeight = texture.getHeight();
		// The row cards are 0.362 of full size; with cardWidth 100 this is 36.2 before
		// IntParser.toInt, and cardScaleX is that integer divided by 100, the factor
		// playWinAnimation() shrinks the flipped card to.
		this.scaledCardWidth = IntParser.toInt(0.362 * this.cardWidth);
		this.scaledCardHeight = IntParser.toInt(0.362 * this.cardHeight);
		this.cardScaleX = this.scaledCardWidth / (double)this.cardWidth;
		this.cardScaleY = this.scaledCardHeight / (double)this.cardHeight;

		this.animationDelay = 500;
	}


	// Maps the suit letter (c, s, h, d) to the index of its card face in the texture.
	private void resolveSuitIndex() {
		// Each pass resets suitIndex, so only the last pass (i = 0) counts: it reads the final
		// character of getSourceName(). For "hsd" that is 'd', giving 3; a null name or any other
		// letter leaves -1.
		int i = this.cardCount-1;

		while (i >= 0)	{
			this.suitIndex = -1;

			if (getSourceName() != null) {
				int k = getSourceName().length()-1-i;

				if ((k >= 0) && (k < getSourceName().length()))	{
					char ch = getSourceName().charAt(k);

					switch (ch) {
						case 'c':
						case 'C':	this.suitIndex = 0; break;
						case 's':
						case 'S':	this.suitIndex = 1; break;
						case 'h':
						case 'H':	this.suitIndex = 2; break;
						case 'd':
						case 'D':	this.suitIndex = 3;
					}
				}
			}

			i = i - 1;
		}
	}


	// Converts a coordinate of the 1232x708 reference layout to the current size.
	private int scaledPosition(int posX, boolean horizontal, boolean revert) {
		// posX is used for either axis. With width 616, posX 160 gives round(616 * 160 / 1232) =
		// 80, and with revert the result is measured from the right edge, 616 - 80 = 536.
		int result;

		if (horizontal) {
			result = (int)Math.round(getWidth() * (posX / 1232.0));
			if (revert) result = getWidth() - result;
		} else {
			result = (int)Math.round(getHeight() * (posX / 708.0));
			if (revert) result = getHeight() - result;
		}

		return result;
	}


	/**
	 * Scales every child's position by scaleFactor. Plain ImageTiles are rebuilt at the scaled
	 * size from the same source rectangle, keeping z-order i, and the old tile is destroyed.
	 * PositionListener children are moved, recursed into when they are Containers, and resized
	 * through onPositionChanged() when they are BaseWidgets.
	 */
	private void scaleChildren(Container container, double scaleFactor) {
		for (int i=0;i<container.getChildCount();i++) {
			Widget guiObject = container.getChild(i);

			if (!(guiObject instanceof PositionListener))
				if (guiObject instanceof ImageTile) {
					ImageTile imageTile = (ImageTile)guiObject;
					new ImageTile(imageTile.getParent(),
							(int)Math.round(imageTile.getX() * scaleFactor),
							(int)Math.round(imageTile.getY() * scaleFactor),
							(int)Math.round(imageTile.getWidth() * scaleFactor),
							(int)Math.round(imageTile.getHeight() * scaleFactor),
							imageTile.getSource(),
							imageTile.getSourceX(),
							imageTile.getSourceY(),
							imageTile.getTileWidth(),
							imageTile.getTileHeight(), imageTile.isAnimated(), imageTile.getFilter()).setZOrder(i);
					Widget.destroy(imageTile);
				} else
					guiObject.setPosition((int)Math.round(guiObject.getX() * scaleFactor), (int)Math.round(guiObject.getY() * scaleFactor));
			else {
				guiObject.setPosition((int)Math.round(guiObject.getX() * scaleFactor), (int)Math.round(guiObject.getY() * scaleFactor));

				if (guiObject instanceof Container)
					scaleChildren((Container)guiObject, scaleFactor);

				if (guiObject instanceof BaseWidget) {
					PositionListener positionListener = (PositionListener)guiObject;
					positionListener.onPositionChanged((int)Math.round(guiObject.getWidth() * scaleFactor),
							(int)Math.round(guiObject.getHeight() * scaleFactor));
				}
			}
		}
	}


	private void updateButtonVisibility() {
		int scaledMultiplier;
		
		// resolveState() turns the current value and the source amount into one multiplier, so
		// both captions are formatted on the same scale.
		if (isSourceActive()) {
			scaledMultiplier = resolveState(new double[] {getValue(), getSourceAmount(getSourceLevel())}, true);
			this.leftCaption.setText(withOffset(format(getValue(), scaledMultiplier), getDecimals()));
			this.rightCaption.setText(withOffset(format(getSourceAmount(getSourceLevel()), scaledMultiplier), toIndex(getSourceLevel())));
		} else {
			if (this.currencyLabel != null && this.currencyLabel.isAttached())
				this.currencyLabel.setHidden(true);
			if (this.leftBadge != null && this.leftBadge.isAttached())
				this.leftBadge.setHidden(true);
			if (this.rightBadge != null && this.rightBadge.isAttached())
				this.rightBadge.setHidden(false);
			
			// Without an active source the captions are destroyed, and the badges and currency
			// label are switched instead.
			Widget.destroy(leftLabel);
			Widget.destroy(rightLabel);
			Widget.destroy(leftCaption);
			Widget.destroy(rightCaption);			
		}
	}


	private void playWinAnimation() {
		this.mainCardPanel.onShow(true);
		// Moves the centre card onto row slot 0, offset by half the size difference so the
		// shrinking card stays centred: cardWidth 100 and scaled width 36 give an offset of 32.
		new PositionAnimator(this.gameContext.getTimer(),
				this.mainCardPanel,
				this.cardXs[0] + this.secondCardPos.posX - (this.cardWidth - this.scaledCardWidth) / 2,
				this.cardYs[0] + this.secondCardPos.posY - (this.cardHeight - this.scaledCardHeight) / 2,
				this.animationDelay, false).start();
		new PingPongAnimator(this.gameContext.getTimer(),
				flipCard, 1, this.animationDelay,
				1.0, this.cardScaleX, 1.0, this.cardScaleY, false).start();

		// playLoseAnimation() schedules the same callback in the opposite case. If
		// isSourceActive() does not change between the two calls from deliver(), exactly one
		// "animationFinished" is queued.
		if (!isSourceActive())
			this.gameContext.getTimer().scheduleAfter(new CallbackRunner(this, "animationFinished"), this.animationDelay + 500);
	}


	private void playLoseAnimation() {
		// Shifts the whole row by one slot spacing, cardXs[1] - cardXs[0], while resultCard fades
		// from 255 to 0 over the same delay. resultCard must exist, so buildCardRow() must have
		// run with cardCount at least 2.
		new PositionAnimator(this.gameContext.getTimer(),
				this.secondCardPanel,
				this.secondCardPos.posX + cardXs[1] - cardXs[0],
				this.secondCardPos.posY,
				this.animationDelay, false).start();

		int[][] keyFrames = new int[][] {{this.animationDelay, 255, 0}};
		new KeyframeAnimator(this.gameContext.getTimer(), this.resultCard, false, keyFrames).start();
		if (isSourceActive())
			this.gameContext.getTimer().scheduleAfter(new CallbackRunner(this, "animationFinished"), this.animationDelay);
	}


	private void buildCardDisplay(boolean flag) {
		this.mainCardPanel.setPosition(this.mainCardPos.posX, this.mainCardPos.posY);
		this.mainCardPanel.removeAll();
		ImageTile frontTile;

		// With an active source or an unknown suit, two back designs from columns 1 and 0 are
		// stacked. Only the compact layout shrinks them, by the smaller of the two axis factors
		// against 1232x708.
		if (isSourceActive() || this.suitIndex < 0) {
			double scaleFactor = Math.min(getWidth() / 1232.0, getHeight() / 708.0);
			frontTile = new ImageTile(this.mainCardPanel, 0, 0,
					(int)(this.cardWidth * (this.compactLayout ? scaleFactor : 1.0)),
					(int)(this.cardHeight * (this.compactLayout ? scaleFactor : 1.0)),
					this.cardTexture, this.cardWidth, 0, this.cardWidth, this.cardHeight);
			ImageTile backTile = new ImageTile(this.mainCardPanel, 0, 0,
					(int)(this.cardWidth * (this.compactLayout ? scaleFactor : 1.0)),
					(int)(this.cardHeight * (!this.compactLayout ? 1.0 : scaleFactor)), this.cardTexture, 0, 0,
					this.cardWidth, this.cardHeight);

			if (flag) {
				// Flashes the two stacked backs at intervals of 100 for a count of 2000000000, so
				// it keeps going until dispose() stops it.
				this.confettiEffect = new BlinkAnimator(this.gameContext.getTimer(),
						new Widget[] { frontTile, backTile }, 100, 100, 2000000000);
				this.confettiEffect.scheduleStep(1);
				this.confettiEffect.start();
			}
		} else {
			// With a known suit a single unscaled face is shown; for clubs (0) the source x is 2 *
			// cardWidth.
			int x = (this.suitIndex + 2) * this.cardWidth;

			new ImageTile(this.mainCardPanel, 0, 0,
					this.cardWidth, this.cardHeight,
					this.cardTexture, x, 0, this.cardWidth, this.cardHeight);
		}

		this.mainCardPanel.fitToChildren();
	}


	private void buildCardRow(boolean flag)	{
		this.secondCardPanel.setPosition(this.secondCardPos.posX, this.secondCardPos.posY);
		this.secondCardPanel.removeAll();
		double scaleFactor = Math.min(getWidth() / 1232.0, getHeight() / 708.0);

		int i = this.cardCount - 1;

		// Card i goes to slot i - 1 and reads the character at length - 1 - i, moved one place
		// later when flag is false. For "cshd", cardCount 4 and flag false: slot 2 gets 's', slot
		// 1 'h' and slot 0 'd', the newest.
		while (i >= 1)	{
			int targetX = this.cardXs[i-1];
			int targetY = this.cardYs[i-1];
			this.suitIndex = -1;

			if (getSourceName() != null) {
				int k = getSourceName().length()-1-i;

				if (!flag)
					++k;

				if ((k >= 0) && (k < getSourceName().length()))	{
					char ch = getSourceName().charAt(k);

					if ((ch == 'c') || (ch == 'C'))
						this.suitIndex = 0;

					if ((ch == 's') || (ch == 'S'))
						this.suitIndex = 1;

					if ((ch == 'h') || (ch == 'H'))
						this.suitIndex = 2;

					if ((ch == 'd') || (ch == 'D'))
						this.suitIndex = 3;
				}
			}

			if (i == 0 && this.suitIndex >= 0) {
				new ImageTile(this.secondCardPanel, targetX, targetY,
						(int)(this.scaledCardWidth * (this.compactLayout ? scaleFactor : 1.0)),
						(int)(this.scaledCardHeight * (this.compactLayout ? scaleFactor : 1.0)),
						this.cardTexture, (this.suitIndex + 2) * this.cardWidth, 0,
						this.cardWidth, this.cardHeight);
			} else {
				// The first card built, which sits in slot cardCount - 2, is kept as resultCard
				// for the fade in playLoseAnimation() and the measurement in applyScaledLayout().
				if (i == this.cardCount-1) {
					this.resultCard = new ImageTile(this.secondCardPanel, targetX, targetY,
							(int)(this.scaledCardWidth * (this.compactLayout ? scaleFactor : 1.0)),
							(int)(this.scaledCardHeight * (this.compactLayout ? scaleFactor : 1.0)),
							this.cardTexture,
							this.suitIndex < 0 ? 0 : ((this.suitIndex + 2) * this.cardWidth), 0,
							this.cardWidth, this.cardHeight);
				} else
					new ImageTile(this.secondCardPanel, targetX, targetY,
							(int)(this.scaledCardWidth * (this.compactLayout ? scaleFactor : 1.0)),
							(int)(this.scaledCardHeight * (this.compactLayout ? scaleFactor : 1.0)),
							this.cardTexture, this.suitIndex < 0 ? 0 : ((this.suitIndex + 2) * this.cardWidth), 0,
							this.cardWidth, this.cardHeight);
			}

			--i;
		}

		this.secondCardPanel.fitToChildren();
	}


	private void updateLabels(boolean b) {
		// Needs a non-null, non-empty getSourceName(). With b true a club or spade picks the black
		// button; with b false a heart or diamond does. A name ending in 'h' thus picks red for b
		// true and black for b false.
		char ch = getSourceName().charAt(getSourceName().length()-1);
		StatefulGroup button;

		if ((ch == 'c' || ch == 'C' || ch == 's' || ch == 'S') && b ||
			(ch == 'h' || ch == 'H' || ch == 'd' || ch == 'D') && !b) {
			button = this.blackButton;
		} else
			button = this.redButton;

		if (button != null) {
			// Centres the info label over the picked button and places it 40 + labelOffsetY below
			// the button's top.
			this.infoLabel.setPosition(this.labelOffsetX + button.getX() + (button.getWidth() - this.infoLabel.getWidth()) / 2,
					button.getY() + 40 + this.labelOffsetY);
			this.infoLabel.onShow(true);
			this.infoLabel.setHidden(false);
		}

		if (this.blackButton != null && this.redButton != null) {
			// Both buttons go to state 0 and the picked one to state 2. The enable calls end with
			// both buttons disabled.
			this.blackButton.setStateIndex(LayoutKind.ZERO, 0);
			this.redButton.setStateIndex(LayoutKind.ZERO, 0);

			if (button != null)
				button.setStateIndex(LayoutKind.ZERO, 2);

			this.blackButton.setEnabled(true);
			this.redButton.setEnabled(true);

			this.blackButton.setEnabled(false);
			this.redButton.setEnabled(false);
		}
	}


	private void startCardFlip(boolean flag) {
		this.mainCardPanel.removeAll();
		// Both nodes are anchored at their centre and moved there, so the cross-fade scales each
		// around the card's middle. The back uses column 0, and the face starts hidden.
		TiledImageNode fb = new TiledImageNode(this.mainCardPanel, 0, 0, this.cardWidth, this.cardHeight, this.cardTexture, this.cardWidth/2, this.cardHeight / 2,
				0, 0, this.cardWidth, this.cardHeight);
		fb.moveTo(this.cardWidth / 2.0, this.cardHeight / 2.0);
		// suitIndex must already be set by resolveSuitIndex(); with -1 this gives x = cardWidth,
		// the second back design.
		int x = (this.suitIndex + 2) * this.cardWidth;
		this.flipCard = new TiledImageNode(this.mainCardPanel, 0, 0, this.cardWidth, this.cardHeight,
				this.cardTexture, x+this.cardWidth / 2, this.cardHeight / 2,
				x, 0, this.cardWidth, this.cardHeight);
		this.flipCard.moveTo(this.cardWidth / 2.0, this.cardHeight / 2.0);
		this.flipCard.setHidden(true);
		this.cardFlip = new CrossFadeAnimation(this.gameContext.getTimer(), fb, this.flipCard);
		this.cardFlip.start();

		// The string reaches deliver() when the fade ends: "moveMainCard" starts the slide into
		// the row, while "showWrongCard" just waits.
		if (flag)
			this.cardFlip.addEndListener(new CallbackRunner(this, "moveMainCard"));
		else this.cardFlip.addEndListener(new CallbackRunner(this, "showWrongCard"));

		this.mainCardPanel.fitToChildren();
	}


	private void applyScaledLayout() {
		// The two axes scale separately against the 1232x708 reference; buttons later use the
		// smaller factor so they keep their shape.
		double scaleFactor = getWidth() / 1232.0;
		double scaleY = getHeight() / 708.0;

		int scaledX = scaledPosition(160, true, false);
		int scaledY = scaledPosition(44, false, false);

		this.leftCaption.onPositionChanged((int)Math.round(this.leftCaption.getWidth() * scaleFactor),
				(int)Math.round(this.leftCaption.getHeight() * scaleY));
		// Each caption sits 31 pixels below its label, and each label is centred over its caption.
		this.leftCaption.setPosition(scaledX, scaledY+31);

		if (this.leftLabel instanceof AutoFitLabel)
			((AutoFitLabel)this.leftLabel).onPositionChanged((int)Math.round(this.leftLabel.getWidth() * scaleFactor),
					(int)Math.round(this.leftLabel.getHeight() * scaleY));
		this.leftLabel.setPosition(scaledX + (this.leftCaption.getWidth() - this.leftLabel.getWidth()) / 2, scaledY);

		scaledX = scaledPosition(160, true, true);
		this.rightCaption.onPositionChanged((int)Math.round(this.rightCaption.getWidth() * scaleFactor),
				(int)Math.round(this.rightCaption.getHeight() * scaleY));
		this.rightCaption.setPosition(scaledX - this.rightCaption.getWidth(), scaledY+31);

		if (this.rightLabel instanceof AutoFitLabel)
			((AutoFitLabel)this.rightLabel).onPositionChanged((int)Math.round(this.rightLabel.getWidth() * scaleFactor),
					(int)Math.round(this.rightLabel.getHeight() * scaleY));

		this.rightLabel.setPosition(this.rightCaption.getX() + (this.rightCaption.getWidth() - this.rightLabel.getWidth()) / 2, scaledY);

		scaledX = (getWidth() - this.mainCardPanel.getWidth()) / 2;
		scaledY = scaledPosition(300, false, false);

		this.mainCardPanel.setPosition(scaledX, scaledY);
		// Stored again so that buildCardDisplay() returns the panel to its scaled spot, not the
		// layout's original one.
		this.mainCardPos = new ScreenPoint(this.mainCardPanel.getX(), this.mainCardPanel.getY());
		final Widget payoutChild = findById(PAYOUT_LABEL_ID);

		if ((payoutChild instanceof AutoFitLabel))
			((AutoFitLabel)payoutChild).onPositionChanged((int)Math.round(payoutChild.getWidth() * scaleFactor),
					(int)Math.round(payoutChild.getHeight() * scaleY));

		// The right edge of resultCard inside the row panel, plus the payout label's width, is the
		// span that the gap is added to.
		int i = this.resultCard.getX() + this.resultCard.getWidth();
		int imax = 63;
		int labelWidth = i + payoutChild.getWidth();

		// shrink the gap to the card row when space runs out, but keep at least 20 pixels
		if (getWidth() < labelWidth + imax) {
			// Example: width 600, span 550: 550 + 63 = 613 exceeds 600 by 13, so the gap becomes
			// 50; a span of 600 would drive it to 0 and the clamp lifts it to 20.
			imax = imax - (labelWidth + imax - getWidth());
			if (imax < 20) imax = 20;
		}

		labelWidth = labelWidth + imax;
		// The payout label, gap and card row are centred as one group horizontally, and vertically
		// midway between the left caption's bottom and the centre card's top.
		scaledX = (getWidth() - labelWidth) / 2;
		scaledY = (this.leftCaption.getY() + this.leftCaption.getHeight() + this.mainCardPanel.getY()) / 2;
		payoutChild.setPosition(scaledX, scaledY - payoutChild.getHeight() / 2);
		this.secondCardPanel.setPosition(imax + scaledX + payoutChild.getWidth(), scaledY - this.secondCardPanel.getHeight() / 2);
		this.secondCardPos = new ScreenPoint(this.secondCardPanel.getX(), this.secondCardPanel.getY());

		// Red sits 103 reference pixels from the left and black 102 from the right, both centred
		// vertically on the centre card.
		double minScale = Math.min(scaleFactor, scaleY);
		scaledX = scaledPosition(103, true, false);
		scaledY = this.mainCardPanel.getY() + this.mainCardPanel.getHeight() / 2;

		this.scaleChildren(this.redButton, minScale);
		this.redButton.onPositionChanged((int)Math.round(this.redButton.getWidth() * minScale),
				(int)Math.round(this.redButton.getHeight() * minScale));
		this.redButton.setPosition(scaledX, scaledY - this.redButton.getHeight() / 2);
		scaledX = scaledPosition(102, true, true);

		this.scaleChildren(this.blackButton, Math.min(scaleFactor, scaleY));
		this.blackButton.onPositionChanged((int)Math.round(this.blackButton.getWidth() * minScale),
				(int)Math.round(minScale * this.blackButton.getHeight()));
		this.blackButton.setPosition(scaledX - this.blackButton.getWidth(), scaledY - this.blackButton.getHeight() / 2);

		// Both badges share this x, with their bottom edge 38 reference pixels above the panel's
		// bottom.
		scaledX = scaledPosition(66, true, false);
		scaledY = scaledPosition(38, false, true);

		this.leftBadge.onPositionChanged((int)Math.round(this.leftBadge.getWidth() * scaleFactor),
				(int)Math.round(this.leftBadge.getHeight() * scaleY));
		this.leftBadge.setPosition(scaledX, scaledY - this.leftBadge.getHeight());
		this.rightBadge.onPositionChanged((int)Math.round(this.rightBadge.getWidth() * scaleFactor),
				(int)Math.round(this.rightBadge.getHeight() * scaleY));
		this.rightBadge.setPosition(scaledX, scaledY - this.rightBadge.getHeight());

		// The hint text is bottom-aligned at 300 reference pixels from the top, the same line the
		// centre card's top uses.
		scaledY = scaledPosition(300, false, false);

		this.hintText.onPositionChanged((int)Math.round(this.hintText.getWidth() * scaleFactor),
				(int)Math.round(this.hintText.getHeight() * scaleY));
		this.hintText.setPosition(scaledX, scaledY - this.hintText.getHeight());

		scaledX = (getWidth() - this.resultMessage.getWidth()) / 2;
		scaledY = scaledPosition(373, false, false);

		if (this.resultMessage instanceof AutoFitLabel)
			((AutoFitLabel)this.resultMessage).onPositionChanged((int)Math.round(scaleFactor * this.resultMessage.getWidth()),
					(int)Math.round(scaleY * this.resultMessage.getHeight()));

		this.resultMessage.setPosition(scaledX, scaledY);
		
		// The currency label is stretched to the full panel width and placed 20 reference pixels
		// from the top.
		if (this.currencyLabel instanceof AutoFitLabel) {
			((AutoFitLabel)this.currencyLabel).onPositionChanged(getWidth(), this.currencyLabel.getHeight());
			this.currencyLabel.setPosition(0, scaledPosition(20, false, false));
		}
	}


	@Override
	public void update() {
		setCompact(false);

		// Compact mode applies only when the panel is dimmed and the formatter is a MoneyFormat
		// with a non-empty currency symbol; the symbol replaces the first "#0" in the label text.
		this.currencyLabel = findById(GambleCommon.CURRENCY);

		if (this.currencyLabel != null) {
			setCompact(isDimmed() &&
					getFormatter() instanceof MoneyFormat &&
					((MoneyFormat)getFormatter()).getCurrencySymbol().length() > 0);
			this.currencyLabel.setHidden(!this.isCompact());
			
			if (getFormatter() instanceof MoneyFormat && this.currencyLabel instanceof TextHolder) {
				String s = ((TextHolder)this.currencyLabel).getText();
				s = MiscUtil.replaceFirstOf(s, "#0", ((MoneyFormat)getFormatter()).getCurrencySymbol());
				((TextHolder)this.currencyLabel).setText(s);
			}
		} else Check.check(!isDimmed(), "CURRENCY_TEXT missing in paytable");

		// A button is used only if its id resolves to a StatefulGroup. Without an active source it
		// starts disabled.
		if (findById(BLACK_BUTTON_ID) != null && findById(BLACK_BUTTON_ID) instanceof StatefulGroup) {
			this.blackButton = (StatefulGroup)findById(BLACK_BUTTON_ID);
			this.blackButton.addListener((ItemEventListener)this);
			if (!isSourceActive()) this.blackButton.setEnabled(false);
		}

		if (findById(RED_BUTTON_ID) != null && findById(RED_BUTTON_ID) instanceof StatefulGroup) {
			this.redButton = (StatefulGroup)findById(RED_BUTTON_ID);
			this.redButton.addListener((ItemEventListener)this);
			if (!isSourceActive()) this.redButton.setEnabled(false);
		}

		// Both card panels must exist in the layout, since their positions are read at once.
		this.mainCardPanel = (Container)findById(MAIN_CARD_PANEL_ID);
		this.mainCardPos = new ScreenPoint(this.mainCardPanel.getX(), this.mainCardPanel.getY());
		this.secondCardPanel = (Container)findById(SECOND_CARD_PANEL_ID);
		this.secondCardPos = new ScreenPoint(this.secondCardPanel.getX(), this.secondCardPanel.getY());

		this.resultMessage = findById(RESULT_MESSAGE_ID);
		this.resultMessage.setHidden(true);

		this.hintText = (AutoFitLabel)findById(HINT_TEXT_ID);
		if (this.hintText != null)
			this.hintText.setHidden(true);
		this.leftBadge = (SpacedLabel)findById(LEFT_BADGE_ID);
		this.rightBadge = (SpacedLabel)findById(RIGHT_BADGE_ID);
		this.infoLabel = findById(INFO_TEXT_ID);

		if (this.infoLabel == null) this.infoLabel = new Widget(this, 0, 0, 0, 0);
		this.infoLabel.setHidden(true);

		this.leftLabel = findById(LEFT_CAPTION_ID);
		this.rightLabel = findById(RIGHT_CAPTION_ID);

		this.leftCaption = (AutoFitLabel)findById(LEFT_CAPTION_SLOT_ID);
		this.rightCaption = (AutoFitLabel)findById(RIGHT_CAPTION_SLOT_ID);

		if (this.leftLabel instanceof AutoFitLabel) {
			AutoFitLabel label = (AutoFitLabel)this.leftLabel;
			// Each label is widened to its text width plus 20 and re-centred over its caption
			// slot.
			label.onPositionChanged(label.getFonts()[0].measureWidth(label.getText())+20,
					label.getHeight());
			label.setPosition(this.leftCaption.getX() + (this.leftCaption.getWidth() - this.leftLabel.getWidth()) / 2, this.leftLabel.getY());
		}

		if (this.rightLabel instanceof AutoFitLabel) {
			AutoFitLabel label = (AutoFitLabel)this.rightLabel;
			label.onPositionChanged(label.getFonts()[0].measureWidth(label.getText())+20,
					label.getHeight());
			label.setPosition(this.rightCaption.getX() + (this.rightCaption.getWidth() - this.rightLabel.getWidth()) / 2, this.rightLabel.getY());
		}
		
		Widget payoutChild = findById(PAYOUT_LABEL_ID);
		if (payoutChild instanceof AutoFitLabel) {
			AutoFitLabel label = (AutoFitLabel)payoutChild;
			label.onPositionChanged(label.getFonts()[0].measureWidth(label.getText())+20,
					label.getHeight());
			// Puts the payout label 63 pixels left of the card row, the same gap
			// applyScaledLayout() starts from.
			label.setPosition(this.secondCardPos.posX - 63 - label.getWidth(), label.getY());
		}

		if (isSourceActive())
			buildCardDisplay(false);

		buildCardRow(false);
		updateButtonVisibility();
		
		// Runs last because it measures the panels and resultCard that the builders above have
		// just filled.
		if (this.compactLayout)
			applyScaledLayout();
	}


	@Override
	public void onAttached(StatefulGroup item) {
	}


	@Override
	public void bind(SlotEvent event) {
		// Mirrors a choice made elsewhere: the chosen colour goes to state 2 and the other to 0,
		// and both end disabled. Other event ids change nothing.
		if (event.getEventId() == SlotEvent.GAMBLE_BLACK) {
			if (this.redButton != null) {
				this.redButton.setStateIndex(LayoutKind.ZERO, 0);
				this.redButton.setEnabled(true);
				this.redButton.setEnabled(false);
			}
			
			if (this.blackButton != null) {
				this.blackButton.setStateIndex(LayoutKind.ZERO, 2);
				this.blackButton.setEnabled(true);
				this.blackButton.setEnabled(false);
			}
		} else
			if (event.getEventId() == SlotEvent.GAMBLE_RED) {
				if (this.blackButton != null) {
					this.blackButton.setStateIndex(LayoutKind.ZERO, 0);
					this.blackButton.setEnabled(true);
					this.blackButton.setEnabled(false);
				}
				
				if (this.redButton != null) {
					this.redButton.setStateIndex(LayoutKind.ZERO, 2);
					this.redButton.setEnabled(true);
					this.redButton.setEnabled(false);
				}
			}
	}


	@Override
	public void deliver(Object arg0) {
		if (this == null) return;
		// Timer callbacks can fire after the panel is removed; once detached, they do nothing.
		if (!isAttached()) return;
		if (arg0 == null) return;

		if (arg0.equals("moveMainCard"))
		{
			playWinAnimation();
			playLoseAnimation();
		} else
		{
			if (arg0.equals("animationFinished"))
			{
				// A clone of the listener list is notified, so listeners can add or remove
				// themselves during the loop.
				Vector listenerList = (Vector)getListeners().clone();
				int numListeners = listenerList.size();
				for (int i = 0; i < numListeners; i++) {
					AnimationListener listener = (AnimationListener)listenerList.elementAt(i);
					listener.onAnimationFinished();
				}
			} else
			{
				if (arg0.equals("showWrongCard"))
				{
					// After the flip started by activate(), the result stays visible for 1600
					// before listeners hear that the animation finished.
					this.gameContext.getTimer().scheduleAfter(new CallbackRunner(this, "animationFinished"), 1600);
				}
			}
		}
	}


	@Override
	public void setActive(boolean active) {
		if (this.blackButton != null) {
			// Both buttons go to state 1, and the enable calls leave each one enabled exactly when
			// active is true.
			this.blackButton.setStateIndex(LayoutKind.ZERO, 1);
			this.blackButton.setEnabled(!active);
			this.blackButton.setEnabled(active);
		}

		if (this.redButton != null) {
			this.redButton.setStateIndex(LayoutKind.ZERO, 1);
			this.redButton.setEnabled(!active);
			this.redButton.setEnabled(active);
		}
	}


	@Override
	public void reset() {
		updateButtonVisibility();

		// stepIndex must be below the lengths of winSounds and payoutTable. The row supplies the
		// first three loop-range arguments; without a step sound, finalSound loops with
		// soundParams instead.
		if (this.winSounds[stepIndex] != null && isSourceActive()) {
			if (this.payoutTable[stepIndex] != null)
				this.gameContext.getSoundPlayer().playLoopRange(this.winSounds[stepIndex],
						this.payoutTable[stepIndex][0], this.payoutTable[stepIndex][1], this.payoutTable[stepIndex][2], 100, 0.0);
			else
				this.gameContext.getSoundPlayer().playLooped(this.winSounds[stepIndex]);
		} else
			if (this.finalSound != null && isSourceActive())
				if (this.soundParams != null)
					this.gameContext.getSoundPlayer().playLoopRange(this.finalSound,
							this.soundParams[0], this.soundParams[1], this.soundParams[2], 100, 0.0);
				else
					this.gameContext.getSoundPlayer().playLooped(this.finalSound);

		if (isSourceActive()) {
			if (this.blackButton != null)
				this.blackButton.setEnabled(true);

			if (this.redButton != null)
				this.redButton.setEnabled(true);

			buildCardDisplay(true);
		} else {
			if (this.blackButton != null && this.redButton != null) {
				this.blackButton.setHidden(true);
				this.redButton.setHidden(true);
				
				// Shows one of two congratulation texts, expanded by the game context, depending
				// on whether the step count reached maxSteps. When that is turned off,
				// resultMessage is shown instead.
				if (this.showMaxSteps && this.hintText != null)
				{
					if (getSourceValue() == this.maxSteps)
						this.hintText.setText(this.gameContext.expand("${gamble_redblack_info_gratulation_maxsteps}"));
					else
						this.hintText.setText(this.gameContext.expand("${gamble_redblack_info_gratulation_maxpayout}"));
					this.hintText.setHidden(false);
				} else
					this.resultMessage.setHidden(false);
			}
		}
		
		// Rebuilt with flag false, so slot 0 shows the newest suit letter.
		buildCardRow(false);
		
		if (!isSourceActive())
			this.mainCardPanel.setHidden(true);
		
		this.infoLabel.setHidden(true);
	}


	@Override
	public void onShown(StatefulGroup item) {
	}


	@Override
	public void layout() {
		updateButtonVisibility();

		// With an inactive source loseSound plays. Otherwise winSound plays with a fourth argument
		// of payoutValues[level - 1], or 0.0 when the array is too short: payouts {200, 400} give
		// 400 at level 2 and 0.0 at level 3.
		if (!isSourceActive() && this.loseSound != null)
			this.gameContext.getSoundPlayer().play(this.loseSound);
		else if (this.winSound != null)
			this.gameContext.getSoundPlayer().playWithEndAction(this.winSound, null, 0.0,
					this.payoutValues.length > getSourceLevel() - 1 ? this.payoutValues[getSourceLevel() - 1] : 0.0);

		updateLabels(true);
		// startCardFlip() clears these tiles again, so what lasts from this call is the panel's
		// return to mainCardPos.
		buildCardDisplay(false);
		// Must come before startCardFlip(), which reads suitIndex for the face column.
		resolveSuitIndex();
		startCardFlip(true);

		if (this.finalSound != null) this.gameContext.getSoundPlayer().playOnce(this.finalSound);

		if (this.winSounds[stepIndex] != null)
			this.gameContext.getSoundPlayer().playOnce(this.winSounds[stepIndex]);
		
		// Moves reset() and dispose() on to the next step's sound and loop range.
		++stepIndex;
	}


	@Override
	public void onHidden(StatefulGroup item) {
	}


	@Override
	public void activate() {
		if (this.currencyLabel != null && this.currencyLabel.isAttached())
			this.currencyLabel.setHidden(true);
			
		if (this.drawSound != null)
			this.gameContext.getSoundPlayer().play(this.drawSound);
		
		if (this.leftBadge != null && this.leftBadge.isAttached())
			this.leftBadge.setHidden(true);
		
		// These four widgets must be non-null here, since they are detached without checks.
		this.leftLabel.removeFromParent();
		this.rightLabel.removeFromParent();
		this.leftCaption.removeFromParent();
		this.rightCaption.removeFromParent();
		
		updateLabels(false);
		buildCardDisplay(false);
		resolveSuitIndex();
		// The flip ends in "showWrongCard", so this path waits 1600 before finishing instead of
		// sliding the card into the row.
		startCardFlip(false);
	}


	@Override
	public void onDetached(StatefulGroup item) {
		
	}
	
	@Override
	public void dispose() {
		if (this.confettiEffect != null)
			this.confettiEffect.stop();
			
		if (this.finalSound != null)
			this.gameContext.getSoundPlayer().playOnce(this.finalSound);
			
		// Reads winSounds at the current stepIndex, which layout() may already have advanced.
		if (this.winSounds[stepIndex] != null)
			this.gameContext.getSoundPlayer().playOnce(this.winSounds[stepIndex]);
			
		if (this.loseSound != null)
			this.gameContext.getSoundPlayer().playOnce(this.loseSound, 600);

		// Clears any highlight and leaves both buttons disabled.
		if (this.blackButton != null) { 
			this.blackButton.setStateIndex(LayoutKind.ZERO, 0);
			this.blackButton.setEnabled(true);
			this.blackButton.setEnabled(false);
		}

		if (this.redButton != null) {
			this.redButton.setStateIndex(LayoutKind.ZERO, 0);
			this.redButton.setEnabled(true);
			this.redButton.setEnabled(false);
		}
	}

	

	@Override
	public void onFocusGained(StatefulGroup item) {
	}

	
	@Override
	public void onItemClicked(StatefulGroup item) {
		// Every listener in a snapshot hears the chosen colour as an onKey event with '-' as the
		// character.
		Vector listeners = (Vector)getListeners().clone();
		int m = listeners.size();

		for (int k=0;k<m;k++) {
			AnimationListener l = (AnimationListener)listeners.elementAt(k);

			if (item.getTag() == RED_BUTTON_ID) l.onKey(SlotEvent.GAMBLE_RED, '-');
			if (item.getTag() == BLACK_BUTTON_ID) l.onKey(SlotEvent.GAMBLE_BLACK, '-');
		}
		
		if (this.blackButton != null && this.redButton != null) {
			// Any tag other than the black id is treated as red. Both buttons are then disabled so
			// a second choice cannot be made.
			if (item.getTag() == BLACK_BUTTON_ID) {
				this.blackButton.setStateIndex(LayoutKind.ZERO, 2);
				this.redButton.setStateIndex(LayoutKind.ZERO, 0);			
			} else {
				this.redButton.setStateIndex(LayoutKind.ZERO, 2);
				this.blackButton.setStateIndex(LayoutKind.ZERO, 0);
			}

			this.blackButton.setEnabled(false);
			this.redButton.setEnabled(false);
		}
	}


	public void setMaxStepsVisible(boolean visible) {
		// Read in reset() to choose between the hint text and resultMessage.
		this.showMaxSteps = visible;
	}
	

	public void setAnimationDelay(int delay) {
		// Takes effect for animations created after the call, since each animator is given the
		// value when it is built.
		this.animationDelay = delay;
	}

}
