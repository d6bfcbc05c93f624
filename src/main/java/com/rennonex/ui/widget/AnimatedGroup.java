/*
 * Label that animates its shown number from the last target to a new one through a
 * SteppedValueAnimator driven by the given TimedTaskQueue. Each value is formatted by the
 * animator's NumberFormatter and wrapped in an optional prefix and suffix. animateTo() either
 * jumps straight to the value or starts a timed run, optionally playing a start sound. Sound tasks
 * from setFromNode/setToNode and Runnables from addListener are registered as end listeners on the
 * animator. removeAt() tears all of this down and nulls the animator, after which animateTo and
 * isNarrow do nothing.
 */
package com.rennonex.ui.widget;

import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.e.a.actions.ValueTask;
import com.rennonex.animation2.SteppedValueAnimator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

import java.util.Vector;

/**
 * Label that counts a numeric value towards a target set by animateTo(), optionally playing
 * sounds while the value changes. The duration of the animation can be set by setDuration().
 */
public class AnimatedGroup extends AutoFitLabel implements TargetListener {
	private SteppedValueAnimator timeline;
	
	private Sound fromNode;
	private DrawTask toAnim;
	/**
	 * Last target passed to animateTo; it starts at -1, so a first call with any other value
	 * counts as a change.
	 */
	private double lastValue;
	private ValueTask fromAnim;
	private Sound toNode;
	private String prefix;
	private String suffix;
	private int duration = 3000;
	private final Vector listeners;
	private SoundPlayer scheduler;
	/**
	 * Range arguments for the start sound: playRange is used only when anchorY exceeds both
	 * anchorX and anchorZ, otherwise the whole sound plays.
	 */
	private double anchorZ;
	private double anchorY;
	private double anchorX;
	
	public AnimatedGroup(Container parent, int x, int y, int width, int height,
			TextMeasurer[] fonts, ColorValue color, HAlign halign,
			VAlign valign, TimedTaskQueue stepper) {
		super(parent, x, y, width, height, fonts, color, halign, valign);
		this.lastValue = -1;
		this.listeners = new Vector();
		// Built with the default 3000 duration; setDuration changes take effect on the next
		// animateTo, which passes duration to setRange.
		this.timeline = new SteppedValueAnimator(stepper, this, 40, duration);
		setAnchor(0, 0, 0);
	}
	
	public final void isLastFont(int frameTime) {
		timeline.scheduleStep(frameTime);
	}
	
	public final void setFrameEnd(int frameEnd) {
		timeline.setStepDivisor(frameEnd);	
	}
	
	private void notifyListeners() {
		// Iterates over a copy, so a listener that adds or removes listeners while running does
		// not disturb the loop.
		Vector all = (Vector) listeners.clone();
		int count = all.size();
		for (int j = 0; j < count; j++) {
			((Runnable)all.elementAt(j)).run();
		}
	}
	
	public final void setAnchor(double startAnchor, double endAnchor, double scaleAnchor) {
		anchorX = startAnchor;
		anchorY = endAnchor;
		anchorZ = scaleAnchor;
	}
	
	public void animateTo(double value, boolean immediate) {
		if (timeline != null) {
			// Same target again: an immediate call snaps a running animation to its final text,
			// while a non-immediate call runs the listeners directly because no new run is
			// started.
			if (lastValue == value) {
				if (timeline.isActive() && immediate) {
					setText(getState().format(value));
					timeline.finish();
				} else if (!immediate){
					notifyListeners();
				}
			} else {
				double fromValue = lastValue;
				lastValue = value;
				// A run in progress is interrupted and the new run starts from the value currently
				// shown, not the old target; e.g. halfway from 0 to 100 (showing 50), a new target
				// of 200 runs 50 to 200.
				if (timeline.isActive()) {
					fromValue = timeline.getCurrentValue();
					timeline.complete(immediate);
				}
				if (immediate) {
					setText(getState().format(value));
				} else {
					if (scheduler != null && fromNode != null) {
						if (anchorY > anchorX && anchorY > anchorZ) {
							scheduler.playRange(fromNode, anchorX, anchorY, anchorZ);
						} else {
							scheduler.play(fromNode);
						}
					}
					timeline.setRange(fromValue, value, duration);
					timeline.start();
				}
			}
			
		}
	}
	
	@Override
	protected void removeAt(int index, boolean deleteChild) {
		super.removeAt(index, deleteChild);
		if (timeline != null && timeline.isActive()) {
			timeline.cancel();
		}
		clearListeners();
		if (scheduler != null) {
			if (fromNode != null) {
				scheduler.playOnce(fromNode);
			}
			if (toNode != null) {
				scheduler.playOnce(toNode);
			}
			scheduler = null;
		}
		this.fromAnim = null;
		this.toAnim = null;
		this.fromNode = null;
		this.toNode = null;
		this.timeline = null;
	}

	public void setToNode(Sound s, SoundPlayer g) {
		if (toAnim != null) {
			timeline.removeEndListener(toAnim);
		}
		this.scheduler = g;
		toNode = s;
		// The end-sound task is created only when a start sound is already set, so calling
		// setToNode before setFromNode leaves toAnim null.
		if (fromNode != null && g != null) {
			toAnim = new DrawTask(g, toNode);
			timeline.addEndListener(toAnim);
		} else {
			toAnim = null;
		}
		
		
	}
	
	public void setFromNode(Sound s, SoundPlayer g, boolean pulse) {
		if (fromAnim != null) {
			timeline.removeEndListener(fromAnim);
		}
		this.scheduler = g;
		fromNode = s;
		// Each new start sound resets the play range, so setAnchor has to be called after
		// setFromNode to have any effect.
		setAnchor(0, 0, 0);
		if (fromNode != null && g != null) {
			fromAnim = new ValueTask(g, fromNode);
			if (pulse) {
				fromAnim.setValue(100);
			}
			timeline.addEndListener(fromAnim);
		} else {
			fromAnim = null;
		}
		
	}
	
	@Override
	public void onItemChanged(NumberFormatter mapper) {
		timeline.setMapper(mapper);
	}
	
	public void addListener(Runnable target) {
		if (!listeners.contains(target)) {
			listeners.addElement(target);
			timeline.addEndListener(target);
		}
	}
	
	public void setAffixes(String prefix1, String suffix1) {
		this.prefix = prefix1;
		this.suffix = suffix1;
	}
	
	/**
	 * Redraws the text from the animator's current value while it runs, or from the last target
	 * otherwise.
	 */
	public void isNarrow() {
		if (timeline != null) {
			if (timeline.isActive()) {
				setText(getState().format(timeline.getCurrentValue()));
			} else {
				setText(getState().format(lastValue));
			}
		}
	}
	
	public final NumberFormatter getState() {
		return timeline.getMapper();
	}
	
	public void clearListeners() {
		Vector all = (Vector) listeners.clone();
		int count = all.size();
		for (int j = 0; j < count; j++) {
			removeListener((Runnable)all.elementAt(j));
		}
	}
	
	public void removeListener(Runnable target) {
		listeners.removeElement(target);
		timeline.removeEndListener(target);		
	}
	
	@Override
	public void setText(String text) {
		if (prefix != null) {
			if (suffix != null) {
				super.setText(prefix + text + suffix);
			} else {
				super.setText(prefix + text);
			}
		} else {
			if (suffix != null) {
				super.setText(text + suffix);
			} else {	
				super.setText(text);
			}
		}
	}

	public void setDuration(int duration) {
		this.duration  = duration;
	}
}
