package com.rennonex.slot.client.gui.components.supergame;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TiledImageNode;
import com.rennonex.ui.widget.TransformNode;

import java.util.Vector;

/**
 * Wheel super game. setActive2 builds the display, WheelAnimator steps the wheel, onSpinFinished
 * picks the follow-up, and run() notifies listeners.
 */
public class SuperGameDefault extends AbstractSuperGame implements Runnable {

	private static final Logger log = Check.getChannel("slot.client");
	/**
	 * Tag that setActive2 looks for on created extra items to find text that should receive the
	 * currency symbol.
	 */
	public static final int symbolKind = MiscUtil.nextId();
	private WheelAnimator wheelAnimator;
	private TextLabel centerLabel;
	private Vector extraItems;
	int bet;
	double targetWin;
	private boolean fast;
	private boolean skipSound;
	private boolean quickMode;
	private boolean finished;
	private Texture symbolA;
	private Texture symbolB;
	private Texture symbolC;
	private PlaybackContext context;
	private int[][] slotRects;
	private int centerX;
	private int centerY;
	double radius;
	private int textLimit;
	private ColorValue winFont;
	private ColorValue symbolFont;
	private ColorValue spinFont;
	private ColorValue spinFontAlt;
	private ColorValue spinFontDefault;
	private TextMeasurer textStyle;
	private TextMeasurer textStyleAlt;
	private TextMeasurer textStyleWin;
	private Sound soundSpin;
	private Sound soundStop;
	private Sound soundLose;
	private Sound soundWin;
	private Sound soundBonus;
	private WinCountAnimator counterAnimator;
	private int lapThreshold;
	private boolean active;
	private boolean soundFading; 

	public SuperGameDefault(Container parent, int x, int y, int w, int h,
			PlaybackContext context, int[][] slotRects, int centerX, int centerY, int radius, int textLimit, 
			Texture symbolA, Texture symbolB, Texture symbolC,
			ColorValue winFont, ColorValue symbolFont, ColorValue spinFont, ColorValue spinFontAlt, ColorValue spinFontDefault, 
			TextMeasurer textStyle, TextMeasurer textStyleAlt, TextMeasurer textStyleWin, 
			Sound soundSpin, Sound soundStop, Sound soundLose, Sound soundWin, Sound soundBonus, 
			Sound startSound, Sound stopSound) {
		super(parent, x, y, w, h, startSound, stopSound);

		this.symbolA = symbolA;
		this.symbolB = symbolB;
		this.symbolC = symbolC;
		this.context = context;
		this.slotRects = slotRects;
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
		this.textLimit = textLimit;
		this.winFont = winFont;
		this.symbolFont = symbolFont;
		this.spinFont = spinFont;
		this.spinFontAlt = spinFontAlt;
		this.spinFontDefault = spinFontDefault;
		this.textStyle = textStyle;
		this.textStyleAlt = textStyleAlt;
		this.textStyleWin = textStyleWin;
		this.soundSpin = soundSpin;
		this.soundStop = soundStop;
		this.soundLose = soundLose;
		this.soundWin = soundWin;
		this.soundBonus = soundBonus;

		counterAnimator = new WinCountAnimator(this);
		lapThreshold = 3;
		active = false;
		soundFading = false;
	}

	public WinCountAnimator getCounter() {
		return counterAnimator;
	}

	@Override
	public void clear() {
		// The flag makes clear() notify listeners only once. The pending-win branch of
		// onSpinFinished clears it again.
		if (!finished) {
			finished = true;
			run();
		}
	}

	@Override
	public void setWinAmount(double amount) {
		this.targetWin = amount;
	}

	public void setExtraItems(Vector items) {
		this.extraItems = items;
	}

	@Override
	public void reset() {
		// do nothing
	}

	@Override
	public void setActive2(boolean b) {
		// Every call discards all children and builds the whole view again.
		removeAll();

		new ImageTile(this, 0, 0, symbolA);

		Container gui = new Container(this);

		// Without symbols, two slots are built. slotRects needs a row for each slot, and each row
		// needs at least six entries.
		int count = getSymbols() == null ? 2 : getSymbols().length;
		for (int i = 0; i < count; ++i) {
			final int[] r = slotRects[i];
			ImageTile symbol = new ImageTile(gui, r[4], r[5], r[2] - r[0],
					r[3] - r[1], symbolB, r[0], r[1]);
			// Every slot starts hidden. WheelAnimator.updateSymbols then shows only the slot at
			// its position.
			symbol.setHidden(true);
		}

		// The previous wheel's position is carried over, so a rebuild does not jump the display
		// back to slot 0.
		int position = wheelAnimator != null ? wheelAnimator.position : 0;
		wheelAnimator = new WheelAnimator(this, context, gui, 
				getSymbols() == null ? 2 : getSymbols().length,
				position, soundSpin);
		wheelAnimator.setPaused(quickMode);

		// The wheel ticks only when asked to. Otherwise it waits for setTarget or stop to schedule
		// a tick.
		if (b) {
			wheelAnimator.scheduleTick();
		}

		String label = getLabel();

		ColorValue colorLabel;
		if ("SG".equals(label)) {
			colorLabel = spinFont;
		} else if ("MG".equals(label)) {
			colorLabel = spinFontAlt;
		} else {
			colorLabel = spinFontDefault;
		}

		for (int i = 0; getSymbols() != null && i < getSymbols().length; ++i) {
			// Slots run clockwise from the top. With 8 symbols, index 0 sits at theta pi/2 (above
			// center) and index 2 at theta 0 (right of center).
			double theta = -Math.PI * 2 * i / getSymbols().length + Math.PI
					/ 2;
			int x = centerX + (int) (radius * Math.cos(theta));
			int y = centerY - (int) (radius * Math.sin(theta));

			switch (getSymbols()[i]) {
			case 'P':
				String text = getRenderer().format(getBalance());
				if (getRenderer() instanceof MoneyFormat) {
					// Bets of 100 or more use POLICY_OMIT_ALWAYS. Smaller bets use
					// POLICY_OMIT_IF_WHOLE.
					int policy = bet >= 100 ? MoneyFormat.POLICY_OMIT_ALWAYS
							: MoneyFormat.POLICY_OMIT_IF_WHOLE;
					text = ((MoneyFormat) getRenderer()).formatValue(
							getBalance(), policy, false);
				}
				// Text that is wider than textLimit in textStyle is drawn in textStyleWin instead.
				if (getTextWidth(textStyle, text) > textLimit) {
					new TextLabel(this, x, y, 5, text, textStyleWin, winFont, 1,
							symbolFont);
				} else {
					new TextLabel(this, x, y, 5, text, textStyle, winFont, 1,
							symbolFont);
				}
				break;
			case '+':
				text = "+1";
				new TextLabel(this, x, y, 5, text, textStyle, colorLabel, 1,
						symbolFont);
				break;
			case 'A':
				text = "" + getCredits();
				new TextLabel(this, x, y, 5, text, textStyleAlt, colorLabel, 1,
						symbolFont);
				break;
			default:
				int w = symbolC.getWidth();
				int h = symbolC.getHeight();
				int maxDim = w > h ? w : h;
				TiledImageNode node = new TiledImageNode(this, x - maxDim, y
						- maxDim, maxDim * 2, maxDim * 2, symbolC, w / 2,
						h / 2);
				// The tile is rotated by theta plus half a turn, so its angle follows the slot's
				// place on the wheel.
				node.moveTo(maxDim, maxDim);
				((TransformNode) node).setValue(theta + Math.PI);
				break;
			}
		}
		String text = "" + getSpinsLeft();
		centerLabel = new TextLabel(this, centerX, centerY, 1, text,
				textStyleAlt, colorLabel, 2, ColorValue.BLACK);
		// The spins count is lifted by its own height so it sits above the label drawn at the same
		// center.
		centerLabel.setPosition(centerLabel.getX(), centerY
				- centerLabel.getHeight());

		new TextLabel(this, centerX, centerY, 1, label, textStyleAlt,
				colorLabel, 2, ColorValue.BLACK);

		if (extraItems != null) {
			for (int i = 0; i < extraItems.size(); i++) {
				Descriptor2 descriptor = (Descriptor2) extraItems
						.elementAt(i);
				Widget child = descriptor.createElement(this, context);
				// Only tagged TextHolder children change, and only with a MoneyFormat renderer. An
				// empty currency symbol hides the child.
				if (child.getTag() == SuperGameDefault.symbolKind && child instanceof TextHolder) {
					// replaces #0 with the currency symbol
					if (getRenderer() instanceof MoneyFormat) {
						String s = ((TextHolder)child).getText();
						s = MiscUtil.replaceFirstOf(s, "#0",
								((MoneyFormat) getRenderer()).getCurrencySymbol());
						((TextHolder) child).setText(s);
						child.setHidden(((MoneyFormat) getRenderer()).
								getCurrencySymbol().length() == 0);
					}
				}
			}
		}
	}

	
	@Override
	public void stopSpin() {
		if (soundStop != null) {
			context.getSoundPlayer().playOnce(soundStop);
			// The looped sound restarts the fade cycle, so soundFading is cleared to let
			// fadeSpinSound act again.
			if (!isInstant()) {
				context.getSoundPlayer().playLooped(soundStop);
				soundFading = false;
			}
		}
		// The label shows one spin fewer at once, before the wheel lands. setActive2 must have
		// run, because centerLabel and wheelAnimator are used here.
		centerLabel.setText("" + (getSpinsLeft() - 1));
		wheelAnimator.stop();
	}

	@Override
	public void setCount(int count) {
		// do nothing
	}

	@Override
	public void onShown(StatefulGroup group) {
		// not implemented
	}

	@Override
	public void setRunning(boolean b) {
		active = b;
		counterAnimator.reset();
		if (b) {
			// A pending win that is not yet finished animates credits to targetWin and total win
			// to 0.
			if (getPendingWin() > 0 && !finished) {
			 	getComponent().setCreditsAnimated(targetWin, true);
			 	getComponent().setTotalWinAnimated(0.0D, true);
			}
		}
	}

	@Override
	public void updateSpin() {
		wheelAnimator.setTarget(getSpinIndex());
		// With more than lapThreshold symbols, a target 1 to lapThreshold steps ahead forces one
		// extra lap unless isInstant. Example: 8 symbols, position 6, index 1 gives distance 3,
		// which means an extra lap.
		if (lapThreshold != 0 && wheelAnimator.getSymbolCount() > lapThreshold) {
			int distance = getSpinIndex() - wheelAnimator.getPosition();
			if (distance < 0) {
				distance += wheelAnimator.getSymbolCount();
			}
			boolean active = distance != 0
					&& distance <= lapThreshold;
			wheelAnimator.setSkipTargetOnce(active && !isInstant());
		}
	}

	@Override
	public void onHidden(StatefulGroup group) {
		// not implemented
	}

	@Override
	public void setFastMode(boolean b) {
		this.skipSound = b;
	}

	@Override
	public void setLines(int count) {
		// not implemented
	}

	@Override
	public void setSoundOn(boolean b) {
		// not implemented
	}

	@Override
	public void setMultiplier(int multiplier) {
		// not implemented
	}

	@Override
	public void onItemClicked(StatefulGroup group) {
		// not implemented
	}

	@Override
	public void setTurbo(boolean on) {
		this.quickMode = on;
		if (wheelAnimator != null) {
			wheelAnimator.setPaused(on);
		}
	}

	@Override
	public void setSpeed(int id) {
		if (centerLabel != null && centerLabel.isAttached()) {
			centerLabel.setText("" + id);
		}
		// When the counted value reaches spins left, the console counters are reset and run() is
		// scheduled after 250 ms (instant) or 1000 ms.
		if (id == getSpinsLeft()) {
			getComponent().setGamesCount(0, getLabel(), true);
			getComponent().setTotalWinAnimated(0.0, true);
			context.getTimer().scheduleAfter(this,
					isInstant() ? 250 : 1000);
		}
	}

	@Override
	public void setBet2(int bet) {
		this.bet = bet;
	}

	void fadeSpinSound(int timeout) {
		// soundFading keeps the fade from restarting on every tick. stopSpin clears it.
		if (soundStop != null && !soundFading) {
			context.getSoundPlayer().playOnce(soundStop, timeout);
			soundFading = true;
			if (log.logInfo) {
				log.verbose("[GUISuperGameDefault] Fading out sound wheel spin at "
								+ context.getTimer().currentTime()
								+ " for " + timeout);
			}
		}
	}

	@Override
	public void setHighlight(boolean b) {
		fast = b;
	}

	/**
	 * True while running or while fast mode is off.
	 */
	public boolean isInstant() {
		return active || !skipSound;
	}

	/** for delayed callbacks from WinCountAnimator and elsewhere */
	@Override
	public void run() {
		// The loop iterates a clone, so tick() may add or remove listeners without disturbing it.
		Vector l = (Vector) getListeners().clone();
		int s = l.size();
		for (int i = 0; i < s; ++i) {
			((UpdateListener) l.elementAt(i)).tick();
		}
	}

	void updateHighlight() {
		if (fast) {
			getComponent().refreshItem(AnimationType.FAST);
		} else {
			getComponent().refreshItem(AnimationType.NORMAL);
		}
	}

	void onSpinFinished() {
		int defaultDelay = 500;
		int shortDelay = 250; 
		if (soundStop != null) {
			context.getSoundPlayer().playOnce(soundStop, 50);
			if (log.logInfo) {
				log.verbose("[GUISuperGameDefault] Stopping sound wheel spin at " 
						+ context.getTimer().currentTime());
			}
		}
		getComponent().setMessage("");
		// The branches are checked in order: pending win, remaining spins, a '+' symbol, then no
		// win. Only the pending-win branch clears finished.
		if (getPendingWin() > 0) {
			finished = false;

			updateHighlight();
			getComponent().setTotalWinAnimated(getPendingWin(), true);

			getComponent()
					.setCreditsStep(targetWin, false,
							isInstant() ? 500 : 2750);
			getComponent().setBetValue(0.0D, false,
					isInstant() ? defaultDelay : 2750);

		} else if (getRemainingSpins() > 0) {
			updateHighlight();
			getComponent().setGamesCount(getRemainingSpins(), getLabel(),
					true);
			if (soundBonus != null) {
				context.getSoundPlayer().playWithEndAction(soundBonus,
						new UpdateTask(this));
			} else {
				// Without a bonus sound, the counter update runs as soon as possible instead of
				// when the sound ends.
				context.getTimer().scheduleNow(new UpdateTask(this));
			}
		} else if (getSymbols() != null && getSpinIndex() >= 0 && getSpinIndex() < getSymbols().length 
				&& getSymbols()[getSpinIndex()] == '+') {
			getComponent().setMessage(context.expand("${console_supergamesincreased}"));
			if (soundWin != null) {
				context.getSoundPlayer().playWithEndAction(soundWin, this);
			} else {
				context.getTimer().scheduleAfter(this,
						isInstant() ? shortDelay : 1000);
			}
		} else {
			getComponent().setBigWinFlag(false);
			getComponent().setMessage(context.expand("${console_supergamenowin}"));
			if (soundLose != null) {
				context.getSoundPlayer().play(soundLose);
			}
			context.getTimer().scheduleAfter(this,
					isInstant() ? shortDelay : 1000);
		}
	}

	public PlaybackContext getContext() {
		return context;
	}

	public TextLabel getCenterLabel() {
		return centerLabel;
	}
}
