/*
 * Builds a CardReel that reveals symbols, using sprites from the inherited frame source, an image
 * loaded from revealEffect, an optional sound named by label and an optional list of sounds, one
 * per step. load must run before createElement: it loads the frame sprites, draws the reveal image
 * and requests every sound, asserting that each step has a name. setBinding and setRevealEffect
 * must be called before both methods, which use those values without a null check.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.CardReel;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

import java.util.Vector;

/**
 * The descriptor for the Reveal type reel symbol highlights.
 * 
 */
public class RevealDescriptor extends SymbolHighlight {
	private String label;
	private ImageDescriptor revealEffect;
	private Vector sounds;
	private int width, height;
	private int duration;

	public static RevealDescriptor create() {
		return new RevealDescriptor();
	}

	protected RevealDescriptor() {
		super();
		// Defaults: a width of 300 is passed to setReelIndex, a height of 0 to setTurnDelay and a
		// duration of 600 to setStopDelay.
		this.width = 300;
		this.height = 0;
		duration = 600;
		this.sounds = new Vector();
	}

	@Override
	public Widget createElement(Container container, PlaybackContext ctx) {
		return this.createComponent(container, ctx, super.layout.build(),
				super.stepCount);
	}

	public RevealDescriptor setWidth(int turnTime) {
		this.width = turnTime;
		return this;
	}

	/**
	 * Grows the list so the step index exists, filling any gaps with null. Example: on an empty
	 * list, setSound(2, name) gives size 3 with steps 0 and 1 null, and load's assertion then
	 * reports those steps.
	 */
	public RevealDescriptor setSound(int step, String name) {
		if (this.sounds.size() <= step) {
			this.sounds.setSize(step + 1);
		}
		this.sounds.set(step, name);
		return this;
	}

	public RevealDescriptor setRevealEffect(ImageDescriptor revealEffect) {
		this.revealEffect = revealEffect;
		return this;
	}

	public RevealDescriptor setBinding(CharSpriteBuilder descriptor) {
		super.frameSource = descriptor;
		return this;
	}

	public RevealDescriptor setLabel(String label) {
		this.label = label;
		return this;
	}

	@Override
	protected AbstractReel createComponent(Container container,
			PlaybackContext ctx, ReelGeometry layout, int symbolWidth) {
		CardReel reel = new CardReel(container, ctx.getTimer(), symbolWidth,
				super.frameSource.buildSprites(ctx.getResourceManager()),
				layout);
		if (this.label != null) {
			reel.setSymbolSource(ctx.getResourceManager().getSound(
					this.label), ctx.getSoundPlayer());
		}
		// Sounds are fetched in step order, so each position in the list matches its step number.
		if (this.sounds != null && this.sounds.size() != 0) {
			Vector list = new Vector();
			for (int i = 0; i < this.sounds.size(); i++) {
				list.add(ctx.getResourceManager().getSound(
						(String) sounds.elementAt(i)));
			}
			reel.setCardList(list, ctx.getSoundPlayer());
		}
		reel.setSymbolImage(this.revealEffect.load(ctx.getResourceManager()));
		// The width value goes to setReelIndex and the height value to setTurnDelay.
		reel.setReelIndex(this.width);
		reel.setTurnDelay(this.height);
		reel.setStopDelay(this.duration);
		reel.setTag(super.angle);
		return reel;
	}

	@Override
	public void load(PlaybackContext context) {
		super.frameSource.loadResources(context.getResourceManager());
		revealEffect.draw(context.getResourceManager());
		if (this.label != null) {
			context.getResourceManager().getSound(this.label);
		}
		// Every step is checked and requested, so a null left by setSound fails the assertion for
		// that row.
		for (int i = 0; i < this.sounds.size(); i++) {
			Check.check(this.sounds.get(i) != null, "The reveal sound for row "
					+ i + " isn't set.");
			context.getResourceManager().getSound(
					(String) this.sounds.elementAt(i));
		}
	}

	public RevealDescriptor setHeight(int vBlank) {
		this.height = vBlank;
		return this;
	}

	public RevealDescriptor setDuration(int duration) {
		this.duration = duration;
		return this;
	}

}
