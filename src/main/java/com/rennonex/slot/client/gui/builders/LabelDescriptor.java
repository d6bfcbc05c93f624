/*
 * Builds a ReelController reel whose action is the video named by label, with sprites from the
 * inherited frame source and a spin font from the inherited effect builder. load must run before
 * createElement, because it loads the frame source and effect resources and requests the video
 * that createComponent later fetches. setBinding has to be called before either method, since both
 * use the frame source without a null check.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.ReelController;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Builds a reel window bound to a resource looked up by its label.
 * 
 * 
 */
public final class LabelDescriptor extends SymbolHighlight {
	private String label;
	private boolean bold;

	public static LabelDescriptor create() {
		return new LabelDescriptor();
	}

	protected LabelDescriptor() {
		super();
		this.bold = false;
	}

	@Override
	public Widget createElement(Container container, PlaybackContext ctx) {
		// The geometry comes from the inherited layout builder, and the inherited step count is
		// used as the symbol width.
		return this.createComponent(container, ctx, super.layout.build(),
				super.stepCount);
	}

	public LabelDescriptor setBinding(CharSpriteBuilder descriptor) {
		super.frameSource = descriptor;
		return this;
	}

	public LabelDescriptor setLabel(String label) {
		this.label = label;
		return this;
	}

	public LabelDescriptor setBold(boolean bold) {
		this.bold = bold;
		return this;
	}

	@Override
	protected AbstractReel createComponent(Container container,
			PlaybackContext ctx, ReelGeometry layout, int symbolWidth) {
		// Uses getLoadedVideo, so it relies on load having already requested the same label.
		Action action = ctx.getResourceManager().getLoadedVideo(this.label);

		ReelController reel = new ReelController(container, ctx.getTimer(),
				symbolWidth, super.frameSource.buildSprites(ctx
						.getResourceManager()), action, layout, this.bold);

		reel.setSpinSource(super.effectBuilder.toFont(ctx.getResourceManager()));
		// The inherited angle value is stored as the reel's tag.
		reel.setTag(super.angle);
		return reel;
	}

	@Override
	public void load(PlaybackContext ctx) {
		super.frameSource.loadResources(ctx.getResourceManager());
		super.effectBuilder.apply(ctx.getResourceManager());
		// The video is requested only when a label is set; the result is not kept here, because
		// createComponent looks it up again by label.
		if (this.label != null)
			ctx.getResourceManager().getVideo(this.label);
	}
}
