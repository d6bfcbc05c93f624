/*
 * Builds a SpinReel from two sprite builders, the inherited frame source and the position binding,
 * plus an optional sound named by label and a set of motion settings. load must run before
 * createElement, because it loads both sprite sets, the sound and the effect font. setBinding and
 * setPositionBinding must both be called first, since load and createComponent use both builders
 * without a null check.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Descriptor for spinning reels.
 * 
 *
 */
public final class ReelDescriptor extends SymbolHighlight {
	private String label;
	private int symbolCount;
	private double speed;
	private int stopDelay;
	private double bounce;
	private ColorTransform speedEffect;
	private double labelOffset;
	private boolean centered;
	private boolean spriteSetup;
	private String text;
	private CharSpriteBuilder binding;
	private int rowStart;
	private int rowEnd;

	public static ReelDescriptor create() {
		return new ReelDescriptor();
	}

	protected ReelDescriptor() {
		super();
		// Defaults: 12 becomes the speed factor, the speed is 1.4, 50 is used as the duration
		// factor and -2 as the stop offset.
		this.symbolCount = 12;
		this.speed = 1.4;
		this.labelOffset = 0.0;
		this.stopDelay = 50;
		this.bounce = -2.0D;
	}

	@Override
	public Widget createElement(Container container, PlaybackContext ctx) {
		return this.createComponent(container, ctx, super.layout.build(),
				super.stepCount);
	}

	public ReelDescriptor setSpeed(double speed) {
		this.speed = speed;
		return this;
	}

	/**
	 * Whatever is passed here becomes the reel's speed factor in createComponent.
	 */
	public ReelDescriptor setSymbolCount(int speed) {
		this.symbolCount = speed;
		return this;
	}

	/**
	 * Passing null clears the speed effect; otherwise only the descriptor's transform is kept and
	 * later passed to setPainter.
	 */
	public ReelDescriptor setSpeedEffect(TransformDescriptor descriptor) {
		if (descriptor == null) {
			this.speedEffect = null;
		} else {
			this.speedEffect = descriptor.getTransform();
		}
		return this;
	}

	public ReelDescriptor setBinding(CharSpriteBuilder descriptor) {
		super.frameSource = descriptor;
		return this;
	}

	public ReelDescriptor setLabel(String label) {
		this.label = label;
		return this;
	}

	@Override
	protected AbstractReel createComponent(Container container,
			PlaybackContext ctx, ReelGeometry layout, int symbolWidth) {
		SpinReel reel = new SpinReel(container, ctx.getTimer(), symbolWidth,
				super.frameSource.buildSprites(ctx.getResourceManager()),
				this.binding.buildSprites(ctx.getResourceManager()), layout);
		// The symbol count is the speed factor unless the reelspeed property parses to a non-zero
		// value, which replaces it. Example: reelspeed "8" gives 8, while a parsed 0 keeps the
		// symbol count.
		reel.setSpeedFactor(this.symbolCount);
		int tmp = IntParser.parse(ctx.getProperty("reelspeed"));
		if (tmp != 0) {
			reel.setSpeedFactor(tmp);
		}
		if (this.label != null) {
			// The named sound is handed over with the sound player, and labelOffset is passed
			// along with it.
			reel.setDisplay(ctx.getResourceManager().getSound(
					this.label), ctx.getSoundPlayer(), this.labelOffset);
		}
		reel.setSpinSource(super.effectBuilder.toFont(ctx.getResourceManager()));
		reel.setSpeed(this.speed);
		reel.setPainter(this.speedEffect);
		reel.setCentered(this.centered);
		reel.setShift(this.rowStart, this.rowEnd);
		reel.setTag(super.angle);
		reel.setDurationFactor(this.stopDelay);
		reel.setStopOffset(this.bounce);
		reel.setupSprites(this.spriteSetup);
		reel.setHighlightSymbols(this.text);
		return reel;
	}

	@Override
	public void load(PlaybackContext ctx) {
		super.frameSource.loadResources(ctx.getResourceManager());
		this.binding.loadResources(ctx.getResourceManager());
		// The sound is requested only when a label is set, matching the condition in
		// createComponent.
		if (this.label != null) {
			ctx.getResourceManager().getSound(this.label);
		}
		super.effectBuilder.apply(ctx.getResourceManager());
	}

	/**
	 * The offset is used only when a label is set, because it is passed together with that sound.
	 */
	public ReelDescriptor setLabelOffset(double offset) {
		this.labelOffset = offset;
		return this;
	}

	public ReelDescriptor setPositionBinding(CharSpriteBuilder descriptor) {
		this.binding = descriptor;
		return this;
	}
}
